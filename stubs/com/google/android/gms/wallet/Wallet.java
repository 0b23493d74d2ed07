/*
 * Stand-in for com.google.android.gms.wallet.Wallet (Google Pay API, play-services-wallet, not
 * served by any registry). Google Pay is a billing service that can't be had here: its client
 * says it is not ready to pay and loads no payment data, whatever the options and requests.
 */
package com.google.android.gms.wallet;

import android.app.Activity;

public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient();
    }

    public static final class WalletOptions {

        private WalletOptions() {
        }

        public static final class Builder {

            /** environment is a WalletConstants.ENVIRONMENT_* value. */
            public Builder setEnvironment(int environment) {
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions();
            }
        }
    }
}
