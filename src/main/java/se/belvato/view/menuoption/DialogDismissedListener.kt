/*
 * A single no-argument callback, invoked when a dialog is dismissed.
 */
package se.belvato.view.menuoption

interface DialogDismissedListener {
    fun onDismissed()
}
