/*
 * Carries the top-up screen's one required argument, the card id, and converts it to and from a
 * Bundle and a SavedStateHandle under the same "cardId" key. The to- methods only write the key.
 * The from- factories read it back and throw IllegalArgumentException when it is absent, because
 * it has no default value.
 */
package se.belvato.membercard

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MemberCardTopUpFragmentArgs(
    val cardId: Long
) : NavArgs {
    @Suppress("CanBeVal", "DEPRECATION")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("cardId", this.cardId)
        return result
    }

    @Suppress("CanBeVal", "DEPRECATION")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["cardId"] = this.cardId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MemberCardTopUpFragmentArgs {
            bundle.setClassLoader(MemberCardTopUpFragmentArgs::class.java.classLoader)
            val __cardId : Long
            if (bundle.containsKey("cardId")) {
                // Reached only when the key is present, so a missing argument fails loudly rather
                // than becoming 0.
                __cardId = bundle.getLong("cardId")
            } else {
                throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
            }
            return MemberCardTopUpFragmentArgs(__cardId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MemberCardTopUpFragmentArgs {
            val __cardId : Long?
            if (savedStateHandle.contains("cardId")) {
                // The handle's value is read as a nullable Long. A key that is present but holds
                // null is rejected, since the id is a non-null Long.
                __cardId = savedStateHandle["cardId"]
                if (__cardId == null) {
                    throw IllegalArgumentException("Argument \"cardId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
            }
            return MemberCardTopUpFragmentArgs(__cardId)
        }
    }
}
