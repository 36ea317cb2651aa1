package com.dordalin.domain.storage

interface IResourcesRepository {
    fun getStringByName(name: String): String
    fun getStringByName(name: String, params: Array<String>): String
}
