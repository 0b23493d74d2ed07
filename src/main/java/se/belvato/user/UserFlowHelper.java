/*
 * Checks, and where it can brings about, the preconditions that user flows depend on: Bluetooth
 * switched on, a signed-in user with a live session, a stored card or payment method, and camera
 * or location permissions. Each check returns a jdeferred promise that settles when a system
 * activity, a dialog or a PejUserService call finishes, so callers can chain several with then.
 * Some missing prerequisites are handled inside the chain by starting the matching flow, such as
 * the auth flow, the card-creation dialog or a rationale dialog, rather than failing straight
 * away.
 */
package se.belvato.user;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.DonePipe;
import org.jdeferred.FailCallback;
import org.jdeferred.FailPipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import se.evvinor.pej.R;
import se.belvato.analytics.FirebaseHelper;
import se.belvato.common.BaseInputActivity;
import se.belvato.models.User;
import se.belvato.models.UserCard;
import se.belvato.models.UserPaymentMethod;
import se.belvato.payment.CardCreateDialogFragment;
import se.belvato.services.PejAuthService;
import se.belvato.services.PejUserService;
import se.belvato.services.core.ApiError;
import se.belvato.services.utils.PromiseHelper;
import se.belvato.shared.promise.ActivityPromise;
import se.belvato.shared.promise.ActivityResultTuple;
import se.belvato.shared.promise.PermissionsFailTuple;
import se.belvato.shared.promise.PermissionsPromise;
import se.belvato.shared.promise.PermissionsResultTuple;

