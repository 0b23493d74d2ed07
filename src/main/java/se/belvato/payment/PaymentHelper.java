/*
 * Holds the stored payment preference and helpers for Stripe, Google Pay and Swish. The preferred
 * method lives in a private SharedPreferences file as its toString text. It is cleared again when
 * a check finds Google Pay not ready or Swish not installed. Google Pay requests are assembled as
 * JSON from shared pieces (base request, allowed networks and auth methods) and parsed into Wallet
 * request types. checkGooglePaySupport stores its asynchronous answer in a static flag.
 */
package se.belvato.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.stripe.android.GooglePayConfig;
import com.stripe.android.PaymentConfiguration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.belvato.Constants;
import se.belvato.models.Order;
import se.belvato.models.enums.PreferredPaymentMethod;

public class PaymentHelper {

    /**
     * Stays false until a checkGooglePaySupport call completes with a ready answer, and reads
     * before the task finishes see the old value. Being static, it is shared by the whole process.
     */
    public static boolean isGooglePaySupported;
    public static Order currentGooglePayOrder;
    public static final String PROPERTY_PREFERRED_PAYMENT_METHOD = "preferred_payment_method";

    // Attempts to load preferred payment method from settings
    public static PreferredPaymentMethod getPreferredPaymentMethod(Context context) {
        // A missing key returns the "" default and leads to null, as does an empty stored value.
        // Otherwise the text goes through PreferredPaymentMethod.fromString, with null as its
        // second argument.
        SharedPreferences prefs = context.getSharedPreferences("se.evvinor.pej-preferences", Context.MODE_PRIVATE);
        String preferred = prefs.getString(PROPERTY_PREFERRED_PAYMENT_METHOD, "");

        if (preferred == null || preferred.isEmpty()) {
            return null;
        }

        return PreferredPaymentMethod.fromString(preferred, null);
    }

    public static void setPreferredPaymentMethod(Context context, PreferredPaymentMethod preferredPaymentMethod) {
        SharedPreferences prefs = context.getSharedPreferences("se.evvinor.pej-preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Null removes the key, which getPreferredPaymentMethod then reports as null. The stored
        // text is toString(), which fromString must parse back for the value to round-trip.
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        if (preferredPaymentMethod == null) {
            editor.remove(PROPERTY_PREFERRED_PAYMENT_METHOD);
        } else {
            editor.putString(PROPERTY_PREFERRED_PAYMENT_METHOD, preferredPaymentMethod.toString());
        }

        editor.apply();
    }

    /**
     * Initializes the Stripe library
     */
    public static void initStripe(Context context) {
        PaymentConfiguration.init(context, Constants.getStripeId(context));
    }

    /**
     * Checks whether Google Pay is available and drops it as preferred method if not.
     */
    public static void checkGooglePaySupport(Activity activity) {
        JSONObject isReadyToPayJson = PaymentHelper.getIsReadyToPayRequest();
        // A null request means building the JSON failed; the flag then keeps its earlier value.
        if (isReadyToPayJson == null) {
            return;
        }
        IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString());

        // The call to isReadyToPay is asynchronous and returns a Task. We need to provide an
        // OnCompleteListener to be triggered when the result of the call is known.
        PaymentsClient paymentsClient = createPaymentsClient(activity);
        Task<Boolean> task = paymentsClient.isReadyToPay(request);
        task.addOnCompleteListener(completedTask -> {
            // A failed task counts the same as a false answer.
            if (completedTask.isSuccessful() && Boolean.TRUE.equals(completedTask.getResult())) {
                isGooglePaySupported = true;
            } else {
                isGooglePaySupported = false;
                // Only a google_pay preference is cleared; any other preference stays.
                PreferredPaymentMethod preferredPaymentMethod = getPreferredPaymentMethod(activity);
                if (preferredPaymentMethod == PreferredPaymentMethod.google_pay) {
                    PaymentHelper.setPreferredPaymentMethod(activity, null);
                }
            }
        });
    }

