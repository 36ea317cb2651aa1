/*
 * Koin definition function that calls the no-argument AnalyticsLogger constructor on every
 * invocation, without reading the scope or the parameters.
 */
package com.dordalin.di

import com.dordalin.analytics.AnalyticsLogger
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpersModuleHelpersModuleClosure1x9 : (Scope, DefinitionParameters) -> AnalyticsLogger {
    override fun invoke(scope: Scope, params: DefinitionParameters): AnalyticsLogger =
        AnalyticsLogger()
}
