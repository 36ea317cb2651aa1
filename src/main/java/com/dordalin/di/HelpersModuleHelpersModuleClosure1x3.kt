/*
 * Koin definition function for AvatarHelper: it passes the application's Resources, plus a
 * GlideHelper and an ILogger resolved from the same scope.
 */
package com.dordalin.di

import com.dordalin.domain.storage.ILogger
import com.dordalin.helpers.AvatarHelper
import com.dordalin.helpers.GlideHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x3 : (Scope, DefinitionParameters) -> AvatarHelper {
    /**
     * Each get call must find a matching Koin definition, or building AvatarHelper fails.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): AvatarHelper =
        AvatarHelper(
            scope.androidApplication().resources,
            scope.get<GlideHelper>(),
            scope.get<ILogger>(),
        )
}
