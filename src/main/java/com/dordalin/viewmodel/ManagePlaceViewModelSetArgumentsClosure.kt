/*
 * Invoked as a suspend function, it collects the place flow from the model's use case. It rewrites
 * model.connectedGroups on each non-null emission.
 */
package com.dordalin.viewmodel

import com.dordalin.domain.model.PlaceWithGroups
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Loads the place and stores the ids of the groups connected to it.
class ManagePlaceViewModelSetArgumentsClosure(
    private val model: ManagePlaceViewModel,
    private val id: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(model) {
            // collect suspends until the flow completes, so invoke keeps running for as long as
            // the flow stays open.
            getPlaceWithGroupsByIdFromDbUseCase.execute(id).collect(
                object : FlowCollector<PlaceWithGroups?> {
                    override suspend fun emit(value: PlaceWithGroups?) {
                        // A null emission keeps the previous ids.
                        if (value != null) {
                            // Resetting first makes a place with null groups yield an empty list
                            // rather than stale ids.
                            connectedGroups = arrayListOf()
                            if (value.groups != null) connectedGroups = value.groups!!.map { it.id }.toMutableList()
                        }
                    }

                }
            )
        }
    }
}
