/*
 * Supplies pages of a user's routes to the Paging library, turning each use-case result into a
 * page, an end of list or an error. The first load has a null key, and each next key comes from
 * the oldest route's start time, so later loads step backward in time. Route rows are interleaved
 * with day headers and flagged for visual links to their neighbouring rows.
 */
package com.dordalin.list.source

import android.app.Application
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dordalin.R
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.response.routes.AbstractPath
import com.dordalin.domain.model.response.routes.AbstractRoute
import com.dordalin.domain.model.response.routes.Stop
import com.dordalin.domain.usecase.GetUserRoutesUseCase
import com.dordalin.helpers.equalsWithoutTime
import com.dordalin.list.adapter.RoutesAdapter
import java.util.Date
import java.util.concurrent.TimeUnit
import org.koin.core.KoinComponent
import org.koin.core.inject

class RoutesPagingSource(private val useCase: GetUserRoutesUseCase, private val userId: Int, private val isSubscribed: Boolean) :
    PagingSource<Int, RoutesAdapter.Item>(), KoinComponent {

    private val app: Application by inject()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RoutesAdapter.Item> {
        // Only the first page (null key) is open to users without a subscription; any further load
        // fails with a subscription message, which stops appending.
        if (isSubscribed.not() && params.key != null) {
            return LoadResult.Error(Exception(app.getString(R.string.error_no_subscription)))
        }
        // Success and Forbidden each have their own handler; every other result goes to
        // handleFailure.
        return when (val result = useCase.execute(GetUserRoutesUseCase.Params(userId, params.key))) {
            is RequestResult.Success -> handleSuccess(result, params)
            is RequestResult.Forbidden -> handleForbidden(result)
            else -> handleFailure(result, params)
        }
    }

    /**
     * Returning null means a refresh always restarts from the first page rather than near the
     * current scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, RoutesAdapter.Item>): Int? = null

    private fun handleForbidden(result: RequestResult.Forbidden): LoadResult<Int, RoutesAdapter.Item> {
        return LoadResult.Error(Exception())
    }

    private fun handleFailure(
        result: RequestResult<List<AbstractRoute>>,
        params: LoadParams<Int>
    ): LoadResult<Int, RoutesAdapter.Item> {
        val error = (result as RequestResult.Failure).message
        // The out-of-bounds message is matched by text: on the first page it means the user has no
        // routes at all, while on a later page it only marks the end, so an empty page with no
        // next key is returned instead of an error.
        val exception = if (error == app.getString(R.string.error_before_out_of_allowed_bounds)) {
            if (params.key == null) {
                Exception(app.getString(R.string.error_no_routes))
            } else {
                return LoadResult.Page(emptyList(), null, null)
            }
        } else {
            Exception(error)
        }
        return LoadResult.Error(exception)
    }

    private fun handleSuccess(
        result: RequestResult.Success<List<AbstractRoute>>,
        params: LoadParams<Int>
    ): LoadResult<Int, RoutesAdapter.Item> {
        // Null entries are dropped, and a null list counts as empty.
        val results = result.data?.filterNotNull() ?: emptyList()
        val items = mutableListOf<RoutesAdapter.Item>()
        var beforeKey: Int? = null
        if (results.isNotEmpty()) {
            // finishedAt is in seconds; the first route's day always gets a header before any
            // route row.
            val firstDate = Date(TimeUnit.SECONDS.toMillis(results.first().finishedAt))
            items.add(RoutesAdapter.Item.DateItem(firstDate))
            var lastDate = firstDate

            results.forEachIndexed { index, route ->
                val currentDate = Date(TimeUnit.SECONDS.toMillis(route.finishedAt))
                // before and after mark whether a row connects to its neighbours; the first row
                // has no predecessor and the last no successor, and a day change below clears both
                // sides of the break.
                var before = index != 0
                val after = index != results.size - 1

                // A new day starts a new date header and breaks the connection to the previous route
                if (!currentDate.equalsWithoutTime(lastDate)) {
                    items.lastOrNull()?.let { item ->
                        if (item is RoutesAdapter.Item.RouteItem) {
                            item.after = false
                        }
                    }
                    items.add(RoutesAdapter.Item.DateItem(currentDate))
                    lastDate = currentDate
                    before = false
                }

                // A path takes the entry right after it as its stop, but only when that entry is a
                // Stop.
                if (route is AbstractPath) {
                    val startStop = results.getOrNull(index + 1)
                    if (startStop is Stop) {
                        route.stop = startStop
                    }
                }

                items.add(RoutesAdapter.Item.RouteItem(route).apply {
                    this.before = before
                    this.after = after
                })
                // Overwritten on each route, so it ends as the last route's start time minus one;
                // for example, a startedAt of 1000 gives a next key of 999, and the next load asks
                // for routes before that.
                beforeKey = (route.startedAt).toInt().minus(1)
            }
        } else if (params.key == null) {
            return LoadResult.Error(Exception(app.getString(R.string.error_no_routes)))
        }

        // The previous key is always null, so pages are only appended.
        return LoadResult.Page(items, null, beforeKey)
    }
}
