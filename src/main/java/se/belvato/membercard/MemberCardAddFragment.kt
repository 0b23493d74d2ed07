/*
 * Shows a form for adding a member card and saves it through MemberCardService. onCreateView
 * builds the view model around an interaction listener; the view model reports each field edit
 * back through that listener, which writes isValid into the model. A one-shot subscription fetches
 * the master shop's first currency for use in the save. Saving sets isBusy, goes back on success,
 * and offers a retry dialog on failure.
 */
package se.belvato.membercard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.belvato.common.MessageOption
import se.evvinor.pej.R
import se.evvinor.pej.databinding.MemberCardAddFragmentBinding
import se.belvato.FlavorConstants
import se.belvato.common.BaseMessageActivity
import se.belvato.common.MessageOptionSelectedListener
import se.belvato.services.PejShopService

class MemberCardAddFragment: Fragment() {

    private var _binding: MemberCardAddFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy, so every use, including code inside
     * launched coroutines, must fall within that window.
     */
    private val binding: MemberCardAddFragmentBinding get() = _binding!!

    /**
     * Stays null until the shop emission arrives; a save made before then passes null as the
     * currency.
     */
    private var currency: String? = null

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MemberCardAddFragmentBinding.inflate(inflater)
        val interactionListener = createInteractionListener()
        binding.headerFrame.setOnClickListener { interactionListener.onBackClicked() }
        binding.model = MemberCardAddViewModel(interactionListener)

        // take(1) ends the subscription after the first shop emission, and observeOn makes the
        // assignment run on the main thread, where the save reads it.
        disposables.add(PejShopService.shop(FlavorConstants.MASTER_SHOP_ID)
            .observeOn(AndroidSchedulers.mainThread())
            .take(1)
            .subscribe {
                currency = it.currencies.first()
            })

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the shop subscription if it is still pending, so its callback no longer writes
        // to this fragment.
        disposables.clear()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        showKeyboard()
        // Dispatchers.Main posts the block, so focus is requested on a later main-loop pass after
        // onResume returns rather than inline.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.cardNumber.requestFocus()
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    fun hideKeyboard() {
        ((activity as? MemberCardActivity))?.hideKeyboard()

    }

    private fun showKeyboard() {
        (activity as? MemberCardActivity)?.showKeyboard()
    }

    private fun createInteractionListener() =
        object : MemberCardAddInteractionListener {

            override fun onBackClicked() {
                hideKeyboard()
                activity?.onBackPressed()
            }

            override fun onSaveClicked() {
                // isValid is only set by validate, so it stays false until both fields have been
                // edited to non-empty values.
                if (binding.model?.isValid == true) {
                    hideKeyboard()
                    binding.model?.isBusy = true
                    lifecycleScope.launch(Dispatchers.Main) {
                        val success = MemberCardService.saveCard(
                            binding.model!!.cardNumber,
                            binding.model!!.cardName,
                            currency
                        )
                        // On failure the dialog is shown only while the fragment is still added,
                        // because getString needs an attached context.
                        if (success) {
                            activity?.onBackPressed()
                        } else if (isAdded) {
                            (activity as? BaseMessageActivity)?.displayRetryMessage(
                                getString(R.string.error_generic_title),
                                getString(R.string.error_card),
                                object : MessageOptionSelectedListener {
                                    override fun onOptionSelected(option: Int) {
                                        // option 1 retries the save
                                        if (option == MessageOption.OPTION_OK) {
                                            // Retrying re-enters onSaveClicked, which rechecks
                                            // isValid and leaves isBusy true; only the other
                                            // option clears it.
                                            onSaveClicked()
                                        } else {
                                            binding.model?.isBusy = false
                                        }
                                    }
                                })
                        }
                    }
                }
            }

            override fun validate(cardNumber: String?, cardName: String?) {
                // Elvis binds tighter than >, so a null field counts as length 0; for example name
                // "Gym" with a null number gives 3 > 0 && 0 > 0, which is false.
                binding.model?.isValid = cardName?.length ?: 0 > 0 && cardNumber?.length ?: 0 > 0
            }
        }

}
