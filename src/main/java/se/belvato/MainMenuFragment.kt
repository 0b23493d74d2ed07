/*
 * Shows the main menu and turns its button clicks into navigation. onCreateView inflates the
 * binding and gives it a MainMenuViewModel that carries the click listener and feature flags. It
 * then subscribes to PejAuthService.userId, so the authenticated state is refreshed on the main
 * thread whenever it changes. The subscription and the binding live only between onCreateView and
 * onDestroyView, which disposes the one and clears the other.
 */
package se.belvato

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import se.evvinor.pej.R
import se.evvinor.pej.databinding.MainMenuFragmentBinding
import se.belvato.analytics.FirebaseHelper
import se.belvato.common.BaseInputActivity
import se.belvato.common.WebViewActivity
import se.belvato.membercard.MemberCardActivity
import se.belvato.orders.OrderHistoryActivity
import se.belvato.services.PejAuthService
import se.belvato.shoplist.ShopListActivity
import se.belvato.user.FeedbackDialogFragment
import se.belvato.user.ProfileActivity

/**
 * The main menu that primarily contains some buttons to navigate the app.
 */
class MainMenuFragment : Fragment() {

    private var _binding: MainMenuFragmentBinding? = null
    /**
     * Throws once _binding is cleared in onDestroyView, so it must only be read while the view
     * exists.
     */
    private val binding get() = _binding!!
    private val disposables = mutableListOf<Disposable>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = MainMenuFragmentBinding.inflate(inflater)

        // The title is only built under the same condition that enables hasAboutBranchOption, so
        // it is null whenever that option is off.
        val aboutBranchTitle = if ("".isNotEmpty() && "Pej".isNotEmpty()) {
            getString(R.string.client_menu_about_chain, "Pej")
        } else null

        binding.model = MainMenuViewModel(
            menuInteractionListener = createInteractionListener(),
            hasAboutBranchOption = "".isNotEmpty() && "Pej".isNotEmpty(),
            aboutBranchTitle = aboutBranchTitle,
            hasMemberCards = FlavorConstants.HAS_MEMBER_CARDS,
            hasFeedbackOption = FlavorConstants.HAS_MENU_FEEDBACK
        )

        // Sets the initial state without waiting for userId to emit.
        updateVisibility()
        disposables.add(PejAuthService.userId.observeOn(AndroidSchedulers.mainThread()).subscribe{
            updateVisibility()
        })
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing before _binding is cleared keeps a late userId emission from reaching
        // updateVisibility, whose binding access would throw.
        disposables.forEach(Disposable::dispose)
        disposables.clear()

        _binding = null
    }

    private fun updateVisibility() {
        binding.model?.isAuthenticated = PejAuthService.isLoggedIn
        // Once the user is logged in, any auth input that onCLickLogin opened on the host activity
        // is dismissed.
        if (PejAuthService.isLoggedIn && activity is BaseInputActivity) {
            (activity as BaseInputActivity?)?.onInputDismissed()
        }
    }

    private fun createInteractionListener() = object : MainMenuInteractionListener {
        override fun onClickShopList() {
            ShopListActivity.start(activity!!)
        }

        override fun onClickOrderHistory() {
            OrderHistoryActivity.start(activity!!)
        }

        override fun onClickProfile() {
            ProfileActivity.start(activity)
        }

        override fun onClickAbout() {
            WebViewActivity.start(
                activity!!,
                getString(R.string.url_about),
                getString(R.string.client_menu_about_chain, "Pej"),
                getString(R.string.general_version, "1.5.5.7 (757 - Google Play)")
            )
        }

        override fun onClickAboutChain() {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(""))
            startActivity(browserIntent)
        }

        override fun onClickFeedback() {
            FeedbackDialogFragment.start(requireActivity())
        }

        override fun onClickBack() {
            val activity = activity
            // Only a MainActivity host reacts, by setting its page to 1; any other host ignores
            // the click.
            if (activity is MainActivity) {
                activity.page = 1
            }
        }

        override fun onCLickLogin() {
            // The login event is logged even when the host is not a BaseInputActivity and no input
            // is shown.
            FirebaseHelper.getFirebaseAnalytics(context).logEvent("login", null)
            val activity = activity
            if (activity is BaseInputActivity) {
                activity.displayAuthInput()
            }
        }

        override fun onClickMemberCards() {
            MemberCardActivity.start(activity!!)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): MainMenuFragment {
            return MainMenuFragment()
        }
    }
}
