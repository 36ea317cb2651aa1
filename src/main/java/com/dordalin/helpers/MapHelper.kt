/*
 * Keeps Google Map markers and circles in step with lists of places and users, and animates the
 * focus on one of them. drawPlaces and drawUsers compare incoming lists with the marker maps keyed
 * by id, removing stale markers and adding or updating the rest in coroutines on the given scope.
 * drawUser also caches each user's plain avatar bitmap in usersMarkers. animateMarker sets the
 * focused object and marker, tweens focusedProgress while redrawing the icon from that cached
 * bitmap, then pulses a fading circle; cancelAnimation clears the focus and tweens the fill back.
 * The focus fields are shared with drawUser, which keeps a redrawn focused marker raised and
 * coloured at the current progress.
 */
package com.dordalin.helpers

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.dordalin.datalayer.toLatLng
import com.dordalin.domain.model.response.OnMapDisplayed
import com.dordalin.domain.model.response.Place
import com.dordalin.domain.model.response.User
import com.dordalin.ifPositionNotNull
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Null when either coordinate is missing; callers skip such objects.
 */
private val OnMapDisplayed.latLng: LatLng?
    get() = lat?.let { lat -> lon?.let { lon -> LatLng(lat, lon) } }

/**
 * Null ids, and objects that are neither User nor Place, all map to 0, so they share one key in
 * the maps below.
 */
private val OnMapDisplayed.uniqueId: Int
    get() = if (this is User) (if (id != null) id!! else 0) else (if (this is Place) (if (id != null) id!! else 0) else 0)

