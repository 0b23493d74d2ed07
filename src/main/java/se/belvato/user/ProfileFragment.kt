/*
 * Shows the signed-in user's profile and saved payment cards, and handles the edit, card,
 * password-reset, logout and account-deletion actions raised through ProfileEventHandler. Creating
 * the view starts fetchData, which chains a user request and a card-list request, then binds a
 * ProfileViewModel and a horizontal UserCardAdapter. The cached cards list is shared by selection,
 * removal and deletion, which update it and the adapter in place. Yes/no prompts suspend a
 * coroutine in lifecycleScope until the dialog answers. Most network callbacks check isAdded and
 * _binding before touching views, because they can arrive after onDestroyView has cleared the
 * binding.
 */
package se.belvato.user

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback

import se.belvato.common.MessageOption
import se.evvinor.pej.R
import se.evvinor.pej.databinding.ProfileFragmentBinding
import se.belvato.FlavorConstants
import se.belvato.common.MessageOptionSelectedListener
import se.belvato.fcm.PejFirebaseInstanceIdService
import se.belvato.helpers.LocalStore
import se.belvato.helpers.MessageHelper
import se.belvato.membercard.MemberCardService
import se.belvato.models.User
import se.belvato.models.UserCard
import se.belvato.models.responses.AuthResponse
import se.belvato.payment.CardCreateDialogFragment
import se.belvato.payment.PaymentHelper
import se.belvato.services.PejAuthService
import se.belvato.services.PejUserService
import se.belvato.services.core.ApiError
import se.belvato.services.utils.StrUtils

class ProfileFragment : Fragment(), ProfileEventHandler {

    // View binding
    private var _binding: ProfileFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because of the non-null assertion.
     */
    val binding: ProfileFragmentBinding get() = _binding!!

    /**
     * Holds the last fetched card list, or null before the first fetch completes; removal looks
     * cards up here rather than in the adapter.
     */
    private var cards: List<UserCard>? = null

    // Lifecycle hooks
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfileFragmentBinding.inflate(inflater)

        // Check the args to see whether the back button should be hidden
        val safeArgs = arguments?.let { ProfileFragmentArgs.fromBundle(it) }
        // Arguments can be absent, as with newInstance(), and in that case the back button stays
        // visible.
        safeArgs?.let { args ->
            if (args.isBackButtonHidden) {
                binding.headerFrame.hideBackButton()
            }
        }
        // A click anywhere on the header frame acts as back, not just a click on its button.
        binding.headerFrame.setOnClickListener { view -> onBackButtonClicked(view) }

        // Runs on every view creation, so returning to this fragment from the back stack fetches
        // the data again.
        fetchData()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // User profile event handler
    override fun addCardClicked(v: View) {
        if (context == null || !isAdded) {
            return
        }
        // Opens the card dialog and returns a promise; a resolved promise reloads both the profile
        // and the card list, and a failure is only logged.
        val f = CardCreateDialogFragment.start(requireActivity(), false)
        f.then(DoneCallback {
            Log.d("ProfileFragment", "Card added")
            fetchData()
        }, FailCallback {
            Log.d("ProfileFragment", "Card not added")
        })
    }

    /**
     * Checks only for a context, so it assumes the view still exists; it is driven by adapter
     * clicks while the list is on screen.
     */
    override fun cardSelected(cardId: String) {
        if (context == null) {
            return
        }

        // Save the preferred card id to local storage
        LocalStore.savePreferredPayCardId(requireContext(), cardId)

        // Update the preferred card selection in the adapter
        val adapter = binding.cardList.adapter as? UserCardAdapter
        // notifyDataSetChanged redraws every item, so the old preferred card loses its highlight
        // and the new one gains it.
        adapter?.preferredCardId = cardId
        adapter?.notifyDataSetChanged()

        val userCard: UserCard? = cards?.firstOrNull { it.id == cardId }
        if (userCard != null) {
            // Update sort order and PUT to backend
            userCard.index = 0
            PejUserService.myCardsPut(userCard).then( DoneCallback {
                Log.d("ProfileFragment", "Card ${it.id} selected")
            })
        }
    }

