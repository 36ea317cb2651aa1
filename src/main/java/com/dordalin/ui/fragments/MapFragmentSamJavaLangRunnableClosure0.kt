/*
 * Adapts a Function0 to Runnable, and each run calls the function once.
 */
package com.dordalin.ui.fragments

internal class MapFragmentSamJavaLangRunnableClosure0(private val function: Function0<Unit>) : Runnable {
    override fun run() {
        this.function.invoke()
        return
    }
    
}
