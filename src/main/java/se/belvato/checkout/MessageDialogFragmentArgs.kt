/*
 * Carries the one required shopId argument for the message dialog. It converts that value to and
 * from a Bundle or a SavedStateHandle, always under the key "shopId", so the write and read sides
 * must stay in step.
 */
package se.belvato.checkout

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MessageDialogFragmentArgs(
  val shopId: Long
) : NavArgs {
  @Suppress("CanBeVal", "LocalVariableName")
  fun toBundle(): Bundle {
    val __result = Bundle()
    // This key has to match the one fromBundle and fromSavedStateHandle look up.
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
    fun fromBundle(bundle: Bundle): MessageDialogFragmentArgs {
      // Points the bundle at this class's loader before any value is read.
      bundle.setClassLoader(MessageDialogFragmentArgs::class.java.classLoader)
      val __shopId : Long
      // A missing key fails instead of defaulting, since getLong would quietly return 0 for an
      // absent entry.
      if (bundle.containsKey("shopId")) {
        __shopId = bundle.getLong("shopId")
      } else {
        throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
      }
      return MessageDialogFragmentArgs(__shopId)
    }

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MessageDialogFragmentArgs {
      val __shopId : Long?
      if (savedStateHandle.contains("shopId")) {
        __shopId = savedStateHandle["shopId"]
        // The key can exist with a null value, which cannot become a non-null Long shopId.
        if (__shopId == null) {
          throw IllegalArgumentException("Argument \"shopId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
      }
      return MessageDialogFragmentArgs(__shopId)
    }
  }
}
