package com.pelnorix.android.tracking.utils

import android.content.Context
import com.pelnorix.v2.sdk.utils.NetworkUtils

object NetworkTools {
    fun hasWifiConnection(context: Context) = NetworkUtils.hasTransport(context, NetworkUtils.WIFI)
    fun hasMobileDataConnection(context: Context) = NetworkUtils.hasTransport(context, NetworkUtils.CELLULAR)
}
