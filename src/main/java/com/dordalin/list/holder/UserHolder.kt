package com.dordalin.list.holder

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.databinding.HolderUserInGroupItemBinding
import com.dordalin.domain.model.response.User
import com.dordalin.helpers.AvatarHelper

class UserHolder(
    private val binding: HolderUserInGroupItemBinding,
    private val onItemClickListener: (user: User) -> Unit,
    private val onInviteUserListener: (groupId: Int?) -> Unit,
    private val avatarHelper: AvatarHelper,
    private val selectable: Boolean = false
) : RecyclerView.ViewHolder(binding.root) {

    private val selectedColor by lazy {
        binding.root.context.getColor(R.color.colorPrimary)
    }

    private val defaultColor by lazy {
        binding.root.context.getColor(R.color.white)
    }

    fun bind(user: User, selectedPosition: Int = RecyclerView.NO_POSITION) {
        with(binding) {
            avatarHelper.getAvatar(user.avatarUrl, user.avatarId, avatar)

            name.setText(user.name)
            root.setOnClickListener { onItemClickListener(user) }

            if (selectable && selectedPosition == absoluteAdapterPosition) {
                avatar.backgroundTintList = ColorStateList.valueOf(selectedColor)
            } else {
                avatar.backgroundTintList = ColorStateList.valueOf(defaultColor)
            }
        }
    }

    fun bindAddButton(groupId: Int?) {
        with(binding) {
            avatar.setImageResource(R.drawable.add_member_orange)
            name.setText(R.string.add_member)
            root.setOnClickListener { onInviteUserListener(groupId) }
        }
    }

}
