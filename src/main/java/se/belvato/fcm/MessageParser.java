/*
 * Routes push data maps by their "t" key. An "order" message with a numeric "id" makes OrderApi
 * fetch that order, and every other type is ignored. decode URL-decodes a string as UTF-8.
 */
package se.belvato.fcm;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import se.belvato.services.OrderApi;

public final class MessageParser {

    private MessageParser() {}
    private static final String TAG = "MessageParser";

    /**
     * The JVM always supports UTF-8, so the checked exception can't occur in practice.
     */
    public static String decode(String encodedString) {
        try {
            return URLDecoder.decode(encodedString, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError("UTF-8 encoding not supported.");
        }
    }

    /**
     * Returns null when the key is absent. A non-numeric value throws NumberFormatException, which
     * propagates out through handle().
     */
    private static Long getAsLong(Map<String, String> map, String key) {
        String valueString = map.get(key);
        return valueString != null ? Long.valueOf(valueString) : null;
    }

    static void handle(Map<String, String> data) {
        String objectType = data.get("t");
        if(objectType == null) return;

        switch (objectType) {
            case "order":
                handleOrder(data);
                break;
            default:
                break;
        }
    }

    private static void handleOrder(Map<String, String> data) {
        Long id = getAsLong(data,"id");

        Log.i(TAG, "handleOrder: id: " + id);

        if(id != null) {
            OrderApi.orderService().get(id, true);
        }
    }

}
