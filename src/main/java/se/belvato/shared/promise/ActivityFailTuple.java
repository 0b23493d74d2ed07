/*
 * Carries an activity result as a Throwable so that a promise can reject with it; the second
 * constructor copies the code and intent from a result whose code was not the expected one.
 */
package se.belvato.shared.promise;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityFailTuple extends Throwable {
    public final int resultCode;
    @Nullable public final Intent data;

    public ActivityFailTuple(int resultCode, @Nullable Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public ActivityFailTuple(@NonNull ActivityResultTuple result) {
        this.data = result.data;
        this.resultCode = result.resultCode;
    }
}
