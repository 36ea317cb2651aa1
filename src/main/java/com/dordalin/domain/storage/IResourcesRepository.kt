/*
 * Declares nullable string lookup by name, with or without extra string parameters.
 */
package com.dordalin.domain.storage

interface IResourcesRepository {
    fun getStringByName(name: String): String?
    fun getStringByName(name: String, vararg params: String): String?
}
