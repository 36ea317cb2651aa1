/*
 * Shows users in a RecyclerView with one selected row. Tapping a row moves the selection and
 * forwards the user to onItemClick. Callers fill the list through setUsers, and changing selected
 * redraws only the rows whose state changes.
 */
package com.dordalin.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.dordalin.R
import com.dordalin.databinding.HolderUserInGroupItemBinding
import com.dordalin.domain.model.response.User
import com.dordalin.helpers.AvatarHelper
import com.dordalin.list.holder.UserHolder

import org.koin.core.KoinComponent
import org.koin.core.inject

internal class UserSelectorAdapter(
    private val onItemClick: (User) -> Unit,
) : RecyclerView.Adapter<UserHolder>(), KoinComponent {

    /**
     * Index of the selected row. Changing it rebinds only the old and new rows, so going from 2 to
     * 5 refreshes rows 2 and 5, and setting the same value does nothing.
     */
    var selected: Int = 0
        set(value) {
            if(value != field) {
                val p = field
                field = value
                notifyItemChanged(p)
                notifyItemChanged(value)
            }
        }

    private val items = mutableListOf<User>()

    private val avatarHelper : AvatarHelper by inject()

    fun setUsers(
        users: List<User>,
    ) {
        items.clear()
        items.addAll(users)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder {
        return DataBindingUtil.inflate<HolderUserInGroupItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.holder_user_in_group_item,
            parent,
            false,
        ).let {
            // The click handler first sets selected from the user's index, matched by equality and
            // -1 if the user is absent, then forwards the click. The invite action does nothing in
            // this list.
            UserHolder(
                binder = it,
                onItemClick = { user ->
                    selected = items.indexOf(user)
                    onItemClick(user)
                },
                // no invite action in the selector
                {},
                avatarHelper = avatarHelper,
                selected = true
            )
        }
    }

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        // getOrNull skips positions past the end of the list, and every row is bound with the
        // shared selected index as its position.
        items.getOrNull(position)?.let {
            holder.bind(
                user = it,
                position = selected
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
