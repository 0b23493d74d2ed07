/*
 * Carries the shop screen's single required shopId argument and converts it between a Bundle, a
 * SavedStateHandle and a typed value. Both readers throw IllegalArgumentException when the key is
 * absent. Writers and readers share the "shopId" key, so toBundle followed by fromBundle yields an
 * equal instance.
 */
package se.belvato.shop

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
data class ShopFragmentArgs(
  val shopId: Long
) : NavArgs {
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
    fun fromBundle(bundle: Bundle): ShopFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(ShopFragmentArgs::class.java.classLoader)
      val __shopId : Long
      if (bundle.containsKey("shopId")) {
        __shopId = bundle.getLong("shopId")
      } else {
        throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
      }
      return ShopFragmentArgs(__shopId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShopFragmentArgs {
      val __shopId : Long?
      if (savedStateHandle.contains("shopId")) {
        __shopId = savedStateHandle["shopId"]
        // Handle values are nullable, so a present key holding null is rejected, because shopId is
        // a non-null Long.
        if (__shopId == null) {
          throw IllegalArgumentException("Argument \"shopId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
      }
      return ShopFragmentArgs(__shopId)
    }
  }
}
