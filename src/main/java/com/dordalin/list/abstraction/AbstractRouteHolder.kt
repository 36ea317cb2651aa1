/*
 * Base RecyclerView holder built on a data-binding root that fills its row from a route of type T.
 */
package com.dordalin.list.abstraction

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.domain.model.response.routes.AbstractRoute

abstract class AbstractRouteHolder<T: AbstractRoute>(binding: ViewDataBinding):
        RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(route: T, before: Boolean, after: Boolean)
}
