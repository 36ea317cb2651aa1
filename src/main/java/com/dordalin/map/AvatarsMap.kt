/*
 * Maps the numeric avatar id to its drawable resource, falling back to the empty avatar image.
 */
package com.dordalin.map

import com.dordalin.R

enum class AvatarsMap(val avatarId: Int, val resId: Int) {
    EMPTY_AVATAR(-1, R.drawable.empty_avatar),
    WHITE_BOY(0, R.drawable.white_boy),
    WHITE_MAN(1, R.drawable.white_man),
    WHITE_GRANDDAD(2, R.drawable.white_granddad),
    WHITE_GIRL(3, R.drawable.white_girl),
    WHITE_WOMAN(4, R.drawable.white_woman),
    WHITE_GRANNY(5, R.drawable.white_granny),
    BLACK_BOY(6, R.drawable.black_boy),
    BLACK_MAN(7, R.drawable.black_man),
    BLACK_GRANDDAD(8, R.drawable.black_granddad),
    BLACK_GIRL(9, R.drawable.black_girl),
    BLACK_WOMAN(10, R.drawable.black_woman),
    BLACK_GRANNY(11, R.drawable.black_granny),
    SPIDER_MAN(12, R.drawable.spider_man),
    BATMAN(13, R.drawable.batman),
    DEADPOOL(14, R.drawable.deadpool),
    CAPTAIN_AMERICA(15, R.drawable.captain_america),
    ANT_MAN(16, R.drawable.ant_man),
    IRON_MAN(17, R.drawable.iron_man);

    companion object {
        /**
         * Linear scan over every entry; a null id or one with no entry, for example 18 or -5,
         * returns EMPTY_AVATAR's drawable, the same result as passing -1 directly.
         */
        fun getAvatarResIdByAvatarId(avatarId: Int?): Int {
            for (iconsMap in values()) {
                if (avatarId != null && iconsMap.avatarId == avatarId) return iconsMap.resId
            }
            return EMPTY_AVATAR.resId
        }
    }
}
