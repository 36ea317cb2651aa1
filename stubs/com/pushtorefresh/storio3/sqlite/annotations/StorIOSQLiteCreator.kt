// Stand-in for StorIO3's sqlite-annotations StorIOSQLiteCreator (not served by Maven).
package com.pushtorefresh.storio3.sqlite.annotations

@Target(AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FUNCTION)
annotation class StorIOSQLiteCreator
