/*
 * Carries the three arguments for the place screen and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "shopId", "navigateAfter" and "selectedRoot". The two to-methods
 * write every field. The two from-methods read the fields back and throw IllegalArgumentException
 * when any key is absent. A round trip through either container therefore yields an equal
 * instance.
 */
package se.belvato.view.place

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * selectedRoot is nullable, but both from-methods still require its key to be present; only a
 * stored null value is accepted.
 */
data class PejPlaceFragmentArgs(
    val shopId: Long,
    val navigateAfter: Int,
    val selectedRoot: String?
) : NavArgs {
    /**
     * A null selectedRoot is written as a null string entry, so the key still exists and
     * fromBundle accepts it on the way back.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("shopId", this.shopId)
        result.putInt("navigateAfter", this.navigateAfter)
        result.putString("selectedRoot", this.selectedRoot)
        return result
    }

    /**
     * Puts the same three keys as toBundle into the handle, boxing the primitives;
     * fromSavedStateHandle reverses this.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("shopId", this.shopId)
        result.set("navigateAfter", this.navigateAfter)
        result.set("selectedRoot", this.selectedRoot)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PejPlaceFragmentArgs {
            // Set before any read so that values needing class loading resolve against this
            // class's loader.
            bundle.classLoader = PejPlaceFragmentArgs::class.java.classLoader
            val __shopId : Long
            if (bundle.containsKey("shopId")) {
                __shopId = bundle.getLong("shopId")
            } else {
                throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
            }
            val __navigateAfter : Int
            if (bundle.containsKey("navigateAfter")) {
                __navigateAfter = bundle.getInt("navigateAfter")
            } else {
                throw IllegalArgumentException("Required argument \"navigateAfter\" is missing and does not have an android:defaultValue")
            }
            val __selectedRoot : String?
            if (bundle.containsKey("selectedRoot")) {
                __selectedRoot = bundle.getString("selectedRoot")
            } else {
                throw IllegalArgumentException("Required argument \"selectedRoot\" is missing and does not have an android:defaultValue")
            }
            return PejPlaceFragmentArgs(__shopId, __navigateAfter, __selectedRoot)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PejPlaceFragmentArgs {
            // Typed as nullable because a handle can hold null under a present key; the check
            // below rejects that, and the smart cast lets the constructor take a Long.
            val __shopId : Long?
            if (savedStateHandle.contains("shopId")) {
                __shopId = savedStateHandle["shopId"]
                if (__shopId == null) {
                    throw IllegalArgumentException("Argument \"shopId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
            }
            val __navigateAfter : Int?
            if (savedStateHandle.contains("navigateAfter")) {
                __navigateAfter = savedStateHandle["navigateAfter"]
                if (__navigateAfter == null) {
                    throw IllegalArgumentException("Argument \"navigateAfter\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navigateAfter\" is missing and does not have an android:defaultValue")
            }
            val __selectedRoot : String?
            if (savedStateHandle.contains("selectedRoot")) {
                // Unlike the two numeric arguments, a null read here is kept, since selectedRoot
                // allows it.
                __selectedRoot = savedStateHandle["selectedRoot"]
            } else {
                throw IllegalArgumentException("Required argument \"selectedRoot\" is missing and does not have an android:defaultValue")
            }
            return PejPlaceFragmentArgs(__shopId, __navigateAfter, __selectedRoot)
        }
    }
}
