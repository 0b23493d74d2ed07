package se.belvato.view.time

import java.util.Calendar
import java.util.TimeZone

/**
 * Shops keep Stockholm local time, as in determineActiveTimeIntervals, whatever the device time
 * zone is.
 */
private const val SHOP_TIME_ZONE = "Europe/Stockholm"

/**
 * A new calendar at the current time in the shop's time zone.
 */
fun calendarShopTimeZone(): Calendar = Calendar.getInstance(TimeZone.getTimeZone(SHOP_TIME_ZONE))

/**
 * Moves the calendar back to 00:00:00.000 of its day, in its own time zone.
 */
fun Calendar.startOfDay() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}
