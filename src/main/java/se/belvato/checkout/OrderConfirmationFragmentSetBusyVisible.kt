/*
 * While busy, dims the order list to 10% opacity and shows the host activity's indicator. Does
 * nothing when detached or unbound.
 */
package se.belvato.checkout

import se.belvato.common.BaseInputActivity

suspend fun OrderConfirmationFragment.setBusyVisible(isBusyVisible: Boolean) {
    if (!isAdded || _binding == null) {
        return
    }
    binding.items.alpha = if (isBusyVisible) .1f else 1.0f
    (activity as? BaseInputActivity)?.setBusyIndicatorVisible(isBusyVisible)
}
