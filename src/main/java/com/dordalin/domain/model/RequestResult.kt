/*
 * Wraps a request outcome as a success with optional data, a plain failure, or a forbidden case
 * carrying a bit-flag code; handle passes each outcome to one of the caller's callbacks.
 */
package com.dordalin.domain.model

sealed class RequestResult<out T> {
    class Success<T>(val data: T? = null) : RequestResult<T>()
    class Failure(val message: String) : RequestResult<Nothing>()

    class Forbidden(
        val message: String,
        val code: Int
    ) : RequestResult<Nothing>() {
        /**
         * True when the lowest bit is set; for example, code 3 gives true and code 2 gives false.
         */
        fun becauseSubscription() = (code and REASON_SUBSCRIPTION) == REASON_SUBSCRIPTION

        companion object {
            private const val REASON_SUBSCRIPTION = 1 shl 0
        }
    }

    fun handle(
        onSuccess: (data: T) -> Unit,
        onFailure: (message: String?) -> Unit,
        onForbidden: ((forbidden: Forbidden) -> Unit)? = null
    ) {
        when (this) {
            is Success -> {
                @Suppress("UNCHECKED_CAST")
                onSuccess(this.data as T)
            }
            is Failure -> onFailure(this.message)
            is Forbidden -> if (onForbidden != null) {
                onForbidden(this)
            } else {
                onFailure(this.message)
            }
        }
    }
}
