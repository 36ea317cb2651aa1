/*
 * Route holder base whose clear empties the GoogleMap behind the subclass's MapView, so a reused
 * row drops the map drawings it had before.
 */
package com.dordalin.list.abstraction

import androidx.databinding.ViewDataBinding
import com.dordalin.domain.model.response.routes.AbstractPath
import com.google.android.gms.maps.MapView

abstract class AbstractPathHolder<T: AbstractPath>(binding: ViewDataBinding):
    AbstractRouteHolder<T>(binding), IClearableHolder{

    protected abstract val map: MapView

    override fun clear(){
        map.getMapAsync { map ->
            map.clear()
        }
    }
}
