/*
 * A Dialog whose window stays non-focusable while it is shown and takes on the activity's system
 * UI visibility, then becomes focusable again so it can take input.
 */
package se.belvato.view.util

import android.app.Activity
import android.app.Dialog
import android.view.WindowManager

abstract class PejImmersiveDialog(val activity: Activity) : Dialog(activity) {

	override fun show() {
		window?.setFlags(
			WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
			WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
		)
		copySystemUiVisibility(activity, this)
		super.show()
		window?.clearFlags(
			WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
		)
	}

}
