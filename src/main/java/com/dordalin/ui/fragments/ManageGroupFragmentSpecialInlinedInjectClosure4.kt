/*
 * Resolves ICurrentUserData when invoked, asking the root scope of the Koin instance reachable
 * from the ComponentCallbacks and handing over the optional qualifier and parameter producer as
 * they were passed in.
 */
package com.dordalin.ui.fragments

import android.content.ComponentCallbacks
import com.dordalin.domain.storage.ICurrentUserData
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ManageGroupFragmentSpecialInlinedInjectClosure4(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ICurrentUserData {
    override operator fun invoke(): ICurrentUserData {
        return callbacks.getKoin()._scopeRegistry.rootScope.get(
            ICurrentUserData::class,
            qualifier,
            parameters
        )
    }
}
