/*
 * Helpers for shop items: Firestore query builders, cache key builders, parsing of compound item
 * keys, and resolving an item's status from time interval overrides.
 */
package se.belvato.services

import com.google.firebase.firestore.Query
import se.belvato.models.Item
import se.belvato.models.enums.ItemStatus
import se.belvato.services.core.PejFirestoreService

private val TAG = "PejItemService"

internal val cacheKeyAsMap: (Long) -> String = { "asMap:$it" }

internal val cacheKeyForShopFiltered: (PejItemFilter) -> String = {
    "forShopFiltered:${it.shopId};${it.placeId};${it.eventId};${it.timestamp}"
}

/**
 * Items of one shop, sorted by their ordering field in ascending order.
 */
internal fun fsShopItems(shopId: Long): Query {
    return PejFirestoreService.firestore()
            .collection("shops")
            .document(shopId.toString())
            .collection("items")
            .orderBy("ordering", Query.Direction.ASCENDING)
}

/**
 * Returns (shopKey,ID) pair, or null.
 */
fun splitItemKey(key: String): Pair<Long,Long>? {
    val idx = key.indexOf("-")
    if (idx == -1) {
        return null
    } else {
        // The key is split at the first dash: "12-34" gives (12, 34), while "1-2-3" or non-numeric
        // parts throw NumberFormatException.
        return Pair(key.substring(0, idx).toLong(), key.substring(idx + 1).toLong())
    }
}

/**
 * Determine status.
 */
fun determineStatusForTimeIntervals(startStatus: ItemStatus, timeIntervalMap: Map<String, Item.ItemOverride>, activeIntervals: List<String>): ItemStatus {

    // Determine overall status from the active intervals; a restore override resets to the start status.
    var status = startStatus
    // Later intervals win: with start A and overrides B then restore, the result is A; intervals
    // without an override or without a status are skipped.
    for (shortDay in activeIntervals) {
        val override = timeIntervalMap.get(shortDay)
        if (override != null && override.status != null) {
            if (ItemStatus.restore == override.status) {
                status = startStatus
            } else {
                status = override.status
            }
        }
    }
    return status
}
