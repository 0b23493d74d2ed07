/*
 * Carries the three arguments of the time-requested destination and converts them to and from a
 * Bundle and a SavedStateHandle under the keys shopId, navigateAfter and preOrderDays, the same
 * keys PejTimeRequestedFragment reads. All three are required: both readers throw
 * IllegalArgumentException when a key is missing, and the handle reader does so as well when a key
 * maps to null. preOrderDays is stored as an Int, which the fragment accepts by reading it as any
 * Number.
 */
package se.belvato.view.time

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class PejTimeRequestedFragmentArgs(
  public val shopId: Long,
  public val navigateAfter: Int,
  public val preOrderDays: Int
) : NavArgs {
  /**
   * Writes shopId as a long and the other two as ints; fromBundle reads them back with the same
   * types.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("shopId", this.shopId)
    result.putInt("navigateAfter", this.navigateAfter)
    result.putInt("preOrderDays", this.preOrderDays)
    return result
  }

  /**
   * Same keys and values as toBundle, for code that reads its arguments from a SavedStateHandle.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("shopId", this.shopId)
    result.set("navigateAfter", this.navigateAfter)
    result.set("preOrderDays", this.preOrderDays)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PejTimeRequestedFragmentArgs {
      bundle.setClassLoader(PejTimeRequestedFragmentArgs::class.java.classLoader)
      val __shopId : Long
      // getLong returns 0 for an absent key, so presence is checked first to tell a missing
      // argument from a real 0; the same holds for the two getInt reads below.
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
      val __preOrderDays : Int
      if (bundle.containsKey("preOrderDays")) {
        __preOrderDays = bundle.getInt("preOrderDays")
      } else {
        throw IllegalArgumentException("Required argument \"preOrderDays\" is missing and does not have an android:defaultValue")
      }
      return PejTimeRequestedFragmentArgs(__shopId, __navigateAfter, __preOrderDays)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PejTimeRequestedFragmentArgs {
      // Unlike a Bundle, a handle can hold a key with a null value, so each argument is checked
      // both for being present and for being non-null.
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
      val __preOrderDays : Int?
      if (savedStateHandle.contains("preOrderDays")) {
        __preOrderDays = savedStateHandle["preOrderDays"]
        if (__preOrderDays == null) {
          throw IllegalArgumentException("Argument \"preOrderDays\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"preOrderDays\" is missing and does not have an android:defaultValue")
      }
      return PejTimeRequestedFragmentArgs(__shopId, __navigateAfter, __preOrderDays)
    }
  }
}
