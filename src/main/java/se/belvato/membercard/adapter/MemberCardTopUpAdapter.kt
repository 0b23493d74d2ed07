/*
 * Shows top-up amounts as tappable buttons and keeps at most one of their view models marked
 * selected. A tap clears the previous selection, marks the tapped model, and reports the matching
 * Item to the listener. selectItem applies a selection from outside by updating only the rows
 * currently attached to the RecyclerView. Models are rebuilt on each bind, so selection lives only
 * on attached rows.
 */
package se.belvato.membercard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import se.evvinor.pej.databinding.MemberCardTopUpAmountButtonBinding
import se.belvato.membercard.MemberCardTopUpInteractionListener
import se.belvato.models.Item

class MemberCardTopUpAdapter(
        val items: List<Item>,
        val interactionListener: MemberCardTopUpInteractionListener) :
        RecyclerView.Adapter<MemberCardTopUpAmountViewHolder>() {

    /**
     * The model currently shown as selected, or null; kept so the next selection can clear it.
     */
    private var selectedModel: MemberCardTopUpAmountViewModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberCardTopUpAmountViewHolder {
        val binding = MemberCardTopUpAmountButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        binding.root.setOnClickListener {
            selectedModel?.isSelected = false
            binding.model?.isSelected = true
            selectedModel = binding.model
            // The clicked row's root tag must hold its item index as an Int, otherwise the cast
            // throws.
            interactionListener.onAmountItemClicked(items[binding.root.tag as Int])
        }

        return MemberCardTopUpAmountViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MemberCardTopUpAmountViewHolder, position: Int) {
        val modelAtPos = items[position]
        holder.bind(modelAtPos, position)
    }

    fun selectItem(item: Item?, recyclerView: RecyclerView) {

        selectedModel?.isSelected = false
        selectedModel = null

        // Each attached row is marked selected only if its item id equals the target item's id.
        recyclerView.children.forEach { viewAtPos ->
            val holder = recyclerView.findContainingViewHolder(viewAtPos)
            if (holder is MemberCardTopUpAmountViewHolder) {
                holder.binding.model?.let { model ->
                    model.isSelected = holder.binding.model?.amountItem?.itemId == item?.itemId
                }
            }
        }

        item?.let {
            val index = items.indexOf(item)
            if (index >= 0) {
                // Returns null when the item's row is not laid out, which leaves selectedModel
                // null.
                val holder = recyclerView.findViewHolderForAdapterPosition(index)
                if (holder is MemberCardTopUpAmountViewHolder) {
                    holder.binding.model?.let { model ->
                        model.isSelected = true
                        selectedModel = model
                    }
                }
            }
        }
    }
}
