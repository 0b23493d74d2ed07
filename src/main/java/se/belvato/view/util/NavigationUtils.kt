/*
 * Navigates from a fragment by a raw action id and passes on the fragment's own arguments, or an
 * empty Bundle when it has none; an id of 0 pops the back stack instead.
 */
package se.belvato.view.util

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

fun navigateForward(fragment: Fragment, navigationId: Int) {
	if (navigationId != 0) {
		val directions = object : NavDirections {
			override fun getActionId(): Int {
				return navigationId
			}

			override fun getArguments(): Bundle {
				return fragment.arguments ?: Bundle()
			}
		}

		fragment.findNavController().navigate(directions)
	} else {
		fragment.findNavController().popBackStack()
	}
}
