/*
 * Helpers that link RxJava with JDeferred: a keyed cache of shared observables, a backoff function
 * for retryWhen, and an adapter that turns a promise into an observable.
 */
package se.belvato.services.utils;

import com.jakewharton.rx.ReplayingShare;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import org.jdeferred.Promise;

public class RxUtilsJava {

    @Nonnull
    public static <T> Observable<T> shareCached(@Nonnull Map<String, Observable<?>> rxCache, @Nonnull String value, @Nonnull CreateObservable<T> createObservable) {
        Observable<T> observable = (Observable<T>) rxCache.get(value);

        // Only a missing key creates a new source; ReplayingShare lets later subscribers share one
        // upstream and receive the last value at once.
        if (observable == null) {
            observable = createObservable.call().compose(ReplayingShare.instance());
            rxCache.put(value, observable);
        }

        return observable;
    }

    public interface CreateObservable<T> {
        /**
         * Creates the {@link Observable} to be shared. Only invoked when no observable is cached for the key yet.
         *
         * @return the {@link Observable} to be shared
         */
        @Nonnull
        Observable<T> call();
    }

    public static Function<Observable<? extends Throwable>, Observable<?>> exponentialBackoff(int attempts, long interval, TimeUnit unit) {
        return new Function<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> apply(Observable<? extends Throwable> errors) throws Exception {
                // Each error is paired with an attempt number from 1 to attempts+1, and the wait
                // is interval raised to that number. Example: attempts 3 with interval 2 seconds
                // waits 2, 4 and 8 s, then re-emits the fourth error. An interval of 1 never
                // grows.
                return errors
                        .zipWith(Observable.range(1, attempts + 1), (err, i) -> i > attempts
                                ? Observable.<Long>error(err)
                                : Observable.timer((long) Math.pow(interval, i), unit))
                        .flatMap(delay -> delay);
            }
        };
    }

    public static <D, F extends Throwable, P> Observable<D> observePromise(final Promise<D, F, P> promise) {
        return Observable.create((ObservableEmitter<D> emitter) -> promise.then(
                result -> {

                    // Resolution emits the single value and then completes; a rejection is passed
                    // on as onError.
                    emitter.onNext(result);
                    emitter.onComplete();

                },
                emitter::onError
        ));
    }
}
