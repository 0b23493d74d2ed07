package se.belvato.membercard

/**
 * Interface for interaction with the viewmodel.
 */
interface MemberCardDetailsInteractionListener {
    /**
     * The fragment also calls this from the header frame's click.
     */
    fun onBackClicked()
    fun onTopUpClicked()
    fun onRemoveClicked()
    fun onLoadMoreClicked()
}
