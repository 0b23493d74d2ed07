/*
 * Implemented by the list fragment to open an order's details.
 */
package se.belvato.orders

interface OrderSelectListener {
    fun onOrderSelected(orderId : Long, isHistory: Boolean)
}
