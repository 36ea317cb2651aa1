/*
 * Extension helpers that compare dates, measure spans between epoch times and format those spans
 * as localized text. Every duration goes through durationToInMillis, which converts both ends to
 * local date-times in the system zone before measuring. getDurationString splits a Duration into
 * days, hours and minutes using string resources, and formatDatePeriodWithDuration joins it with
 * short clock times into one line.
 */
package com.dordalin.helpers

import android.content.Context

import com.dordalin.R

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

infix fun Date.equalsWithoutTime(date: Date): Boolean {
    // Comparing yyyyMMdd strings compares calendar days in the default time zone, so 23:59 and
    // 00:01 of the next day are not equal.
    val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    val thisString = sdf.format(this)
    val dateString = sdf.format(date)
    return thisString == dateString
}

fun Date.isSameWeek(date: Date): Boolean {
    // Both calendars use the default locale, so which day starts a week and how WEEK_OF_YEAR is
    // numbered depend on it; year and week must both match.
    val calendarFirst = Calendar.getInstance()
    calendarFirst.timeInMillis = this.time
    val year1 = calendarFirst[Calendar.YEAR]
    val week1 = calendarFirst[Calendar.WEEK_OF_YEAR]

    val calendarSecond = Calendar.getInstance()
    calendarSecond.timeInMillis = date.time

    val year2 = calendarSecond[Calendar.YEAR]
    val week2 = calendarSecond[Calendar.WEEK_OF_YEAR]

    return year1 == year2 && week1 == week2
}

operator fun Date.minus(date: Date): Date {
    // The result is a Date holding the difference in epoch milliseconds, e.g. two dates 5000 ms
    // apart give Date(5000).
    return Date(this.time - date.time)
}

fun Date.durationTo(date: Date): Duration {
    return this.time.durationToInMillis(date.time)
}

fun Long.durationToInMillis(end: Long): Duration {
    val startInstant = Instant.ofEpochMilli(this)
    val dateStart: LocalDateTime = startInstant.atZone(ZoneId.systemDefault()).toLocalDateTime()
    val endInstant = Instant.ofEpochMilli(end)
    val dateEnd: LocalDateTime = endInstant.atZone(ZoneId.systemDefault()).toLocalDateTime()
    // The span is measured between wall-clock times in the system zone, so a daylight-saving shift
    // between the two moments changes the result by that shift.
    return Duration.between(dateStart, dateEnd)
}

fun Long.durationToInSeconds(end: Long): Duration {
    // Both ends are in seconds and are converted to milliseconds first.
    val startInMillis = TimeUnit.SECONDS.toMillis(this)
    val endInMillis = TimeUnit.SECONDS.toMillis(end)
    return startInMillis.durationToInMillis(endInMillis)
}

fun getDurationString(context: Context, d: Duration): String {
    var totalRemainder = d
    val output = StringBuilder()

    // toDays counts whole 24-hour days; each larger unit is subtracted before the next is read,
    // e.g. 26 h 30 min gives 1 day, 2 hours, 30 minutes.
    val daysCount = totalRemainder.toDays()
    if (daysCount > 0) {
        totalRemainder = totalRemainder.minusDays(daysCount)
        output.append(context.getString(R.string.days_placeholder, daysCount)).append(" ")
    }

    val hoursCount = totalRemainder.toHours()
    if (hoursCount > 0) {
        totalRemainder = totalRemainder.minusHours(hoursCount)
        output.append(context.getString(R.string.hour_placeholder, hoursCount)).append(" ")
    }

    // Minutes need not be subtracted since nothing smaller is shown; seconds are dropped, and a
    // span under one minute gives an empty string.
    val minutesCount: Long = totalRemainder.toMinutes()
    if (minutesCount > 0) {
        output.append(context.getString(R.string.minutes_placeholder, minutesCount))
    }

    return output.toString()
}

fun formatDatePeriodWithDuration(
    context: Context,
    startMillis: Long, finishedMillis: Long
): String {
    val formattedTime = DateFormat.getTimeInstance(DateFormat.SHORT)
    // A finish within the last 60000 ms is shown as the "now" string instead of a clock time.
    val endTime = if (Date().time - finishedMillis < 60000) {
        context.getString(R.string.now)
    } else {
        formattedTime.format(finishedMillis)
    }
    val startTime = formattedTime.format(startMillis)
    val durationString =
        if (TimeUnit.MILLISECONDS.toSeconds(finishedMillis - startMillis) > 60) {
            getDurationString(
                context = context,
                d = startMillis.durationToInMillis(finishedMillis)
            )
        } else {
            context.getString(R.string.less_than_minute)
        }

    return "$startTime - $endTime ($durationString)"
}
