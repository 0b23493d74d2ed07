/*
 * Shows a permission screen whose accept button asks for coarse and fine location access through a
 * promise-based helper that is given an alert-dialog title and rationale. Whether the request is
 * granted or refused, both callbacks call moveOn, which finishes the hosting activity with
 * RESULT_OK. The caller therefore learns only that the screen was passed, not the outcome.
 */
package se.belvato.shared

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import org.jdeferred.Promise

import se.evvinor.pej.R
import se.evvinor.pej.databinding.SharedPermissionFragmentBinding
import se.belvato.shared.promise.PermissionsFailTuple
import se.belvato.shared.promise.PermissionsPromise
import se.belvato.shared.promise.PermissionsResultTuple

class LocationPermissionFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = SharedPermissionFragmentBinding.inflate(inflater)

        binding.acceptButton.setOnClickListener {
            // activity is null if the fragment is detached at click time, and getPermissions
            // passes that null on to the permissions helper.
            val p = getPermissions(activity)
            p.then(DoneCallback { moveOn() },
                FailCallback { moveOn() })
        }

        val view: View = binding.root
        return view
    }

    private fun moveOn() {
        // requires the Fragment to be "attached" (so it can access the activity) and alive
        if (!this.isAdded) return

        val activity = this.activity
        if (activity != null) {
            // The result is set before finish so that it goes back to whichever activity started
            // this one.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    companion object {
        private fun getPermissions(activity: Activity?): Promise<PermissionsResultTuple, PermissionsFailTuple, Void> {
            val permissions = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )

            // without an activity the title and rationale stay null
            val locationPermissionTitle = activity?.getString(R.string.permission_alert_location_title)
            val locationPermissionRationale = activity?.getString(R.string.permission_alert_location_rationale)

            // Both permissions are requested in one call, with the title and rationale passed for
            // the helper's alert dialog.
            val perms: Promise<PermissionsResultTuple, PermissionsFailTuple, Void> =
                PermissionsPromise.permissionsPromiseHandle().getPermissionsWithAlertDialogRationale(
                    activity, permissions, locationPermissionTitle, locationPermissionRationale
                )

            return perms
        }

        @JvmStatic
        fun newInstance(): LocationPermissionFragment {
            val fragment = LocationPermissionFragment()
            // An empty arguments bundle is attached, and the fragment reads no arguments.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
