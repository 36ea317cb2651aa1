/*
 * Supplies the fixed development server base address that ModeManager can select.
 */
package com.dordalin.datalayer.mode

class DeveloperMode : IMode {
    override val server = "https://dev.appserver.example"
}
