package se.belvato.services

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import se.belvato.models.DeliveryPrice
import se.belvato.services.utils.Optional
import se.belvato.services.utils.RxUtilsJava

/**
 * Manage places in shop cart.
 */
class ShopCartPlaces(val shopCart: ShopCart) {

    /**
     * Streams are cached by name per instance, with the currency where one is given, so each method
     * builds its chain once per key and later calls share it.
     */
    private val observableCache = hashMapOf<String, Observable<*>>()

    fun distance(): Observable<Optional<Double>> {
        // The distance is wrapped in Optional because RxJava streams cannot emit null when it
        // cannot be computed.
        return RxUtilsJava.shareCached(observableCache, "distance") {
            val shop = PejShopService.shop(shopCart.shopId)
            Observables.combineLatest(shopCart.addressObservable, shop) { optionalAddress, shop ->
                Optional.ofNullable(distance(optionalAddress.nullable, shop.location))
            }
        }
    }

    /**
     * Returns the delivery pricing of the selected places that is within delivery distance.
     */
    fun pricingInDistance(): Observable<List<DeliveryPrice>> {
        return RxUtilsJava.shareCached(observableCache, "pricingInDistance") {
            // switchMap drops the pricing request for an older selection as soon as the selected
            // places change.
            val pricing = shopCart.selectedPlacesObservable.switchMap { selectedPlaces ->
                PejPlaceService.pricing(shopCart.shopId, selectedPlaces.map { it.id })
            }
            // A price is kept only if it has a maxDistance strictly greater than the distance. A
            // null maxDistance or an exact match is excluded.
            Observables.combineLatest(pricing, distance()) { pricingList, optionalDistance ->
                when {
                /* If user distance can not be determined, return empty list */
                    optionalDistance.isEmpty() -> listOf()
                /* Filter out all delivery pricing that are outside delivery range */
                    else -> pricingList.filter { it.maxDistance != null && optionalDistance.get()!! < it.maxDistance }
                }
            }
        }
    }

    /**
     * A null fee and tax mean free delivery. Otherwise only the first affordable in-range price is
     * charged.
     */
    fun deliveryFee(currency: String): Observable<DeliveryFee> {
        return RxUtilsJava.shareCached(observableCache, "deliveryFee:$currency") {
            Observables.combineLatest(pricingInDistance(), shopCart.totalBase()) { pricingList, totalBase ->
                val pricingTotalList = pricingList.filter { (totalBase.total >= (it.minTotal ?: 0)) }
                when {
                /* Absolute free shipping if no delivery price is found */
                    pricingTotalList.isEmpty() -> DeliveryFee(null, null)
                    else -> {
                        // Throws if that price has no amount for the currency.
                        val deliveryFee = pricingTotalList[0].getPrice(currency)!!
                        // Tax follows the cart's ratio: total 10000 with tax 2000 gives 0.2, so a
                        // 4900 fee carries 980.0 tax. An empty cart gives 0.0 rather than a NaN or
                        // infinite factor.
                        val taxFactor = if (totalBase.total > 0) totalBase.tax / totalBase.total else 0.0
                        val deliveryTax = deliveryFee * taxFactor
                        DeliveryFee(deliveryFee, deliveryTax)
                    }
                }
            }
        }
    }

    /**
     * Finds the price with the lowest minimum total above the current total. When a fee applies,
     * that price must also be cheaper than the fee.
     */
    fun nextPricing(currency: String): Observable<NextDeliveryPrice> {
        return RxUtilsJava.shareCached(observableCache, "nextPricing:$currency") {
            Observables.combineLatest(pricingInDistance(), shopCart.totalBase(), deliveryFee(currency))
            { pricingList, totalBase, fee ->
                // Filter pricing greater than current total base, i.e. pricing for which current total is too low
                var pricingMoreExpensivePositiveTotal = pricingList.filter { totalBase.total < (it.minTotal ?: 0) }
                // Filter pricing that is more expensive if there is a delivery fee set
                val deliveryFee = fee.deliveryFee
                if (null != deliveryFee) {
                    pricingMoreExpensivePositiveTotal = pricingMoreExpensivePositiveTotal
                            .filter { it.getPrice(currency)!! < deliveryFee }
                }
                // Take first pricing if any after sorting with lowest minimum total (still more expensive)
                val nextTier = pricingMoreExpensivePositiveTotal.sortedWith(MinTotalComparator()).firstOrNull()
                when {
                    // No cheaper price is reachable, so only the current fee is reported.
                    nextTier == null -> NextDeliveryPrice(fee)
                    else -> NextDeliveryPrice(
                            fee,
                            (nextTier.minTotal ?: 0) - totalBase.total,
                            nextTier.minTotal ?: 0,
                            nextTier.getPrice(currency))
                }
            }
        }
    }
}
