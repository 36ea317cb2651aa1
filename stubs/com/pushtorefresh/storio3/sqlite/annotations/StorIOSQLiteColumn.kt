// Stand-in for StorIO3's sqlite-annotations StorIOSQLiteColumn (not served by Maven).
package com.pushtorefresh.storio3.sqlite.annotations

@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class StorIOSQLiteColumn(val name: String, val key: Boolean = false, val ignoreNull: Boolean = false)
