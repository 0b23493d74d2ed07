/*
 * Per-row data read by the bindings; the star is visible unless stated otherwise.
 */
package se.belvato.shared.adapter

class PaymentMethodAdapterViewModel(
    val position: Int,
    val isPreferredVisible: Boolean = true
)
