/*
 * Resolves a PlaceDao from the root scope of the Koin instance reached through the given
 * component, each time it is invoked. The optional qualifier and parameters are passed on
 * unchanged. Koin throws if no matching definition is registered.
 */
package com.dordalin.ui.fragments

import android.content.ComponentCallbacks
import com.dordalin.datalayer.database.dao.PlaceDao
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DetalizationFragmentSpecialInlinedInjectClosure6(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PlaceDao {
    override fun invoke(): PlaceDao =
        thisInject.getKoin()._scopeRegistry.rootScope.get(PlaceDao::class, qualifier, parameters)
}
