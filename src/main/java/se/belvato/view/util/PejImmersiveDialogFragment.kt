/*
 * Gives DialogFragment the same show sequence. setupDialog makes the window non-focusable, and
 * each show then runs pending transactions, copies the activity's system UI visibility onto the
 * dialog and clears the flag. copySystemUiVisibility does nothing when either window is missing.
 */
package se.belvato.view.util

import android.app.Activity
import android.app.Dialog
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

fun copySystemUiVisibility(activity: Activity?, dialog: Dialog?) {
	activity?.window?.decorView?.systemUiVisibility?.let { visibility ->
		dialog?.window?.decorView?.systemUiVisibility = visibility
	}
}

abstract class PejImmersiveDialogFragment : DialogFragment() {

	override fun setupDialog(dialog : Dialog, style: Int) {
		super.setupDialog(dialog, style)
		dialog.window?.setFlags(
			WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
			WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
		)
	}

	// SHOWS

	override fun show(manager: FragmentManager, tag: String?) {
		super.show(manager, tag)
		showImmersive(manager)
	}

	override fun show(transaction: FragmentTransaction, tag: String?): Int {
		if (isAdded) {
			// When the fragment is already added, this returns -1 without committing, so the
			// dialog is not shown twice.
			return -1
		}

		val result = super.show(transaction, tag)

		showImmersive(this.parentFragmentManager)

		return result
	}

	private fun showImmersive(manager: FragmentManager) {
		// Running pending transactions now creates the dialog, so it exists before its flags are
		// copied and cleared.
		manager.executePendingTransactions()

		copySystemUiVisibility(activity, dialog)

		dialog?.window?.clearFlags(
			WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
		)
	}
}
