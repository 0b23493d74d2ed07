/*
 * Ordered verification steps; incrementUp advances one step and wraps from STEP_COMPLETE back to
 * STEP_BUSY.
 */
package se.belvato.membercard

enum class VerificationStep(private val intValue: Int) {
    STEP_BUSY(0),
    STEP_SEND(1),
    STEP_WAIT_CONFIRM(2),
    STEP_COMPLETE(3);

    /**
     * intValue equals each constant's ordinal, so STEP_SEND (1) yields values()[2], which is
     * STEP_WAIT_CONFIRM.
     */
    fun incrementUp() = if (intValue + 1 <= 3) {
        values()[intValue + 1]
    } else {
        STEP_BUSY
    }
}
