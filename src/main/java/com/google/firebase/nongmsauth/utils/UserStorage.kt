/*
 * Saves and restores a user's ID token and refresh token in private SharedPreferences. Keys are
 * scoped by the Firebase project ID, so users of different FirebaseApp instances sharing this file
 * do not overwrite each other. Passing null to set clears this project's entry, and get returns a
 * user only when both tokens are present.
 */
package com.google.firebase.nongmsauth.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.FirebaseApp
import com.google.firebase.nongmsauth.FirebaseRestAuthUser

class UserStorage(context: Context, private val app: FirebaseApp) {

    private val prefs: SharedPreferences = context.getSharedPreferences("UserStorage", Context.MODE_PRIVATE);

    fun set(user: FirebaseRestAuthUser?) {
        if (user == null) {
            clear();
            return;
        }
        // apply writes asynchronously, but later reads through the same preferences object already
        // see the new values.
        prefs.edit()
                .putString(getKey("idToken"), user.idToken)
                .putString(getKey("refreshToken"), user.refreshToken)
                .apply();
    }

    fun get(): FirebaseRestAuthUser? {
        val idToken = prefs.getString(getKey("idToken"), null);
        val refreshToken = prefs.getString(getKey("refreshToken"), null);
        // If only one token is stored, the saved state counts as signed out instead of building a
        // user with a missing token.
        if (idToken == null || refreshToken == null)
            return null;
        return FirebaseRestAuthUser(idToken, refreshToken);
    }

    private fun clear() {
        // This removes only this project's tokens, leaving other projects' keys in place.
        prefs.edit()
                .remove(getKey("idToken"))
                .remove(getKey("refreshToken"))
                .apply();
    }

    /**
     * For project ID "demo" and field "idToken", this yields "UserStorage___demo__idToken".
     */
    private fun getKey(field: String) = "UserStorage___" + app.options.projectId + "__" + field;

}
