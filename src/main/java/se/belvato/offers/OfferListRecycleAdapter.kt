/*
 * Shows a list of offers in a RecyclerView. Each row is inflated from the offer row layout and
 * filled by OfferListRowHolder.bind. The shop id, currency and listener are fixed when the adapter
 * is built and passed to every row. The offers list is public and mutable, so code that changes it
 * must notify the adapter for the rows to be redrawn.
 */
package se.belvato.offers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.evvinor.pej.databinding.OfferListAdapterRowBinding
import se.belvato.models.local.OfferObject

class OfferListRecycleAdapter(private val shopId:Long, private val currency:String, private val interactionListener:ShopHeaderRowInteractionListener) : RecyclerView.Adapter<OfferListRowHolder>() {
    val offers = ArrayList<OfferObject>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferListRowHolder {
        val binding = OfferListAdapterRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OfferListRowHolder(binding)
    }

    override fun onBindViewHolder(holder: OfferListRowHolder, position: Int) {
        val offerObject = offers[position]
        val offer      = offerObject.offer
        holder.bind(offerObject, offer, currency, shopId, interactionListener)
    }

    override fun getItemCount(): Int {
        return offers.size
    }
}
