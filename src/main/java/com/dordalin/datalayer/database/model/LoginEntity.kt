package com.dordalin.datalayer.database.model

data class LoginEntity(
    val id: String,
    val type: String
)
