/*
 * Adapts lambdas into a PulsatingListener, each defaulting to a no-op so callers pass only what
 * they need. Also converts numbers to booleans, where any nonzero value such as 0.5 is true, and
 * booleans to the bytes 1 or 0.
 */
package com.renvodex.pulsatingtimer

fun PulsatingTimer.setListener(
        onStart: () -> Unit = {},
        onPause: () -> Unit = {},
        onUpdate: (Int) -> Unit = {},
        onEnd: () -> Unit = {}
) {
    setListener(object : PulsatingListener {
        override fun onStart() = onStart()
        override fun onPause() = onPause()
        override fun onUpdate(progress: Int) = onUpdate(progress)
        override fun onEnd() = onEnd()
    })
}

fun Number.toBoolean(): Boolean = toDouble() != 0.0

fun Boolean.toByte(): Byte = if (this) 1 else 0
