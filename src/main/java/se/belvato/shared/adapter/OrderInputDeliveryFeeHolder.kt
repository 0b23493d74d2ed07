package se.belvato.shared.adapter

import se.evvinor.pej.databinding.CartItemRecycleAdapterViewDeliveryFeeBinding

/**
 * The delivery fee row.
 */
class OrderInputDeliveryFeeHolder(val binding: CartItemRecycleAdapterViewDeliveryFeeBinding) : BaseOrderInputHolder(binding.root)
