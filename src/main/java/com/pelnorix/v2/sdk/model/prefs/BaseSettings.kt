package com.pelnorix.v2.sdk.model.prefs

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

/**
 * SharedPreferences wrapper: setters go into the open transaction's editor, or are applied at once.
 */
abstract class BaseSettings(val context: Context, name: String) {

    val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    private var editor: SharedPreferences.Editor? = null

    @Synchronized
    fun executeTransaction(block: (SharedPreferences.Editor) -> Unit) {
        val opened = editor == null
        val current = editor ?: preferences.edit().also { editor = it }
        try {
            block(current)
        } finally {
            if (opened) {
                editor = null
                current.commit()
            }
        }
    }

    protected fun edit(block: SharedPreferences.Editor.() -> Unit) {
        val current = editor
        if (current != null) current.block() else preferences.edit().apply(block).apply()
    }

    protected fun getInt(key: String, def: Int = INT_NULL_VALUE) = preferences.getInt(key, def)
    protected fun putInt(key: String, value: Int) = edit { putInt(key, value) }
    protected fun getLong(key: String, def: Long) = preferences.getLong(key, def)
    protected fun putLong(key: String, value: Long) = edit { putLong(key, value) }
    protected fun getFloat(key: String, def: Float) = preferences.getFloat(key, def)
    protected fun putFloat(key: String, value: Float) = edit { putFloat(key, value) }
    protected fun getBoolean(key: String, def: Boolean) = preferences.getBoolean(key, def)
    protected fun putBoolean(key: String, value: Boolean) = edit { putBoolean(key, value) }
    protected fun getString(key: String): String? = preferences.getString(key, null)
    protected fun putString(key: String, value: String?) = edit { if (value == null) remove(key) else putString(key, value) }

    protected fun getIntent(key: String): Intent? = getString(key)?.let { Intent.parseUri(it, 0) }
    protected fun putIntent(key: String, value: Intent?) = putString(key, value?.toUri(0))

    companion object {
        const val INT_NULL_VALUE = Int.MIN_VALUE
    }
}
