/*
 * Exposes the category search as an RxJava Observable by handing the search call and delay to a
 * polling helper.
 */
package se.belvato.services

import io.reactivex.Observable
import se.belvato.models.Category
import se.belvato.models.shared.CollectionResponse
import se.belvato.services.utils.callPollingDistinctCollectionResponse

object ItemRxService {

    fun categoriesSearchInShop(params: ItemSearchParams, delay: Long = 2000): Observable<CollectionResponse<Category>> {
        // The expiry given to the search is 10 less than the delay, e.g. 1990 for the default
        // 2000.
        return callPollingDistinctCollectionResponse({ ItemService.categoriesSearchInShop(params, delay - 10) }, delay)
    }
}
