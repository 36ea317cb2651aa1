/*
 * Shows SOS alerts, each either from another user or confirming the current user's own alert, and
 * lets the user dismiss them. Signals enter through addItem and leave through removeAt, which the
 * OK button of each row calls. Each bind starts a coroutine in the given lifecycle scope to look
 * up an address, and the holder keeps that job so a later bind can cancel it.
 */
package com.dordalin.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.databinding.HolderSosSignalBinding
import com.dordalin.helpers.AddressHelper
import com.dordalin.helpers.AvatarHelper
import com.dordalin.list.item.SosSignal
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

class SosSignalsAdapter(private val lifecycleScope: LifecycleCoroutineScope) :
    RecyclerView.Adapter<SosSignalsAdapter.SosSignalHolder>(), KoinComponent {

    /**
     * Backing list. Its order is the order on screen, and new signals always go to the end.
     */
    private val items = mutableListOf<SosSignal>()
    private val addressHelper by inject<AddressHelper>()
    private val avatarHelper by inject<AvatarHelper>()

    fun addItem(sosSignal: SosSignal) {
        // Duplicates are detected with SosSignal equality, so adding the same signal twice leaves
        // the list and the screen unchanged.
        if (!items.contains(sosSignal)) {
            items.add(sosSignal)
            notifyItemInserted(items.size - 1)
        }
    }

    fun removeAt(position: Int) {
        // Throws if position is outside the list. The OK button calls this only after ruling out
        // RecyclerView.NO_POSITION.
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SosSignalHolder {
        val binding: HolderSosSignalBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.holder_sos_signal,
            parent,
            false
        )
        return SosSignalHolder(binding)
    }

    override fun onBindViewHolder(holder: SosSignalHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class SosSignalHolder(
        private val binding: HolderSosSignalBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Pending address lookup for the signal now shown. It is kept so a recycled holder can
         * stop the previous lookup before that lookup writes an old address into the new row.
         */
        private var addressJob: Job? = null

        fun bind(signal: SosSignal) {
            with(binding) {
                // An alert from another user shows the name, the SOS label and the fetched avatar.
                // The current user's own alert hides those and shows a fixed image with no
                // background.
                if (!signal.isCurrentUser) {
                    avatar.setBackgroundResource(R.drawable.white_oval)
                    name.text = signal.userName
                    name.visibility = View.VISIBLE
                    sos.visibility = View.VISIBLE
                    description.setText(R.string.user_send_sos_description)
                    avatarHelper.getAvatar(signal.avatarUrl, signal.avatarId, avatar)
                } else {
                    description.setText(R.string.sos_alert_send)
                    name.visibility = View.GONE
                    sos.visibility = View.GONE
                    avatar.setImageResource(R.drawable.sos_alert_send_pic)
                    avatar.background = null
                }
                // Resolves the address only when both coordinates are known
                addressJob?.cancel()
                addressJob = lifecycleScope.launch {
                    val address = signal.position?.let { position ->
                        position.lat?.let { lat ->
                            position.lon?.let { lon ->
                                addressHelper.getAddress(lat, lon)
                            }
                        }
                    }
                    binding.address.text =
                        address ?: root.context.getString(R.string.unknown_address)
                }
                buttonOk.setOnClickListener {
                    // Read at click time rather than at bind, because earlier removals shift rows:
                    // removing index 1 of [A, B, C] makes C report 1.
                    val position = absoluteAdapterPosition
                    if (position != RecyclerView.NO_POSITION) removeAt(position)
                }
            }
        }
    }
}
