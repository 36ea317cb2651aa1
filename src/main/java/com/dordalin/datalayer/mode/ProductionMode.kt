package com.dordalin.datalayer.mode

class ProductionMode : IMode {
    override val server = "https://appserver.example"
}
