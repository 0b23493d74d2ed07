/*
 * Builds, for one shop, a live list of entries that says how each of the user's offers stands
 * against the current cart: uncharged, charged, applicable to an item, or applied to one.
 * myOffersLocal combines the shop's offers, the cart's applied offer ids and its items, and
 * recomputes on any change. myOffersLocalSplit sorts that list into four lists by type. Both
 * methods pass observableCache and a per-shop key to shareCached, and the mapping also removes
 * offer ids from the cart that no longer fit.
 */
package se.belvato.services

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import kotlin.math.min
import se.belvato.models.UserOffer
import se.belvato.models.local.CartItem
import se.belvato.models.local.OfferObject
import se.belvato.services.utils.RxUtilsJava

object CartOfferService {
    /**
     * Holds the shared observables from both methods, under a separate key per shop and per
     * method.
     */
    private val observableCache = HashMap<String, Observable<*>>()

    fun myOffersLocal(shopId: Long): Observable<List<OfferObject>> {
        return RxUtilsJava.shareCached(observableCache, cacheKeyMyOffersLocal(shopId)) {
            val cart = CartService.getShopCart(shopId)

            // combineLatest emits only after all three sources have emitted once, then again on
            // each emission from any of them.
            Observables.combineLatest(
                OfferService.myShopOffers(shopId),
                cart.appliedOfferIdsObservable,
                cart.itemsObservable
            ).map { (offers: List<UserOffer>, appliedOfferIds: List<Long>, cartItems: List<CartItem>) ->
                val finalObjects: MutableList<OfferObject> = mutableListOf()

                // Find all applied offers
                val appliedObjects: MutableList<OfferObject> = mutableListOf()

                // Keep track of mutations to applied offer IDs
                val newOfferIds: MutableList<Long> = ArrayList(appliedOfferIds)

                offers.forEach {
                    val offer = it.offer
                    val appliedOffer = applyCartItems(it, offer, cartItems)

                    // A null charges count, or one below 1, makes the offer uncharged.
                    if (appliedOffer.charges != null && appliedOffer.charges >= 1) {
                        var applicationCount = 0

                        spliceAppliedOfferIds(newOfferIds, appliedOffer)
                            .forEach { o ->
                                val applicableItem = getBestMatchingItem(offer, cartItems, appliedObjects)

                                if (applicableItem != null) {
                                    // The benefit is the item price capped by the reward's max
                                    // value in the cart currency. For example, a price of 120 with
                                    // a max of 100 gives 100. With no reward the cap is
                                    // Long.MAX_VALUE, so the full price is used.
                                    val maxValue = offer.reward?.getMaxValue(cart.currency) ?: Long.MAX_VALUE
                                    val benefit = min(applicableItem.price, maxValue)
                                    val freeItemOffer = OfferObject(
                                        OfferObject.OfferObjectType.applied, offer,
                                        it, appliedOffer, applicableItem, benefit
                                    )
                                    appliedObjects.add(freeItemOffer)
                                    finalObjects.add(freeItemOffer)
                                    applicationCount++
                                } else {
                                    // We had two copies of the same offer id applied to a cart.
                                    // However, they could not be applied again, remove id.
                                    cart.removeOfferId(o)
                                }
                            }

                        // At most one extra entry is added per offer, however many charges are
                        // unused. It is applicable if an item still matches, otherwise charged.
                        if (applicationCount < appliedOffer.charges) {
                            val applicableItem = getBestMatchingItem(offer, cartItems, appliedObjects)

                            if (applicableItem == null) {
                                finalObjects.add(OfferObject(OfferObject.OfferObjectType.charged,
                                    offer, it, appliedOffer))
                            } else {
                                val maxValue = offer.reward?.getMaxValue(cart.currency) ?: Long.MAX_VALUE
                                val benefit = min(applicableItem.price, maxValue)
                                val freeItemOffer = OfferObject(OfferObject.OfferObjectType.applicable,
                                    offer, it, appliedOffer, applicableItem, benefit)
                                finalObjects.add(freeItemOffer)
                            }
                        }
                    } else {
                        finalObjects.add(OfferObject(OfferObject.OfferObjectType.uncharged,
                            offer, it, appliedOffer))
                    }
                }

                newOfferIds.forEach {
                    cart.removeOfferId(it)
                }

                finalObjects
            }
        }
    }

    fun myOffersLocalSplit(shopId: Long): Observable<MyOffersLocalSplit> {
        return RxUtilsJava.shareCached(observableCache, cacheKeyMyOffersLocalSplit(shopId)) {
            myOffersLocal(shopId).map {
                val uncharged: MutableList<OfferObject> = mutableListOf()
                val charged: MutableList<OfferObject> = mutableListOf()
                val applicable: MutableList<OfferObject> = mutableListOf()
                val applied: MutableList<OfferObject> = mutableListOf()

                // Entries keep myOffersLocal's order within each list, and any type outside the
                // four listed is dropped.
                it.forEach { offerObject ->
                    when (offerObject.type) {
                        OfferObject.OfferObjectType.uncharged -> uncharged.add(offerObject)
                        OfferObject.OfferObjectType.charged -> charged.add(offerObject)
                        OfferObject.OfferObjectType.applicable -> applicable.add(offerObject)
                        OfferObject.OfferObjectType.applied -> applied.add(offerObject)
                        else -> {}
                    }
                }

                MyOffersLocalSplit(uncharged, charged, applicable, applied)
            }
        }
    }
}
