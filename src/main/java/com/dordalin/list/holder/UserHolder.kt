/*
 * Renders one row of a group's member list, either a user with avatar and name or an add-member
 * entry that starts an invite. Clicks leave through the two constructor lambdas, and the selected
 * flag decides whether the avatar gets the highlight tint.
 */
package com.dordalin.list.holder

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.databinding.HolderUserInGroupItemBinding
import com.dordalin.domain.model.response.User
import com.dordalin.helpers.AvatarHelper

class UserHolder(
    private val binder: HolderUserInGroupItemBinding,
    private val onItemClick: (user: User) -> Unit,
    private val onInviteUserListener: (groupId: Int?) -> Unit,
    private val avatarHelper: AvatarHelper,
    private val selected: Boolean = false
) : RecyclerView.ViewHolder(binder.root) {

    /**
     * Both colors are resolved from the row's context on first use and reused for every later bind
     * of this holder.
     */
    private val selectedColor by lazy {
        binder.root.context.getColor(R.color.colorPrimary)
    }

    private val defaultColor by lazy {
        binder.root.context.getColor(R.color.white)
    }

    fun bind(user: User, position: Int = RecyclerView.NO_POSITION) {
        with(binder) {
            avatarHelper.getAvatar(user.avatarUrl, user.avatarId, avatar)

            name.setText(user.name)
            root.setOnClickListener { onItemClick(user) }

            // The else branch resets the tint, because a recycled holder could otherwise keep the
            // previous row's highlight; a match needs both the selected flag and the caller's
            // position equal to this holder's adapter position.
            if (selected && position == absoluteAdapterPosition) {
                avatar.backgroundTintList = ColorStateList.valueOf(selectedColor)
            } else {
                avatar.backgroundTintList = ColorStateList.valueOf(defaultColor)
            }
        }
    }

    /**
     * The tint is not touched here, so it stays as the last bind() left it.
     */
    fun bindAddButton(groupId: Int?) {
        with(binder) {
            avatar.setImageResource(R.drawable.add_member_orange)
            name.setText(R.string.add_member)
            root.setOnClickListener { onInviteUserListener(groupId) }
        }
    }

}