    override fun changePasswordClicked(v: View) {
        Log.d("ProfileFragment", "changePasswordClicked")
        val email = binding.profileViewModel?.profile?.email
        lifecycleScope.launch(Dispatchers.Main) {
            val confirmResetPassword = showConfirmMessage(R.string.general_reset_password, R.string.profile_reset_password)
            // The email is read before the dialog opens; if it is null, the confirmation is still
            // shown and then nothing happens.
            val email = email ?: return@launch
            // When the user confirms but the email fails validation, no request is sent and no
            // message is shown.
            if (confirmResetPassword && StrUtils.isEmailValid(email)) {
                // Show the spinny thing
                binding.busyIndicator.visibility = View.VISIBLE

                // Do the reset and show the message
                PejAuthService.reset(email).then (
                    DoneCallback<AuthResponse> {
                        // The reset request may finish after the view is gone, so the guard skips
                        // any UI update in that case.
                        if (!isAdded || _binding == null) return@DoneCallback
                        binding.busyIndicator.visibility = View.GONE
                        val message = getString(R.string.profile_reset_password_sent)
                        MessageHelper.displayOkMessage(
                            activity,
                            message,
                            "",
                            true
                        )
                    },
                    FailCallback<Throwable> {
                        if (!isAdded || _binding == null) return@FailCallback
                        binding.busyIndicator.visibility = View.GONE
                        val title = getString(R.string.error_generic_title)
                        val message = getString(R.string.error_network)
                        MessageHelper.displayOkMessage(
                            activity,
                            title,
                            message,
                            false
                        )
                    }
                )
            }
        }
    }

    override fun deleteAccountClicked(v: View) {
        Log.d("ProfileFragment", "deleteAccountClicked")
        // Fetches the user again so the dialog gets its full name, id and email; the profile
        // screen closes only after the dialog resolves and only while the view exists.
        PejUserService.meGet(false).done {user ->
            val host = activity ?: return@done
            DeleteUserDialogFragment.start(
                        host,
                        user.getFullName(),
                        user.id!!,
                        user.email)
                .done { if (_binding != null) close() }
        }
    }

    override fun logOutClicked(v: View) {
        Log.d("ProfileFragment", "logOutClicked")
        lifecycleScope.launch(Dispatchers.Main) {
            // On confirmation, the steps run in this order: clear the preferred payment method,
            // clear member cards on flavors that have them, delete the FCM token, then log out and
            // go back.
            val shouldLogout = showConfirmMessage(R.string.general_log_out, R.string.profile_confirm_logout)
            // Perform logout
            if (shouldLogout) {
                // Clear the preferred payment method
                PaymentHelper.setPreferredPaymentMethod(requireContext(), null)

                // Clear member cards if applicable
                if (FlavorConstants.HAS_MEMBER_CARDS) {
                    // Reached only when FlavorConstants.HAS_MEMBER_CARDS is true.
                    MemberCardService.clearAll(requireContext())
                }

                // Delete FCM token
                PejFirebaseInstanceIdService.deleteToken().always { _, _, _ ->
                    // Runs after the local payment and member-card data is cleared and the token
                    // delete has settled, then leaves the screen.
                    PejAuthService.logout()
                    onBackButtonClicked(v)
                }
            }
        }
    }

    override fun onBackButtonClicked(v: View) {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.onBackPressed()
    }

