/*
 * Base for use cases: execute runs the subclass's buildUseCaseResult on the given coroutine
 * context, IO by default, and returns its RequestResult.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.model.RequestResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

abstract class RequestResultUseCase<T, R : Any?>(private val executionContext: CoroutineContext = Dispatchers.IO) {

    suspend fun execute(params: T? = null): RequestResult<out R> {
        // Switching context here lets callers on any dispatcher invoke execute without running
        // gateway work on their own thread.
        return withContext(executionContext) {
            buildUseCaseResult(params)
        }
    }

    protected abstract suspend fun buildUseCaseResult(params: T? = null): RequestResult<out R>

}
