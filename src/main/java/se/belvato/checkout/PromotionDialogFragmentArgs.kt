/*
 * Holds the single shopId navigation argument and converts it to and from a Bundle or
 * SavedStateHandle under the key "shopId". Both readers throw IllegalArgumentException when the
 * key is absent. The handle reader also throws when the stored value is null, since the field is a
 * non-null Long.
 */
package se.belvato.checkout

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PromotionDialogFragmentArgs(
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
    fun fromBundle(bundle: Bundle): PromotionDialogFragmentArgs {
      // Sets the class loader before any values are read from the bundle.
      bundle.setClassLoader(PromotionDialogFragmentArgs::class.java.classLoader)
      val __shopId : Long
      // The key check is needed because getLong returns 0 for a missing key, which would pass
      // silently.
      if (bundle.containsKey("shopId")) {
        __shopId = bundle.getLong("shopId")
      } else {
        throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
      }
      return PromotionDialogFragmentArgs(__shopId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PromotionDialogFragmentArgs {
      val __shopId : Long?
      if (savedStateHandle.contains("shopId")) {
        // Read as a nullable Long so a stored null can be rejected below.
        __shopId = savedStateHandle["shopId"]
        if (__shopId == null) {
          throw IllegalArgumentException("Argument \"shopId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
      }
      return PromotionDialogFragmentArgs(__shopId)
    }
  }
}
