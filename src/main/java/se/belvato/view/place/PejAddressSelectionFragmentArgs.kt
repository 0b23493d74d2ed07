/*
 * Holds the address screen's navigation arguments and converts shopId and navigateAfter between
 * this data class, a Bundle and a SavedStateHandle. Both keys are required. fromBundle and
 * fromSavedStateHandle throw IllegalArgumentException when either key is absent, and the
 * SavedStateHandle path also rejects a stored null. The keys match those
 * PejAddressSelectionFragment reads in handleArguments.
 */
package se.belvato.view.place

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PejAddressSelectionFragmentArgs(
        val shopId: Long,
        val navigateAfter: Int
) : NavArgs {
        /**
         * Writes the same keys that fromBundle reads, so the two round-trip.
         */
        fun toBundle(): Bundle {
                val result = Bundle()
                result.putLong("shopId", this.shopId)
                result.putInt("navigateAfter", this.navigateAfter)
                return result
        }

        /**
         * Writes the same keys that fromSavedStateHandle reads, so the two round-trip.
         */
        fun toSavedStateHandle(): SavedStateHandle {
                val result = SavedStateHandle()
                result.set("shopId", this.shopId)
                result.set("navigateAfter", this.navigateAfter)
                return result
        }

        companion object {
                @JvmStatic
                fun fromBundle(bundle: Bundle): PejAddressSelectionFragmentArgs {
                        // Sets the loader the bundle uses when unparcelling its contents.
                        bundle.setClassLoader(PejAddressSelectionFragmentArgs::class.java.classLoader)
                        val __shopId : Long
                        // getLong returns 0 for a missing key, so a real 0 could not be told from
                        // absence without containsKey.
                        if (bundle.containsKey("shopId")) {
                                __shopId = bundle.getLong("shopId")
                        } else {
                                throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
                        }
                        val __navigateAfter : Int
                        // Same check as for shopId, since getInt also returns 0 for a missing key.
                        if (bundle.containsKey("navigateAfter")) {
                                __navigateAfter = bundle.getInt("navigateAfter")
                        } else {
                                throw IllegalArgumentException("Required argument \"navigateAfter\" is missing and does not have an android:defaultValue")
                        }
                        return PejAddressSelectionFragmentArgs(__shopId, __navigateAfter)
                }

                @JvmStatic
                fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                        PejAddressSelectionFragmentArgs {
                        val __shopId : Long?
                        if (savedStateHandle.contains("shopId")) {
                                // A key can be present with a null value, so presence alone is not
                                // enough.
                                __shopId = savedStateHandle["shopId"]
                                if (__shopId == null) {
                                        throw IllegalArgumentException("Argument \"shopId\" of type long does not support null values")
                                }
                        } else {
                                throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
                        }
                        val __navigateAfter : Int?
                        if (savedStateHandle.contains("navigateAfter")) {
                                // Same null check as for shopId: the key may exist with no value.
                                __navigateAfter = savedStateHandle["navigateAfter"]
                                if (__navigateAfter == null) {
                                        throw IllegalArgumentException("Argument \"navigateAfter\" of type integer does not support null values")
                                }
                        } else {
                                throw IllegalArgumentException("Required argument \"navigateAfter\" is missing and does not have an android:defaultValue")
                        }
                        return PejAddressSelectionFragmentArgs(__shopId, __navigateAfter)
                }
        }
}
