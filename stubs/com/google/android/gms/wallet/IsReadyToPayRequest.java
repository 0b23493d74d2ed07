/*
 * Stand-in for com.google.android.gms.wallet.IsReadyToPayRequest (Google Pay API,
 * play-services-wallet, not served by any registry). PaymentsClient gives the same answer to every
 * request, so it keeps nothing.
 */
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {

    private IsReadyToPayRequest() {
    }

    /** A request in the JSON form of the Google Pay API. */
    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        /** method is a WalletConstants.PAYMENT_METHOD_* value. */
        public Builder addAllowedPaymentMethod(int method) {
            return this;
        }

        public IsReadyToPayRequest build() {
            return new IsReadyToPayRequest();
        }
    }
}
