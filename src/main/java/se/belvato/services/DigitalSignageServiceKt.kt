/*
 * Points at the Firestore document in the digital-signage collection whose id is the shop id.
 */
package se.belvato.services

import com.google.firebase.firestore.DocumentReference

import se.belvato.services.core.PejFirestoreService

private val TAG = "DigitalSignageService"

fun fsDigitalSignage(shopId: Long): DocumentReference {
    return PejFirestoreService.firestore()
        .collection("digital-signage")
        .document("$shopId")
}
