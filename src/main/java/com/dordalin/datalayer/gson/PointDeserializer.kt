/*
 * Turns a JSON array shaped as [latitude, longitude, optional metadata object] into a Point, as a
 * Gson custom deserializer.
 */
package com.dordalin.datalayer.gson

import com.dordalin.domain.model.response.routes.Point
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class PointDeserializer : JsonDeserializer<Point> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext?): Point {
        val values: JsonArray = json.asJsonArray

        val latitude = values[0].asDouble
        val longitude = values[1].asDouble
        var metadata: Point.Metadata? = null

        // A two-element array such as [52.1, 21.0] yields Point(52.1, 21.0, null), and any
        // elements after index 2 are ignored.
        if (values.size() > 2) {
            metadata = Gson().fromJson(values[2], Point.Metadata::class.java)
        }

        return Point(latitude, longitude, metadata)
    }
}
