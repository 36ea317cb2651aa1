package com.pelnorix.v2.sdk

import android.location.Location

interface LocationListener {
    fun onLocationChanged(location: Location)
}
