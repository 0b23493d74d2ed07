/*
 * Returns how many whole seconds remain until the user's expirationTime, measured against current
 * Unix time in seconds, and whether that time has passed.
 */
package com.google.firebase.nongmsauth.utils

import com.google.firebase.nongmsauth.FirebaseRestAuthUser
import java.util.Date

class ExpirationUtils {
    companion object {
        fun isExpired(user: FirebaseRestAuthUser): Boolean {
            // Zero counts as expired, so a token due to expire in the current second is already
            // treated as expired.
            return expiresInSeconds(user) <= 0
        }

        fun expiresInSeconds(user: FirebaseRestAuthUser): Long {
            val now = Date().time / 1000
            return user.expirationTime - now
        }
    }
}
