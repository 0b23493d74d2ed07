/*
 * Walks the user through verifying their email address. The fragment watches PejUserService.me for
 * the address and its validation flag, and the view model's currentStep decides what the layout
 * shows. Taps arrive through onActionStep with the step currently shown: sending calls
 * PejAuthService.sendValidation and advances on success, and waiting can be reset to sending. When
 * the user stream reports the address as validated during the wait, the step advances again.
 * Completing the final step notifies emailVerificationListener. Async callbacks check isAdded and
 * _binding first, because binding throws once onDestroy has cleared it.
 */
package se.belvato.membercard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import se.evvinor.pej.R
import se.evvinor.pej.databinding.MemberCardEmailVerificationFragmentBinding
import se.belvato.FlavorConstants
import se.belvato.membercard.VerificationStep.STEP_BUSY
import se.belvato.membercard.VerificationStep.STEP_COMPLETE
import se.belvato.membercard.VerificationStep.STEP_SEND
import se.belvato.membercard.VerificationStep.STEP_WAIT_CONFIRM
import se.belvato.models.User
import se.belvato.services.PejAuthService
import se.belvato.services.PejUserService

class MemberCardEmailVerificationFragment : Fragment() {

    /**
     * Null before onCreateView and after onDestroy; binding dereferences it with !!, so callbacks
     * test _binding before touching views.
     */
    private var _binding : MemberCardEmailVerificationFragmentBinding? = null
    private inline val binding get() = _binding!!
    var emailVerificationListener : MemberCardEmailVerificationListener? = null
    private var user : User? = null
    /**
     * The fragment's own record of the step, separate from the model's currentStep. sendEmail
     * shows STEP_BUSY without changing this field, and goToNextStep advances from this value.
     */
    private var currentStep : VerificationStep = STEP_BUSY
    private val disposables = mutableListOf<Disposable>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MemberCardEmailVerificationFragmentBinding.inflate(inflater)
        binding.model = MemberCardEmailVerificationViewModel(createInteractionListener(), null)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Subscribed on every start and disposed in onStop, so each visible period holds exactly
        // one subscription.
        disposables.add(
            PejUserService.me
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { userOpt ->
                    if(!isAdded || _binding == null) {
                        return@subscribe
                    }
                    // Users without an email are ignored, which leaves the shown step unchanged
                    // (STEP_BUSY on first load).
                    if(!userOpt.isPresent ||
                        userOpt.nullable?.email == null
                    ) {
                        return@subscribe
                    }
                    user = userOpt.nullable
                    binding.model?.email = user?.email
                    val confirmStep = currentStep == VerificationStep.STEP_WAIT_CONFIRM
                    var emailValidated = user?.emailValidated ?: false
                    // Any emission other than a validated user during STEP_WAIT_CONFIRM resets the
                    // flow to STEP_SEND, including one that arrives mid-wait with emailValidated
                    // still false.
                    if(confirmStep && emailValidated) {
                        goToNextStep()
                    } else {
                        currentStep = VerificationStep.STEP_SEND
                        binding.model?.currentStep = currentStep
                    }
                }
        )
    }

    override fun onStop() {
        super.onStop()
        disposables.forEach(Disposable::dispose)
        disposables.clear()
    }

    private fun createInteractionListener() : MemberCardEmailVerificationInteractionListener {
        return object : MemberCardEmailVerificationInteractionListener {
            override fun onActionStep(verificationStep: VerificationStep) {
                // STEP_BUSY and any other value fall through to the empty branch, so taps while
                // busy do nothing.
                when(verificationStep) {
                    STEP_SEND -> sendEmail()
                    STEP_WAIT_CONFIRM -> backToFirst()
                    STEP_COMPLETE -> finalStepDone()
                    else -> {}
                }
            }
        }
    }

    private fun backToFirst() {
        currentStep = STEP_SEND
        binding.model?.currentStep = currentStep
    }

    private fun finalStepDone() {
        emailVerificationListener?.onVerificationComplete(true)
    }

    private fun goToNextStep() {
        currentStep = currentStep.incrementUp()
        binding.model?.currentStep = currentStep
    }

    private fun sendEmail() {
        binding.model?.currentStep = STEP_BUSY
        val email = binding.model?.email ?: return
        PejAuthService.sendValidation(email, FlavorConstants.SHOP_GROUP_ID).then({ response ->
            if(isAdded && _binding != null) {
                // currentStep is still STEP_SEND here, because only the model showed STEP_BUSY, so
                // the flow advances from the sending step.
                goToNextStep()
            }
        },{ error ->
            if(isAdded && _binding != null) {
                // On failure the header shows a network error, the body is blanked, and STEP_SEND
                // is shown again so the user can resend.
                binding.headerText.text = getString(R.string.error_network)
                binding.bodyText.text = ""
                binding.model?.currentStep = STEP_SEND
            }
        })
    }
}
