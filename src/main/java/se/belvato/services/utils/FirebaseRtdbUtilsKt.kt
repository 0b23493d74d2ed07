/*
 * Wraps Firebase Realtime Database value listeners as RxJava Observables. On subscribe, each
 * function attaches a listener at the given path and turns every snapshot into Order or
 * FirebaseRtdbObject models. Each model is tagged with its node key and emitted. A database
 * cancellation becomes onError. The Order variants first rewrite the tax-rate fields inside
 * receipts and refunds before Jackson conversion. setFirebaseRtdbListenerDisposable ties removal
 * of each listener to disposal of the subscription.
 */
@file:JvmName("FirebaseRtdbUtilsKt")

package se.belvato.services.utils

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable

import se.belvato.models.Order
import se.belvato.models.shared.FirebaseRtdbObject
import se.belvato.services.core.JacksonObjectMapperConfig

fun firebaseRtdbOrderListener(db: FirebaseDatabase, path: String): Observable<Order> {
  // This block runs once per subscriber, so each subscription owns its own reference and listener.
  return Observable.create { emitter ->
    val ref = db.getReference(path)
    val listener = ref.addValueEventListener(object: ValueEventListener {
      override fun onCancelled(databaseError: DatabaseError) {
        // The DatabaseError is turned into an exception and ends the stream; later callbacks can
        // no longer reach subscribers.
        emitter.onError(databaseError.toException())
      }

      override fun onDataChange(dataSnapshot: DataSnapshot) {
        // A node with no data emits nothing, because RxJava does not allow null items.
        val value = dataSnapshot.value?: return

        // If the value is not a map, hashMap is null, both rewrites are skipped and null is handed
        // to Jackson.
        val hashMap = (value as? HashMap<String, Any?>)

        // RTDB returns maps keyed "0" as lists; restore them as maps
        (hashMap?.get("receipts") as? List<HashMap<String, Any?>>)?.let {
          // The rewrite changes the receipt maps in place, so hashMap carries the rewritten
          // entries into the conversion below.
          fixReceiptListOrMap(it)
        }
        (hashMap?.get("refunds") as? List<HashMap<String, Any?>>)?.let {
          fixReceiptListOrMap(it)
        }

        JacksonObjectMapperConfig.objectMapper().convertValue(hashMap, Order::class.java)?.also {
          // The id comes from the node key, not from the stored fields.
          it.setStringId(dataSnapshot.key!!)
          emitter.onNext(it)
        }
      }
    })

    setFirebaseRtdbListenerDisposable(emitter, ref, listener)
  }
}

fun firebaseRtdbOrderArrayListener(db: FirebaseDatabase, path: String): Observable<List<Order>> {
  return Observable.create { emitter ->

    val ref = db.getReference(path)
    val listener = ref.addValueEventListener(object: ValueEventListener {
      override fun onCancelled(databaseError: DatabaseError) {
        emitter.onError(databaseError.toException())
      }

      override fun onDataChange(dataSnapshot: DataSnapshot) {
        // A fresh list is built on each change, so every emission holds the full current set of
        // children. A node with no children emits an empty list.
        val orderList = emptyList<Order>().toMutableList()
        dataSnapshot.children.forEach { child ->
          val value = child.value
          val hashMap = (value as? HashMap<String, Any?>)

          // RTDB returns maps keyed "0" as lists; restore them as maps
          (hashMap?.get("receipts") as? List<HashMap<String, Any?>>)?.let {
            fixReceiptListOrMap(it)
          }
          (hashMap?.get("refunds") as? List<HashMap<String, Any?>>)?.let {
            fixReceiptListOrMap(it)
          }
          JacksonObjectMapperConfig.objectMapper()
              .convertValue(hashMap, Order::class.java)?.also {
                it.setStringId(child.key!!)

                orderList.add(it)
              }
        }
        // Emitted once, after all children are converted.
        emitter.onNext(orderList)
      }
    })

    setFirebaseRtdbListenerDisposable(emitter, ref, listener)
  }
}

/**
 * T is reified so that T::class.java is available for getValue; callers must name a concrete type.
 */
inline fun <reified T: FirebaseRtdbObject> firebaseRtdbObjectListener(
    db: FirebaseDatabase,
    path: String
): Observable<T> {
  return Observable.create { emitter ->
    val ref = db.getReference(path)
    val listener = ref.addValueEventListener(object : ValueEventListener {
      override fun onCancelled(error: DatabaseError) {
        emitter.onError(error.toException())
      }

      override fun onDataChange(dataSnapshot: DataSnapshot) {
        // This path uses Firebase's own class mapping instead of Jackson, so no receipt rewriting
        // happens here.
        dataSnapshot.getValue(T::class.java)?.also {
          it.setStringId(dataSnapshot.key!!)
          emitter.onNext(it)
        }
      }
    })

    setFirebaseRtdbListenerDisposable(emitter, ref, listener)
  }
}

inline fun <reified T: FirebaseRtdbObject> firebaseRtdbArrayListener(
  db: FirebaseDatabase,
  path: String
): Observable<List<T>> {
  return Observable.create { emitter ->
    val ref = db.getReference(path)
    val listener = ref.addValueEventListener(object : ValueEventListener {
      override fun onCancelled(error: DatabaseError) {
        emitter.onError(error.toException())
      }

      override fun onDataChange(dataSnapshot: DataSnapshot) {
        val list = mutableListOf<T>()
        dataSnapshot.children.forEach {
          // Children whose value cannot produce an object are left out of the list.
          it.getValue(T::class.java)?.also { obj: T ->
            obj.setStringId(it.key!!)
            list.add(obj)
          }
        }
        emitter.onNext(list)
      }
    })

    setFirebaseRtdbListenerDisposable(emitter, ref, listener)
  }
}

/**
 * Each receipt map is changed in place for the three per-tax-rate fields.
 */
private fun fixReceiptListOrMap(recList: List<HashMap<String, Any?>>?) {
  recList?.forEach {
    fixReceiptList(it, "amountByTaxRate")
    fixReceiptList(it, "netByTaxRate")
    fixReceiptList(it, "taxByTaxRate")
  }
}

private fun fixReceiptList(receipt: HashMap<String, Any?> , listName: String) {
  // For example, taxByTaxRate = [1250L] becomes {"0": 1250}. Only the first element is carried
  // over. A list whose first element is not a Long stays as it is.
  if (receipt[listName] is List<*>) {
    val map = (receipt[listName] as? List<*>)?.firstOrNull() as? Long
    map?.also {
      receipt[listName] = mapOf("0" to it)
    }
  }
}

fun <T> setFirebaseRtdbListenerDisposable(
    emitter: ObservableEmitter<T>,
    ref: DatabaseReference,
    listener: ValueEventListener
) {
  // isDisposed turns true once dispose has run. Nulling the field means the listener is removed at
  // most once, and later dispose calls do nothing.
  emitter.setDisposable(object: Disposable {

    var nullableListener: ValueEventListener? = listener

    override fun isDisposed(): Boolean = nullableListener == null

    override fun dispose() {
      nullableListener?.also {
        ref.removeEventListener(it)
      }
      nullableListener = null
    }
  })
}
