/*
 * Specializes the shared type metadata for SQLite, pairing the SQLite type annotation with SQLite
 * column metadata.
 */
package com.pushtorefresh.storio3.sqlite.annotations.processor.introspection

import com.pushtorefresh.storio3.common.annotations.processor.introspection.StorIOTypeMeta
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteType
import com.squareup.javapoet.ClassName

/**
 * Every argument passes unchanged to StorIOTypeMeta. Its second type argument fixes the columns to
 * StorIOSQLiteColumnMeta.
 */
class StorIOSQLiteTypeMeta(
        simpleName: String,
        packageName: String,
        storIOType: StorIOSQLiteType,
        needsCreator: Boolean,
        nonNullAnnotationClass: ClassName
) : StorIOTypeMeta<StorIOSQLiteType, StorIOSQLiteColumnMeta>(simpleName, packageName, storIOType, needsCreator, nonNullAnnotationClass) {

    /**
     * Read from the annotation on every access, never stored.
     */
    override val generateTableClass: Boolean
        get() = storIOType.generateTableClass
}
