/*
 * Feeds each animation frame's integer value into the focused-user icon of a marker, reusing the
 * user's bitmap cached in the helper.
 */
package com.dordalin.helpers

import android.animation.ValueAnimator
import android.graphics.Bitmap
import com.dordalin.domain.model.response.OnMapDisplayed
import com.dordalin.domain.model.response.User
import com.google.android.gms.maps.model.Marker

internal class MapHelperCancelAnimationInlinedApplyLambda1(
	private val marker: Marker,
	private val helper: MapHelper,
	private val displayed: OnMapDisplayed
) : ValueAnimator.AnimatorUpdateListener {
	
	override fun onAnimationUpdate(animation: ValueAnimator) {
		// Any OnMapDisplayed that is not a User throws here. A null id looks up key 0, and a
		// missing bitmap skips the frame.
		val user = (displayed as User)
		helper.usersMarkers[user.id ?: 0]?.let { bitmap: Bitmap ->
			helper.setFocusedUserIcon(marker, bitmap, user.inEmergency == true, animation.animatedValue as Int)
		}
	}
}
