/*
 * Callbacks that report a successful confirmation with its order, or a cancellation.
 */
package se.belvato.checkout

import se.belvato.models.Order

interface OrderConfirmationFragmentListener {
  fun orderConfirmationSuccess(order: Order?)
  fun orderConfirmationCancel(id: Long, isShowError: Boolean, errorMessage: String?)
}
