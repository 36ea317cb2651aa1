/*
 * Builds the place list. It starts with an empty OTHER slot, then HOME, WORK and SCHOOL, each with
 * its places or as an empty slot, then every other place. Once the list exceeds four rows, it adds
 * one empty slot for the first unused default type.
 */
package com.dordalin.helpers

import com.dordalin.domain.model.PlaceWithGroups
import com.dordalin.map.PlacesMap

class PlacesHelper() {
    private val staticTypesIds = mutableListOf(
        PlacesMap.HOME.iconId,
        PlacesMap.WORK.iconId,
        PlacesMap.SCHOOL.iconId
    )
    /**
     * getList rebuilds this list and must set it before addItemByType appends to it.
     */
    private lateinit var list: MutableList<PlaceListItem>

    fun getList(places: List<PlaceWithGroups>): List<PlaceListItem> {
        val freeTypes = mutableListOf(PlacesMap.OTHER.iconId)
        list = mutableListOf()
        list.add(PlaceListItem(typeId = PlacesMap.OTHER.iconId))
        staticTypesIds.forEach { addItemByType(places, it) }

        places.forEach {
            if (!staticTypesIds.contains(it.type)) {
                list.add(PlaceListItem(typeId = it.type, place = it))
                freeTypes.add(it.type)
            }
        }

        // With no places the list is OTHER, HOME, WORK and SCHOOL, exactly four rows, so no extra
        // slot is added; one extra place makes five.
        if (list.size > 4) {
            val firstFreeType = PlacesMap.defaultIcons()
                .filter { !staticTypesIds.contains(it.iconId) && !freeTypes.contains(it.iconId) }
            if (firstFreeType.isNotEmpty()) {
                list.add(PlaceListItem(typeId = firstFreeType.first().iconId))
            }
        }

        return list
    }

    private fun addItemByType(places: List<PlaceWithGroups>, type: Int) {
        val filteredPlaces = mutableListOf<PlaceWithGroups>()

        places.forEach {
            if (it.type == type) {
                filteredPlaces.add(it)
            }
        }

        if (filteredPlaces.isEmpty()) {
            list.add(PlaceListItem(typeId = type))
        } else filteredPlaces.forEach { list.add(PlaceListItem(typeId = type, place = it)) }
    }
}
