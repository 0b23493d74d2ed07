/*
 * Callback interface whose single method takes no arguments and returns nothing.
 */
package se.belvato.common

interface InputDismissedListener {
    fun onDismissed()
}
