/*
 * Builds the Firestore query for a shop's places sorted by "ordering", and walks place trees held
 * in a map whose keys the children lists refer to.
 */
package se.belvato.services

import com.google.firebase.firestore.Query
import se.belvato.models.PlaceSpec
import se.belvato.services.core.PejFirestoreService

private const val TAG = "PejPlaceService"

internal fun fsShopPlaces(shopId: Long): Query {
    return PejFirestoreService.firestore()
            .collection("shops")
            .document(shopId.toString())
            .collection("places")
            .orderBy("ordering")
}




fun Map<String, PlaceSpec>.children(place: PlaceSpec): List<PlaceSpec> {
    // Child keys absent from the map are skipped; a place with null children yields an empty list.
    return place.children?.mapNotNull { this[it] }
            ?: emptyList()
}

fun <K> Map<K, PlaceSpec>.listRoot(): List<PlaceSpec> {
    return this.values.filter { it.root }
}
