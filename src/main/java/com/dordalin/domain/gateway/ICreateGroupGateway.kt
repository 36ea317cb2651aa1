/*
 * createGroup takes a request Group and yields a response Group, which is the same type the
 * blocking saveGroup accepts, so a created group can be stored directly.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.Group

interface ICreateGroupGateway {
    suspend fun createGroup(group: Group): RequestResult<com.dordalin.domain.model.response.Group>
    fun saveGroup(group: com.dordalin.domain.model.response.Group)
}
