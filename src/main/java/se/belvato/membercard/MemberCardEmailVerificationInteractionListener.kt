/*
 * Callback through which the verification layout reports taps on a step.
 */
package se.belvato.membercard

interface MemberCardEmailVerificationInteractionListener {

    fun onActionStep(verificationStep: VerificationStep)
}
