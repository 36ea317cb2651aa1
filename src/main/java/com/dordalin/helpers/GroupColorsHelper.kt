/*
 * Offers a fixed palette of group colors as checkable chips with tinted circle icons, and maps
 * each color's six-digit hex back to its entry. setupChipGroup adds the chips, installs a listener
 * that makes the checked chip unclickable and re-enables the previous one, then checks the initial
 * id. lastClickedChip is per helper, so it is shared by every group this helper sets up.
 */
package com.dordalin.helpers

import android.app.Application
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import com.dordalin.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.util.Locale

class GroupColorsHelper(private val app: Application) {
    enum class GroupColor(val color: Int, val colorName: Int) {
        EMERALD(R.color.emerald, R.string.emerald),
        LIGHTNING_YELLOW(R.color.lightning_yellow, R.string.lightning_yellow),
        NEON_CARROT(R.color.neon_carrot, R.string.neon_carrot),
        RED_ORANGE(R.color.red_orange, R.string.red_orange),
        AQUA(R.color.aqua, R.string.aqua),
        DODGER_BLUE(R.color.dodger_blue, R.string.dodger_blue),
        TAN(R.color.tan, R.string.tan),
        AQUAMARINE(R.color.aquamarine, R.string.aquamarine),
        WILD_WATERMELON(R.color.wild_watermelon, R.string.wild_watermelon),
        PINK_FLAMINGO(R.color.pink_flamingo, R.string.pink_flamingo),
        POLO_BLUE(R.color.polo_blue, R.string.polo_blue),
        DECO(R.color.deco, R.string.deco),
        GRAY(R.color.gray, R.string.gray),
        BLACK(R.color.black, R.string.black)
        ;

        /**
         * Each constant gets its id once, at enum initialization, so chip ids are unique within a
         * process run but can differ between runs.
         */
        val id = View.generateViewId()

        companion object {
            // Ids that match no constant yield EMERALD rather than null.
            fun getItemById(id: Int) =
                values().find { it.id == id } ?: EMERALD
        }
    }

    private val resources: Resources = app.resources
    private var lastClickedChip: Chip? = null

    /**
     * Keys are uppercase hex with no alpha, so a resolved color 0xFF2ECC71 is stored under
     * "2ECC71"; two colors resolving to the same RGB keep only the later entry.
     */
    val map = mutableMapOf<String, GroupColor>().apply {
        GroupColor.values().forEach {
            val c = getStringColor(it.color)
            this[c.uppercase(Locale.ROOT)] = it
        }
    }

    /**
     * Masking drops the alpha byte and %06X zero-pads, so 0xFF0000FF becomes "0000FF".
     */
    fun getStringColor(color: Int) : String = "%06X".format(0xFFFFFF and resources.getColor(color, app.theme))

    fun setupChipGroup(
        chipGroup: ChipGroup,
        checkedId: Int,
        onItemClickListener: ((Int) -> Unit)? = null,
        onlyChecked: Boolean = false
    ) {

        val items =
            if (onlyChecked) arrayOf(GroupColor.getItemById(checkedId)) else GroupColor.values()

        items.forEach {
            val backgroundDrawable = resources.getDrawable(R.drawable.circle_24dp, app.theme)
            // The drawable is copied and mutated so tinting one chip's icon leaves the others
            // sharing its constant state untouched.
            val icon: Drawable? = backgroundDrawable.constantState?.newDrawable()?.mutate()?.apply {
                setTint(
                    resources.getColor(
                        it.color,
                        app.theme
                    )
                )
            }

            val chip = Chip(
                chipGroup.context
            ).apply {
                id = it.id
                chipIcon = icon
                text = app.getString(it.colorName)
                isCheckable = true
            }

            chipGroup.addView(chip)
        }

        chipGroup.setOnCheckedChangeListener { group, checkedId ->
            lastClickedChip?.isClickable = true
            val chip = group.findViewById<Chip?>(checkedId)
            chip?.isClickable = false
            lastClickedChip = chip
            onItemClickListener?.invoke(checkedId)
        }

        // This runs after the listener is set, so it disables the initial chip and invokes the
        // callback when checkedId matches a chip.
        chipGroup.check(checkedId)
    }
}
