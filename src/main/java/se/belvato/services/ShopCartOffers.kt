/*
 * Exposes a cart's offers as observables drawn from CartOfferService for the cart's shop: the full
 * list, its split by status, or only the offers with one id. The id-filtered streams are kept in a
 * companion-level cache keyed by method, offer id and shop id, so every ShopCartOffers instance
 * uses the same map. The with-items variant fills each offer's stamp or reward items from the
 * cart's item map before emitting.
 */
package se.belvato.services

import io.reactivex.Observable
import se.belvato.models.Item
import se.belvato.models.local.OfferObject
import se.belvato.services.utils.RxUtilsJava

class ShopCartOffers(val shopCart: ShopCart) {

    fun applicableOffers(): Observable<List<OfferObject>> {
        return CartOfferService.myOffersLocalSplit(shopCart.shopId)
                .map { it.applicable }
    }

    fun appliedOffers(): Observable<List<OfferObject>> {
        return CartOfferService.myOffersLocalSplit(shopCart.shopId)
                .map { it.applied }
    }

    fun chargedOffers(): Observable<List<OfferObject>> {
        return CartOfferService.myOffersLocalSplit(shopCart.shopId)
                .map { it.charged }
    }

    fun myOffersLocal(): Observable<List<OfferObject>> {
        return CartOfferService.myOffersLocal(shopId = shopCart.shopId)
    }

    fun myOffersLocalSplit(): Observable<MyOffersLocalSplit> {
        return CartOfferService.myOffersLocalSplit(shopCart.shopId)
    }

    fun offersById(id: Long): Observable<List<OfferObject>> {
        // The "@" plus shop id suffix keeps the same offer id in different shops under separate
        // cache entries.
        return RxUtilsJava.shareCached(observableCache, cacheKeyOffersById(id) + "@" + shopCart.shopId) {
            CartOfferService.myOffersLocal(shopCart.shopId)
                    .map {
                        it.filter {
                            it.offer.id == id
                        }
                    }
        }
    }

    fun offersByIdWithItems(id: Long): Observable<List<OfferObject>> {
        return RxUtilsJava.shareCached(observableCache, cacheKeyOffersByIdWithItems(id) + "@" + shopCart.shopId) {
            // Mutates the emitted OfferObjects in place and re-emits the same list rather than
            // copies.
            offersById(id).map {
                it.forEach {
                    // Uncharged offers get the items that earn stamps, charged offers get their
                    // reward items, and any other type is passed through unchanged.
                    if (it.type == OfferObject.OfferObjectType.uncharged) {
                        setStampItems(it)
                    } else if (it.type == OfferObject.OfferObjectType.charged) {
                        setRewardItems(it)
                    }
                }
                it
            }
        }
    }

    fun unchargedOffers(): Observable<List<OfferObject>> {
        return CartOfferService.myOffersLocalSplit(shopCart.shopId)
                .map { it.uncharged }
    }

    /**
     * Collects cart items for the offer's reward ids, turned into keys with the cart's shop id,
     * then for its reward keys; entries not in the cart's item map are skipped, so the result can
     * be empty.
     */
    private fun setRewardItems(offerObject: OfferObject) {
        val rewardItems = mutableListOf<Item>()
        val offer = offerObject.offer
        val rewardItemIds = getRewardItemIds(offer)
        val rewardItemKeys = getRewardItemKeys(offer)

        rewardItemIds?.let {
            for (rewardItemId in it) {
                val key = Item.getKey(shopCart.shopId, rewardItemId)
                shopCart.itemMap[key]?.let {
                    rewardItems.add(it)
                }
            }
        }

        rewardItemKeys?.let {
            for (key in it) {
                shopCart.itemMap[key]?.let {
                    rewardItems.add(it)
                }
            }
        }

        offerObject.rewardItems = rewardItems

    }
    /**
     * Same lookup as setRewardItems, but over the offer's itemIds and itemKeys.
     */
    private fun setStampItems(offerObject: OfferObject) {
        val stampItems = mutableListOf<Item>()
        val offer = offerObject.offer
        val itemIds = offer.itemIds
        val itemKeys = offer.itemKeys

        itemIds?.let {
            for (itemId in it) {
                val key = Item.getKey(shopCart.shopId, itemId)
                shopCart.itemMap[key]?.let {
                    stampItems.add(it)
                }
            }
        }

        itemKeys?.let {
            for (key in it) {
                shopCart.itemMap[key]?.let {
                    stampItems.add(it)
                }
            }
        }

        offerObject.stampItems = stampItems
    }
    companion object Cache {
        // Shared observables, keyed by cache key
        private val observableCache = hashMapOf<String, Observable<*>>()
    }
}