    override fun removeCardClicked(cardId: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            val shouldRemoveCard = showConfirmMessage(
                R.string.card_list_remove_card,
                R.string.profile_remove_card_description
            )
            if (shouldRemoveCard) {
                // If the cards have not loaded yet, or the id is no longer in the list, the
                // confirmation has no effect.
                val userCard = cards?.find { it.id == cardId }
                if (userCard != null)
                    deleteCard(userCard)
            }
        }
    }

    override fun saveButtonClicked(v: View) {
        // A null view model, for example before fetchData finishes, compares unequal to true and
        // blocks the save.
        if (v.isEnabled && binding.profileViewModel?.isValid() == true) {
            save()
        }
    }

    override fun isValidPhone(phone: String): Boolean {
        // Returns false without validating when the fragment has no activity.
        return activity != null && ProfileHelper.validatePhone(phone, true, requireActivity())
    }

    /**
     * Populates the user card list
     */
    private fun bindCards(cards: List<UserCard>?) {
        // A new layout manager and adapter are created on each bind, so earlier adapter state is
        // replaced.
        binding.cardList.layoutManager = LinearLayoutManager(binding.cardList.context, RecyclerView.HORIZONTAL, false)
        val preferredCardId = LocalStore.preferredPayCardId(binding.cardList.context)
        // A null list becomes an empty list, and a missing preferred id becomes an empty string,
        // so no card is highlighted.
        binding.cardList.adapter = UserCardAdapter(cards ?: ArrayList(), preferredCardId ?: "", this)
    }

    /**
     * Closes the profile view
     */
    private fun close() {
        // With the back button visible, the host activity finishes with RESULT_OK; with it hidden
        // through the isBackButtonHidden argument, it navigates back instead.
        if (binding.headerFrame.isBackButtonVisible()) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } else {
            activity?.onBackPressed()
        }
    }

    /**
     * Deletes a user card
     */
    internal fun deleteCard(userCard: UserCard) {
        binding.busyIndicator.visibility = View.VISIBLE
        PejUserService.myCardsDelete(userCard).then(
            DoneCallback {
                if (!isAdded || _binding == null) return@DoneCallback
                // The list is updated in place only when its runtime type is ArrayList.
                val updatedCards: ArrayList<UserCard>? = this.cards as? ArrayList<UserCard>
                if (updatedCards != null) {
                    updatedCards.remove(userCard)
                    this.cards = updatedCards

                    val adapter = binding.cardList.adapter as? UserCardAdapter
                    // The adapter gets the same list instance that the fragment keeps, so both
                    // stay in step.
                    adapter?.cards = this.cards!!
                    adapter?.notifyDataSetChanged()

                    binding.busyIndicator.visibility = View.GONE
                }

            },
            FailCallback<ApiError> {
                if (!isAdded || _binding == null) return@FailCallback

                binding.busyIndicator.visibility = View.GONE
                // Choosing OK calls deleteCard again with the same card, so every failure offers
                // another retry until the user declines or the call succeeds.
                MessageHelper.displayRetryMessage(
                    activity,
                    getString(R.string.error_generic_title),
                    getString(R.string.error_network),
                    MessageOptionSelectedListener { option ->
                        if (option == MessageOption.OPTION_OK) {
                            deleteCard(userCard)
                        }
                    }
                )
            }
        )
    }

    /**
     * Fetches profile and user card data from network
     */
    private fun fetchData() {
        binding.busyIndicator.visibility = View.VISIBLE
        // The card list is requested only after the user request succeeds; either failure goes to
        // onFetchFailed, and the busy indicator is hidden only after both succeed.
        PejUserService.meGet(false).then(
            DoneCallback<User> { user: User? ->
                PejUserService.myCardsList(false).then(
                    DoneCallback<List<UserCard>> { cards: List<UserCard>? ->
                        if (!isAdded || _binding == null) return@DoneCallback
                        // Assumes a successful user fetch always delivers a non-null user.
                        binding.profileViewModel = ProfileViewModel(user!!, this)
                        this.cards = cards
                        bindCards(cards)
                        binding.busyIndicator.visibility = View.GONE
                    },
                    FailCallback<ApiError> { onFetchFailed() }
                );
            },
            FailCallback<ApiError> { onFetchFailed() }
        )
    }

    private fun onFetchFailed() {
        if (!isAdded || _binding == null) return
        binding.busyIndicator.visibility = View.GONE
        MessageHelper.displayOkMessage(
            activity,
            getString(R.string.error_generic_title),
            getString(R.string.error_network),
            false
        )
    }

    /**
     * Saves the user profile to the backend
     */
    private fun save() {
        // The busy state is cleared in both callbacks, but only while the view still exists.
        binding.saveButton.setBusy(true)

        // Build the user from the input fields
        val user = User()
        user.firstName = binding.firstName.text.toString()
        user.lastName = binding.lastName.text.toString()
        user.email = binding.email.text.toString()
        // A blank phone field is sent as null, for example "" becomes null, while names and email
        // are sent exactly as typed, even when empty.
        if (binding.phone.text.toString().isNotEmpty()) {
            user.phone = binding.phone.text.toString()
        } else {
            user.phone = null
        }

        // The user built here has only the four form fields set; any other fields are left at the
        // User() defaults.
        val promise = PejUserService.mePut(user)
        promise.then(
            DoneCallback {
                if (isAdded && activity != null && _binding != null) {
                    binding.saveButton.setBusy(false)
                    close()
                }
            }).fail(
            FailCallback { e: ApiError ->
                if (isAdded && _binding != null) {
                    // Shows the ApiError message as a long toast and re-enables the save button so
                    // the user can retry.
                    Toast.makeText(activity, e.message, Toast.LENGTH_LONG).show()
                    binding.saveButton.setBusy(false)
                }
            }
        )
    }

    /**
     * Suspends until the yes/no dialog reports an option, and resumes true only when the result
     * equals 1. A positive messageResource gives a titled message; otherwise titleResource becomes
     * the message, with an empty title.
     */
    private suspend fun showConfirmMessage(titleResource: Int, messageResource: Int): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val title = if (messageResource > 0) getString(titleResource) else ""
            val message = if (messageResource > 0) getString(messageResource) else getString(titleResource)
            MessageHelper.displayYesNoMessage(
                activity,
                title,
                message,
                MessageOptionSelectedListener { result ->
                    continuation.resume(result == 1)
                }
            )
        }
    }

    companion object {
        /**
         * Makes newInstance callable from Java as a static method.
         */
        @JvmStatic
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }
}
