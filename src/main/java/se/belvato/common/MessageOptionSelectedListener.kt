/*
 * Functional interface receiving a MessageOption code, so a lambda can implement it.
 */
package se.belvato.common

fun interface MessageOptionSelectedListener {
    fun onOptionSelected(option: Int)
}
