/*
 * Holds one payment-method row that can be greyed out. bind(position, isDisabled) sets the row
 * model with a fixed star visibility and toggles the row's alpha and clickability. The
 * one-argument bind does nothing. The star image is exposed for the base class's preferred
 * handlers, and there is no delete view.
 */
package se.belvato.shared.adapter

import android.widget.ImageView
import se.evvinor.pej.databinding.PaymentMethodAdapterViewSwishBinding

class PaymentMethodAdapterSwishViewHolder(
    val binding: PaymentMethodAdapterViewSwishBinding,
    private val isPreferredVisible: Boolean
) : PaymentMethodAdapterViewHolder(binding) {
    override fun bind(position: Int) {}
    fun bind(position: Int, isDisabled: Boolean) {
        binding.model = PaymentMethodAdapterViewModel(position, isPreferredVisible)

        if (isDisabled) {
            binding.root.alpha = 0.5f
            binding.root.isClickable = false
            // Re-enabling does not restore a listener, so the caller must attach one again after
            // binding an enabled row.
            binding.root.setOnClickListener(null)
        } else {
            binding.root.alpha = 1f
            binding.root.isClickable = true
        }
    }

    override fun getDeleteView(): ImageView? = null

    override fun getPreferred(): ImageView? = binding.preferred
}
