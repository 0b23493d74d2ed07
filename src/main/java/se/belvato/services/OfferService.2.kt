package se.belvato.services

import android.util.Log
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.Query
import se.belvato.models.Offer
import se.belvato.models.enums.OfferRewardType
import se.belvato.services.core.PejFirestoreService

private const val TAG = "OfferService"
private const val authHeaderKey = "Authorization"
private const val promoResponseId = "WavePromotionHit"
private const val waveCaptureUrl = "/shops/%s/promotions:capture"
private const val wavePromoUrl = "/shops/%s/promotions:apply"

/**
 * For example, shop 42 gives the key "shopOffers:42".
 */
private val cacheKeyShopOffers: (Long) -> String = { shopId -> "shopOffers:$shopId" }
private val cacheKeyMyShopOffers: (Long) -> String = { shopId -> "myShopOffers:$shopId" }
private val cacheKeyMyOffers: () -> String = { "myOffers" }

/**
 * Picks which item ids the reward applies to. With no reward or free_item_same, these are the
 * offer's own itemIds. With free_item_other, they come from the reward. Any other type is logged
 * and gives null.
 */
fun getRewardItemIds(offer: Offer): List<Long>? {
    val type =
        if (offer.reward != null)
            offer.reward!!.type
        else
            null

    return when (type) {
        // An offer without a reward is treated like free_item_same.
        OfferRewardType.free_item_same, null -> offer.itemIds
        OfferRewardType.free_item_other -> offer.reward!!.itemIds
        else -> {
            Log.e(TAG, "Offer reward type unknown. type=${offer.reward?.type}")
            return null
        }
    }
}

/**
 * Same rule as getRewardItemIds, but for item keys.
 */
fun getRewardItemKeys(offer: Offer): List<String>? {
    val type =
        if (offer.reward != null)
            offer.reward!!.type
        else
            null

    return when (type) {
        OfferRewardType.free_item_same, null -> offer.itemKeys
        OfferRewardType.free_item_other -> offer.reward!!.itemKeys
        else -> {
            Log.e(TAG, "Offer reward type unknown. type=${offer.reward?.type}")
            return null
        }
    }
}

/**
 * Matches every offer whose shopIds array contains this shop, so one offer can appear for several
 * shops.
 */
fun fsShopOffers(shopId: Long): Query =
    PejFirestoreService.firestore().collection("offers").whereArrayContains("shopIds", shopId)

fun fsUserOffers(userId: Long): CollectionReference = PejFirestoreService.firestore().collection("users").document("$userId").collection("offers")
