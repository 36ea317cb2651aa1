/*
 * Holds a Gson-mapped place record; its non-null lat and lon override the nullable OnMapDisplayed
 * properties.
 */
package com.dordalin.domain.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The default _iconId is 0, not null, so iconId falls back to type only for an explicit null:
 * _iconId = null with type = 3 gives 3.
 */
data class Place(
    @SerializedName("id") var id: Int,
    @SerializedName("lat") override var lat: Double,
    @SerializedName("lon") override var lon: Double,
    @SerializedName("radius") var radius: Int,
    @SerializedName("type") var type: Int,
    @SerializedName("address") var address: String? = null,
    @SerializedName("circles") var circles: List<Int>? = null,
    @SerializedName("iconId") var _iconId: Int? = 0,
    @SerializedName("isLocked") var isLocked: Boolean? = false,
    @SerializedName("name") var name: String? = null,
    @SerializedName("userId") var userId: Int? = 0
) : Serializable, OnMapDisplayed {

    // Falls back to the place type when no icon id is set
    val iconId: Int
        get() = _iconId ?: type

    /**
     * Matches by id alone and ignores coordinates and every other field; non-Place items never
     * match.
     */
    override fun isSame(other: OnMapDisplayed): Boolean {
        return other is Place && other.id == id
    }
}
