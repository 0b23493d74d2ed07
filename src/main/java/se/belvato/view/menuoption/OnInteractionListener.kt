/*
 * A single no-argument callback that signals a user interaction occurred.
 */
package se.belvato.view.menuoption

interface OnInteractionListener {
    fun onInteraction()
}
