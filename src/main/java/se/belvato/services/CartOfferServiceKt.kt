/*
 * Works out how a cart changes a user's offer progress and which cart item an offer should use.
 * applyCartItems adds charged-card quantities, or turns punch-card stamps into completed charges.
 * It returns a clone only when something changed. spliceAppliedOfferIds then takes one matching id
 * per charge out of a caller's list. getBestMatchingItem picks the highest-priced reward item that
 * still has units not claimed by applied offers. Cache key builders keyed by shop or offer id sit
 * alongside.
 */
package se.belvato.services

import se.belvato.models.Offer
import se.belvato.models.UserOffer
import se.belvato.models.enums.ItemType
import se.belvato.models.enums.OfferTypes
import se.belvato.models.local.CartItem
import se.belvato.models.local.OfferObject

val cacheKeyMyOffersLocal: (shopId: Long) -> String = { "myOffersLocal:$it" }

val cacheKeyMyOffersLocalSplit: (shopId: Long) -> String = { "myOffersLocalSplit:$it" }

val cacheKeyOffersById: (offerId: Long) -> String = { "offersById:$it" }

val cacheKeyOffersByIdWithItems: (offerId: Long) -> String = { "offersByIdWithItems:$it" }

@Throws(CloneNotSupportedException::class)
fun applyCartItems(userOffer: UserOffer, offer: Offer, cartItems: List<CartItem>): UserOffer {
    // Null charges or stamps count as zero, so progress always starts from a number.
    var newUserCharges: Long = userOffer.charges ?: 0
    var newUserStamps: Long = userOffer.stamps ?: 0
    var update = false
    val goal: Long = offer.goal ?: 0
    if (offer.type == OfferTypes.charged_card) {
        // Only the first charged_card cart item for this offer is counted; any later ones are
        // ignored.
        cartItems.find { it.item.type == ItemType.charged_card && offer.id == it.item.offerId }?.let {
            newUserCharges += it.quantity
            update = true
        }
    } else if (offer.type == OfferTypes.punch_card && offer.goal != null) {
        for (ci in cartItems) {
            if (offer.itemIds?.contains(ci.item.itemId) == true || offer.itemKeys?.contains(ci.item.key) == true) {
                // Stamps roll over into charges, e.g. goal 5, stamps 3, quantity 8: (3+8)/5 = 2
                // new charges and 3+8-10 = 1 stamp left.
                val newCompletedCharges = (newUserStamps + ci.quantity) / goal
                newUserCharges += newCompletedCharges
                newUserStamps += ci.quantity - goal * newCompletedCharges
                update = true
            }
        }
    }
    if (update) {
        // Cloning leaves the caller's userOffer untouched; when nothing matched, the same instance
        // comes back.
        return userOffer.clone().also {
            it.charges = newUserCharges
            it.stamps = newUserStamps
        }
    } else {
        return userOffer
    }
}

/**
 * Mutates remainingOfferIds: it removes ids equal to userOffer.id, at most one per charge, and
 * returns them. For example, charges 2 and [7,3,7,7] with id 7 return [7,7] and leave [3,7].
 */
fun spliceAppliedOfferIds(remainingOfferIds: MutableList<Long>, userOffer: UserOffer): ArrayList<Long> {
    val appliedOfferIds = arrayListOf<Long>()
    userOffer.charges?.let {
        if (it > 0) {
            var remainingCharges: Long = it
            val iterator = remainingOfferIds.iterator()
            while (iterator.hasNext()) {
                val offerId = iterator.next()
                if (userOffer.id == offerId) {
                    appliedOfferIds.add(offerId)
                    iterator.remove()
                    remainingCharges--
                    if (remainingCharges <= 0) {
                        break
                    }
                }
            }
        }
    }
    return appliedOfferIds
}

/**
 * Get the best matching [CartItem]. Try to avoid items with reward.
 */
fun getBestMatchingItem(offer: Offer, cartItems: List<CartItem>, appliedOffers: List<OfferObject>?): CartItem? {
    val rewardItemIds = getRewardItemIds(offer)
    val rewardItemKeys = getRewardItemKeys(offer)
    // We find the best matching item for this offer.
    var itemWithMax: CartItem? = null
    cartItemLoop@ for (ci in cartItems) {
        if (rewardItemIds?.contains(ci.item.itemId) == true || rewardItemKeys?.contains(ci.item.key) == true) {
            if (itemWithMax != null) {
                val maxPrice: Long = itemWithMax.item.getPrice(itemWithMax.currency) ?: 0
                val ciPrice: Long = ci.item.getPrice(ci.currency) ?: 0
                // Only a strictly higher price replaces the current pick, so on a tie the earlier
                // cart item wins.
                if (ciPrice <= maxPrice) {
                    // No match, so move to next cart item
                    continue
                }
            }
            // Each applied offer whose matchingItem has this cart item's id uses up one unit.
            var matchingQuantity = ci.quantity
            if (appliedOffers != null) {
                for (appliedOffer in appliedOffers) {
                    if (ci.id == appliedOffer.matchingItem?.id) {
                        matchingQuantity--
                        if (matchingQuantity <= 0) {
                            // Every unit of this item is already used by an applied offer
                            continue@cartItemLoop
                        }
                    }
                }
            }
            // Once the price reaches the reward's max value in that currency, no pricier item can
            // earn more, so the search stops. A missing price counts as 0.
            if (offer.reward?.getMaxValue(ci.currency)?.let { maxValue -> (ci.item.getPrice(ci.currency) ?: 0L) >= maxValue } == true) {
                // If matching reward is max reward, then select item
                itemWithMax = ci
                break
            } else {
                // Otherwise keep the matching item with the highest price so far
                itemWithMax = ci
            }
        }
    }
    return itemWithMax
}
