/*
 * Resolves string resources by resource name at runtime, optionally formatting them with
 * arguments, and returns null rather than throwing on any failure.
 */
package com.dordalin.datalayer.storage

import android.app.Application
import com.dordalin.domain.storage.IResourcesRepository

class ResourcesRepository(
    private val application: Application
) : IResourcesRepository {

    override fun getStringByName(name: String): String? {
        return try {
            // getIdentifier returns 0 for an unknown name; getString(0) then throws, and the catch
            // turns that into null.
            val id = application.resources.getIdentifier(name, "string", application.packageName)
            application.getString(id)
        } catch (e: Exception) {
            null
        }
    }

    override fun getStringByName(name: String, vararg params: String): String? {
        return try {
            val id = application.resources.getIdentifier(name, "string", application.packageName)
            application.getString(id, *params)
        } catch (e: Exception) {
            null
        }
    }
}
