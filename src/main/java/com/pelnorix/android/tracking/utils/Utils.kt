package com.pelnorix.android.tracking.utils

// the tracking library's helpers live in the SDK under these names
typealias Utils = com.pelnorix.v2.sdk.utils.ContextUtils
typealias DateUtils = com.pelnorix.v2.sdk.utils.DateUtils
