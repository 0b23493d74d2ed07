/*
 * Shows the details of one member card. onCreateView resolves the card id from the navigation
 * arguments or from a hosting MemberCardActivity, then fills the screen from MemberCardService's
 * cached data. onStart asks for a refresh and subscribes to cardListSubject; each emission looks
 * up the card by id and rebuilds the view model and adapter. Removal asks for confirmation, drops
 * the subscriptions and calls removeCard. The isBusy flag is shared by fetching and removal, and
 * onStop disposes every subscription.
 */
package se.belvato.membercard

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.evvinor.pej.R
import se.evvinor.pej.databinding.MemberCardDetailsFragmentBinding
import se.belvato.common.BaseNavigationFragment
import se.belvato.common.MessageOptionSelectedListener
import se.belvato.helpers.MessageHelper
import se.belvato.membercard.adapter.MemberCardDetailsAdapter
import se.belvato.models.UserOracleGnlCard
import se.belvato.orders.setVisibleOrGone

/**
 * Fragment representing a member card details screen.
 */
class MemberCardDetailsFragment : BaseNavigationFragment() {

    /**
     * Stays null when neither the navigation arguments nor a hosting MemberCardActivity supplied
     * an id. onStart then goes back.
     */
    private var cardId: Long? = null
    /**
     * Guards fetchCard and card removal against running twice. It is cleared once an emitted list
     * reaches a live view, in onStop and when a removal fails.
     */
    var isBusy: Boolean = false
    private var _binding: MemberCardDetailsFragmentBinding? = null
    /**
     * Only valid between onCreateView and onDestroy; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Subscriptions to cardListSubject, disposed and cleared in onStop and just before a removal
     * starts.
     */
    private val disposables: ArrayList<Disposable> = ArrayList()
    /**
     * Set to false when an arguments bundle exists but yields no card id; onBackClicked reads it.
     */
    private var hasNavigator = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MemberCardDetailsFragmentBinding.inflate(inflater)

        // With no arguments bundle at all, cardId stays null and onStart leaves the screen.
        arguments?.let {
            try {
                // fromBundle throws IllegalArgumentException when "cardId" is absent; the empty
                // catch leaves cardId null so the activity fallback below is tried.
                val safeArgs = MemberCardDetailsFragmentArgs.fromBundle(it)
                cardId = safeArgs.cardId
            } catch (ex: Exception) { /* NOP */ }

            // Support for mem card activity -> fragment
            if (cardId == null) {
                cardId = (activity as? MemberCardActivity)?.cardDetailsId
                hasNavigator = false
            }
        }

        with(binding.cardDetails) {
            layoutManager = LinearLayoutManager(this@MemberCardDetailsFragment.context, LinearLayoutManager.VERTICAL, false)
        }
        cardId?.let {
            lifecycleScope.launch(Dispatchers.Main) {
                // Cached data fills the screen at once. fetchCard in onStart replaces it with the
                // refreshed list.
                val card = MemberCardService.getCachedCardData(cardId!!)
                card?.let {
                    updateViewModel(it)
                }
            }
        } ?: run {
            // Without an id the details stay hidden behind the busy view until onStart goes back.
            setDetailsLayoutHidden(true)
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // A missing id means nothing can be fetched, so the fragment backs out instead of
        // subscribing.
        if (cardId == null) {
            activity?.onBackPressed()
            return
        }
        fetchCard()
    }

    override fun onStop() {
        super.onStop()
        // Disposing stops the subject callbacks. Resetting isBusy matters because a fetch whose
        // emission never arrived would otherwise block every later fetchCard.
        disposables.forEach { it.dispose() }
        disposables.clear()
        isBusy = false
    }

