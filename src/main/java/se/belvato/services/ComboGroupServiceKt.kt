package se.belvato.services

import com.google.firebase.firestore.Query

import se.belvato.services.core.PejFirestoreService

private val cacheKeyForShop: (shopId: Long) -> String = { "forShop:$it" }

/**
 * Without orderBy, groups arrive in Firestore's default document-id order.
 */
internal fun fsMenuOptionGroups(shopId: Long): Query {
    return PejFirestoreService.firestore().collection("shops").document("$shopId").collection("menu-option-groups")
}
