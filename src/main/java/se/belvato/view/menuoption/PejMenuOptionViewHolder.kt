/*
 * Holds a row binding. On bind, it gives the row a new PejMenuOptionItemViewModel for the option,
 * using the holder's currency, plus the row position; bindings of any other type are left
 * untouched.
 */
package se.belvato.view.menuoption

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import se.belvato.models.local.CartItemOption
import se.belvato.services.databinding.PejMenuOptionItemBinding

open class PejMenuOptionViewHolder(binding: ViewDataBinding, val currency: String) : RecyclerView.ViewHolder(binding.root) {

    var binding: ViewDataBinding = binding

    open fun bind(option: CartItemOption, position: Int) {
        (binding as? PejMenuOptionItemBinding)?.setModel(PejMenuOptionItemViewModel(option, currency))
        (binding as? PejMenuOptionItemBinding)?.setPosition(position)
    }

}
