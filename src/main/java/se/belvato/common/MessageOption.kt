/*
 * Integer codes sent to MessageOptionSelectedListener: -1 for cancel, 1 for OK.
 */
package se.belvato.common

class MessageOption {
    companion object {
        const val OPTION_CANCEL = -1
        const val OPTION_OK = 1
    }
}
