/*
 * Avatar picker listing every avatar except the empty one, with the chosen card highlighted by a
 * thicker stroke in the primary colour. Tapping a row stores its position in checkedPosition and
 * rebinds all rows, so each card's stroke is recomputed against the new selection.
 */
package com.dordalin.list.adapter

import android.app.Activity
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.helpers.AvatarHelper
import com.dordalin.map.AvatarsMap
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.launch

class AvatarRecycleViewAdapter(
    private val activity: Activity,
    private val avatarHelper: AvatarHelper,
    defaultAvatar: Int = AvatarsMap.WHITE_MAN.avatarId
    ): RecyclerView.Adapter<AvatarRecycleViewAdapter.ViewHolder>() {

    /**
     * Positions index this filtered array rather than AvatarsMap.values(), so the empty avatar
     * never gets a row.
     */
    var avatarsList = AvatarsMap.values().filter {
        it.avatarId != AvatarsMap.EMPTY_AVATAR.avatarId
    }.toTypedArray()
    var checkedPosition: Int = defaultAvatar

    inner class ViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.avatar)
        val layout: LinearLayout = view.findViewById(R.id.avatarLayout)
        val card: MaterialCardView = view.findViewById(R.id.avatarCard)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_avatar_item,
            parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return avatarsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val avatar = avatarsList[position]
        val avatarSize = activity.resources.getDimension(R.dimen.select_avatar_size).toInt()

        (activity as AppCompatActivity).lifecycleScope.launch {
            holder.avatar.setImageBitmap(
                avatarHelper.getAvatar(null, avatar.avatarId,
                    Point(avatarSize, avatarSize))
            )
        }

        holder.layout.setOnClickListener {
            checkedPosition = position
            // A full refresh lets the old selection lose its highlight while the new one gains it.
            this.notifyDataSetChanged()
        }

        // The selected card gets the primary colour at width 4; every other card gets grey9 at
        // width 1.
        if (checkedPosition == position) {
            holder.card.setStrokeColor(activity.getColor(R.color.colorPrimary))
            holder.card.strokeWidth = 4
        } else {
            holder.card.setStrokeColor(activity.getColor(R.color.grey9))
            holder.card.strokeWidth = 1
        }
    }
}
