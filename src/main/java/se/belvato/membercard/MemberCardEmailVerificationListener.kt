/*
 * Callback that tells a host that email verification has finished.
 */
package se.belvato.membercard

interface MemberCardEmailVerificationListener {

    fun onVerificationComplete(isSuccess: Boolean)
}
