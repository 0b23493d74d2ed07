/*
 * Holds the analytics event and parameter names used in the app, plus one shared FirebaseAnalytics
 * instance in a static field. init always replaces that instance. getFirebaseAnalytics creates it
 * only while the field is still null, so callers may use either one first. inTestLab lets callers
 * tell runs on Firebase Test Lab apart from real use.
 */
package se.belvato.analytics;

import android.content.Context;
import android.provider.Settings;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseHelper {

    /**
     * Shared by every caller and null until init or getFirebaseAnalytics sets it.
     */
    public static FirebaseAnalytics firebaseAnalytics;

    // events
    public static final String FIREBASE_EVENT_ADD_CARD_STARTED = "add_card_started";
    public static final String FIREBASE_EVENT_ADD_CARD_FINISHED = "add_card_finished";
    public static final String FIREBASE_EVENT_CLICK_PAY = "click_pay";
    public static final String FIREBASE_EVENT_PAYMENT_RESERVED = "payment_reserved";
    public static final String FIREBASE_EVENT_PAYMENT_ERROR = "payment_error";
    public static final String FIREBASE_EVENT_LOGIN = "login";
    public static final String FIREBASE_EVENT_START_APP = "start_app";
    public static final String FIREBASE_EVENT_ENTER_MENU = "enter_menu";
    public static final String FIREBASE_EVENT_ADD_NON_FREE_ORDER_OPTION = "add_non_free_order_options";
    public static final String FIREBASE_EVENT_TIP_ADDED = "tip_added";
    public static final String FIREBASE_EVENT_CLICK_PRODUCT = "click_product";
    public static final String FIREBASE_EVENT_ADD_PROMO = "add_promo";

    // params
    public static final String FIREBASE_PARAM_SUCCESS = "success";
    // events
    public static final String FIREBASE_EVENT_ENTER_SHOP = "enter_shop";


    /**
     * Firebase Test Lab sets the system setting firebase.test.lab while running a test.
     */
    public static boolean inTestLab(Context context) {
        String isTestLab = Settings.System.getString(context.getContentResolver(), "firebase.test.lab");
        // Comparing from the literal side yields false rather than an exception when the setting
        // is absent and getString returns null.
        return "true".equals(isTestLab);
    }

    public static FirebaseAnalytics getFirebaseAnalytics(Context context) {
        // Lazy path: the first call without a prior init creates the instance, and later calls
        // reuse it.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        return firebaseAnalytics;
    }

    public static void init(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

}
