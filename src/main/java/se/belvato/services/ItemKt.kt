/*
 * Builds cache key strings for shop searches, with timestamps coarsened into 15-minute buckets.
 */
package se.belvato.services

private val cacheKeyShopItemList: (Long) -> String = { "shopItemList:$it" }

internal val cacheKeyCategoriesSearchInShop: (ItemSearchParams) -> String = { params ->
    val timestampBucket = timestampBucket(params.timestamp)
    "categoriesSearchInShop:${params.shopId}/${params.deliveryGroup}/${params.eventId}/$timestampBucket"
}

// One cache tag per 15 minutes.
internal fun timestampBucket(timestamp: Long?): String {
    // Integer division by 900000 ms: timestamps 1800000 and 2699999 both give bucket 2, while null
    // adds no bucket text.
    return if (timestamp == null) "" else (timestamp / (15 * 60 * 1000)).toString()
}
