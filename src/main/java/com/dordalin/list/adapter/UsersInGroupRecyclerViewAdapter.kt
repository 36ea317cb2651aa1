/*
 * Lists a group's users followed by one extra row that binds an add-user button for groupId. The
 * list can be replaced wholesale with setItems, or edited one user at a time by id with
 * replaceUser and removeUser, each sending the matching RecyclerView notification. Both kinds of
 * row share one layout and UserHolder, and the view type decides which bind call runs.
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

internal class UsersInGroupRecyclerViewAdapter(
    items: List<User>,
    private val onItemClickListener: (User) -> Unit,
    private val onInviteUserListener: (Int?) -> Unit,
    private val groupId: Int? = null
) : RecyclerView.Adapter<UserHolder>(), KoinComponent {

    companion object {
        private const val TYPE_USER = 0
        private const val TYPE_ADD_USER = 1
    }

    private val avatarHelper : AvatarHelper by inject()

    /**
     * A new list is made here, so later changes to the caller's list are not seen by the adapter.
     */
    private var items = items.toMutableList()

    fun setItems(users: List<User>) {
        items = users.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Inserts or updates by id. An unknown user is appended just before the trailing add row and
     * announced as inserted. A known user is swapped in at the same index, so the order of the
     * list is kept.
     */
    fun replaceUser(user: User) {
        val position = items.indexOfFirst { it.id == user.id }
        if (position == -1) {
            items.add(user)
            notifyItemInserted(items.indexOfFirst { it.id == user.id })
        } else {
            items.removeAt(position)
            items.add(position, user)
            notifyItemChanged(position)
        }
    }

    /**
     * Ids not in the list are ignored.
     */
    fun removeUser(id: Int) {
        val position = items.indexOfFirst { it.id == id }

        if (position != -1) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The slot just past the users is the add row. For example, with 3 users, positions 0 to 2
        // are users and position 3 is the button.
        if (position == items.size) return TYPE_ADD_USER
        return TYPE_USER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder {
        return DataBindingUtil.inflate<HolderUserInGroupItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.holder_user_in_group_item,
            parent,
            false,
        ).let {
            UserHolder(
                binder = it,
                onItemClick = onItemClickListener,
                onInviteUserListener,
                avatarHelper,
            )
        }
    }

    override fun getItemCount(): Int = items.size + 1

    override fun onBindViewHolder(
        holder: UserHolder,
        position: Int
    ) {
        if(holder.itemViewType == TYPE_ADD_USER) {
            holder.bindAddButton(groupId)
        } else {
            holder.bind(items[position])
        }
    }
}
