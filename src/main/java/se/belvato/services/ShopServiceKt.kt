/*
 * Gives per-shop helpers: cache-key builders, Firestore document references in three shop
 * collections, and a function that lists which of a shop's time intervals are active at a moment.
 */
@file:JvmName("ShopServiceKt")

package se.belvato.services

import com.google.firebase.firestore.DocumentReference
import se.belvato.models.Shop
import se.belvato.services.core.PejFirestoreService
import java.util.Calendar
import java.util.TimeZone

private const val TAG = "PejShopService"

/**
 * Keys are prefixed strings, so id 7 gives "shop:7" here and "shopPrivate:7" below.
 */
internal val cacheKeyShop = { it: Long -> "shop:$it" }
internal val cacheKeyShopPrivate = { it: Long -> "shopPrivate:$it" }

internal fun fsShop(shopId: Long): DocumentReference =
        PejFirestoreService.firestore().collection("shops").document("$shopId")

internal fun fsShopInfo(shopId: Long): DocumentReference =
        PejFirestoreService.firestore().collection("shops-info").document("$shopId")

internal fun fsShopPrivate(shopId: Long): DocumentReference =
        PejFirestoreService.firestore().collection("shops-private").document("$shopId")

/**
 * @param timestamp Time in millis, or current time if null or 0.
 * @return List of active time intervals, always containing 'default'.
 */
fun determineActiveTimeIntervals(timeIntervals: List<Shop.ShopTimeInterval>?, timestamp: Long?): List<String> =
        arrayListOf<String>().apply {
            add("default")
            if (null != timeIntervals) {
                // Intervals are checked in the Stockholm zone, so a timestamp is judged by that
                // local time.
                val cal = Calendar.getInstance(TimeZone.getTimeZone("Europe/Stockholm"))
                // Otherwise the calendar keeps the current time, so 0 acts like null.
                if (null != timestamp && 0L != timestamp) cal.timeInMillis = timestamp

                for (timeInterval in timeIntervals)
                    // An id is added only when checkOpen returns a positive value, so null
                    // intervals yield just default.
                    if (timeInterval.week.checkOpen(cal) > 0) add(timeInterval.id)
            }
        }
