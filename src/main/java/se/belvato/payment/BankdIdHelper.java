/*
 * Opens the BankID app with an autostart token and returns a promise for that activity's result.
 * setPackage pins the intent to that one package, and ActivityPromise starts it and settles when
 * it returns.
 */
package se.belvato.payment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.jdeferred.Promise;

import se.belvato.shared.promise.ActivityPromise;
import se.belvato.shared.promise.ActivityResultTuple;

public class BankdIdHelper {

    public static Promise<ActivityResultTuple, Throwable, Void> start(final Activity activity, final String autoStartToken) {
        Intent intent = new Intent();
        intent.setPackage("com.bankid.bus");
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("bankid:///?autostarttoken=" + autoStartToken + "&redirect=null"));

        ActivityPromise activityPromiseHandle = ActivityPromise.activityPromiseHandle();
        return activityPromiseHandle.start(activity, intent);
    }

}