    /**
     * Creates the interaction listeners.
     */
    private fun createInteractionListener(): MemberCardDetailsInteractionListener {
        // A new listener is built on each updateViewModel call. cardId is non-null inside it,
        // since updateViewModel only runs after an id was found.
        return object : MemberCardDetailsInteractionListener {
            override fun onBackClicked() {
                if (hasNavigator) {
                    activity?.onBackPressed()
                } else {
                    this@MemberCardDetailsFragment.activity?.onBackPressed()
                }
            }

            override fun onTopUpClicked() {
                navigate(MemberCardDetailsFragmentDirections.actionGlobalMemberCardTopUpFragment(cardId!!))
            }

            override fun onRemoveClicked() {
                MessageHelper.displayYesNoMessage(activity,
                    getString(R.string.membership_cards_details_remove_card),
                    getString(R.string.card_list_remove_card),
                    object : MessageOptionSelectedListener {
                        override fun onOptionSelected(option: Int) {
                            // Only option 1 starts a removal; any other option does nothing.
                            when (option) {
                                1 -> {
                                    // This also ignores the request while a fetch is still waiting
                                    // for its first emission.
                                    if (!isBusy) {
                                        isBusy = true
                                        setDetailsLayoutHidden(true)
                                        // Stops listening first, so the list published without
                                        // the card is not taken for a failed fetch.
                                        disposables.forEach { it.dispose() }
                                        disposables.clear()
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            val success = MemberCardService.removeCard(binding.model!!.card!!, requireContext())
                                            // On failure the details reappear, but the fetch
                                            // subscription stays disposed until the next onStart.
                                            if (!success) {
                                                isBusy = false
                                                setDetailsLayoutHidden(false)
                                                MessageHelper.displayOkMessage(activity,
                                                    getString(R.string.error_generic_title),
                                                    getString(R.string.error_network),
                                                    false)
                                            } else {
                                                // Return to list of cards
                                                activity?.onBackPressed()
                                            }
                                        }
                                    }
                                }
                                else -> {}
                            }
                        }
                    })
            }

            override fun onLoadMoreClicked() {
                // The cast relies on updateViewModel having installed a MemberCardDetailsAdapter.
                val adapter = binding.cardDetails.adapter as MemberCardDetailsAdapter
                adapter.loadMore()
            }
        }
    }

    /**
     * Fetches the card from the backend.
     */
    private fun fetchCard() {
        if (!isBusy) {
            MemberCardService.refreshCardList()
            isBusy = true
            val d = MemberCardService.cardListSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Emissions arriving after the view is gone are ignored and leave isBusy
                // unchanged.
                if (isAdded && _binding != null) {
                    // If the emitted list has no card with this id (for example id 42 absent), the
                    // details are shown again with a network error message.
                    val card = it.find { c -> c.id == cardId }
                    card?.let { c ->
                        Log.d("MEMBERCARDS", "FETCH CARD BALANCE -> ${c.balance}")
                        updateViewModel(c)
                    } ?: run {
                        setDetailsLayoutHidden(false)
                        MessageHelper.displayOkMessage(activity,
                            getString(R.string.error_generic_title),
                            getString(R.string.error_network),
                            false)
                    }
                    isBusy = false
                }
            }
            disposables.add(d)
        }
    }

    /**
     * Sets whether or not the details list and action button are hidden. This goes hand in hand with a busy view.
     *
     * @param isHidden True to hide the layouts, false to show.
     */
    internal fun setDetailsLayoutHidden(isHidden: Boolean) {
        // Alpha keeps the list and button in the layout while invisible. The busy container takes
        // the opposite state: with isHidden true it becomes visible.
        val alpha = if (isHidden) {
            0.0f
        } else {
            1.0f
        }
        binding.cardDetails.alpha = alpha
        binding.actionButton.alpha = alpha
        binding.busyContainer.setVisibleOrGone(isHidden)
    }

    /**
     * Creates a view model from a card and updates [binding].
     *
     * @param card The card data.
     */
    private fun updateViewModel(card: UserOracleGnlCard) {
        val interactionListener = createInteractionListener()
        binding.headerFrame.setOnClickListener {
            interactionListener.onBackClicked()
        }
        binding.headerFrame.headerText = card.name
        // The model and adapter are rebuilt only when there is no card yet or the balance changed.
        // A refresh with the same balance (100 then 100) keeps the existing adapter and its loaded
        // items, and only unhides the details. The header text and click listener are updated on
        // every call.
        if (binding.model?.card == null || binding.model?.card?.balance != card.balance) {
            binding.model = MemberCardDetailsViewModel(
                card = card,
                interactionListener = interactionListener,
                currency = card.currency
            )
            binding.cardDetails.adapter = MemberCardDetailsAdapter(binding.model!!)
            setDetailsLayoutHidden(false)
        } else {
            setDetailsLayoutHidden(false)
        }
    }
}
