/*
 * Lazily creates one Firestore client for the app from PejFirebaseService and returns that cached
 * instance on every later call.
 */
package se.belvato.services.core

import com.google.firebase.firestore.FirebaseFirestore

object PejFirestoreService {

  private var firestore: FirebaseFirestore? = null

  @JvmStatic
  fun firestore(): FirebaseFirestore {
    if (firestore == null) {
      synchronized (this) {
        if (firestore == null) {
          firestore = FirebaseFirestore.getInstance(PejFirebaseService.app())
        }
      }
    }
    return firestore!!
  }
}
