/*
 * Button callbacks for a message; only onClickAccept must be implemented.
 */
package se.belvato.common

interface MessageViewInteractionListener {
    fun onClickAccept()
    fun onClickReject() { }
    fun onClickRoot() { }
}
