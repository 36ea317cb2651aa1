/*
 * Binds a logout entry to a list row: its time span, the visibility of the before and after
 * connectors, and a row click that passes the route to onItemClick. All view updates are launched
 * on the main dispatcher in a new coroutine scope, so they are applied after bind returns rather
 * than during it.
 */
package com.dordalin.list.holder

import android.view.View
import com.dordalin.databinding.HolderLogoutItemBinding
import com.dordalin.domain.model.response.routes.AbstractRoute
import com.dordalin.domain.model.response.routes.Logout
import com.dordalin.helpers.formatDatePeriodWithDuration
import com.dordalin.list.abstraction.AbstractRouteHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import java.util.concurrent.TimeUnit

class LogoutViewHolder(
    private val binding: HolderLogoutItemBinding,
    private val onItemClick: (AbstractRoute) -> Unit
) : AbstractRouteHolder<Logout>(binding), KoinComponent {

    override fun bind(route: Logout, before: Boolean, after: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            binding.timeTextView.text = formatDatePeriodWithDuration(
                binding.root.context,
                TimeUnit.SECONDS.toMillis(route.startedAt),
                TimeUnit.SECONDS.toMillis(route.finishedAt),
            )
            // INVISIBLE keeps the connector's layout space, so rows stay aligned.
            binding.before.visibility = if (before) View.VISIBLE else View.INVISIBLE
            binding.after.visibility = if (after) View.VISIBLE else View.INVISIBLE
            // A click anywhere on the row reports this entry.
            binding.root.setOnClickListener {
                onItemClick(route)
            }
        }
    }
}
