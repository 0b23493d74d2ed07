/*
 * Turns asynchronous Retrofit and OkHttp calls into JDeferred promises, builds promises that are
 * already settled, and retries a call that produces a promise with growing delays. Each call
 * wrapper enqueues the request and settles its deferred from the callback. A success status
 * resolves with the body or the response; any other status, or a transport failure, rejects with
 * an ApiError. All the backoff overloads lead into one recursive method that shares a single
 * Deferred across attempts. The small pipe and filter classes pass a done value or a failure on
 * unchanged, or convert it, for use in then chains.
 */
package se.belvato.services.utils;

import android.os.Handler;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.jdeferred.Deferred;
import org.jdeferred.DonePipe;
import org.jdeferred.FailFilter;
import org.jdeferred.FailPipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.jdeferred.multiple.OneReject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import se.belvato.services.core.ApiError;

public class PromiseHelper {

    private static final long EXPONENTIAL_BACKOFF_DELAY_DEFAULT = 1000;
    /**
     * Default upper limit on the retry delay: 8 hours in milliseconds (28,800,000), well within
     * int range.
     */
    private static final int EXPONENTIAL_MAX_DELAY_DEFAULT = 8 * 60 * 60 * 1000;

    public static <T> Promise<T, Throwable, Void> callToPromise(final retrofit2.Call<T> call) {
        final Deferred deferred = new DeferredObject();

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(retrofit2.Call<T> call, Response<T> response) {
                // isSuccessful means a 2xx status; the body can still be null, for example on a
                // 204.
                if (response.isSuccessful()) {
                    deferred.resolve(response.body());
                } else {
                    deferred.reject(ApiError.create(response));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<T> call, Throwable cause) {
                deferred.reject(ApiError.create(cause));
            }
        });

