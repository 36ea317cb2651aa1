/*
 * Extension helpers for an Android app covering map coordinates, Play Billing connection and
 * subscription lookup, ISO period formatting, guarded navigation, location-permission branching,
 * LiveData one-shot observation and list updates, haptics and small numeric conversions. The
 * functions share no state and can be called independently. For billing, connectAndInvoke runs its
 * callback once the client is ready, which a querySkuDetails call inside that callback relies on.
 */
package com.dordalin

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.querySkuDetails
import com.dordalin.domain.model.response.OnMapDisplayed
import com.dordalin.domain.model.response.User
import com.dordalin.list.item.SosSignal
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.Period

fun OnMapDisplayed.ifPositionNotNull(
    function: (lat: Double, lon: Double) -> Unit
) {
    // Copying the properties into locals lets the null checks smart-cast them, which properties
    // declared elsewhere do not allow.
    val lat = lat
    val lon = lon
    if (lat != null && lon != null) {
        function(lat, lon)
    }
}

/**
 * Queries the subscription details of the given SKUs on the IO dispatcher.
 */
suspend fun BillingClient.querySkuDetails(sku: Array<String>): SkuDetailsResult {
    val params = SkuDetailsParams.newBuilder().apply {
        setSkusList(sku.toList())
        setType(BillingClient.SkuType.SUBS)
    }
    return withContext(Dispatchers.IO) {
        // This resolves to the billing library's suspend querySkuDetails(SkuDetailsParams), not to
        // this function, because the parameter type differs.
        querySkuDetails(params.build())
    }
}

/**
 * The anonymous subclass keeps the full generic type, such as List<User>, which erasure would
 * otherwise lose when handed to Gson.
 */
inline fun <reified T> typeTokenFrom(): TypeToken<T> = object : TypeToken<T>() {}

/**
 * Serializes a Map<String, Any> into a Bundle.
 *
 * @return Bundle
 */
fun <V> Map<String, V>.toBundle(): Bundle =
    bundleOf(*entries.map { Pair(it.key, it.value) }.toTypedArray())

fun onTabSelectedListener(
    onSelected: (TabLayout.Tab) -> Unit = {},
    onReselected: (TabLayout.Tab) -> Unit = {},
    onUnselected: (TabLayout.Tab) -> Unit = {},
): TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) { onSelected(tab) }
    override fun onTabUnselected(tab: TabLayout.Tab) { onUnselected(tab) }
    override fun onTabReselected(tab: TabLayout.Tab) { onReselected(tab) }
}


/**
 * Divides by the Float 1,000,000, which is exact, so 2_990_000 micros becomes 2.99.
 */
fun <T : Number> T.fromMicros(): Double = toDouble() / 10.0f.pow(6)

/**
 * Uses 1.6 as the ratio, so 16 becomes 10.0.
 */
fun <T : Number> T.kilometersToMiles(): Double = toDouble() / 1.6

fun <T> T?.ifNullReplace(with: T): T = if (this == null) with else this

fun Fragment.parsePeriod(periodString: String): String {
    // Period.parse throws on text that is not ISO-8601, and it stores "P2W" as 14 days, so weeks
    // are derived from days below.
    val period = Period.parse(periodString)
    // Only the largest non-zero unit is shown: "P1Y6M" gives the year string only, "P10D" gives 1
    // week with the spare 3 days dropped, and "P3D" gives 3 days.
    return when {
        period.years > 0 -> resources.getQuantityString(R.plurals.year_plural, period.years, period.years)
        period.months > 0 -> resources.getQuantityString(R.plurals.month_plural, period.months, period.months)
        (period.days / 7) > 0 -> resources.getQuantityString(R.plurals.week_plural, (period.days / 7), (period.days / 7))
        else -> resources.getQuantityString(R.plurals.day_plural, period.days, period.days)
    }
}

/**
 * For example, 5 becomes 5000L.
 */
fun Int.secondsToMillis(): Long = TimeUnit.SECONDS.toMillis(this.toLong())

