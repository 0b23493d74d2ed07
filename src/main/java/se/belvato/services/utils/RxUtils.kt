package se.belvato.services.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.subjects.BehaviorSubject
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import org.jdeferred.Promise
import se.belvato.models.shared.CollectionResponse
import java.util.concurrent.TimeUnit
import kotlin.math.min

private const val TAG = "PejSDK-RxUtilsKt"

/*
* A simple polling on one Observable source,
* executes immediately and then with a delay from completion of last one
*/
fun <D, F: Throwable?, P> callPolling(caller: () -> Promise<D, F, P>, pollingDelay: Long): Observable<D> {
    // Submit the action to a Rx Subject
    val subject = BehaviorSubject.create<Int>()
    // Seeding the subject makes concatMap start the first call as soon as the result is
    // subscribed.
    subject.onNext(0)

    // When an action is over, retry only after a delay and skip first execution, which merges with the call
    val observable = Observable
            .just(0)
            .delay(pollingDelay, TimeUnit.MILLISECONDS)
            .doOnNext { subject.onNext(0) }
            .skip(1)

    return subject.concatMap {
        // concatMap waits for each call-and-delay round to complete before the next starts, so
        // calls never overlap and the delay counts from completion. The delay part only re-arms
        // the subject; skip(1) drops its 0, so subscribers see responses only.
        Observable.concat(fromPromiseFunctionWithRetry(caller), observable as Observable<D>)
    }
}

fun <D, F: Throwable?, P> fromPromiseFunctionWithRetry(caller: () -> Promise<D, F, P>): Observable<D> {
    return Observable.create<D> {
        fromPromiseFunctionWithRetryRecursive(it, caller)
    }
}

fun <D, F: Throwable?, P> fromPromiseFunctionWithRetryRecursive(subscriber: ObservableEmitter<D>, caller: () -> Promise<D, F, P>, backoff: Long=100L): ObservableEmitter<D> {
    caller().then(
        DoneCallback { response ->
            if (!subscriber.isDisposed && response != null) {
                subscriber.onNext(response)
                subscriber.onComplete()
            }
        },
        FailCallback {
            Log.e(TAG, it?.message ?: "")
            Handler(Looper.getMainLooper()).postDelayed({
                // Backoff runs 100, 200, 400, 800, 1600 ms, then stays at 2000 ms. There is no
                // retry limit, and each retry is posted on the main looper.
                if (!subscriber.isDisposed) {
                    fromPromiseFunctionWithRetryRecursive(subscriber, caller, min(backoff * 2, 2000L)) // Retry failed, doubling backoff capped at 2 sek
                }
            }, backoff)
        }
    )

    return subscriber
}

/*
* Polls the caller and only emits tracking responses that are distinct from the last one
*/
fun <D: TrackingInterface<D>, F: Throwable?, P> callPollingDistinctObject(caller: () -> Promise<D, F, P>, pollingDelay: Long): Observable<D> {
    return callPolling(caller, pollingDelay)
        .distinctUntilChanged { previous, current ->
            previous.trackingEquals(current)
        }
}

/*
* Same, but for list of tracking responses
*/
fun <D: TrackingInterface<D>, F: Throwable?, P> callPollingDistinctArray(caller: () -> Promise<List<D>, F, P>, pollingDelay: Long): Observable<List<D>> {
    return callPolling(caller, pollingDelay)
        .distinctUntilChanged { previous, current ->
            previous.trackingArrayEquals(current)
        }
}

/*
* Same, but for different wrapped list of tracking responses
* Used for collection object with its items as a property
*/
fun <D: TrackingInterface<D>, F: Throwable?, P> callPollingDistinctCollectionResponse(caller: () -> Promise<CollectionResponse<D>, F, P>, pollingDelay: Long): Observable<CollectionResponse<D>> {
    // Only the items are compared, so a change that touches only other CollectionResponse fields
    // is not emitted.
    return callPolling(caller, pollingDelay)
        .distinctUntilChanged { previous, current ->
            previous.items.trackingArrayEquals(current.items)
        }
}
