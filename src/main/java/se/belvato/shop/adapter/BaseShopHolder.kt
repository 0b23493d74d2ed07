/*
 * Base view holder for shop rows; subclasses cast the binding and bind untyped data.
 */
package se.belvato.shop.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseShopHolder(protected val baseBinding: ViewDataBinding)
    : RecyclerView.ViewHolder(baseBinding.root) {

    abstract fun bind(data: Any)

}
