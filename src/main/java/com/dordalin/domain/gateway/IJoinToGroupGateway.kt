/*
 * Joins a group by an Int join code and returns the response Group in a RequestResult.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.response.Group

interface IJoinToGroupGateway {
    suspend fun joinToGroup(joinCode: Int): RequestResult<Group>
}
