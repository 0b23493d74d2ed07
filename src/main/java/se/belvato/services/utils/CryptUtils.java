/*
 * Encrypts and decrypts strings with an AES-GCM key kept in the Android keystore under a fixed
 * alias, creating the key on first use. Both public methods get the key through getKey and return
 * null when it is unavailable (below API 23) or when any crypto step fails. encrypt outputs the
 * Base64 IV and the Base64 ciphertext joined by a semicolon, and decrypt expects exactly that form
 * back, so the two must stay in step.
 */
package se.belvato.services.utils;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.StrongBoxUnavailableException;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class CryptUtils {

    private final static String TAG = "CryptUtils";

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    /**
     * GCM authentication tag length in bits; decrypt needs it again to verify the tag.
     */
    private static final int TAG_LENGTH = 128;
    private static final String CIPHER_TRANSFORMATION = "AES/GCM/NoPadding";
    private static final String KEY_ALIAS = "pej-services-crypto";


    public static String decrypt(String cipherTextBase64ivNot) {
        SecretKey key = getKey();
        if (key == null) return null;

        try {
            // A limit of 2 splits on the first semicolon only; Base64 never contains a semicolon,
            // so the second part is the whole ciphertext.
            String[] base64ivAndCipher = cipherTextBase64ivNot.split(";", 2);

            // Input without a semicolon yields a single part and returns null instead of reading
            // past the array.
            if (2 > base64ivAndCipher.length) {
                return null;
            }

            String base64iv = base64ivAndCipher[0];
            String base64cipher = base64ivAndCipher[1];

            byte[] textiv = Base64.decode(base64iv, Base64.NO_WRAP);
            byte[] textBytes = Base64.decode(base64cipher, Base64.NO_WRAP);

            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            // The IV saved by encrypt must be reused here; GCM decryption with a different IV or
            // an altered ciphertext fails the tag check and throws, which returns null.
            GCMParameterSpec spec = new GCMParameterSpec(TAG_LENGTH, textiv);
            cipher.init(Cipher.DECRYPT_MODE, key, spec);
            byte[] plainText = cipher.doFinal(textBytes);
            return new String(plainText, "UTF-8");

        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            } else {
                Log.e(TAG, "Error deciphering message");
            }
            e.printStackTrace();
            return null;
        }
    }

    public static String encrypt(String textNotClientCrypted) {
        SecretKey key = getKey();
        if (key == null) return null;

        try {
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            // No IV is passed, so the keystore cipher generates a fresh one for each call, and
            // getIV reads it back afterwards.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] cipherBytes =  cipher.doFinal(textNotClientCrypted.getBytes("UTF-8"));
            byte[] textiv = cipher.getIV();
            String base64cipher = Base64.encodeToString(cipherBytes, Base64.NO_WRAP);
            String base64iv = Base64.encodeToString(textiv, Base64.NO_WRAP);
            return base64iv + ";" + base64cipher;
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage() != null ? e.getMessage() : "Error enciphering message");
            e.printStackTrace();
            return null;
        }
    }

    private static SecretKey getKey() {

        // Keystore AES keys built with KeyGenParameterSpec need API 23 (M), so older devices get
        // no key and both public methods return null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }

        try {
            Log.i(TAG, "Loading key");

            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            // The Android keystore takes no input stream; load(null) only initialises it.
            keyStore.load(null);
            KeyStore.Entry entry = keyStore.getEntry(KEY_ALIAS, null);

            // A missing alias gives a null entry, which fails the instanceof check and leads to
            // key generation.
            if (!(entry instanceof KeyStore.SecretKeyEntry)) {
                Log.w(TAG, "Not an instance of a SecretKeyEntry");
                Log.i(TAG, "Generating key");

                // Prefer StrongBox, else fall back to default
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    try {
                        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
                        // On API 28 and later, a StrongBox-backed key is tried first; if the
                        // device has no StrongBox, StrongBoxUnavailableException is caught and
                        // execution falls through to the plain keystore key below.
                        keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                                .setIsStrongBoxBacked(true)//Since API level 28
                                .build());
                        SecretKey secretKey = keyGenerator.generateKey();
                        Log.i(TAG, "StrongBox key generated");
                        return secretKey;
                    } catch (StrongBoxUnavailableException e) {
                        //Thrown if setIsStrongBoxBacked was used but it's not available at runtime.
                        Log.w(TAG, e.getMessage() != null ? e.getMessage() : "StrongBox unavailable");
                    }
                }

                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
                // Same spec without StrongBox; the purposes, GCM mode and no padding must match
                // what encrypt and decrypt use.
                keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build());
                SecretKey secretKey = keyGenerator.generateKey();
                Log.i(TAG, "Non StrongBox-key generated");
                return secretKey;
            }

            Log.i(TAG, "Key found");
            // An existing key is reused, so data encrypted earlier can still be decrypted.
            return ((KeyStore.SecretKeyEntry) entry).getSecretKey();

        } catch (GeneralSecurityException | IOException e) {
            Log.e(TAG, e.getMessage() != null ? e.getMessage() : "Error loading key");
            e.printStackTrace();
            return null;
        }
    }

}
