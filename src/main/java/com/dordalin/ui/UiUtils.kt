package com.dordalin.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.AttrRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.dordalin.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.datepicker.MaterialDatePicker

/** A non-cancelable dialog with a spinner on a transparent background. */
fun Context.getProgressBarDialog(): AlertDialog {
    val content = FrameLayout(this).apply {
        addView(ProgressBar(context), FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
    return AlertDialog.Builder(this).setView(content).setCancelable(false).create().apply {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

@JvmName("progressBarDialogOf")
fun getProgressBarDialog(context: Context): AlertDialog = context.getProgressBarDialog()

fun getYesNoDialog(
    context: Context,
    @StringRes title: Int,
    @StringRes message: Int,
    onYes: () -> Unit,
    onNo: () -> Unit
): AlertDialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)
    .setTitle(title)
    .setMessage(message)
    .setPositiveButton(android.R.string.yes) { _, _ -> onYes() }
    .setNegativeButton(android.R.string.no) { _, _ -> onNo() }
    .create()

/** The value another destination left for this one (see [setNavigationResult]). */
fun <T> Fragment.getNavigationResult(key: String): MutableLiveData<T>? =
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)

fun <T> setNavigationResult(fragment: Fragment, @IdRes destinationId: Int, key: String, value: T) {
    // The destination may have left the back stack (a bottom tab switch pops the map): then no one waits for the result.
    runCatching { fragment.findNavController().getBackStackEntry(destinationId) }.getOrNull()?.savedStateHandle?.set(key, value)
}

fun getMaterialDatePicker(
    selection: androidx.core.util.Pair<Long, Long>?,
    onPositive: (androidx.core.util.Pair<Long, Long>) -> Unit
): MaterialDatePicker<androidx.core.util.Pair<Long, Long>> =
    MaterialDatePicker.Builder.dateRangePicker()
        .apply { if (selection != null) setSelection(selection) }
        .build()
        .apply { addOnPositiveButtonClickListener { onPositive(it) } }

private const val NIGHT_MAP_STYLE = """[
{"elementType":"geometry","stylers":[{"color":"#242f3e"}]},
{"elementType":"labels.text.fill","stylers":[{"color":"#746855"}]},
{"elementType":"labels.text.stroke","stylers":[{"color":"#242f3e"}]},
{"featureType":"road","elementType":"geometry","stylers":[{"color":"#38414e"}]},
{"featureType":"road","elementType":"labels.text.fill","stylers":[{"color":"#9ca5b3"}]},
{"featureType":"poi","elementType":"labels.text.fill","stylers":[{"color":"#d59563"}]},
{"featureType":"water","elementType":"geometry","stylers":[{"color":"#17263c"}]},
{"featureType":"water","elementType":"labels.text.fill","stylers":[{"color":"#515c6d"}]}
]"""

/** Dark map in night mode, the default style otherwise. */
fun GoogleMap.applyDayNightMapTheme(context: Context) {
    val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
    setMapStyle(if (night) MapStyleOptions(NIGHT_MAP_STYLE) else null)
}

@JvmName("applyDayNightMapThemeTo")
fun applyDayNightMapTheme(map: GoogleMap, context: Context) = map.applyDayNightMapTheme(context)

/** The colour (or other data) a theme attribute resolves to. */
fun Context.resolveDataFromAttr(@AttrRes attr: Int): Int =
    TypedValue().also { theme.resolveAttribute(attr, it, true) }.data

@JvmName("resolveDataFromAttrOf")
fun resolveDataFromAttr(context: Context, @AttrRes attr: Int): Int = context.resolveDataFromAttr(attr)

/** One click listener on every view the group references. */
fun Group.setAllOnClick(listener: (View) -> Unit) {
    referencedIds.forEach { id -> rootView.findViewById<View>(id)?.setOnClickListener(listener) }
}

fun RadioGroup.getCheckedButton() = findViewById<RadioButton>(checkedRadioButtonId)
