/*
 * A single shared no-argument callback that does nothing when invoked.
 */
package com.dordalin.ui.fragments

internal object ManageGroupFragmentOnUserClickClosure2 : () -> Unit {
    override operator fun invoke() = Unit
}
