package com.pelnorix.v2.sdk.server.model.response.elm

import com.pelnorix.v2.sdk.server.model.sdk.RegisteredVehicle

class VehicleResponse(
    val cars: Array<RegisteredVehicle>? = null
)
