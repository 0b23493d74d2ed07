/*
 * Binds the Google Pay row to a position-only view model that carries the checkmark visibility;
 * the row has no delete view.
 */
package se.belvato.shared.adapter

import android.widget.ImageView

import se.evvinor.pej.databinding.PaymentMethodAdapterViewGooglePayBinding

class PaymentMethodAdapterGoogleViewHolder(
    val binding: PaymentMethodAdapterViewGooglePayBinding,
    private val isPreferredVisible: Boolean): PaymentMethodAdapterViewHolder(binding) {

    override fun getPreferred(): ImageView? = binding.preferred

    override fun bind(position: Int) {
        binding.model = PaymentMethodAdapterViewModel(position, isPreferredVisible)
    }

    override fun getDeleteView(): ImageView? = null
}
