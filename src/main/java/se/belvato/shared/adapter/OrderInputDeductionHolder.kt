package se.belvato.shared.adapter

import se.evvinor.pej.databinding.CartItemDeductionViewBinding

/**
 * An offer or promo deduction row.
 */
class OrderInputDeductionHolder(val binding: CartItemDeductionViewBinding) : BaseOrderInputHolder(binding.root)
