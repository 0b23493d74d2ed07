/*
 * A single no-argument callback, invoked after menu options change.
 */
package se.belvato.view.menuoption

interface PejMenuOptionChangeListener {
    fun onMenuOptionsChanged()
}
