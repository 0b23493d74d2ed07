/*
 * Holds an invoice payment row that has neither a delete nor a star view, so the base class's
 * listener and star setters do nothing on it.
 */
package se.belvato.shared.adapter

import android.widget.ImageView
import se.evvinor.pej.databinding.PaymentMethodAdapterUserInvoiceBinding

class PaymentMethodAdapterUserInvoiceViewHolder(val binding: PaymentMethodAdapterUserInvoiceBinding) :
    PaymentMethodAdapterViewHolder(binding) {
    override fun bind(position: Int) {
        binding.model = PaymentMethodAdapterViewModel(position)
    }

    override fun getDeleteView(): ImageView? = null

    override fun getPreferred(): ImageView? = null
}
