/*
 * Maps place icon ids to drawable resources. Ids 0 to 19 are selectable place categories declared
 * in the same order as their ids, and negative ids mark finish and marker pins. Lookups by iconId
 * fall back to OTHER.
 */
package com.dordalin.map

import com.dordalin.R

enum class PlacesMap(val iconId: Int, val resId: Int) {
    WORK(0, R.drawable.ic_work),
    HOME(1, R.drawable.ic_home),
    SCHOOL(2, R.drawable.ic_school),
    OTHER(3, R.drawable.ic_other),
    CAFE(4, R.drawable.ic_cafe),
    STREET_FOOD(5, R.drawable.ic_streetfood),
    SPORTS(6, R.drawable.ic_sports),
    LOVE(7, R.drawable.ic_love),
    TOYS(8, R.drawable.ic_toys),
    YOGA(9, R.drawable.ic_yoga),
    GYM(10, R.drawable.ic_gym),
    BANK(11, R.drawable.ic_bank),
    MARKET(12, R.drawable.ic_market),
    GAS(13, R.drawable.ic_gas),
    HOSPITAL(14, R.drawable.ic_hospital),
    CINEMA(15, R.drawable.ic_cinema),
    STATION(16, R.drawable.ic_station),
    HOTEL(17, R.drawable.ic_hotel),
    PARK(18, R.drawable.ic_park),
    BEAUTY_SALOON(19, R.drawable.ic_beautysaloon),

    FINISH(-1, R.drawable.ic_finish),
    MARKER(-2, R.drawable.ic_marker),
    EMPTY_MARKER(-3, R.drawable.ic_empty_marker);

    companion object {
        /**
         * A null id or an id with no entry, such as 42, yields OTHER's drawable.
         */
        fun getPlaceResIdByIconId(iconId: Int?): Int {
            for (iconsMap in values()) {
                if (iconId != null && iconsMap.iconId == iconId) return iconsMap.resId
            }
            return OTHER.resId
        }

        // Looks up by position in the enum rather than by iconId
        fun getPlaceResIdByIconIdForRoutes(iconId: Int?): Int {
            // For ids 0 to 19, index and iconId agree, so the result matches
            // getPlaceResIdByIconId; index 20 gives FINISH, while -1 or anything from 23 up finds
            // nothing and gives MARKER.
            return (iconId?.let { values().getOrNull(it) } ?: MARKER).resId
        }

        /**
         * Same matching as getPlaceResIdByIconId but returns the entry itself, OTHER when
         * unmatched.
         */
        fun getItemByIconId(iconId: Int?): PlacesMap {
            for (iconsMap in values()) {
                if (iconId != null && iconsMap.iconId == iconId) {
                    return iconsMap
                }
            }
            return OTHER
        }

        /**
         * Takes WORK through BEAUTY_SALOON by declaration order, so a new category must be
         * declared before FINISH and the count raised.
         */
        fun defaultIcons(): List<PlacesMap> = values().take(20)
    }
}
