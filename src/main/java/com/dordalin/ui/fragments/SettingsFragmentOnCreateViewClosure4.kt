/*
 * Collects currentUser with collectLatest and hands each value to a handler built around this
 * closure; a newer value cancels unfinished handling of the previous one.
 */
package com.dordalin.ui.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class SettingsFragmentOnCreateViewClosure4(
    val fragment: SettingsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.settingsViewModel.currentUser.collectLatest(SettingsFragmentOnCreateViewClosure4x1(this))
    }
}