/**
 * Navigation extensions
 */
fun NavController.navigateSafe(actionId: Int, args: Bundle? = null) {
    // Calls navigate only when the current destination defines the action, so a repeated tap after
    // the destination has changed is ignored instead of making navigate throw.
    if (currentDestination?.getAction(actionId) != null) { navigate(actionId, args) }
}

fun NavController.navigateSafe(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) { navigate(directions) }
}

fun Context.checkLocationPermissions(
    foregroundOnly: (() -> Unit)? = null,
    background: (() -> Unit)? = null
) {
    // Neither callback runs unless fine location is granted.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
        // Background location is a separate permission only from Android 10 (Q), so on older
        // versions fine location already counts as background access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED) {
                background?.invoke()
            } else {
                foregroundOnly?.invoke()
            }
        } else {
            background?.invoke()
        }
    }
}

fun <T> LiveData<T>.observeOnce(observer: Observer<T>) {
    // observeForever is not tied to a lifecycle, so the wrapper must remove itself to avoid
    // leaking, and a value already held is delivered at once.
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            // Removing before forwarding means a value set inside the callback does not reach this
            // observer again.
            removeObserver(this)
            observer.onChanged(value)
        }
    })
}

fun <T> LiveData<T>.observeOnce(observer: (T) -> Unit) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer(value)
        }
    })
}

fun <T> MutableLiveData<List<T>>.addElement(element: T) {
    // A fresh list is built so that assigning value emits a new reference, and a null value is
    // treated as empty.
    mutableListOf<T>()
        .apply {
            addAll(value ?: listOf())
            add(element)
        }
        .also { value = it }
}

fun <T> MutableLiveData<List<T>>.removeElement(element: T) {
    mutableListOf<T>()
        .apply {
            addAll(value ?: listOf())
            // remove drops only the first equal element, and if none matches the unchanged copy is
            // still emitted.
            remove(element)
        }
        .also { value = it }
}

fun BillingClient.connectAndInvoke(
    onConnect: () -> Unit,
    onDisconnect: () -> Unit,
    onError: (BillingResult) -> Unit
) {
    // A ready client calls onConnect synchronously without starting a new connection.
    if (isReady) {
        onConnect()
    } else {
        startConnection(
            object : BillingClientStateListener {
                // This can fire long after setup, whenever the service connection drops.
                override fun onBillingServiceDisconnected() { onDisconnect() }
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    val responseCode = billingResult.responseCode
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        onConnect()
                    } else {
                        onError(billingResult)
                    }
                }
            }
        )
    }
}

fun Vibrator.doubleClick() {
    if (hasVibrator()) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                // Android 10 and later use the system's predefined double-click effect.
                vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK))
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                // The waveform buzzes 50 ms, pauses 50 ms and buzzes 50 ms again, and -1 means it
                // does not repeat.
                vibrate(
                    VibrationEffect.createWaveform(
                        longArrayOf(50, 50, 50),
                        intArrayOf(VibrationEffect.DEFAULT_AMPLITUDE, 0, VibrationEffect.DEFAULT_AMPLITUDE),
                        -1
                    )
                )
            }
            else -> {
                // Before Android 8 only a single 200 ms buzz is available.
                @Suppress("DEPRECATION")
                vibrate(200L)
            }
        }
    }
}

/**
 * Any non-zero value is true, so 0.5 gives true and so does NaN.
 */
fun Number.toBoolean(): Boolean = toDouble() != 0.0

/**
 * A null name becomes an empty string.
 */
fun User.createSosSignal(): SosSignal = SosSignal(
    userName = this.name ?: "",
    position = this.position,
    avatarId = avatarId,
    avatarUrl = avatarUrl
)

/**
 * Simple "cast" to T generic type (inline extension method for Any)
 */
inline fun <reified T> Any.convert(): T = this as T

/**
 * Simple nullable "cast" to T generic type (inline extension method for Any)
 */
inline fun <reified T> Any.convertOrNull(): T? = this as? T