        return deferred.promise();
    }

    /**
     * OkHttp overload that resolves with the raw ResponseBody, which the caller then owns and must
     * read or close.
     */
    public static Promise<ResponseBody, ApiError, Void> callToPromise(final okhttp3.Call call) {
        final Deferred deferred = new DeferredObject();

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                if (response.isSuccessful()) {
                    deferred.resolve(response.body());
                } else {
                    deferred.reject(ApiError.create(response));
                }
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException cause) {
                deferred.reject(ApiError.create(cause));
            }
        });

        return deferred.promise();
    }

    /**
     * Same behaviour as the first Retrofit wrapper, but typed so that the failure side is
     * ApiError.
     */
    public static <T> Promise<T, ApiError, Void> callToPromiseApi(final retrofit2.Call<T> call) {
        final Deferred deferred = new DeferredObject();

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(retrofit2.Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    deferred.resolve(response.body());
                } else {
                    deferred.reject(ApiError.create(response));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<T> call, Throwable cause) {
                deferred.reject(ApiError.create(cause));
            }
        });

        return deferred.promise();
    }

    public static <T> Promise<T, Throwable, Void> callToPromiseApiThrowable(final retrofit2.Call<T> call) {
        final Deferred deferred = new DeferredObject();

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(retrofit2.Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    deferred.resolve(response.body());
                } else {
                    deferred.reject(ApiError.create(response));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<T> call, Throwable cause) {
                deferred.reject(ApiError.create(cause));
            }
        });

        return deferred.promise();
    }

    public static <T> Promise<Response<T>, ApiError, Void> callToResponsePromiseApi(final Call<T> call) {
        final Deferred deferred = new DeferredObject();

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(retrofit2.Call<T> call, Response<T> response) {
                // Unlike the other wrappers, a 3xx status also resolves, and the whole Response is
                // passed on so the status and headers stay available; for example, 302 resolves
                // and 404 rejects.
                if (200 <= response.code() && response.code() < 400) {
                    deferred.resolve(response);
                } else {
                    deferred.reject(ApiError.create(response));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<T> call, Throwable cause) {
                deferred.reject(ApiError.create(cause));
            }
        });

        return deferred.promise();
    }

    /**
     * Uses a first delay of 1 s and the 8 h limit.
     */
    public static <D, F, P> Promise<D, F, P> exponentialBackoff(final ExponentialBackoff<D, F, P> exponentialBackoff, int tries) {
        return exponentialBackoff(
                EXPONENTIAL_BACKOFF_DELAY_DEFAULT,
                EXPONENTIAL_MAX_DELAY_DEFAULT,
                tries,
                exponentialBackoff
        );
    }

    public static <D, F, P> void exponentialBackoff(final ExponentialBackoff<D, F, P> exponentialBackoff, final Deferred<D, F, P> deferredPromise, int tries) {
        exponentialBackoff(
                exponentialBackoff,
                deferredPromise,
                EXPONENTIAL_BACKOFF_DELAY_DEFAULT,
                EXPONENTIAL_MAX_DELAY_DEFAULT,
                tries
        );
    }

    /**
     * Creates the single deferred that every attempt shares and returns its promise.
     */
    public static <D, F, P> Promise<D, F, P> exponentialBackoff(long delay, long max, int tries, final ExponentialBackoff<D, F, P> exponentialBackoff) {
        final Deferred<D, F, P> deferredPromise = new DeferredObject<>();
        exponentialBackoff(exponentialBackoff, deferredPromise, delay, max, tries);
        return deferredPromise.promise();
    }

    public static <D, F, P> void exponentialBackoff(
            final ExponentialBackoff<D, F, P> exponentialBackoff,
            final Deferred<D, F, P> deferredPromise,
            long delay,
            long max,
            int tries
    ) {
        // Each attempt calls the factory again, so it must return a new promise on every call.
        exponentialBackoff.call().then(result -> {
            // The pending check keeps a deferred that was already settled, for example by the
            // caller who passed it in, from being settled a second time.
            if (deferredPromise.isPending()) {
                deferredPromise.resolve(result);
            }
        }, result -> {
            // tries counts the retries left, so tries 3 gives up to four attempts. With a 1 s
            // delay and an 8 s limit, the waits are 1, 2 and 4 s before the final rejection. A
            // negative count never reaches 0, so retrying continues without end.
            if (tries == 0) {
                if (deferredPromise.isPending()) {
                    deferredPromise.reject(result);
                }
            } else {
                // Retry after the delay, doubling it up to max
                new Handler().postDelayed(() -> {
                    // The retry is posted through a Handler created on the thread that delivered
                    // the failure, so that thread needs a Looper; the doubled delay is capped at
                    // max.
                    exponentialBackoff(exponentialBackoff, deferredPromise, Math.min(delay * 2, max), max, tries - 1);
                }, delay);
            }
        });
    }

    /**
     * Returns a promise that is already rejected with the given value; then callbacks added later
     * fire immediately.
     */
    public static <T, U> Promise<T, U, Void> reject(final U throwable) {
        Deferred<T, U, Void> deferred = new DeferredObject<>();
        deferred.reject(throwable);
        return deferred.promise();
    }

    public static <D, F, P> Promise<D, F, P> resolve(final D value) {
        Deferred<D, F, P> deferred = new DeferredObject<>();
        deferred.resolve(value);
        return deferred.promise();
    }

    /**
     * Done pipe that wraps the result in a resolved promise again, leaving the value unchanged.
     */
    public static class PassOnDonePipe<D_OUT, F_OUT, P_OUT> implements DonePipe<D_OUT, D_OUT, F_OUT, P_OUT> {
        @Override
        public Promise<D_OUT, F_OUT, P_OUT> pipeDone(D_OUT result) {
            return resolve(result);
        }
    }

    /**
     * Identity fail filter that keeps a failure as it is; the AsThrowable variant below only
     * widens its type to Throwable.
     */
    public static class PassOnFailFilter<F> implements FailFilter<F, F> {
        @Override
        public F filterFail(F result) {
            return result;
        }
    }

    public static class PassOnFailFilterAsThrowable<F extends Throwable> implements FailFilter<F, Throwable> {
        @Override
        public Throwable filterFail(F result) {
            return result;
        }
    }

    public static class PassOnFailPipe<D_OUT, F_OUT> implements FailPipe<F_OUT, D_OUT, F_OUT, Void> {
        @Override
        public Promise<D_OUT, F_OUT, Void> pipeFail(F_OUT result) {
            return reject(result);
        }
    }

    /**
     * Wraps any Throwable failure in an ApiError so that later stages see a single error type.
     */
    public static class PassOnFailPipeApiError<F extends Throwable, D_OUT> implements FailPipe<F, D_OUT, ApiError, Void> {
        @Override
        public Promise<D_OUT, ApiError, Void> pipeFail(F result) {
            return reject(ApiError.create(result));
        }
    }

    public static class PassOnFailPipeAsThrowable<D_OUT, F extends Throwable> implements FailPipe<F, D_OUT, Throwable, Void> {
        @Override
        public Promise<D_OUT, Throwable, Void> pipeFail(F result) {
            return reject(result);
        }
    }

    public static class PassOnFailPipeMulti<D_OUT> implements FailPipe<OneReject, D_OUT, Throwable, Void> {
        @Override
        public Promise<D_OUT, Throwable, Void> pipeFail(OneReject result) {
            // If the rejecting promise failed with something other than a Throwable, the chain
            // rejects with null instead.
            if (result.getReject() instanceof Throwable) {
                return reject((Throwable) result.getReject());
            }
            return reject(null);
        }
    }

    /**
     * Factory for a single attempt; it is called again on every retry.
     */
    public interface ExponentialBackoff<D, F, P> {
        Promise<D, F, P> call();
    }

}
