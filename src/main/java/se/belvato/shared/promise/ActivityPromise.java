/*
 * Turns activity launches into promises. Each start overload claims the lowest free request code
 * for a new pending deferred, launches with that code and returns the deferred's promise. The host
 * activity must pass its onActivityResult calls on to onActivityResult, which removes the entry
 * and resolves with the result code and intent. The expect overloads chain on start and reject
 * with ActivityFailTuple when the code differs from the one asked for. Codes added with
 * addReservedRequestCode are never handed out, so the host can keep them for launches of its own.
 */
package se.belvato.shared.promise;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolvableResult;
import com.google.android.gms.wallet.AutoResolveHelper;

import java.util.HashSet;
import java.util.Set;

import org.jdeferred.Deferred;
import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import se.belvato.services.utils.PromiseHelper;

public class ActivityPromise {
    private static volatile ActivityPromise instance = null;

    /**
     * Double-checked locking on the volatile field creates the shared instance the first time it
     * is asked for; the constructor is public, so further instances with their own maps can still
     * be made.
     */
    public static ActivityPromise activityPromiseHandle() {
        if (instance == null) {
            synchronized (ActivityPromise.class) {
                if (instance == null)
                    instance = new ActivityPromise();
            }
        }

        return instance;
    }

    private static final int REQUEST_CODE_START_AT = 1;

    /**
     * Maps each outstanding request code to the deferred waiting for its result, and is guarded by
     * locking on itself.
     */
    private final SparseArray<Deferred<ActivityResultTuple, Throwable, Void>> handlerMap;

    private final Set<Integer> reserved;

    public ActivityPromise() {
        this.handlerMap = new SparseArray<>();
        this.reserved = new HashSet<>();
    }

    public void addReservedRequestCode(Integer code) {
        this.reserved.add(code);
    }

    public Promise<ActivityResultTuple, Throwable, Void> expect(Activity activity, Intent intent, int resultCode) {
        return this.start(activity, intent)
                .then(new DonePipe<ActivityResultTuple, ActivityResultTuple, Throwable, Void>() {
                    @Override
                    public Promise<ActivityResultTuple, Throwable, Void> pipeDone(ActivityResultTuple activityResult) {
                        // Example: with Activity.RESULT_OK expected, a RESULT_OK result resolves,
                        // while RESULT_CANCELED rejects with an ActivityFailTuple holding that
                        // code and its intent.
                        if (activityResult.resultCode == resultCode)
                            return PromiseHelper.resolve(activityResult);
                        else
                            return PromiseHelper.reject(new ActivityFailTuple(activityResult));
                    }
                }, new PromiseHelper.PassOnFailPipe());
    }

    public Promise<ActivityResultTuple, Throwable, Void> expect(Activity activity, Intent intent, Bundle options, int resultCode) {
        return this.start(activity, intent, options)
                .then(new DonePipe<ActivityResultTuple, ActivityResultTuple, Throwable, Void>() {
                    @Override
                    public Promise<ActivityResultTuple, Throwable, Void> pipeDone(ActivityResultTuple activityResult) {
                        if (activityResult.resultCode == resultCode)
                            return PromiseHelper.resolve(activityResult);
                        else
                            return PromiseHelper.reject(new ActivityFailTuple(activityResult));
                    }
                }, new PromiseHelper.PassOnFailPipe());
    }

    /**
     * A result for a code with no entry, such as a reserved code or one from a launch made
     * elsewhere, is ignored. The deferred is taken out under the lock but resolved outside it.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Deferred<ActivityResultTuple, Throwable, Void> deferred;
        synchronized (this.handlerMap) {
            deferred = this.handlerMap.get(requestCode);
            if (deferred != null)
                this.handlerMap.delete(requestCode);
        }

        if (deferred != null && deferred.isPending())
            deferred.resolve(new ActivityResultTuple(resultCode, data));
    }

    /**
     * Scans upward from 1 for the first code that is neither reserved nor in use, so freed codes
     * are handed out again. Example: with 1 reserved and 2 pending, the next code is 3. Once the
     * result for 2 arrives, the next call gets 2.
     */
    private int putAtNextRequestCode(Deferred<ActivityResultTuple, Throwable, Void> deferred) {
        synchronized (this.handlerMap) {
            int requestCode = REQUEST_CODE_START_AT;
            while (this.reserved.contains(requestCode) || this.handlerMap.get(requestCode) != null)
                requestCode++;

            this.handlerMap.put(requestCode, deferred);

            return requestCode;
        }
    }

    private void releaseRequestCode(int requestCode) {
        synchronized (this.handlerMap) {
            this.handlerMap.delete(requestCode);
        }
    }

    public Promise<ActivityResultTuple, Throwable, Void> start(Activity activity, Intent intent) {
        Deferred<ActivityResultTuple, Throwable, Void> deferred = new DeferredObject<>();

        int requestCode = putAtNextRequestCode(deferred);
        // If the launch throws, the code is freed so the map keeps no deferred that could never
        // settle, and the exception goes on to the caller.
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            releaseRequestCode(requestCode);
            throw e;
        }

        return deferred.promise();
    }

    public Promise<ActivityResultTuple, Throwable, Void> start(Activity activity, IntentSender intentSender) throws IntentSender.SendIntentException {
        Deferred<ActivityResultTuple, Throwable, Void> deferred = new DeferredObject<>();

        int requestCode = putAtNextRequestCode(deferred);
        try {
            // Passes no fill-in intent, a flag mask and values of 0, no extra flags and no
            // options.
            activity.startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0, null);
        } catch (RuntimeException | IntentSender.SendIntentException e) {
            releaseRequestCode(requestCode);
            throw e;
        }

        return deferred.promise();
    }

    public Promise<ActivityResultTuple, Throwable, Void> start(Activity activity, Intent intent, Bundle options) {
        Deferred<ActivityResultTuple, Throwable, Void> deferred = new DeferredObject<>();

        int requestCode = putAtNextRequestCode(deferred);
        try {
            ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
        } catch (RuntimeException e) {
            releaseRequestCode(requestCode);
            throw e;
        }

        return deferred.promise();
    }

    public <TResult extends AutoResolvableResult> Promise<ActivityResultTuple, Throwable, Void> start(Activity activity, Task<TResult> task) {
        Deferred<ActivityResultTuple, Throwable, Void> deferred = new DeferredObject<>();

        // The code is claimed before AutoResolveHelper runs, and the resolved result comes back
        // through onActivityResult with that code like the other overloads.
        AutoResolveHelper.resolveTask(task, activity, putAtNextRequestCode(deferred));

        return deferred.promise();
    }
}
