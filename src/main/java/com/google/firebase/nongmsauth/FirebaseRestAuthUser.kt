package com.google.firebase.nongmsauth

import android.util.Base64
import org.json.JSONObject

/**
 * A signed-in user of FirebaseRestAuth. expirationTime is the ID token's expiry in epoch seconds
 * (see ExpirationUtils).
 *
 * Built from the two tokens alone, as UserStorage restores it, the user id and the expiry are read
 * from the ID token's JWT claims ("user_id" or "sub", and "exp"). A token that is not a JWT gives
 * no user id and an expiry of 0, that is, an expired user.
 */
class FirebaseRestAuthUser(
    val idToken: String,
    val refreshToken: String,
    val userId: String?,
    val expirationTime: Long
) {
    constructor(idToken: String, refreshToken: String) : this(idToken, refreshToken, jwtClaims(idToken))

    private constructor(idToken: String, refreshToken: String, claims: JSONObject?) : this(
        idToken,
        refreshToken,
        claims?.optString("user_id")?.takeIf { it.isNotEmpty() } ?: claims?.optString("sub")?.takeIf { it.isNotEmpty() },
        claims?.optLong("exp") ?: 0L
    )

    private companion object {
        /**
         * The payload, the second of the three dot-separated parts, is base64url-encoded JSON.
         */
        fun jwtClaims(token: String): JSONObject? {
            val parts = token.split(".")
            if (parts.size != 3) return null
            return try {
                JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8))
            } catch (e: Exception) {
                null
            }
        }
    }
}
