/*
 * Binds the shared column metadata to the SQLite column annotation and adds no members, so the
 * processor can hold SQLite-specific column descriptions.
 */
package com.pushtorefresh.storio3.sqlite.annotations.processor.introspection

import com.pushtorefresh.storio3.common.annotations.processor.introspection.JavaType
import com.pushtorefresh.storio3.common.annotations.processor.introspection.StorIOColumnMeta
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn

import javax.lang.model.element.Element

/**
 * getter defaults to null and, like every argument, goes unchanged to StorIOColumnMeta.
 */
class StorIOSQLiteColumnMeta(
        enclosingElement: Element,
        element: Element,
        fieldName: String,
        javaType: JavaType,
        storIOColumn: StorIOSQLiteColumn,
        getter: String? = null
) : StorIOColumnMeta<StorIOSQLiteColumn>(enclosingElement, element, fieldName, javaType, storIOColumn, getter)
