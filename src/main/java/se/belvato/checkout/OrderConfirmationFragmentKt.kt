/*
 * Shared constants for the order confirmation screen: a log tag and argument keys.
 */
@file:JvmName("OrderConfirmationFragmentKt")

package se.belvato.checkout

internal const val TAG: String = "OrderConfirmationFragment"

const val ARG_ORDER_ID: String = "orderId"

const val ARG_TIME_REQUESTED: String = "time_requested"
