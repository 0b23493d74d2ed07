package se.belvato;

import android.content.Context;

import se.evvinor.pej.R;

public class Constants {

    // json response field
    public static final String LIST_CUSTOMER_ACTIVE_ORDERS_FIELDS = "deliveryOption,deliveryTime,id,items.**,items.item.**,status,shopIds,table," +
            "timeCreated,timeUpdated,tipAmount,total,verification,currency";

    /**
     * Each field list is a comma-separated set of response field names; a name the server does not
     * know is not caught here.
     */
    public static final String LIST_CUSTOMER_COMPLETED_ORDERS_FIELDS = "id,status,timeCreated,shops.name,total,verification,currency";

    public static final String ORDER_GET_FIELDS = "**,colorStart,colorEnd,customer,items.item,places,places.nameI18n,qr,shops,currency";

    public static final String SHARED_PREFERENCES = "se.evvinor.pej-preferences";
    /**
     * The two result codes below mark the kinds of order a shop screen can finish with.
     */
    public static final int SHOP_REQUEST_CODE = 13337;
    public static final int SHOP_RESULT_ORDER_CREATED = 200;
    public static final int SHOP_RESULT_COUNTER_ORDER_CREATED = 201;

    /**
     * This always reads the live key from resources, whatever USE_SANDBOX_API says.
     */
    public static String getStripeId(Context context) {
        return context.getString(R.string.StripeLivePublicKey);
    }

    /**
     * The base URL ends with a slash, so callers append paths without a leading one.
     * The system property pej.server points the app at another server, e.g. the stub backend.
     */
    public static String getServer() {
        return System.getProperty("pej.server", "https://api.service.example/");
    }

}
