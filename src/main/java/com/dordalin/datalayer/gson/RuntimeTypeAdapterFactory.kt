package com.dordalin.datalayer.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

// Reads and writes subtypes of baseType, told apart by the label in the JSON field typeFieldName.
// With ignoreUnknownTypes, an object of an unknown label reads as null instead of failing.
class RuntimeTypeAdapterFactory<T> private constructor(
    private val baseType: Class<*>,
    private val typeFieldName: String
) : TypeAdapterFactory {
    private val labelToSubtype = LinkedHashMap<String, Class<*>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()
    private var ignoreUnknownTypes = false

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        require(!subtypeToLabel.containsKey(type) && !labelToSubtype.containsKey(label)) { "types and labels must be unique" }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    fun ignoreUnknownTypes(ignore: Boolean): RuntimeTypeAdapterFactory<T> {
        ignoreUnknownTypes = ignore
        return this
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        if (type.rawType != baseType) return null
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        val byLabel = labelToSubtype.mapValues { gson.getDelegateAdapter(this, TypeToken.get(it.value)) }
        val byType = subtypeToLabel.keys.associateWith { gson.getDelegateAdapter(this, TypeToken.get(it)) }
        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R? {
                val element = elementAdapter.read(reader)
                if (element == null || element.isJsonNull) return null
                val label = element.asJsonObject.get(typeFieldName)
                    ?: throw JsonParseException("cannot deserialize $baseType because it does not define a field named $typeFieldName")
                val delegate = byLabel[label.asString]
                if (delegate == null) {
                    if (ignoreUnknownTypes) return null
                    throw JsonParseException("cannot deserialize $baseType subtype named ${label.asString}; did you forget to register a subtype?")
                }
                @Suppress("UNCHECKED_CAST")
                return delegate.fromJsonTree(element) as R
            }

            override fun write(out: JsonWriter, value: R?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                val srcType = (value as Any).javaClass
                @Suppress("UNCHECKED_CAST")
                val delegate = byType[srcType] as TypeAdapter<Any>?
                    ?: throw JsonParseException("cannot serialize ${srcType.name}; did you forget to register a subtype?")
                val jsonObject = delegate.toJsonTree(value).asJsonObject
                jsonObject.add(typeFieldName, JsonPrimitive(subtypeToLabel[srcType]))
                Streams.write(jsonObject, out)
            }
        }.nullSafe()
    }

    companion object {
        fun <T> of(baseType: Class<T>, typeFieldName: String) = RuntimeTypeAdapterFactory<T>(baseType, typeFieldName)
    }
}