class MapHelper(
    private val scope: CoroutineScope,
    @ColorInt internal val circlesColor: Int,
    defaultSelectedColor: Int
) : KoinComponent {

    var focusedColor: Int = defaultSelectedColor

    // Functional Collections
    internal val markerHelper: MarkerHelper by inject()
    // drawnPlaces and drawnCircles share keys: each drawn place has one marker and one circle
    // under its uniqueId. Null ids are turned into 0 before use, which keeps every key non-null as
    // ConcurrentHashMap requires.
    internal var drawnPlaces: MutableMap<Int?, Marker> = ConcurrentHashMap()
    internal var drawnCircles: MutableMap<Int?, Circle> = ConcurrentHashMap()
    internal var drawnUsers: MutableMap<Int?, Marker> = ConcurrentHashMap()
    // Plain avatar bitmap per user id, built before the focus colour or emergency indicator is
    // added; setFocusedUserIcon redraws focused icons from it.
    internal var usersMarkers: MutableMap<Int?, Bitmap> = ConcurrentHashMap()

    private var focusedObj: OnMapDisplayed? = null
    private var focusedMarker: Marker? = null
    // Current fill value of the focus animation, moving from PROGRESS_MIN (100) down to
    // PROGRESS_MAX (0); read by drawUser and setFocusedUserIcon.
    internal var focusedProgress = PROGRESS_MIN

    // Diffs the new list against drawnPlaces by uniqueId. Places already drawn are left untouched,
    // drawn ids missing from the list lose both marker and circle, and new places get both.
    // Example: drawn {1, 2} with incoming {2, 3} removes 1, keeps 2 as it is and draws 3.
    fun drawPlaces(map: GoogleMap, places: List<Place>): Job = scope.launch {
        val nextPlaces = places.associateBy { it.uniqueId }
        val toDrawPlaces: MutableList<Place> = ArrayList()
        val toRemovePlaces: MutableList<Int?> = ArrayList()
        val toRemoveCircles: MutableList<Int?> = ArrayList()
    
        // Check if OnMapDisplayed is or not in our current drawn places
        places.forEach {
            when {
                drawnPlaces.containsKey(it.uniqueId) -> Unit
                else -> toDrawPlaces.add(it)
            }
        }
    
        // Collecting drawn places that are no longer present
        drawnPlaces.keys.forEach {
            when {
                nextPlaces.containsKey(it) -> Unit
                else -> toRemovePlaces.add(it)
            }
        }
    
        // Removing markers on map
        toRemovePlaces.forEach {
            drawnCircles[it]?.remove()
            toRemoveCircles.add(it)
        
            drawnPlaces[it]?.remove()
            drawnPlaces.remove(it)
        }
    
        // Removing circles of removed places
        toRemoveCircles.forEach {
            drawnCircles.remove(it)
        }
    
        // Making new markers
        toDrawPlaces.forEach {
            // Places without both coordinates are not drawn and stay out of drawnPlaces, so they
            // are tried again on the next call.
            val positionLatLng = it.latLng ?: return@forEach
        
            drawnPlaces[it.uniqueId] = map.addMarker(markerHelper.getPlaceMarker(positionLatLng, it.iconId))

            drawnPlaces[it.uniqueId]?.tag = it

            // Circle radius is in metres and comes from the place; the fill uses circlesColor at
            // alpha 100 of 255, while the stroke uses the opaque colour.
            drawnCircles[it.uniqueId] = map.addCircle(
                CircleOptions().center(positionLatLng)
                    .radius(it.radius.toDouble())
                    .fillColor(ColorUtils.setAlphaComponent(circlesColor, DEFAULT_ALPHA))
                    .strokeColor(circlesColor)
            )
        }
    }

    // Every user is redrawn. Already drawn markers other than the focused one are removed first
    // and recreated by drawUser, while the focused marker is reused so its raised z-index and fill
    // survive. The drawUser jobs are launched but not joined, so the camera may move before the
    // markers appear.
    fun drawUsers(map: GoogleMap, users: List<User>, fitToBounds: Boolean = false): Job = scope.launch {
        val toDraw: MutableList<User> = ArrayList(users)
        val toClear: MutableList<User> = ArrayList()
        users.forEach {
            when {
                // Already drawn markers are cleared, except the focused one
                drawnUsers.containsKey(it.id ?: 0) && focusedObj?.isSame(it) != true -> toClear.add(it)
            }
        }
        val bounds = LatLngBounds.builder()
        // Tracks whether any point was included, because building a LatLngBounds with no points
        // throws.
        var hasBounds = false

        // remove on the map returns the marker, which is then taken off the map.
        toClear.forEach { drawnUsers.remove(it.id ?: 0)?.remove() }
        toDraw.forEach {
            it.position?.toLatLng()?.let { userLatLng ->
                bounds.include(userLatLng)
                hasBounds = true
            }
            drawUser(it, map)
        }

        if (fitToBounds && hasBounds) {
            // GoogleMap camera calls must run on the main thread, whatever dispatcher the scope
            // uses.
            withContext(Dispatchers.Main) {
                map.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(bounds.build(), BOUNDS_PADDING),
                )
            }
        }
    }

    // Reuses the drawn marker for the user's id, or creates one with a placeholder icon. It then
    // moves the marker, updates its tag and replaces the icon with the avatar, the focus fill and
    // the emergency indicator. Users without a position are skipped.
    fun drawUser(user: User, map: GoogleMap): Job = scope.launch {
        val positionLatLng = user.position?.toLatLng() ?: return@launch
        val freshMarker = drawnUsers[user.id ?: 0] ?: run {
            val isFocused = focusedObj?.isSame(user) == true
            // The anchor places the position at horizontal centre, 91% of the way down the icon.
            map.addMarker(
                MarkerOptions().anchor(0.5F, 0.91F).position(positionLatLng)
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            UserMarkerBuilder(markerHelper).setMarkerSource(null, null)
                                .fillMarkerWithColor(focusedColor, if (isFocused) {
                                    // A new marker for the focused user starts fully filled, and
                                    // focusedProgress is set to match so later redraws keep that
                                    // state.
                                    focusedProgress = PROGRESS_MAX
                                    PROGRESS_MAX
                                } else PROGRESS_MIN).build()
                        )
                    )
            ).also {
                it.tag = user

                if (isFocused) {
                    it.zIndex = 1.0F
                    focusedMarker = it
                }
                drawnUsers[user.id ?: 0] = it
            }
        }

        freshMarker.position = positionLatLng
        freshMarker.tag = user

        val markerBuilder = UserMarkerBuilder(markerHelper).setMarkerSource(user.avatarId, user.avatarUrl)
        // Built before the fill and emergency steps are added to the builder, so usersMarkers
        // holds the plain avatar that later focus frames draw over.
        usersMarkers[user.id ?: 0] = markerBuilder.build()

        // Only the focused marker gets the colour fill at the current progress; other markers show
        // the avatar alone.
        if (freshMarker == focusedMarker)
            markerBuilder.fillMarkerWithColor(focusedColor, focusedProgress)

        if (user.inEmergency == true) markerBuilder.includeEmergencyIndicator()

        freshMarker.icon = BitmapDescriptorFactory.fromBitmap(markerBuilder.build())
    }

    fun removeUserMarker(id: Int) {
        drawnUsers.remove(id)?.remove()
        usersMarkers.remove(id)
    }

    // Centres the camera on position at the given zoom (16 by default), either animating or
    // jumping there.
    fun focusAt(
        map: GoogleMap,
        position: LatLng,
        animated: Boolean = true,
        zoom: Float = DEFAULT_ZOOM_VALUE
    ) = CameraUpdateFactory.newCameraPosition(
        CameraPosition.Builder().target(position).zoom(zoom).build()
    ).run {
        when {
            animated -> map.animateCamera(this)
            else -> map.moveCamera(this)
        }
    }

    // Marks obj as focused and raises its marker above the others. For a User with a drawn marker,
    // tweens focusedProgress from 100 to 0 over 400 ms, redrawing the icon each frame from the
    // cached bitmap, then pulses a circle at the user's position. focusedMarker becomes null when
    // no marker is found. Any other type throws after focusedObj has already been set.
    fun animateMarker(obj: OnMapDisplayed, map: GoogleMap) {
        this.focusedObj = obj

        if (obj is User) {
            val fetchedMarker = obj.id?.let { drawnUsers[it] }?.also { userMarker ->
                userMarker.zIndex = 1.0F

                ValueAnimator.ofInt(PROGRESS_MIN, PROGRESS_MAX).apply {
                    addUpdateListener {
                        focusedProgress = animatedValue as Int
                        // Frames are skipped until drawUser has cached this user's bitmap.
                        usersMarkers[obj.id ?: 0]?.also { iUserBitmap ->
                            setFocusedUserIcon(userMarker, iUserBitmap, obj.inEmergency == true)
                        }
                    }

                    obj.ifPositionNotNull { lat, lon ->
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationEnd(p0: Animator) = pulseCircle(
                                map, LatLng(lat, lon)
                            )
                            override fun onAnimationRepeat(p0: Animator) = Unit
                            override fun onAnimationCancel(p0: Animator) = Unit
                            override fun onAnimationStart(p0: Animator) = Unit
                        })
                    }
                    duration = 400
                    start()
                }
            }
            this.focusedMarker = fetchedMarker
            return@animateMarker
        }

        if (obj is Place) {
            val fetchedMarker = drawnPlaces[obj.uniqueId]?.also {
                it.zIndex = 1.0F
            }
            this.focusedMarker = fetchedMarker
            return@animateMarker
        }
        // If no args matched, throw error
        throw IllegalArgumentException("OnMapDisplayed type is not Place or User!")
    }

    // Drops the focus state first, then for a drawn User tweens the fill back from 0 to 100 over
    // 500 ms. The animated value is passed straight to setFocusedUserIcon, so focusedProgress
    // keeps its last value. A Place only gets its z-index reset.
    fun cancelAnimation(obj: OnMapDisplayed) {
        this.focusedMarker?.let {
            it.zIndex = 0.0F
        }
        this.focusedMarker = null
        this.focusedObj = null

        when (obj) {
            is Place -> {}
            is User -> obj.id?.let { drawnUsers[it] }?.let { userMarker ->
                ValueAnimator.ofInt(PROGRESS_MAX, PROGRESS_MIN).apply {
                    addUpdateListener { animator ->
                        usersMarkers[obj.id ?: 0]?.also { iUserBitmap ->
                            setFocusedUserIcon(
                                userMarker, iUserBitmap, obj.inEmergency == true, animator.animatedValue as Int
                            )
                        }
                    }
                    duration = MARKER_ANIMATION_DURATION
                    start()
                }
            }
        }
    }

    /*
    * Draws a circle expanding from the given position, removed once the animation ends
    * */
    internal fun pulseCircle(
        map: GoogleMap, position: LatLng,
    ) {
        // Starts at radius 0 with no stroke. The animator grows it to 150 metres over 600 ms while
        // alpha falls linearly from 100 to 0; at 75 m, for example, alpha is 100 * (1 - 75/150) =
        // 50.
        val circle = map.addCircle(
            CircleOptions()
                .center(position)
                .fillColor(ColorUtils.setAlphaComponent(focusedColor, DEFAULT_ALPHA))
                .strokeWidth(0.0F)
                .radius(0.0),
        )
        ValueAnimator.ofFloat(CIRCLE_PROGRESS_MIN, CIRCLE_PROGRESS_MAX).apply {
            addUpdateListener {
                val progress = animatedValue as Float
                circle.radius = progress.toDouble()
                circle.fillColor = ColorUtils.setAlphaComponent(
                    focusedColor, (DEFAULT_ALPHA * (1 - progress / CIRCLE_PROGRESS_MAX)).toInt()
                )
            }
            duration = CIRCLE_PULSATION_DURATION
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(p0: Animator) = Unit
                // Removing the circle on end keeps finished pulses from piling up on the map.
                override fun onAnimationEnd(p0: Animator): Unit = circle.remove()
                override fun onAnimationStart(p0: Animator) = Unit
                override fun onAnimationRepeat(p0: Animator) = Unit
            })
            start()
        }
    }

    // Rebuilds a user icon from the cached avatar bitmap with the focus fill at progress, adding
    // the emergency indicator when sos is true. Progress defaults to focusedProgress, which
    // animateMarker updates before each call.
    internal fun setFocusedUserIcon(
        marker: Marker, bitmap: Bitmap, sos: Boolean, progress: Int = focusedProgress
    ) {
        UserMarkerBuilder(markerHelper).setMarkerSource(bitmap)
            .fillMarkerWithColor(focusedColor, progress).apply {
                if (sos) includeEmergencyIndicator()
                marker.icon = BitmapDescriptorFactory.fromBitmap(build())
            }
    }

    companion object {
        private const val DEFAULT_ZOOM_VALUE = 16.0F
        private const val BOUNDS_PADDING = 100
        /**
         * Alpha out of 255, used for place circle fills and at the start of each pulse.
         */
        private const val DEFAULT_ALPHA = 100
        private const val CIRCLE_PULSATION_DURATION = 600L
        private const val CIRCLE_PROGRESS_MAX = 150.0F
        private const val CIRCLE_PROGRESS_MIN = 0.0F
        /**
         * The focus fill goes from PROGRESS_MIN (100) to PROGRESS_MAX (0), so a fully focused
         * marker has the smaller value.
         */
        private const val PROGRESS_MAX = 0
        private const val PROGRESS_MIN = 100
        private const val MARKER_ANIMATION_DURATION = 500L
    }
}
