package se.belvato.shared.adapter

import se.evvinor.pej.databinding.OrderConfirmationItemRowBinding
import se.belvato.models.Item

/**
 * An order row. currentItem is the item loaded for the row's cart item, null until it arrives.
 */
class OrderInputItemHolder(val binding: OrderConfirmationItemRowBinding) : BaseOrderInputHolder(binding.root) {
    var currentItem: Item? = null
}
