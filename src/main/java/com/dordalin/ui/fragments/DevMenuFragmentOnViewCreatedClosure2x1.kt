package com.dordalin.ui.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.system.exitProcess

// Switches the backend mode, wipes all data and then kills the process so the app restarts clean.
internal class DevMenuFragmentOnViewCreatedClosure2x1(
    private val closure: DevMenuFragmentOnViewCreatedClosure2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = closure.fragment
        // Checked maps to mode 0 and unchecked to mode 1, read when this runs.
        fragment.modeManager.setCurrentMode(if (!fragment.binding.modeSwitch.isChecked) 1 else 0)
        fragment.logoutUseCase.execute()
        // Pauses 500 ms after the wipe.
        delay(DevMenuFragment.SWITCH_MODE_DELAY.toLong())
        exitProcess(0)
    }
}
