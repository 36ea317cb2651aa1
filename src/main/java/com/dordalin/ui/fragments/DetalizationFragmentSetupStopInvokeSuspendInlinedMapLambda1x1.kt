/*
 * Loads one place by its id from the fragment's place DAO inside a coroutine, returning whatever
 * nullable entity the DAO gives back.
 */
package com.dordalin.ui.fragments

import com.dordalin.datalayer.database.model.PlaceEntity
import kotlinx.coroutines.CoroutineScope

internal class DetalizationFragmentSetupStopInvokeSuspendInlinedMapLambda1x1(
    private val id: Int,
    private val coroutine: DetalizationFragmentSetupStopClosure
) : suspend (CoroutineScope) -> PlaceEntity? {
    override suspend fun invoke(scope: CoroutineScope): PlaceEntity? = coroutine.fragment.dao.selectById(id)
}
