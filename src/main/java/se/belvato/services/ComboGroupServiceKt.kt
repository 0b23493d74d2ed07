/*
 * Cache key builder that prefixes a shop id, e.g. forShop:42.
 */
package se.belvato.services

internal val cacheKeyForShop: (shopId: Long) -> String = { "forShop:$it" }
