/*
 * Pairs a suspend remote delete with a non-suspend deleteFromDb, both keyed by the same groupId.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.RequestResult

interface IDeleteGroupGateway {

    suspend fun delete(groupId: Int): RequestResult<Void>

    fun deleteFromDb(groupId: Int)
}
