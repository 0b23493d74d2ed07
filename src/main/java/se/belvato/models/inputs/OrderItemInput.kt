/*
 * Builds an order-line input from a cart item by copying the cart item's item, quantity, key and
 * price into private fields.
 */
package se.belvato.models.inputs

import se.belvato.models.Item
import se.belvato.models.local.CartItem

class OrderItemInput {
    private var item: Item? = null
    private var quantity: Long? = null
    private var itemId : Long? = null
    private var itemKey : String? = null
    private var unitPrice: Long? = null
    private var price: Long? = null

    companion object {
        fun fromCartItem(cartItem: CartItem): OrderItemInput {
            val input = OrderItemInput()
            input.item = cartItem.item
            input.quantity = cartItem.quantity.toLong()
            // The item field must be assigned first, because itemId is read from it; if the cart
            // item has no item, the !! throws here.
            input.itemId = input.item!!.itemId
            input.itemKey = cartItem.key
            input.price = cartItem.price
            // unitPrice gets the same value as price.
            input.unitPrice = input.price
            return input
        }
    }

}
