/*
 * Pulses a map circle on each animation frame: the animated value sets its radius and, through
 * PulseAlpha, fades its fill.
 */
package com.dordalin.helpers

import android.animation.ValueAnimator
import androidx.core.graphics.ColorUtils
import com.google.android.gms.maps.model.Circle

internal class MapHelperPulseCircleInlinedApplyLambda1(
    private val valueAnimator: ValueAnimator,
    private val helper: MapHelper,
    private val circle: Circle
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val currentValue = valueAnimator.animatedValue as Float
        val alpha = PulseAlpha(currentValue)
        // For example, a value of 75 gives alpha 50 on the focused colour.
        circle.fillColor = ColorUtils.setAlphaComponent(helper.focusedColor, alpha)
        circle.radius = currentValue.toDouble()
    }
}
