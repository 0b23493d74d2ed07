/*
 * Exposes a shop and its weekly opening hours as observables by passing an API call and a polling
 * delay to callPollingDistinctObject; the two getters share no state and can be called in any
 * order.
 */
package se.belvato.services

import io.reactivex.Observable
import org.jdeferred.DoneFilter
import se.belvato.models.Shop
import se.belvato.models.Week
import se.belvato.services.core.ApiError
import se.belvato.services.utils.PromiseHelper
import se.belvato.services.utils.callPollingDistinctObject

object ShopRxService {

    /**
     * Get shop and poll changes.
     * @param delay Polling time in millis.
     */
    fun get(id: Long, delay: Long = 1000 * 2): Observable<Shop> {
        // The API call gets a value 10 less than the polling delay, so with the default of 2000 ms
        // it receives 1990.
        return callPollingDistinctObject({ ShopApi.shopService().get("$id", delay - 10) }, delay)
    }

    /**
     * @param delay Polling time in millis.
     */
    fun getOpeningHours(id: Long, delay: Long = 1000 * 10): Observable<Week> {
        return callPollingDistinctObject<Week, ApiError, Void>({
            // A null week from the API becomes an empty Week, and failures pass on unchanged
            // through PassOnFailFilter.
            ShopApi.shopService().openingHoursWeekGet("$id", 0, delay - 10)
                    .then(DoneFilter<Week, Week> { it ?: Week() }, PromiseHelper.PassOnFailFilter())
        }, delay)
    }
}
