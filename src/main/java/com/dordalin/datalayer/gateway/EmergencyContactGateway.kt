/*
 * Implements the domain emergency-contact gateway by passing add, list and remove calls to the
 * network API, each wrapped in the middleware's requestAsync so callers receive a RequestResult.
 */
package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.network.api.EmergencyContactsApi
import com.dordalin.datalayer.network.middleware.IMiddleware
import com.dordalin.domain.gateway.IEmergencyContactsGateway
import com.dordalin.domain.model.EmergencyContact
import com.dordalin.domain.model.RequestResult

/**
 * The middleware is handed to BaseGateway, and the methods below reach it through that base class.
 */
class EmergencyContactGateway(private val api: EmergencyContactsApi, middleware: IMiddleware) : BaseGateway(middleware), IEmergencyContactsGateway {
    override suspend fun add(contact: EmergencyContact): RequestResult<Void> =
        middleware.requestAsync {
            api.addEmergencyContact(contact)
        }

    override suspend fun get(): RequestResult<List<EmergencyContact>> =
        middleware.requestAsync {
            api.getEmergencyContacts()
        }

    /**
     * The contact to delete is identified only by its phone string.
     */
    override suspend fun remove(phone: String): RequestResult<Void> =
        middleware.requestAsync {
            api.deleteEmergencyContact(phone)
        }
}
