package com.dordalin.helpers

import com.dordalin.domain.model.PlaceWithGroups
import com.dordalin.map.PlacesMap
import org.junit.Assert.assertEquals
import org.junit.Test

/** The places list: a slot for "other" and each fixed type, the user's places, then the first type still free. */
class PlacesHelperTest {
    private fun place(id: Int, type: PlacesMap) = PlaceWithGroups(id, 1.0, 2.0, 150, type.iconId)

    private fun List<PlaceListItem>.shape() = map { it.typeId to it.place?.id }

    @Test
    fun offersTheFirstFreeTypeOnlyOnceThePlacesGoBeyondTheFixedSlots() {
        val fixedOnly = PlacesHelper().getList(listOf(place(7, PlacesMap.HOME)))
        assertEquals(listOf(3 to null, 1 to 7, 0 to null, 2 to null), fixedOnly.shape())

        val withCafe = PlacesHelper().getList(listOf(place(7, PlacesMap.HOME), place(8, PlacesMap.CAFE)))
        assertEquals(
            listOf(3 to null, 1 to 7, 0 to null, 2 to null, 4 to 8, PlacesMap.STREET_FOOD.iconId to null),
            withCafe.shape()
        )
    }
}
