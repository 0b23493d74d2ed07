/*
 * Holds one order deduction row. createHolder inflates the row, and bindItem hands the offer and
 * currency to the binding.
 */
package se.belvato.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.evvinor.pej.databinding.OrderDeductionRowBinding
import se.belvato.models.OrderOffer

class OrderDeductionViewHolder(var binding: OrderDeductionRowBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindItem(
        offer: OrderOffer,
        currency: String
    ) {
        // Both binding variables are set on every call, so the holder can be recycled for any
        // deduction.
        binding.currency = (currency)
        binding.offer = (offer)
    }

    companion object {
        fun createHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): OrderDeductionViewHolder {
            val binding = OrderDeductionRowBinding.inflate(inflater, parent, false)
            return OrderDeductionViewHolder(binding)
        }
    }
}
