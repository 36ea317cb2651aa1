// Stands in for the relocated AWS Android SDK's Region
package com.pelnorix.logging.sdkamazonaws.regions

class Region private constructor(val name: String) {
    companion object {
        @JvmStatic
        fun getRegion(region: Regions): Region = Region(region.regionName)
    }
}
