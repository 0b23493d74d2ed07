package se.belvato.view.util

import android.content.Context
import android.text.format.DateUtils

/** Localized relative date and time string for the given timestamp. */
fun Context.pejLocalizedRelativeDateTime(timestamp: Long): CharSequence {
    // The relative part is never finer than days. Times older than two days show as dates.
    return DateUtils.getRelativeDateTimeString(
        this, timestamp, DateUtils.DAY_IN_MILLIS, DateUtils.DAY_IN_MILLIS * 2, 0
    )
}
