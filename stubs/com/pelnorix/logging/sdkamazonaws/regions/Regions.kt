// Stands in for the relocated AWS Android SDK's Regions enum
package com.pelnorix.logging.sdkamazonaws.regions

enum class Regions(val regionName: String) {
    US_EAST_1("us-east-1"), US_EAST_2("us-east-2"), US_WEST_2("us-west-2"), EU_WEST_1("eu-west-1")
}
