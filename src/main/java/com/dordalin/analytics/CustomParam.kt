package com.dordalin.analytics

data class CustomParam(val name: String, val value: Any)
