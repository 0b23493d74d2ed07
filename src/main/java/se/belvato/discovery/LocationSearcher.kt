/*
 * Runs one nearby-shop search at a time for a given location through the shop service, stores each
 * successful result as lastList and passes it to registered listeners. Calls are dropped while a
 * search is pending or within one second of the previous accepted call. A failure shows a retry
 * message only until some search has succeeded, and the retry option searches again. A single
 * shared instance is created lazily under a class lock.
 */
package se.belvato.discovery

import android.location.Location

import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import org.jdeferred.Promise

import se.evvinor.pej.R
import se.belvato.FlavorConstants
import se.belvato.MainActivity
import se.belvato.common.BaseMessageActivity
import se.belvato.common.MessageOptionSelectedListener
import se.belvato.models.Shop
import se.belvato.models.shared.CollectionResponse
import se.belvato.services.ShopApi
import se.belvato.services.core.ApiError
import se.belvato.services.listeners.CollectionListener
import se.belvato.services.listeners.internal.CollectionListenerList

class LocationSearcher private constructor() {

    private var searchPromise: Promise<CollectionResponse<Shop>, ApiError, Void?>? = null
    private val shopListListeners = CollectionListenerList<Shop>()
    var lastList: CollectionResponse<Shop>? = null
        private set
    /**
     * Set on the first success and never cleared, so later failures stay silent.
     */
    private var anyShopsFound = false
    private var doLocationSearchLastCalltime : Long = 0

    fun addShopListListener(listener: CollectionListener<Shop>) {
        shopListListeners.add(listener)
    }

    fun doLocationSearch(context: BaseMessageActivity, location: Location?) {
        if (searchPromise?.isPending == true) {
            return
        }

        val currentTime = System.currentTimeMillis()

        // throttle searches to at most one per second
        if (currentTime < doLocationSearchLastCalltime + 1000) {
            return
        }

        doLocationSearchLastCalltime = currentTime

        val pejCategories = MainActivity.pejCategories
        val pejServices = MainActivity.pejServices

        searchPromise = ShopApi.shopService().searchClosest(null,
            FlavorConstants.SHOP_GROUP_IDS,
            pejServices,
            pejCategories,
            null,
            null,
            location,
            null,
            50,
            FIELDS)

        // Both callbacks clear searchPromise first, so the pending check at the top no longer
        // blocks the next search.
        searchPromise?.then(
            DoneCallback { result ->
                searchPromise = null
                anyShopsFound = true
                // In single-shop fullscreen builds, a result with exactly one shop is also handed
                // to BubblManager as a visible location shop.
                if (FlavorConstants.IS_SINGLE_SHOP_FULLSCREEN && result.items.size == 1) {
                    BubblManager.bubblManager().addVisibleLocationShop(result.items[0])
                }
                lastList = result
                shopListListeners.notifyListeners(result)
            },
            FailCallback { error ->
                searchPromise = null
                if (!anyShopsFound) {
                    val title = context.getString(R.string.error_generic_title)
                    val message = context.getString(R.string.error_network)

                    context.displayRetryMessage(title, message,
                        object : MessageOptionSelectedListener {
                            override fun onOptionSelected(which: Int) {
                                if (which == 1) {
                                    // Resetting the time lets the retry pass the one-second
                                    // throttle even when the option is chosen right away.
                                    doLocationSearchLastCalltime = 0
                                    doLocationSearch(context, location)
                                }
                            }
                        })
                }
            }
        )
    }

    fun removeShopListListener(listener: CollectionListener<Shop>?) {
        if (listener != null) {
            shopListListeners.remove(listener)
        }
    }

    companion object {

        private const val FIELDS = "active,address.**,admin,backgroundImage.**,discoverySettings.**,id,image.**,listImage.**,location.**,name,tagline,welcomeText,services"

        private var instance: LocationSearcher? = null

        /**
         * Double-checked creation takes the lock only while no instance exists, and after the
         * first call the result is non-null despite the nullable return type.
         */
        fun locationSearcher(): LocationSearcher? {
            if (instance == null) {
                synchronized(LocationSearcher::class.java) {
                    if (instance == null) {
                        instance = LocationSearcher()
                    }
                }
            }
            return instance
        }
    }
}
