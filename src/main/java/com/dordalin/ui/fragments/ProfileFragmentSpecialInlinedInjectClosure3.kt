/*
 * Builds a function for lazy injection that fetches user settings from Koin's root scope by their
 * interface type.
 */
package com.dordalin.ui.fragments

import android.content.ComponentCallbacks
import com.dordalin.domain.storage.IUserSettings
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the IUserSettings from the root Koin scope for `by inject()`.
class ProfileFragmentSpecialInlinedInjectClosure3(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> IUserSettings {
    /**
     * The lookup uses the interface class, so Koin must bind an implementation to IUserSettings.
     */
    override fun invoke(): IUserSettings =
        callbacks.getKoin()._scopeRegistry.rootScope
            .get(IUserSettings::class, qualifier, parameters)
}
