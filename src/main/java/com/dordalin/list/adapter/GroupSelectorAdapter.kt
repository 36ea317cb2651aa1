/*
 * Shows groups as rows with a tinted color swatch, a name from GroupHelper, and a checkbox that is
 * ticked when the group's id is in connectedGroups. setItems diffs the old list against the new
 * one with GroupsWithUsersDiffUtilCallback, so only changed rows are redrawn. Checkbox clicks pass
 * the group id and the new checked state to onItemClickListener, and connectedGroups itself is
 * never changed here.
 */
package com.dordalin.list.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.domain.model.GroupWithUsers
import com.dordalin.helpers.GroupHelper
import com.dordalin.list.diff.GroupsWithUsersDiffUtilCallback

class GroupSelectorAdapter(
    private var groups : List<GroupWithUsers>,
    private val connectedGroups : List<Int>,
    private val groupHelper: GroupHelper,
    private val onItemClickListener: (Int, Boolean) -> Unit,
    private val layoutId : Int = R.layout.holder_connect_group_item)
    : RecyclerView.Adapter<GroupSelectorAdapter.ViewHolder>() {

    fun setItems(groupsWithUsers: List<GroupWithUsers>) {
        val diffResult = DiffUtil.calculateDiff(GroupsWithUsersDiffUtilCallback(groups, groupsWithUsers))
        // The diff above needs the old list, and groups must hold the new list before dispatching,
        // because the notify calls make RecyclerView rebind from it.
        groups = groupsWithUsers
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = groups.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(groups[position])
    }

    inner class ViewHolder(val view: View): RecyclerView.ViewHolder(view) {

        private val color = view.findViewById<ImageView>(R.id.groupColor)
        private val name = view.findViewById<TextView>(R.id.groupName)
        private val isConnected = view.findViewById<CheckBox>(R.id.isConnected)

        fun bind(group: GroupWithUsers) {
            // group.color is expected as hex digits without a hash, e.g. FF5722 becomes #FF5722. A
            // value that parseColor rejects throws IllegalArgumentException.
            color.imageTintList = ColorStateList.valueOf(Color.parseColor("#" + group.color))
            name.text = groupHelper.getName(group)
            isConnected.isChecked = connectedGroups.contains(group.id)
            // The listener is reassigned on every bind, so a recycled row reports the id of the
            // group it now shows.
            isConnected.setOnClickListener {
                onItemClickListener(group.id, (it as CheckBox).isChecked)
            }
        }
    }
}
