// Stand-in for StorIO3's common-annotations-processor introspection bases (not served by Maven; no processor).
package com.pushtorefresh.storio3.common.annotations.processor.introspection

import com.squareup.javapoet.ClassName
import javax.lang.model.element.Element
import javax.lang.model.element.ExecutableElement

enum class JavaType { BOOLEAN, BOOLEAN_OBJECT, SHORT, SHORT_OBJECT, INTEGER, INTEGER_OBJECT, LONG, LONG_OBJECT, FLOAT, FLOAT_OBJECT, DOUBLE, DOUBLE_OBJECT, STRING, BYTE_ARRAY }

open class StorIOColumnMeta<out ColumnAnnotation : Annotation>(
        val enclosingElement: Element, val element: Element, val elementName: String,
        val javaType: JavaType, val storIOColumn: ColumnAnnotation, val getter: String? = null)

open class StorIOCreatorMeta<out CreatorAnnotation : Annotation>(
        val enclosingElement: Element, val element: ExecutableElement, val creator: CreatorAnnotation)

abstract class StorIOTypeMeta<out TypeAnnotation : Annotation, ColumnMeta : StorIOColumnMeta<*>>(
        val simpleName: String, val packageName: String, val storIOType: TypeAnnotation,
        val needsCreator: Boolean, val nonNullAnnotationClass: ClassName) {
    val columns: MutableMap<String, ColumnMeta> = HashMap()
    abstract val generateTableClass: Boolean
}