    /**
     * Builds a card-only request whose tokenization specification comes from Stripe's
     * GooglePayConfig. priceCents goes in unchanged as the totalPrice text, with status FINAL.
     * Unlike the ready check, the card parameters here carry no billing-address fields.
     */
    public static PaymentDataRequest createGooglePayPaymentDataRequest(
            Context context,
            String priceCents,
            String merchantName,
            Long amount,
            String currencyCode
    ) throws JSONException {
        GooglePayConfig googlePayConfig = new GooglePayConfig(context);

        JSONObject tokenizationSpecification = googlePayConfig.getTokenizationSpecification();
        JSONObject cardPaymentMethod = new JSONObject()
                .put("type", "CARD")
                .put("parameters", new JSONObject()
                        .put("allowedCardNetworks", PaymentHelper.getAllowedCardNetworks())
                        .put("allowedAuthMethods", PaymentHelper.getAllowedCardAuthMethods()))
                .put("tokenizationSpecification", tokenizationSpecification);

        // create PaymentDataRequest
        JSONObject paymentDataRequest = PaymentHelper.getBaseRequest();
        paymentDataRequest.put("allowedPaymentMethods", new JSONArray().put(cardPaymentMethod));
        paymentDataRequest.put("transactionInfo", new JSONObject()
                .put("totalPrice", priceCents)
                .put("totalPriceStatus", "FINAL")
                .put("currencyCode", currencyCode)
        );
        paymentDataRequest.put("merchantInfo", new JSONObject()
                .put("merchantName", merchantName));
        paymentDataRequest.put("emailRequired", false);

        return PaymentDataRequest.fromJson(paymentDataRequest.toString());
    }

    public static PaymentsClient createPaymentsClient(Activity activity) {
        // Every client made here uses the production Wallet environment.
        Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build();
        return Wallet.getPaymentsClient(activity, walletOptions);
    }

    private static JSONArray getAllowedCardAuthMethods() {
        return new JSONArray()
                .put("PAN_ONLY")
                .put("CRYPTOGRAM_3DS");
    }

    private static JSONArray getAllowedCardNetworks() {
        return new JSONArray()
                .put("AMEX")
                .put("DISCOVER")
                .put("INTERAC")
                .put("JCB")
                .put("MASTERCARD")
                .put("VISA");
    }

    /**
     * Card method used only for the ready check. It has the same networks and auth methods as the
     * payment request, plus a required full billing address.
     */
    private static JSONObject getBaseCardPaymentMethod() throws JSONException {
        JSONObject cardPaymentMethod = new JSONObject();
        cardPaymentMethod.put("type", "CARD");

        JSONObject parameters = new JSONObject();
        parameters.put("allowedAuthMethods", PaymentHelper.getAllowedCardAuthMethods());
        parameters.put("allowedCardNetworks", PaymentHelper.getAllowedCardNetworks());

        // Require the full billing address associated with a CARD payment method.
        parameters.put("billingAddressRequired", true);

        JSONObject billingAddressParameters = new JSONObject();
        billingAddressParameters.put("format", "FULL");
        parameters.put("billingAddressParameters", billingAddressParameters);

        cardPaymentMethod.put("parameters", parameters);

        return cardPaymentMethod;
    }

    /**
     * Returns a new object per call, so callers can add fields without affecting each other; it
     * sets Google Pay API version 2.0.
     */
    private static JSONObject getBaseRequest() throws JSONException {
        return new JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0);
    }

    /**
     * Returns null instead of throwing on JSONException, and checkGooglePaySupport treats that as
     * nothing to check.
     */
    public static JSONObject getIsReadyToPayRequest() {
        try {
            JSONObject isReadyToPayRequest = PaymentHelper.getBaseRequest();
            isReadyToPayRequest.put("allowedPaymentMethods", new JSONArray().put(getBaseCardPaymentMethod()));
            return isReadyToPayRequest;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Detects Swish by its package, since getPackageInfo throws NameNotFoundException when the
     * package is absent. In that case a stored swish preference is also cleared, so this check
     * keeps the preference consistent.
     */
    public static boolean isSwishInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("se.bankgirot.swish", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // remove Swish as preference if not installed
            PreferredPaymentMethod preferredPaymentMethod = getPreferredPaymentMethod(context);
            if (preferredPaymentMethod == PreferredPaymentMethod.swish) {
                setPreferredPaymentMethod(context, null);
            }
            return false;
        }
    }

    /**
     * Returns false without starting anything when the token or callback URL is null or empty, or
     * the context is null.
     */
    public static boolean openSwishWithToken(Context context, String swishToken, String webCallbackUrl) {
        if (swishToken == null || swishToken.length() == 0) {
            return false;
        }

        if (webCallbackUrl == null || webCallbackUrl.length() == 0) {
            return false;
        }

        if (context == null) {
            return false;
        }


        Uri uri = new Uri.Builder()
                .scheme("swish")
                .authority("paymentrequest")
                .appendQueryParameter("token", swishToken)
                .appendQueryParameter("callbackurl", webCallbackUrl)
                .build();

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Pinned to the Swish package, so no other app receives the token.
        intent.setPackage("se.bankgirot.swish");

        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
