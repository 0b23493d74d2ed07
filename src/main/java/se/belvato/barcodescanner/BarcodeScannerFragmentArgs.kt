/*
 * Carries the single required shopId argument for the barcode scanner screen. It converts that
 * value to and from a Bundle or a SavedStateHandle under the same "shopId" key, so each pair of
 * conversions round-trips the same Long. The from-methods throw IllegalArgumentException when the
 * key is missing rather than falling back to a default.
 */
package se.belvato.barcodescanner

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class BarcodeScannerFragmentArgs(
  public val shopId: Long
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("shopId", this.shopId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("shopId", this.shopId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BarcodeScannerFragmentArgs {
      bundle.setClassLoader(BarcodeScannerFragmentArgs::class.java.classLoader)
      val __shopId : Long
      // containsKey is checked first because getLong returns 0 for an absent key, and that would
      // be indistinguishable from a real shopId of 0.
      if (bundle.containsKey("shopId")) {
        __shopId = bundle.getLong("shopId")
      } else {
        throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
      }
      return BarcodeScannerFragmentArgs(__shopId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BarcodeScannerFragmentArgs {
      val __shopId : Long?
      if (savedStateHandle.contains("shopId")) {
        __shopId = savedStateHandle["shopId"]
        // A key that is present but mapped to null is also rejected, since the Long argument has
        // no null form.
        if (__shopId == null) {
          throw IllegalArgumentException("Argument \"shopId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shopId\" is missing and does not have an android:defaultValue")
      }
      return BarcodeScannerFragmentArgs(__shopId)
    }
  }
}
