package com.pelnorix.v2.sdk.server.model

enum class Locale {
    EN, RU, PT, ES
}
