/*
 * Shows a list of ShopHeaderFooter entries, one ShopHeaderFooterRowHolder each, and reports row
 * clicks to the interaction listener. The list is fixed at construction, and the row holder swaps
 * in a new adapter rather than updating this one.
 */
package se.belvato.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.evvinor.pej.databinding.ShopHeaderFooterRowBinding
import se.belvato.models.ShopHeaderFooter
import se.belvato.offers.ShopHeaderRowInteractionListener

internal class ShopHeaderFooterAdapter(val data : List<ShopHeaderFooter>,
                                       val interactionListener: ShopHeaderRowInteractionListener) : RecyclerView.Adapter<ShopHeaderFooterRowHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopHeaderFooterRowHolder {
        val binding = ShopHeaderFooterRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Tag and header are read at click time, so a recycled holder reports the entry it is
        // currently bound to. Clicks on a row with an empty tag are dropped.
        binding.root.setOnClickListener { itemView ->
            if (itemView.tag.toString().isNotEmpty()) {
                interactionListener.onShopHeaderFooterClicked(itemView.tag.toString(), binding.header ?: "")
            }
        }
        return ShopHeaderFooterRowHolder(binding)
    }

    override fun onBindViewHolder(holder: ShopHeaderFooterRowHolder, position: Int) {
        holder.bind(data[position])
    }


    override fun getItemCount(): Int {
        return data.count()
    }
}
