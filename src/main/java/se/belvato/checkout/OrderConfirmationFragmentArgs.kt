/*
 * Wraps the required shopId argument for the order confirmation screen. The "shopId" key is shared
 * by all four converters. A Bundle or a SavedStateHandle lacking that key, or one holding null
 * under it, raises IllegalArgumentException rather than yielding a default id.
 */
package se.belvato.checkout

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OrderConfirmationFragmentArgs(
  val shopId: Long
) : NavArgs {
  @Suppress("CanBeVal", "LocalVariableName")
  fun toBundle(): Bundle {
    val __result = Bundle()
    // Stored as a primitive long, so fromBundle can read it back with getLong.
    __result.putLong("shopId", this.shopId)
    return __result
  }

  @Suppress("CanBeVal", "LocalVariableName")
  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result.set("shopId", this.shopId)
    return __result
  }

  companion object {
    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): OrderConfirmationFragmentArgs {
      // Sets this class's loader on the bundle before its contents are read.
      bundle.setClassLoader(OrderConfirmationFragmentArgs::class.java.classLoader)
      val __shopId : Long
      // An absent key must throw, because getLong would otherwise return 0 and pass for a real
      // shop id.
      if (bundle.containsKey("shopId")) {
        __shopId = bundle.getLong("shopId")
      } else {
        throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
      }
      return OrderConfirmationFragmentArgs(__shopId)
    }

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        OrderConfirmationFragmentArgs {
      val __shopId : Long?
      if (savedStateHandle.contains("shopId")) {
        __shopId = savedStateHandle["shopId"]
        // A present but null entry is rejected separately from a missing key.
        if (__shopId == null) {
          throw IllegalArgumentException("Argument \"shopId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
      }
      return OrderConfirmationFragmentArgs(__shopId)
    }
  }
}
