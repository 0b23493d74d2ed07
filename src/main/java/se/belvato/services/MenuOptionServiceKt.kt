/*
 * Builds the Firestore reference to the menu-option-groups subcollection of a shop, using the shop
 * id as a string.
 */
package se.belvato.services

import com.google.firebase.firestore.Query
import se.belvato.services.core.PejFirestoreService

internal fun fsMenuOptionGroups(shopId: Long): Query {
    return PejFirestoreService.firestore().collection("shops").document(shopId.toString()).collection("menu-option-groups")
}
