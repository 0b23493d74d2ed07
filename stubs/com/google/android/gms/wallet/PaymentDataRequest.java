/*
 * Stand-in for com.google.android.gms.wallet.PaymentDataRequest (Google Pay API,
 * play-services-wallet, not served by any registry). PaymentsClient fails every request, so it
 * keeps nothing.
 */
package com.google.android.gms.wallet;

public final class PaymentDataRequest {

    private PaymentDataRequest() {
    }

    /** A request in the JSON form of the Google Pay API. */
    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest();
    }
}
