/*
 * Exposes orders as RxJava observables built on the shared polling helpers, which are given the
 * delay, while each request gets the delay minus 10. The customer lists follow the user id stream
 * from PejAuthService and switch to a new polling stream whenever the id changes. A null or zero
 * id yields one empty response and calls nothing.
 */
package se.belvato.services

import io.reactivex.Observable
import se.belvato.models.Order
import se.belvato.models.shared.CollectionResponse
import se.belvato.services.utils.callPollingDistinctCollectionResponse
import se.belvato.services.utils.callPollingDistinctObject

object OrderRxService {
    /**
     * With the default delay of 2000, the request receives 1990 and the helper receives 2000.
     */
    fun get(id: Long, fields: String = "**", delay: Long = 2000L): Observable<Order> {
        return callPollingDistinctObject(
                { OrderApi.orderService().get(id, delay - 10, fields) },
                delay
        )
    }

    /**
     * switchMap drops the previous user's polling stream as soon as a new id arrives; logout emits
     * 0, which replaces polling with the empty response.
     */
    fun listCustomerActive(fields: String = "**", limit: Int = 100, more: Boolean = false, delay: Long = 2000L): Observable<CollectionResponse<Order>> =
            PejAuthService.userId.switchMap { userId ->
                activeOrdersFor(delay, fields, limit, more, userId)
            }


    private fun activeOrdersFor(
        delay: Long,
        fields: String,
        limit: Int,
        more: Boolean,
        userId: Long?
    ): Observable<CollectionResponse<Order>>? {
        // A null or zero user id gives one empty response and makes no request.
        return if (userId == null || userId == 0L)
            Observable.just(
                CollectionResponse<Order>().apply {
                    items = ArrayList(0)
                }
            )
        else
            callPollingDistinctCollectionResponse(
                { OrderApi.orderService().listCustomerActive(fields, limit, !more, delay - 10) },
                delay
            )
    }

    fun listCustomerCompleted(fields: String = "**", limit: Int = 100, more: Boolean = false, delay: Long = 2000L): Observable<CollectionResponse<Order>> =
            PejAuthService.userId.switchMap { userId ->
                completedOrdersFor(delay, fields, limit, more, userId)
            }

    private fun completedOrdersFor(
        delay: Long,
        fields: String,
        limit: Int,
        more: Boolean,
        userId: Long?
    ): Observable<CollectionResponse<Order>>? {
        // Same guard as the active list: no signed-in user gives one empty collection.
        return if (userId == null || userId == 0L)
            Observable.just(
                CollectionResponse<Order>().apply { items = ArrayList(0) }
            )
        else
            callPollingDistinctCollectionResponse(
                { OrderApi.orderService().listCustomerCompleted(fields, limit, !more, delay - 10) },
                delay
            )
    }
}
