/*
 * Pairs the result code and optional intent delivered to onActivityResult, and is the value that
 * ActivityPromise resolves with.
 */
package se.belvato.shared.promise;

import android.content.Intent;

import androidx.annotation.Nullable;

public class ActivityResultTuple {
    public final int resultCode;
    @Nullable public final Intent data;

    public ActivityResultTuple(int resultCode, @Nullable Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
