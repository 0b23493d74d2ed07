/*
 * Callbacks for the guide card's close and action buttons, implemented by GuideInfoLinkFragment's
 * inner listener and by its host.
 */
package se.belvato.view.place

interface GuideInfoLinkFragmentInteractionListener {
    fun onClickClose()
    fun onClickAction()
}
