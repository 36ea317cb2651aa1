/*
 * Base class for use cases that return a Flow built by a subclass.
 */
package com.dordalin.domain.usecase

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

abstract class FlowUseCase<in T, out R>(private val returnContext: CoroutineContext = Dispatchers.Main) {

    /**
     * Only building the flow runs in returnContext; the returned flow still runs wherever it is
     * collected.
     */
    suspend fun execute(params: T? = null): Flow<R> = withContext(returnContext) { buildUseCaseFlow(params)  }

    protected abstract suspend fun buildUseCaseFlow(params: T?): Flow<R>

}
