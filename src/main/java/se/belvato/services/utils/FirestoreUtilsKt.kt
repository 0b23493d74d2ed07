/*
 * Converts Firestore snapshots into the app's FirestoreObject models and ties Firestore listener
 * lifetimes to RxJava emitters. Single documents go through Firestore's own toObject. Query
 * results are converted one by one on the Default dispatcher with the shared Jackson mapper. Each
 * converted object is tagged with its document id and with whether the data came from the local
 * cache. The disposable installed on an emitter removes its listener registration when the
 * Observable is disposed.
 */
package se.belvato.services.utils

import android.util.Log

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot

import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import se.belvato.models.shared.FirestoreLinkedHashMap
import se.belvato.models.shared.FirestoreMap
import se.belvato.models.shared.FirestoreObject
import se.belvato.services.core.JacksonObjectMapperConfig

/**
 * Map FirestoreDocumentSnapshot to FirestoreObject
 * Sets the stringId field
 * Sets the fromCache field
 */
inline fun <reified T : FirestoreObject> firestoreDocumentSnapshotToObject(snapshot: DocumentSnapshot?): T? {
    // A null or non-existent document yields null rather than an empty object, so callers must
    // handle null for deleted or never-created documents.
    if (snapshot != null && snapshot.exists()) {
        val obj = snapshot.toObject<T>(T::class.java)
        obj?.setStringId(snapshot.id)
        obj?.fromCache = snapshot.metadata.isFromCache
        return obj
    }
    return null
}

/**
 * Map FirestoreQuerySnapshot to FirestoreLinkedHashMap of FirestoreObjects
 * Matching objects keyed on id (snapshot.document.id)
 * Sets the stringId field
 * Sets the fromCache field
 */
suspend inline fun <reified T : FirestoreObject> firestoreQuerySnapshotToMap(snapshot: QuerySnapshot?): FirestoreMap<T> {
    // Specify Default dispatcher to use multiple threads
    return withContext(Dispatchers.Default) {
        // A null snapshot skips the block and falls to the elvis branch, returning an empty map.
        snapshot?.run {
            val map = FirestoreLinkedHashMap<T>(documents.size * 2)
            map.setFromCache(snapshot.metadata.isFromCache)
            snapshot.documents.forEach { document ->
                try {
                    // Converts the raw data map with Jackson's convertValue instead of Firestore's
                    // toObject. A document that throws is logged and left out, so the map can hold
                    // fewer entries than the snapshot has documents.
                    val obj = JacksonObjectMapperConfig.objectMapper().convertValue(document.data, T::class.java)
                    obj?.setStringId(document.id)
                    obj?.fromCache = snapshot.metadata.isFromCache
                    obj?.let {
                        map.put(document.id, it)
                    }
                } catch (e: Exception) {
                    Log.e("FirestoreUtilsKt", e.message ?: "No exception message")
                    Log.e("FirestoreUtilsKt", "Probably malformed document: ${document.reference.path}")
                }

            }
            map
        } ?: FirestoreLinkedHashMap<T>(0)
    }
}

fun <T> ObservableEmitter<T>.setFirestoreListenerDisposable(listener: ListenerRegistration) {
    setDisposable(object : Disposable {

        var nullableListener: ListenerRegistration? = listener

        // Removes the listener at most once, because later calls find null and do nothing.
        // Clearing the field is also what makes isDisposed report true afterwards.
        override fun dispose() {
            nullableListener?.let {
                it.remove()
                nullableListener = null
            }
        }

        override fun isDisposed(): Boolean {
            return nullableListener == null
        }
    })
}
