/*
 * Creates a new day.month formatter on each call (e.g. "05.03") in the default locale.
 */
package com.dordalin.ui.fragments

import java.text.SimpleDateFormat
import java.util.Locale

internal object DriveFragmentFormatClosure2 : () -> SimpleDateFormat {

    override fun invoke(): SimpleDateFormat = SimpleDateFormat("dd.MM", Locale.getDefault())
}
