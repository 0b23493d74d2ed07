/*
 * Carries the one required shopId argument for the cart screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "shopId". Both factory methods throw
 * IllegalArgumentException when the key is absent, since no default exists.
 */
package se.belvato.shop

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class ShopCartFragmentArgs(
        val shopId: Long
) : NavArgs {


    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("shopId", this.shopId)
        return result
    }



    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("shopId", this.shopId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopCartFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(ShopCartFragmentArgs::class.java.classLoader)
            val __shopId : Long
            if (bundle.containsKey("shopId")) {
                // containsKey was checked first, so the 0 fallback of getLong is never used here.
                __shopId = bundle.getLong("shopId")
            } else {
                throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
            }
            return ShopCartFragmentArgs(__shopId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShopCartFragmentArgs {
            val __shopId : Long?
            if (savedStateHandle.contains("shopId")) {
                // In a SavedStateHandle, a key can be present and still map to null. That case is
                // rejected because shopId is a non-null Long.
                __shopId = savedStateHandle["shopId"]
                if (__shopId == null) {
                    throw IllegalArgumentException("Argument \"shopId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
            }
            return ShopCartFragmentArgs(__shopId)
        }
    }
}
