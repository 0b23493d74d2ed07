/*
 * Helpers for keeping per-shop cart state in local storage. They build the keys for items, applied
 * offer ids, address, selected places and currency. Jackson wrappers log failures and return null
 * instead of throwing.
 */
package se.belvato.services

import android.util.Log

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference

import java.io.IOException

import se.belvato.services.core.JacksonObjectMapperConfig

private val TAG = CartService::class.java.simpleName

internal fun cartItemsLocalStorageKey(shopId: Long): String {
    return "pej:carts/items/$shopId"
}

internal fun cartAppliedOfferIdsLocalStorageKey(shopId: Long): String {
    return "pej:carts/appliedOfferIds/$shopId"
}

internal fun cartAddressLocalStorageKey(shopId: Long): String {
    return "pej:carts/address/$shopId"
}

internal fun cartSelectedPlacesLocalStorageKey(shopId: Long): String {
    return "pej:carts/selectedPlaces/$shopId"
}

internal fun cartCurrencyLocalStorageKey(shopId: Long): String {
    // Unlike the other keys, the shop id comes before the final segment here.
    return "pej:carts/$shopId/currency"
}


/**
 * A null result means serialization failed and was logged.
 */
internal fun getObjectAsJson(obj: Any?): String? {
    try {
        return JacksonObjectMapperConfig.objectWriterLocal().writeValueAsString(obj)
    } catch (ex: JsonProcessingException) {
        Log.e(TAG, ex.localizedMessage ?: "")
    }
    return null
}

/**
 * The cast is unchecked; parse and mapping errors are IOExceptions, so they are logged and give
 * null.
 */
internal fun <T> getJsonAsObject(json: String, t: TypeReference<T>): T? {
    try {
        return JacksonObjectMapperConfig.objectReader().forType(t).readValue(json) as T
    } catch (ex: IOException) {
        Log.e(TAG, ex.message ?: "")
        ex.printStackTrace()
    }
    return null
}

internal fun <T> getJsonAsObject(json: String, t: Class<T>): T? {
    try {
        return JacksonObjectMapperConfig.objectReader().forType(t).readValue(json) as T
    } catch (ex: IOException) {
        Log.e(TAG, ex.message ?: "")
        ex.printStackTrace()
    }
    return null
}

/**
 * Returns a new list and leaves the receiver unchanged; index must be in 0 until size. For
 * example, replace(1, x) on [a,b,c] gives [a,x,c].
 */
fun <T> List<T>.replace(index: Int, element: T): List<T> =
    subList(0, index) + element + subList(index + 1, size)
