/*
 * Obtains coarse and fine location permission through a dedicated activity and exposes the outcome
 * as a jdeferred Promise. start() resolves at once when both permissions are already held.
 * Otherwise it launches this activity through the shared ActivityPromise handle, expecting
 * RESULT_OK. Permission results that reach the activity are passed to the shared
 * PermissionsPromise handle. Immersive sticky mode is applied on creation and again whenever the
 * window regains focus.
 */
package se.belvato.shared

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.jdeferred.Promise
import se.evvinor.pej.databinding.SharedPermissionActivityBinding
import se.belvato.helpers.PejStyleUtils
import se.belvato.services.utils.PromiseHelper
import se.belvato.shared.promise.ActivityPromise
import se.belvato.shared.promise.ActivityResultTuple
import se.belvato.shared.promise.PermissionsPromise

class LocationPermissionActivity : AppCompatActivity() {

    //region Overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = SharedPermissionActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PejStyleUtils.setImmersiveStickyWindow(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Immersive mode can be lost while another window has focus, so it is reapplied each time
        // focus returns.
        if (hasFocus) {
            PejStyleUtils.setImmersiveStickyWindow(this)
        }
    }

    /**
     * Need to override the RequestPermissionResult to post the result
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The results are handed to the shared PermissionsPromise handle and are not handled in
        // this activity.
        PermissionsPromise.permissionsPromiseHandle().onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Finishing without setResult leaves the result code at RESULT_CANCELED, not RESULT_OK.
        finish()
    }
    //endregion

    //region StartActivityForResult Promise
    companion object {
        /**
        * Start Permission Activity that returns a promise on when authorization is granted
        * Immediately resolves if access is already granted
        */
        fun start(parent: Activity): Promise<ActivityResultTuple, Throwable?, Void?> {
            val permissions = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            if (PermissionsPromise.havePermissionsSync(parent, permissions)) {
                // Resolves with null when both permissions are already granted, so callers get no
                // ActivityResultTuple in that case.
                return PromiseHelper.resolve(null)
            }

            val intent = Intent(parent, LocationPermissionActivity::class.java)
            return ActivityPromise.activityPromiseHandle().expect(parent, intent, Activity.RESULT_OK)
        }
    }
    //endregion
}
