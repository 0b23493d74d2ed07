/*
 * Lists five input states, from NONE through SEND_RECEIPT.
 */
package se.belvato.user

enum class InputState {
    NONE, START, LOGIN, REGISTER, SEND_RECEIPT
}
