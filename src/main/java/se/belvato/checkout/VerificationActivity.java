/*
 * Gates a checkout step behind the device lock screen. Callers use start, which wraps the launch
 * in an ActivityPromise expecting RESULT_OK. onCreate finishes at once with RESULT_OK when no
 * secure lock screen exists or the platform is older than M. Otherwise it generates a keystore AES
 * key that needs a user unlock within the last 60 seconds and tries to initialise a cipher with
 * it. If the user unlocked recently, the activity finishes with RESULT_OK; if not, it shows the
 * confirm-credential screen and passes that screen's result back as its own.
 */
package se.belvato.checkout;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.jdeferred.DoneCallback;
import org.jdeferred.Promise;

import se.evvinor.pej.R;
import se.belvato.helpers.PejStyleUtils;
import se.belvato.shared.promise.ActivityPromise;
import se.belvato.shared.promise.ActivityResultTuple;

public class VerificationActivity extends AppCompatActivity {
    /**
     * Alias of the key in AndroidKeyStore. createKey and tryEncrypt must use the same alias.
     */
    private static final String KEY_NAME = "locals";
    /**
     * Set in onCreate before any key work, and used later by showAuthenticationScreen.
     */
    private KeyguardManager mKeyguardManager;

    public static Promise<ActivityResultTuple, Throwable, Void> start(Activity activity) {

        Intent intent = new Intent(activity, VerificationActivity.class);

        // Routes the launch through ActivityPromise, so the caller gets the outcome as a promise
        // with RESULT_OK given as the expected code.
        return ActivityPromise.activityPromiseHandle().expect(activity, intent, Activity.RESULT_OK);
    }

    /**
     * For example, an unlock 30 seconds earlier lets the key be used. An unlock 90 seconds earlier
     * makes cipher.init in tryEncrypt throw UserNotAuthenticatedException.
     */
    private static final int AUTHENTICATION_DURATION_SECONDS = 60;

    private void createKey() {
        // Generate a key that can only be used after recent user authentication.
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore provider must be loaded before use, and it takes no input
            // stream, hence null.
            keyStore.load(null);

            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore");

            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder
            keyGenerator.init(new KeyGenParameterSpec.Builder(
                    KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    // Require that the user has unlocked within AUTHENTICATION_DURATION_SECONDS
                    .setUserAuthenticationValidityDurationSeconds(AUTHENTICATION_DURATION_SECONDS)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | NoSuchProviderException
                | InvalidAlgorithmParameterException | KeyStoreException
                | CertificateException | IOException exc) {
            // Key creation failures cannot be handled here, so they are rethrown unchecked and
            // propagate out of onCreate.
            throw new RuntimeException("Failed to create a symmetric key", exc);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to ActivityPromise so the promise from showAuthenticationScreen can
        // complete. Without this, onDone would never receive the credential screen's result.
        ActivityPromise.activityPromiseHandle().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verification_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // A device without a secure lock has no credential to confirm, so the step passes straight
        // away.
        if (!mKeyguardManager.isKeyguardSecure()) {
            // No secure lock screen is set up, so there is nothing to verify.
            setResult(RESULT_OK);
            finish();
        } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            setResult(RESULT_OK);
            finish();
        } else {
            // Order matters: the key must exist under KEY_NAME before tryEncrypt reads it back.
            createKey();
            tryEncrypt();
        }
        PejStyleUtils.setImmersiveStickyWindow(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied each time the window regains focus, for example after the credential screen
        // closes.
        if (hasFocus) {
            PejStyleUtils.setImmersiveStickyWindow(this);
        }
    }

    /**
     * Asks the user to confirm the device credential and finishes with the result of that screen.
     */
    private void showAuthenticationScreen() {

        // Create the Confirm Credentials screen. A generic title is used when it is null.
        String description = getString(R.string.order_confirmation_lock_screen_body);
        // A null title lets the system use its default one. A null intent means no prompt is
        // shown.
        Intent intent = mKeyguardManager.createConfirmDeviceCredentialIntent(null, description);
        if (intent != null) {

            Promise<ActivityResultTuple, Throwable, Void> promise
                    = ActivityPromise.activityPromiseHandle().start(this, intent);

            promise.then(new DoneCallback<ActivityResultTuple>() {
                @Override
                public void onDone(ActivityResultTuple result) {
                    // Mirrors the credential screen's result code, so a cancel there reaches
                    // whoever started this activity.
                    VerificationActivity.this.setResult(result.resultCode);
                    VerificationActivity.this.finish();
                }
            });
        }
    }

    private boolean tryEncrypt() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            SecretKey secretKey = (SecretKey) keyStore.getKey(KEY_NAME,
                    null);
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES
                    + "/"
                    + KeyProperties.BLOCK_MODE_CBC
                    + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);

            // Nothing is encrypted; only the init matters. It succeeds only if the user
            // authenticated within AUTHENTICATION_DURATION_SECONDS, and that success is the actual
            // check.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            setResult(RESULT_OK);
            finish();
            return true;
        } catch (UserNotAuthenticatedException

                e) {
            // User is not authenticated, let's authenticate with device credentials.
            showAuthenticationScreen();
            // Returning false leaves the activity open while it waits for the credential screen's
            // result.
            return false;
        } catch (KeyPermanentlyInvalidatedException e) {

            // This happens if the lock screen has been disabled or reset after the key was
            // generated.
            Toast.makeText(this, "Keys are invalidated after created. Retry the purchase\n"
                            + e.getMessage(),

                    Toast.LENGTH_LONG).show();

            // No result is set and the activity stays open after the toast.
            return false;
        } catch (KeyStoreException |
                CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchPaddingException | NoSuchAlgorithmException
                | InvalidKeyException e) {
            throw new RuntimeException(e);
        }
    }
}
