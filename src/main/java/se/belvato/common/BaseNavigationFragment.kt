package se.belvato.common

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

abstract class BaseNavigationFragment : Fragment() {

    // Navigates only when the current destination knows the action; returns null otherwise
    fun navigate(directions: NavDirections): Unit? {
        return findNavController().run {
            // After a double tap the destination has already changed, so the action is not found
            // here and NavController.navigate is never asked for an unknown action, which would
            // throw.
            currentDestination?.getAction(directions.actionId)?.let {
                navigate(directions)
            }
        }
    }
}
