package se.belvato.user

import android.app.Activity
import android.telephony.TelephonyManager
import android.util.Log

import com.google.i18n.phonenumbers.PhoneNumberUtil

import java.util.Locale

/**
 * Helper functions for the user profile.
 */
object ProfileHelper {

    /**
     * a function that validate a phone
     * @param phoneNumberString phone number to be validated
     * @param isEmptyAllowed empty values will be excluded from validation and will be accepted
     * @param activity current Activity.
     * @return true if the phone number is a possible number
     */
    fun validatePhone(phoneNumberString: String?, isEmptyAllowed: Boolean, activity: Activity): Boolean {
        // Null and "" take the isEmptyAllowed branch. Whitespace is not empty, so it goes to the
        // parser.
        if (!phoneNumberString.isNullOrEmpty()) {
            try {
                // The default region is "se", upper-cased to "SE" below. The network country
                // lookup runs only when that default is empty.
                val iso = "se".ifEmpty {
                    val telephonyManager = activity.getSystemService(Activity.TELEPHONY_SERVICE) as TelephonyManager
                    return@ifEmpty telephonyManager.networkCountryIso
                }
                val phoneNumberUtil = PhoneNumberUtil.getInstance()
                // isPossibleNumber checks whether the length is plausible for the region, not
                // whether the number is assigned.
                return phoneNumberUtil.isPossibleNumber(phoneNumberString, iso.uppercase(Locale.ROOT))
            } catch (e: Exception) {
                Log.e("", "validatePhone->error->${e.message}")
                return false
            }
        } else {
            // Field is empty; it is accepted only if empty values are allowed.
            return isEmptyAllowed
        }
    }

}
