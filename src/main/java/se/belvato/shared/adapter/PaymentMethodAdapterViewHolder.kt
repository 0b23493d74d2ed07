/*
 * Base holder for payment-method rows. Subclasses supply their delete and preferred-star image
 * views, or null. The shared setters attach click listeners or swap the star drawable only when
 * that view exists, so callers can use them on any row type.
 */
package se.belvato.shared.adapter

import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import se.evvinor.pej.R

abstract class PaymentMethodAdapterViewHolder(binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun setOnClickDelete(onClick: View.OnClickListener) {
        getDeleteView()?.setOnClickListener(onClick)
    }

    fun setOnClickPreferred(onClick: View.OnClickListener) {
        getPreferred()?.setOnClickListener(onClick)
    }

    fun setPreferredChecked(isChecked: Boolean) {
        // A filled star is shown when checked and a bordered one otherwise, both looked up from
        // the item view's context on each call.
        getPreferred()?.setImageDrawable(if (isChecked) itemView.context.getDrawable(R.drawable.ic_star_filled) else itemView.context.getDrawable(R.drawable.ic_star_bordered))
    }

    abstract fun bind(position: Int)

    abstract fun getDeleteView(): ImageView?

    abstract fun getPreferred(): ImageView?
}