public class UserFlowHelper {
    /**
     * Asks once to enable Bluetooth. If that fails, shows a rationale and asks again on confirm,
     * and the outcome of that second request settles the returned promise; cancelling the
     * rationale rejects it with the first failure. Only one retry is made.
     */
    public static Promise<ActivityResultTuple, Throwable, Void> askForBluetooth(final Activity activity) {
        // The done pipe hands the first successful result on unchanged; only the fail pipe adds
        // behaviour.
        return askForBluetoothOnce(activity).then(new DonePipe<ActivityResultTuple, ActivityResultTuple, Throwable, Void>() {
            @Override
            public Promise<ActivityResultTuple, Throwable, Void> pipeDone(ActivityResultTuple result) {
                return PromiseHelper.resolve(result);
            }
        }, new FailPipe<Throwable, ActivityResultTuple, Throwable, Void>() {
            @Override
            public Promise<ActivityResultTuple, Throwable, Void> pipeFail(Throwable ex) {
                // This deferred is returned at once and settled later from the dialog callbacks,
                // so the outer chain waits until the user has answered the rationale and, on
                // confirm, the second enable request has finished.
                final Deferred<ActivityResultTuple, Throwable, Void> deferred = new DeferredObject<>();
                String title = activity.getString(R.string.permission_bluetooth_enable_title);
                String rationale = activity.getString(R.string.permission_bluetooth_enable_rationale);
                PermissionsPromise.showRationaleAndTryAgain(
                        activity,
                        title,
                        rationale,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The retry uses the overload that feeds the request's outcome
                                // into this deferred, so a second refusal rejects the caller's
                                // promise with that refusal's error rather than the first one.
                                askForBluetoothOnce(activity, deferred);
                            }
                        },
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                // No retry: the first refusal settles the promise.
                                deferred.reject(ex);
                            }
                        });
                return deferred.promise();
            }
        });
    }

    /**
     * Makes the same enable request as the public overload but settles a deferred owned by the
     * caller instead of returning its own promise, which lets the retry inside a dialog callback
     * complete the promise already handed out.
     */
    private static void askForBluetoothOnce(Activity activity, final Deferred<ActivityResultTuple, Throwable, Void> deferred) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        Promise<ActivityResultTuple, Throwable, Void> promise =
                ActivityPromise.activityPromiseHandle().expect(activity, intent, Activity.RESULT_OK);
        // Forward the retry outcome to the caller's deferred
        promise.done(new DoneCallback<ActivityResultTuple>() {
            @Override
            public void onDone(ActivityResultTuple result) {
                deferred.resolve(result);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable error) {
                deferred.reject(error);
            }
        });
    }

    /**
     * Launches the system Bluetooth enable request once, with no rationale or retry, passing
     * RESULT_OK to ActivityPromise as the expected result code.
     */
    public static Promise<ActivityResultTuple, Throwable, Void> askForBluetoothOnce(Activity activity) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        Promise<ActivityResultTuple, Throwable, Void> promise =
                ActivityPromise.activityPromiseHandle().expect(activity, intent, Activity.RESULT_OK);
        return promise;
    }

    public static Promise<Void, Throwable, Void> checkAuthReady(final BaseInputActivity activity) {
        // Without a login, logs a "login" analytics event and returns the auth flow's promise
        // directly, so the caller's chain continues only when that flow settles.
        if (!PejAuthService.INSTANCE.isLoggedIn()) {
            FirebaseHelper.getFirebaseAnalytics(activity).logEvent("login", null);
            return UserInput.beginAuthFlow(activity);
        }

        // With a login, fetches the current user to confirm the session still works; the User
        // itself is discarded and the chain resolves with null.
        return PejUserService.INSTANCE.meGet(false).then(
                new DonePipe<User, Void, Throwable, Void>() {
                    @Override
                    public Promise<Void, Throwable, Void> pipeDone(User result) {
                        return PromiseHelper.resolve((Void)null);
                    }
                },
                new FailPipe<ApiError, Void, Throwable, Void>() {
                    @Override
                    public Promise<Void, Throwable, Void> pipeFail(ApiError error) {
                        // A "session_not_found" error is handled like being logged out; putting
                        // the constant first keeps a null key from throwing, and every other error
                        // is passed on as the rejection.
                        if ("session_not_found".equals(error.key)) {
                            FirebaseHelper.getFirebaseAnalytics(activity).logEvent("login", null);
                            return UserInput.beginAuthFlow(activity);
                        }

                        return PromiseHelper.reject(error);
                    }
                });
    }

    public static Promise<UserPaymentMethod, Throwable, Void> checkAnyPaymentMethodReady(final FragmentActivity activity) {
        return PejUserService.INSTANCE.myPaymentMethodsList(false).then(
                new DonePipe<List<UserPaymentMethod>, UserPaymentMethod, Throwable, Void>() {
                    @Override
                    public Promise<UserPaymentMethod, Throwable, Void> pipeDone(List<UserPaymentMethod> result) {
                        // A null or empty list opens the card-creation dialog and its promise
                        // decides the outcome; otherwise the first entry is used, whatever the
                        // others are.
                        if (result != null && !result.isEmpty())
                            return PromiseHelper.resolve(result.get(0));
                        else
                            return CardCreateDialogFragment.start(activity, true);
                    }
                },
                new PromiseHelper.PassOnFailPipeAsThrowable());
    }

    public static Promise<UserPaymentMethod, Throwable, Void> checkCardReady(final FragmentActivity activity) {
        return PejUserService.INSTANCE.myCardsList(false).then(
                new DonePipe<List<UserCard>, UserPaymentMethod, Throwable, Void>() {
                    @Override
                    public Promise<UserPaymentMethod, Throwable, Void> pipeDone(List<UserCard> result) {
                        // Same rule as checkAnyPaymentMethodReady but over stored cards only; a
                        // UserCard is resolved where a UserPaymentMethod is expected.
                        if (result != null && !result.isEmpty())
                            return PromiseHelper.resolve(result.get(0));
                        else
                            return CardCreateDialogFragment.start(activity, true);
                    }
                },
                new PromiseHelper.PassOnFailPipeAsThrowable());
    }

    /**
     * Requests the camera permission with the shared camera title and the profile rationale
     * string; haveCameraPermissionsForCardIo differs only in its rationale string.
     */
    public static Promise<PermissionsResultTuple, PermissionsFailTuple, Void> haveCameraPermissionsForProfile(Activity activity) {
        String[] permissions = {Manifest.permission.CAMERA};

        String title = activity.getString(R.string.permission_camera_title);
        String rationale = activity.getString(R.string.permission_camera_profile_rationale);

        return PermissionsPromise.permissionsPromiseHandle().
                getPermissionsWithAlertDialogRationale(activity, permissions, title, rationale);
    }

    public static Promise<PermissionsResultTuple, PermissionsFailTuple, Void> haveCameraPermissionsForCardIo(Activity activity) {
        String[] permissions = {Manifest.permission.CAMERA};

        String title = activity.getString(R.string.permission_camera_title);
        String rationale = activity.getString(R.string.permission_camera_cardio_rationale);

        return PermissionsPromise.permissionsPromiseHandle().
                getPermissionsWithAlertDialogRationale(activity, permissions, title, rationale);
    }

    public static Promise<PermissionsResultTuple, PermissionsFailTuple, Void> haveLocationPermissions(Activity activity) {
        // Both coarse and fine location are requested together under one title and rationale.
        String[] permissions = { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION };

        String title = activity.getString(R.string.permission_location_title);
        String rationale = activity.getString(R.string.permission_location_subtitle);

        return PermissionsPromise.permissionsPromiseHandle().
                getPermissionsWithAlertDialogRationale(activity, permissions, title, rationale);
    }

    /**
     * Checks the same two location permissions but returns a boolean from
     * PermissionsPromise.havePermissionsSync instead of a promise, so the caller gets the answer
     * immediately.
     */
    public static boolean haveLocationPermissionsSync(Activity activity) {
        String[] permissions = { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION };
        return PermissionsPromise.havePermissionsSync(activity, permissions);
    }
}
