/*
 * Builds the Firestore query for a shop's categories subcollection under shops/{shopId}, sorted by
 * the ordering field ascending.
 */
package se.belvato.services

import com.google.firebase.firestore.Query

import se.belvato.services.core.PejFirestoreService

private val TAG = "PejCategoryService"

internal fun fsShopCategories(shopId: Long): Query {
    return PejFirestoreService.firestore().collection("shops").document("$shopId").collection("categories")
        .orderBy("ordering", Query.Direction.ASCENDING)
}
