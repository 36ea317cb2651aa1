/*
 * Posts a task to the controller that stores any non-empty token, then re-sends the authorize
 * reason with the device id, last known token and SDK-enabled flag.
 */
package com.pelnorix.v2.sdk.services

internal class HeartbeatsControllerSdkChangeReceiverClosure2(private val controller: HeartbeatsController) : (String?) -> Boolean {
    override fun invoke(token: String?): Boolean {
        return controller.post(Runnable {
            if (!token.isNullOrEmpty()) {
                controller.lastKnownToken = token
            }
            controller.putAuthorizeReason(
                controller.settings.deviceId,
                controller.lastKnownToken,
                controller.settings.isSdkEnable)
        })
    }
}
