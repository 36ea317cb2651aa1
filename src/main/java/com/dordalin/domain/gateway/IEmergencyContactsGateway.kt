/*
 * Lists, adds and removes emergency contacts through suspend calls; adding takes a whole
 * EmergencyContact, while removal is keyed only by a phone String.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.EmergencyContact
import com.dordalin.domain.model.RequestResult

interface IEmergencyContactsGateway {
    suspend fun get(): RequestResult<List<EmergencyContact>>
    suspend fun add(contact: EmergencyContact): RequestResult<Void>
    suspend fun remove(phone: String): RequestResult<Void>
}
