/*
 * Stand-in for com.google.android.gms.wallet.AutoResolvableResult (Google Pay API,
 * play-services-wallet, not served by any registry): a task result that AutoResolveHelper hands
 * back to an activity.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

public interface AutoResolvableResult {
    void putIntoIntent(Intent data);
}
