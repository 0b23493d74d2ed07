/*
 * Carries the single navigation argument isBackButtonHidden, which defaults to false, and converts
 * it to and from a Bundle or a SavedStateHandle under the same key. Both readers fall back to
 * false when the key is absent, so a destination opened without arguments still gets a valid
 * instance.
 */
package se.belvato.user

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProfileFragmentArgs(
        val isBackButtonHidden: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putBoolean("isBackButtonHidden", this.isBackButtonHidden)
        return __outBundle
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
        __outSavedStateHandle.set("isBackButtonHidden", this.isBackButtonHidden)
        return __outSavedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileFragmentArgs {
            bundle.setClassLoader(ProfileFragmentArgs::class.java.classLoader)
            val __isBackButtonHidden : Boolean
            // A missing key yields false, matching the constructor default.
            if (bundle.containsKey("isBackButtonHidden")) {
                __isBackButtonHidden = bundle.getBoolean("isBackButtonHidden")
            } else {
                __isBackButtonHidden = false
            }
            return ProfileFragmentArgs(__isBackButtonHidden)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileFragmentArgs {
            val __isBackButtonHidden : Boolean?
            if (savedStateHandle.contains("isBackButtonHidden")) {
                __isBackButtonHidden = savedStateHandle["isBackButtonHidden"]
                // A key that is present but mapped to null is rejected rather than defaulted,
                // because the property is a non-null Boolean.
                if (__isBackButtonHidden == null) {
                    throw IllegalArgumentException("Argument \"isBackButtonHidden\" of type boolean does not support null values")
                }
            } else {
                __isBackButtonHidden = false
            }
            return ProfileFragmentArgs(__isBackButtonHidden)
        }
    }
}
