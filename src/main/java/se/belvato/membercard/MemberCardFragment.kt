/*
 * Shows the user's member cards and hosts the email verification child fragment. On start it
 * combines the current user with the master shop. It toggles the verification section from the
 * user's emailValidated flag, installs the card adapter once the shop has a currency, and calls
 * fetchCards. fetchCards runs only for a verified user who is not already busy. It asks
 * MemberCardService to refresh, then listens to the service's card list and error subjects,
 * replacing earlier subscriptions so that only one of each is live. Card and add taps navigate
 * through MemberCardFragmentDirections, and a failed load offers a retry or pops the back stack.
 */
package se.belvato.membercard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import se.belvato.common.MessageOption
import se.evvinor.pej.R
import se.evvinor.pej.databinding.MemberCardFragmentBinding
import se.belvato.FlavorConstants
import se.belvato.common.BaseMessageActivity
import se.belvato.common.BaseNavigationFragment
import se.belvato.common.MessageOptionSelectedListener
import se.belvato.membercard.adapter.MemberCardAdapter
import se.belvato.models.UserOracleGnlCard
import se.belvato.services.PejShopService
import se.belvato.services.PejUserService
import se.belvato.view.place.fadeAnim
import se.belvato.view.util.PejLinearLayoutManager

class MemberCardFragment : BaseNavigationFragment(), MemberCardEmailVerificationListener {

    private var _binding : MemberCardFragmentBinding? = null
    private inline val binding get() = _binding!!
    private val disposables : MutableList<Disposable> = mutableListOf()
    /**
     * Refreshed in place with clear and addAll, then the adapter built from it is told the data
     * changed.
     */
    private val cards : MutableList<UserOracleGnlCard> = mutableListOf()
    /**
     * Set from the shop's first currency; the adapter is only created once such a currency exists.
     */
    private var currency : String? = null
    /**
     * Holds the live list subscription so fetchCards can dispose it before subscribing again
     * instead of stacking listeners.
     */
    private var cardListDisposable : Disposable? = null
    private var cardErrorDisposable : Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        _binding = MemberCardFragmentBinding.inflate(inflater)
        val listener = createInteractionListener()
        binding.model = MemberCardViewModel(listener)
        binding.headerFrame.setOnClickListener{
            listener.onBackClicked()
        }
        binding.cardList.layoutManager = PejLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, 0)
        // The body stays invisible until the first card list arrives or an error is shown.
        binding.bodyLayout.alpha = 0f
        return binding.root
    }

    /**
     * Links the child verification fragment to this fragment, so completing verification hides the
     * verification section.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.verificationFragment) as? MemberCardEmailVerificationFragment)?.
            emailVerificationListener = this
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // combineLatest emits once both sources have emitted and again on every later emission of
        // either. Each emission calls fetchCards, which the busy guard keeps from overlapping.
        disposables.add(
            Observables.combineLatest(
                PejUserService.me,
                PejShopService.shop(FlavorConstants.MASTER_SHOP_ID)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (userOpt, shop) ->
                    if(!isAdded || _binding == null) {
                        return@subscribe
                    }
                    // Visibility is only updated for a user with an email; otherwise it keeps its
                    // previous value.
                    if(userOpt.isPresent &&
                        userOpt.nullable?.email != null) {
                        binding.model?.isEmailVerificationVisible = userOpt.nullable?.emailValidated != true
                    }
                    shop.currencies?.firstOrNull()?.let {
                        currency = it
                        // A new adapter is created on each emission that carries a currency.
                        binding.cardList.adapter = MemberCardAdapter(cards, binding.model?.interactionListener ?: createInteractionListener())
                    }
                    // A missing user counts as unverified, so no fetch happens.
                    fetchCards(userOpt.nullable?.emailValidated ?: false)
                }
        )
    }

    override fun onStop() {
        super.onStop()
        disposables.forEach(Disposable::dispose)
        disposables.clear()
    }

    override fun onVerificationComplete(isSuccess: Boolean) {
        // isSuccess is not checked; any completion hides the section.
        binding.model?.isEmailVerificationVisible = false
    }

    private fun createInteractionListener() : MemberCardInteractionListener {
        return object : MemberCardInteractionListener {
            override fun onBackClicked() {
                activity?.onBackPressed()
            }

            override fun onCardSelected(card: UserOracleGnlCard) {
                // Cards without an id are ignored.
                if(card.id != null) {
                    navigate(MemberCardFragmentDirections.actionGlobalMemberCardDetailsFragment(card.id!!))
                }
            }

            override fun onAddCardClicked() {
                navigate(MemberCardFragmentDirections.actionGlobalMemberCardAddFragment())
            }

            override fun onShowMoreClicked(card: UserOracleGnlCard) {
                // Show more behaves exactly like selecting the card.
                onCardSelected(card)
            }
        }
    }

    private fun fetchCards(verified: Boolean) {
        // A null model also blocks the fetch: null != false is true, so the method returns just as
        // it does when isBusy is true.
        if (!verified || ((binding.model?.isBusy) != false)) {
            return
        }

        binding.model?.isBusy = true
        // The refresh is requested before subscribing. Emissions that arrive while
        // isCardListRefreshed is false are skipped in the subscriber.
        MemberCardService.refreshCardList()
        // The old subscription is also removed from disposables so the list does not accumulate
        // disposed entries.
        cardListDisposable?.let { it.dispose(); disposables.remove(it) }
        cardListDisposable = MemberCardService.cardListSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { cards ->
                if (!isAdded || _binding == null || context == null || !MemberCardService.isCardListRefreshed) {
                    return@subscribe
                }
                this.cards.clear()
                this.cards.addAll(cards)
                binding.cardList.adapter?.notifyDataSetChanged()
                binding.model?.isBusy = false
                // The fade only starts while the body is not fully visible, so later refreshes
                // don't replay it.
                if (binding.bodyLayout.alpha < 1f) {
                    binding.bodyLayout.fadeAnim(true, 0, 200)?.start()
                }
            }.apply { disposables.add(this) }

        cardErrorDisposable?.let { it.dispose(); disposables.remove(it) }
        cardErrorDisposable = MemberCardService.cardErrorSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { error ->
                if(!isAdded || _binding == null || error.isNullOrEmpty()) {
                    return@subscribe
                }
                binding.model?.isBusy = false
                if (binding.bodyLayout.alpha < 1f) {
                    // On error the body is shown at once, without the fade.
                    binding.bodyLayout.alpha = 1f
                }
                (activity as? BaseMessageActivity)?.displayRetryMessage(getString(R.string.error_generic_title),
                    getString(R.string.error_network),
                    object: MessageOptionSelectedListener {
                        override fun onOptionSelected(option: Int) {
                            // OK hides the body again and clears isBusy so the guard in fetchCards
                            // lets the retry through with the same verified flag; any other option
                            // leaves the screen.
                            if(option == MessageOption.OPTION_OK) {
                                binding.bodyLayout.alpha = 0f
                                binding.model?.isBusy = false
                                fetchCards(verified)
                            } else {
                                findNavController().popBackStack()
                            }
                        }
                    }
                )
            }.apply { disposables.add(this) }
    }
}
