// Stand-in for StorIO3's sqlite-annotations StorIOSQLiteType (not served by Maven).
package com.pushtorefresh.storio3.sqlite.annotations

@Target(AnnotationTarget.CLASS)
annotation class StorIOSQLiteType(val table: String, val generateTableClass: Boolean = true)
