/*
 * Shows one row per group, with a colour swatch, formatted join code, name, admin marker and a
 * horizontal nested list of the group's sorted users. The groups are held in a var that setItems
 * replaces after diffing the old and new lists through their withoutPlaces() projections.
 * ViewHolder is an inner class so it can read the adapter's resources, helpers, current user id
 * and callbacks; userHelper comes from Koin injection and is used only inside bind.
 */
package com.dordalin.list.adapter

import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dordalin.R
import com.dordalin.datalayer.withoutPlaces
import com.dordalin.domain.model.GroupWithUsersAndPlaces
import com.dordalin.domain.model.response.User
import com.dordalin.helpers.GroupHelper
import com.dordalin.helpers.JoinGroupCodeFormatter
import com.dordalin.helpers.UserHelper
import com.dordalin.list.decoration.MarginItemDecoration
import com.dordalin.list.diff.GroupsWithUsersDiffUtilCallback

import org.koin.core.KoinComponent
import org.koin.core.inject

class GroupRecyclerViewAdapter(
    private var groupsWithUsersAndPlacesList: List<GroupWithUsersAndPlaces>,
    private val currentUserId: Int,
    private val groupHelper: GroupHelper,
    private val resources: Resources,
    private val onItemClick: (GroupWithUsersAndPlaces) -> Unit,
    private val onInviteUserListener: (Int?) -> Unit
) :
    RecyclerView.Adapter<GroupRecyclerViewAdapter.ViewHolder>(), KoinComponent {

    inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val color: ImageView = view.findViewById(R.id.groupColor)
        private val name: TextView = view.findViewById(R.id.groupName)
        private val joinCode: TextView = view.findViewById(R.id.joinCode)
        private val users: RecyclerView = view.findViewById(R.id.usersInCircleList)
        private val context = view.context
        private val adminIcon: ImageView = view.findViewById(R.id.adminIcon)

        /**
         * Decoration and layout manager are set once per holder rather than in bind; adding the
         * decoration in bind would stack another margin each time a recycled holder is rebound.
         */
        init {
            users.addItemDecoration(
                MarginItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.users_in_circle_margin_start_end),
                    0,
                    resources.getDimensionPixelSize(R.dimen.users_in_circle_margin_start_end),
                    0
                )
            )
            users.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        fun bind(groupWithUsersAndPlaces: GroupWithUsersAndPlaces) {
            // The listener is replaced on every bind so a recycled row reports the group it now
            // shows.
            view.setOnClickListener {
                onItemClick(groupWithUsersAndPlaces)
            }

            // The stored colour must come without a leading '#' and in a form Color.parseColor
            // accepts, such as six hex digits; otherwise parseColor throws
            // IllegalArgumentException during binding.
            color.setBackgroundColor(Color.parseColor("#" + groupWithUsersAndPlaces.color))
            joinCode.text = JoinGroupCodeFormatter.withSpaces(groupWithUsersAndPlaces.joinCode.toString())
            name.text = groupHelper.getName(groupWithUsersAndPlaces.withoutPlaces())
            // A fresh nested adapter is built on each bind, so the inner list resets; user taps go
            // to onClick, while the invite callback and group id pass straight through.
            users.adapter = UsersInGroupRecyclerViewAdapter(
                userHelper.sort(groupWithUsersAndPlaces.users),
                ::onClick,
                onInviteUserListener,
                groupWithUsersAndPlaces.withoutPlaces().id
            )
            // Only the group's creator sees the admin icon, and GONE also frees its space in the
            // layout.
            adminIcon.visibility =
                if (groupWithUsersAndPlaces.creatorId == currentUserId) View.VISIBLE else View.GONE
        }

    }

    /**
     * Resolved lazily through Koin on first access, which happens in bind after the adapter is
     * constructed.
     */
    private val userHelper: UserHelper by inject()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.holder_group_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(groupsWithUsersAndPlacesList[position])
    }

    /**
     * Handler for user taps in the nested list; it only prints the user's name to standard output.
     */
    private fun onClick(user: User) {
        println(user.name)
    }

    override fun getItemCount(): Int {
        return groupsWithUsersAndPlacesList.size
    }

    fun setItems(groupsWithUsersAndPlaces: List<GroupWithUsersAndPlaces>) {


        // Both lists go through withoutPlaces() before the callback compares them.
        val calculateDiff = DiffUtil.calculateDiff(GroupsWithUsersDiffUtilCallback(
            groupsWithUsersAndPlacesList.map { it.withoutPlaces() },
            groupsWithUsersAndPlaces.map { it.withoutPlaces() })
        )

        // The field is replaced before dispatch so the onBindViewHolder calls that the updates
        // trigger read the new list.
        groupsWithUsersAndPlacesList = groupsWithUsersAndPlaces

        calculateDiff.dispatchUpdatesTo(this)

    }
}
