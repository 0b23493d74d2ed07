/*
 * Binds card and business-entity rows by wrapping the item in a PaymentMethodAdapterCardViewModel,
 * and exposes the row's delete and checkmark views.
 */
package se.belvato.shared.adapter

import android.widget.ImageView

import se.evvinor.pej.databinding.PaymentMethodAdapterViewBinding
import se.belvato.models.UserPaymentMethod

class PaymentMethodAdapterCardViewHolder(
        val binding: PaymentMethodAdapterViewBinding,
        private val isPreferredVisible: Boolean)
    : PaymentMethodAdapterViewHolder(binding) {

    fun bind(position: Int, paymentMethod: UserPaymentMethod?) {
        binding.model = PaymentMethodAdapterCardViewModel(position, paymentMethod, isPreferredVisible)
    }

    override fun getDeleteView(): ImageView? = binding.delete

    override fun getPreferred(): ImageView? = binding.preferred

    /**
     * Left empty, so card rows must use the two-argument bind.
     */
    override fun bind(position: Int) {}
}
