package com.dordalin.location

import com.dordalin.datalayer.TAG
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

// Logs what fails while a location result is handled, so that the service keeps running
class LocationServiceLocationListenerOnLocationResultInlinedCoroutineExceptionHandlerClosure1x1(
    key: CoroutineExceptionHandler.Key,
    private val listener: LocationServiceLocationListenerClosure
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        listener.service.logger.logE(listener.TAG, exception.message, exception)
    }
}
