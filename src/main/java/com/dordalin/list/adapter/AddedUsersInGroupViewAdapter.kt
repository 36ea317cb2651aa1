/*
 * Lists a group's members, followed by one extra row that opens the add-member dialog. Both row
 * types inflate the same layout. getItemViewType marks only the final row as the add button, so
 * onBindViewHolder can route each holder to bind or bindAddButton. Member rows show the name, the
 * avatar and an admin icon for the group creator. The delete button appears only when the current
 * user is the creator and the row belongs to someone else, and tapping it passes that user to
 * onItemClickListener.
 */
package com.dordalin.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.domain.model.GroupWithUsers
import com.dordalin.domain.model.response.User
import com.dordalin.helpers.AvatarHelper
import com.dordalin.ui.fragments.JoinNewMemberFragment
import com.google.android.material.button.MaterialButton
import org.koin.core.KoinComponent
import org.koin.core.inject

internal class AddedUsersInGroupViewAdapter(
        private val activity: AppCompatActivity,
        private val group: GroupWithUsers,
        private val currentUserId: Int,
        private val onItemClickListener: (User) -> Unit
    ): RecyclerView.Adapter<AddedUsersInGroupViewAdapter.ViewHolder>(), KoinComponent {

    private val avatarHelper: AvatarHelper by inject()

    companion object {
        private const val TYPE_USER = 0
        private const val TYPE_ADD_USER = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_added_user_in_group_item,
            parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // There is one row per member plus the add button; with three users there are four rows,
        // and position 3 is the button.
        return group.users.size + 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders keep the view type they were created for, so a recycled add-button holder is
        // reused only for the add row, and its click listener never reaches member rows.
        if (holder.itemViewType == TYPE_ADD_USER) {
            holder.bindAddButton()
        } else {
            holder.bind(group.users[position])
        }
    }

    // The item after the last user is the "add member" button
    override fun getItemViewType(position: Int): Int {
        return if (position == group.users.size) TYPE_ADD_USER
                else TYPE_USER
    }

    inner class ViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        fun bind (user: User) {
            view.findViewById<TextView>(R.id.name).text = user.name
            avatarHelper.getAvatar(user.avatarUrl, user.avatarId, view.findViewById<ImageView>(R.id.avatar))
            view.findViewById<ImageView>(R.id.adminIcon).visibility =
                if (user.id == group.creatorId) View.VISIBLE else View.GONE

            // Both branches set the delete button's visibility because holders are recycled, and a
            // member row could otherwise inherit a visible button from an earlier binding.
            if (currentUserId == group.creatorId &&
                currentUserId != user.id) {
                view.findViewById<MaterialButton>(R.id.delete).apply {
                    visibility = View.VISIBLE
                }.setOnClickListener {
                    onItemClickListener(user)
                }
            }else {
                view.findViewById<MaterialButton>(R.id.delete).visibility = View.GONE
            }
        }

        fun bindAddButton() {
            view.findViewById<ImageView>(R.id.avatar).setImageResource(R.drawable.add_member_green)
            view.findViewById<TextView>(R.id.name).setText(R.string.add_member)
            view.findViewById<ImageView>(R.id.adminIcon).visibility = View.GONE
            view.findViewById<MaterialButton>(R.id.delete).visibility = View.GONE
            view.findViewById<RelativeLayout>(R.id.addedUserInGroupLayout)
                .setOnClickListener {
                    JoinNewMemberFragment.newInstance(group.id)
                        .show(activity.supportFragmentManager, null)
                }
        }
    }
}
