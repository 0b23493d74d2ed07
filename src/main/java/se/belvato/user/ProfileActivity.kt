package se.belvato.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import se.evvinor.pej.R
import se.evvinor.pej.databinding.ProfileActivityBinding
import se.belvato.common.BaseMessageActivity
import se.belvato.common.MessageActivityViewModel
import se.belvato.helpers.PejStyleUtils

/**
 * Hosts the profile fragment, with its back button shown, so that closing the profile finishes
 * this activity with RESULT_OK.
 */
class ProfileActivity : BaseMessageActivity() {

    private var _binding: ProfileActivityBinding? = null
    /**
     * Valid from createBindingAndModel until onDestroy; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun createBindingAndModel(): MessageActivityViewModel {
        _binding = DataBindingUtil.setContentView(this, R.layout.profile_activity)
        binding.model = MessageActivityViewModel()
        return binding.model!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the profile, so adding it again would
        // duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, ProfileFragment.newInstance())
                    .commit()
        }
        PejStyleUtils.setImmersiveStickyWindow(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Immersive mode is reapplied whenever the window regains focus.
        if (hasFocus) PejStyleUtils.setImmersiveStickyWindow(this)
    }

    companion object {
        /**
         * Without an activity nothing is started.
         */
        @JvmStatic
        fun start(activity: Activity?) {
            activity ?: return
            activity.startActivity(Intent(activity, ProfileActivity::class.java))
        }
    }
}
