/*
 * Supplies a new DrivingSafetyDialog each time it is invoked, and the object keeps no state.
 */
package com.dordalin.ui.fragments

internal object MapFragmentDrivingSafetyDialogClosure2 : Function0<DrivingSafetyDialog> {
    override fun invoke(): DrivingSafetyDialog {
        val res = DrivingSafetyDialog()
        return res
    }
    
}
