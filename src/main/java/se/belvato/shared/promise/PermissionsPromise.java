/*
 * Turns runtime permission requests into promises. Each request claims the lowest free request
 * code for a pending deferred and calls ActivityCompat.requestPermissions with it. The host
 * activity must forward onRequestPermissionsResult, which removes the entry, then resolves if
 * every permission was granted and rejects with PermissionsFailTuple otherwise.
 * getPermissionsWithAlertDialogRationale wraps this with an AlertDialog that explains the request
 * and asks again. It settles its own deferred from whichever request answers last, or rejects it
 * if the dialog is cancelled. Below API 23 every check counts as granted.
 */
package se.belvato.shared.promise;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import se.belvato.services.utils.PromiseHelper;

public class PermissionsPromise {
    private static volatile PermissionsPromise instance = null;

    /**
     * True only if every listed permission is granted now, so an empty array gives true. Below API
     * 23 permissions are granted at install, so no check is made.
     */
    public static boolean havePermissionsSync(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT < 23)
            return true;

        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }

        return true;
    }

    /**
     * Double-checked locking on the volatile field creates the shared instance on first use; the
     * public constructor still allows separate instances.
     */
    public static PermissionsPromise permissionsPromiseHandle() {
        if (instance == null) {
            synchronized (PermissionsPromise.class) {
                if (instance == null)
                    instance = new PermissionsPromise();
            }
        }

        return instance;
    }

    /**
     * The dialog is cancelable; onOk runs only for the positive button and onCancel when it is
     * cancelled instead.
     */
    public static void showRationaleAndTryAgain(Activity activity, String title, String message, DialogInterface.OnClickListener onOk, DialogInterface.OnCancelListener onCancel) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(activity);

        alert.setCancelable(true);
        alert.setOnCancelListener(onCancel);
        alert.setTitle(title);
        alert.setMessage(message);
        // No negative button is set, so the listeners passed in are the only way the dialog
        // reports back.
        alert.setPositiveButton(android.R.string.yes, onOk);
        alert.create().show();
    }

    private static final int REQUEST_CODE_START_AT = 1;

    private final SparseArray<Deferred<PermissionsResultTuple, PermissionsFailTuple, Void>> handlerMap;

    private final Set<Integer> reserved;

    public PermissionsPromise() {
        this.handlerMap = new SparseArray<>();
        this.reserved = new HashSet<>();
    }

    public void addReservedRequestCode(Integer code) {
        this.reserved.add(code);
    }

    /**
     * Example: CAMERA and RECORD_AUDIO with results GRANTED and DENIED give false. A null results
     * array, or one shorter than the permissions, also gives false, as for an interrupted request.
     * An empty permissions array gives true.
     */
    private boolean checkAllGranted(String[] permissions, int[] resultCodes) {
        if (Build.VERSION.SDK_INT < 23)
            return true;

        if (resultCodes == null || resultCodes.length < permissions.length)
            return false;

        for (int i = 0; i < permissions.length; i++)
            if (resultCodes[i] != PackageManager.PERMISSION_GRANTED)
                return false;

        return true;
    }

    /**
     * If everything is already granted, this resolves at once. If any permission wants a
     * rationale, the dialog is shown before the request. Otherwise there is one plain request, and
     * a denial leads to the dialog and a second request. Cancelling the dialog rejects the returned
     * promise.
     */
    public Promise<PermissionsResultTuple, PermissionsFailTuple, Void> getPermissionsWithAlertDialogRationale(Activity activity, String[] permissions, String title, String message) {
        // Resolving at once skips both the request and the dialog, with the grant results filled
        // with PERMISSION_GRANTED to match the length of permissions.
        if (havePermissionsSync(activity, permissions)) {
            int[] grantResults = new int[permissions.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);

            return PromiseHelper.resolve(new PermissionsResultTuple(permissions, grantResults));
        }

        final Deferred<PermissionsResultTuple, PermissionsFailTuple, Void> deferred = new DeferredObject<>();

        // Stops at the first permission the system says wants a rationale; one is enough to show
        // the dialog first.
        boolean shouldShowRationale = false;
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                shouldShowRationale = true;
                break;
            }
        }

        if (shouldShowRationale) {
            showRationaleAndAsk(activity, permissions, title, message, deferred);
        } else {
            // The first request settles its own deferred. Its success is copied to the outer one,
            // and its failure opens the dialog, whose positive button asks again against the outer
            // deferred. Example: deny, press OK, then grant, and the outer promise resolves. Deny
            // twice and it rejects with the second result.
            request(activity, permissions)
                    .then(new DoneCallback<PermissionsResultTuple>() {
                        @Override
                        public void onDone(PermissionsResultTuple result) {
                            deferred.resolve(result);
                        }
                    }, new FailCallback<PermissionsFailTuple>() {
                        @Override
                        public void onFail(PermissionsFailTuple result) {
                            showRationaleAndAsk(activity, permissions, title, message, deferred);
                        }
                    });
        }

        return deferred.promise();
    }

    /**
     * Makes one plain request, rejected on any denial and with no dialog.
     */
    public Promise<PermissionsResultTuple, PermissionsFailTuple, Void> getPermissionsWithoutRationales(Activity activity, String[] permissions) {
        return request(activity, permissions);
    }

    /**
     * Same lowest-free-code search as in ActivityPromise. Example: with 1 reserved and 2 waiting,
     * this returns 3 and stores the deferred there.
     */
    private int nextRequestCode(Deferred<PermissionsResultTuple, PermissionsFailTuple, Void> deferred) {
        synchronized (this.handlerMap) {
            int requestCode = REQUEST_CODE_START_AT;
            while (this.reserved.contains(requestCode) || this.handlerMap.get(requestCode) != null)
                requestCode++;

            this.handlerMap.put(requestCode, deferred);

            return requestCode;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Deferred<PermissionsResultTuple, PermissionsFailTuple, Void> deferred;

        // The entry is removed from handlerMap on the result, so its code can be taken again. The
        // isPending check makes a repeated result for a settled deferred do nothing.
        synchronized (this.handlerMap) {
            deferred = this.handlerMap.get(requestCode);
            this.handlerMap.remove(requestCode);
        }

        // A result for a code with no entry, such as a reserved one, changes nothing.
        if (deferred != null && deferred.isPending()) {
            if (checkAllGranted(permissions, grantResults))
                deferred.resolve(new PermissionsResultTuple(permissions, grantResults));
            else
                deferred.reject(new PermissionsFailTuple(permissions, grantResults));
        }
    }

    /**
     * Takes the caller's deferred so that the request made after the dialog settles the promise
     * the caller already holds.
     */
    private Promise<PermissionsResultTuple, PermissionsFailTuple, Void> request(Activity activity, String[] permissions, Deferred<PermissionsResultTuple, PermissionsFailTuple, Void> deferred) {
        ActivityCompat.requestPermissions(activity, permissions, nextRequestCode(deferred));
        return deferred.promise();
    }

    /**
     * Creates a fresh deferred, which the caller must chain on to learn the result.
     */
    private Promise<PermissionsResultTuple, PermissionsFailTuple, Void> request(Activity activity, String[] permissions) {
        Deferred<PermissionsResultTuple, PermissionsFailTuple, Void> deferred = new DeferredObject<>();

        ActivityCompat.requestPermissions(activity, permissions, nextRequestCode(deferred));

        return deferred.promise();
    }

    private void showRationaleAndAsk(final Activity activity, final String[] permissions,
                                     final String title, final String message,
                                     final Deferred<PermissionsResultTuple, PermissionsFailTuple, Void> deferred) {
        // The deferred is settled either by the new request's result or by the cancel listener,
        // whichever the user's choice triggers.
        showRationaleAndTryAgain(activity, title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request(activity, permissions, deferred);
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // No answer, as from an interrupted request: counts as denied.
                deferred.reject(new PermissionsFailTuple(permissions, new int[0]));
            }
        });
    }
}
