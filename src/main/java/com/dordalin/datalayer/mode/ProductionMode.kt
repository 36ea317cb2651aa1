/*
 * Takes the production server from the dordalin.server system property, or a fixed default when
 * that property is unset.
 */
package com.dordalin.datalayer.mode

class ProductionMode : IMode {
    override val server: String = System.getProperty("dordalin.server") ?: "https://appserver.example"
}
