/*
 * Feeds a paged list of routes and date headers into a RecyclerView and shows each entry with one
 * of five view holders. Entries arrive as the sealed Item type. A RouteItem takes its view type
 * from the route's runtime class, and a DateItem always uses the header type. onCreateViewHolder
 * inflates a layout for each view type and hands the click callbacks and the miles flag to the
 * holders. onBindViewHolder then casts the item to match the holder's class. Diffing runs on
 * Dispatchers.IO, and holders that implement IClearableHolder are cleared when they are recycled.
 */
package com.dordalin.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.dordalin.R
import com.dordalin.databinding.HolderDateItemBinding
import com.dordalin.databinding.HolderDrivingItemBinding
import com.dordalin.databinding.HolderLogoutItemBinding
import com.dordalin.databinding.HolderPathItemBinding
import com.dordalin.databinding.HolderStopItemBinding
import com.dordalin.domain.model.response.routes.AbstractRoute
import com.dordalin.domain.model.response.routes.Driving
import com.dordalin.domain.model.response.routes.Logout
import com.dordalin.domain.model.response.routes.Path
import com.dordalin.domain.model.response.routes.Stop
import com.dordalin.list.abstraction.IClearableHolder
import com.dordalin.list.holder.DateViewHolder
import com.dordalin.list.holder.DrivingViewHolder
import com.dordalin.list.holder.LogoutViewHolder
import com.dordalin.list.holder.PathViewHolder
import com.dordalin.list.holder.StopViewHolder
import com.google.android.gms.maps.model.LatLng

import java.util.Date

import kotlinx.coroutines.Dispatchers

class RoutesAdapter(
    private val isDistanceInMiles: Boolean,
    private val onItemClick: (AbstractRoute) -> Unit,
    private val onPlaceCreateClick: (LatLng) -> Unit
): PagingDataAdapter<RoutesAdapter.Item, RecyclerView.ViewHolder>(
    COMPARATOR,
    Dispatchers.Main,
    Dispatchers.IO
) {

    /**
     * Clears holders that implement IClearableHolder before they are reused; other holders are
     * left as they are.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is IClearableHolder) {
            holder.clear()
        }
    }

    fun isHeader(position: Int): Boolean {
        // A negative position such as RecyclerView.NO_POSITION (-1) returns false without calling
        // getItem, and a null placeholder item also gives false.
        return position >= 0 && getItem(position)?.viewType == VIEW_TYPE_HEADER
    }

    override fun getItemViewType(position: Int): Int {
        // Needs a loaded item at the position, because the !! throws when getItem returns null.
        return getItem(position)!!.viewType
    }

    override fun onCreateViewHolder(
        container: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(container.context)
        // Every value other than 1, 2, 3 and 5 falls through to the date layout, and this includes
        // VIEW_TYPE_HEADER (4).
        return when(viewType) {
            VIEW_TYPE_STOP -> {
                val binding: HolderStopItemBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.holder_stop_item,
                    container,
                    false)
                StopViewHolder(binding, onItemClick, onPlaceCreateClick)
            }
            VIEW_TYPE_PATH -> {
                val binding: HolderPathItemBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.holder_path_item,
                    container,
                    false)
                PathViewHolder(binding, onItemClick)
            }
            VIEW_TYPE_DRIVING -> {
                val binding: HolderDrivingItemBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.holder_driving_item,
                    container,
                    false)
                DrivingViewHolder(binding, onItemClick, isDistanceInMiles)
            }
            VIEW_TYPE_LOGOUT -> {
                val binding: HolderLogoutItemBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.holder_logout_item,
                    container,
                    false)
                LogoutViewHolder(binding, onItemClick)
            }
            else -> {
                val binding: HolderDateItemBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.holder_date_item,
                    container,
                    false)
                DateViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The safe cast gives null for a DateItem, so only the route branches dereference it with
        // !!. The holder's class follows from getItemViewType, so each cast matches as long as
        // that method and onCreateViewHolder agree on the view types.
        val item = getItem(position) as? Item.RouteItem
        if (holder is DrivingViewHolder) {
            holder.bind(item!!.route as Driving, item.before, item.after)
        } else if (holder is PathViewHolder) {
            holder.bind(item!!.route as Path, item.before, item.after)
        } else if (holder is StopViewHolder) {
            holder.bind(item!!.route as Stop, item.before, item.after)
        } else if (holder is LogoutViewHolder) {
            holder.bind(item!!.route as Logout, item.before, item.after)
        } else if (holder is DateViewHolder) {
            holder.bind((getItem(position) as Item.DateItem).date)
        }
    }

    /**
     * viewType is fixed once, at construction, and getItemViewType and isHeader both read it.
     */
    sealed class Item(val viewType: Int) {
        /**
         * Stop is the fallback for every AbstractRoute that is not a Driving, Path or Logout.
         */
        data class RouteItem(val route: AbstractRoute):
            Item(
                when(route) {
                    is Driving -> VIEW_TYPE_DRIVING
                    is Path -> VIEW_TYPE_PATH
                    is Logout -> VIEW_TYPE_LOGOUT
                    else -> VIEW_TYPE_STOP
                }
            ) {
            // before and after are declared outside the constructor, so the data class's equals
            // and hashCode ignore them. Two RouteItems wrapping equal routes therefore count as
            // the same content even when their flags differ. Both default to true.
            var before: Boolean = true
            var after: Boolean = true
        }
        data class DateItem(val date: Date): Item(VIEW_TYPE_HEADER)
    }

    companion object {

        private const val VIEW_TYPE_STOP = 1
        private const val VIEW_TYPE_PATH = 2
        private const val VIEW_TYPE_DRIVING = 3
        private const val VIEW_TYPE_HEADER = 4
        private const val VIEW_TYPE_LOGOUT = 5

        private val COMPARATOR = object : DiffUtil.ItemCallback<Item>() {

            // Identity comparison means that a reloaded page made of new but equal objects is
            // treated as removed and reinserted, not as unchanged.
            override fun areItemsTheSame(oldItem: Item, newItem: Item) =
                oldItem === newItem

            override fun areContentsTheSame(oldItem: Item, newItem: Item) =
                oldItem == newItem
        }
    }
}
