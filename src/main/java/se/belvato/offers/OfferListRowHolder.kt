/*
 * Fills one offer row and connects its buttons to the interaction listener. An uncharged offer
 * shows the stamp area, which OfferViewHelper builds. Any other type shows the reward area, and
 * its text and buttons depend on the type: an applied offer shows the saving and a remove button,
 * an applicable offer shows an activate button, and a charged offer shows a show button. Every row
 * reports taps on its root together with the offer and shop ids.
 */
package se.belvato.offers

import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import se.evvinor.pej.R
import se.evvinor.pej.databinding.OfferListAdapterRowBinding
import se.belvato.models.Item
import se.belvato.models.Offer
import se.belvato.models.local.OfferObject
import se.belvato.models.local.OfferObject.OfferObjectType.applicable
import se.belvato.models.local.OfferObject.OfferObjectType.applied
import se.belvato.models.local.OfferObject.OfferObjectType.charged
import se.belvato.models.local.OfferObject.OfferObjectType.uncharged

class OfferListRowHolder(val binding: OfferListAdapterRowBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The card width and margin are read once per holder and reused on every bind.
     */
    val width = OfferViewHelper.getOfferCardWidth(binding.root.context)
    private val margin = binding.root.context.resources.getDimensionPixelOffset(R.dimen.offerListRecycleMargin)

    fun bind(offerObject: OfferObject, offer: Offer, currency: String, shopId: Long, interactionListener: ShopHeaderRowInteractionListener) {
        val context = binding.root.context
        binding.name.text = offer.name
        binding.description.text = offer.description

        // Both branches set the visibility of both layouts, so a recycled row never keeps the
        // previous offer's state.
        if (offerObject.type==uncharged) {
            binding.rewardLayout.visibility = View.GONE
            binding.stampLayout.visibility  = View.VISIBLE
            OfferViewHelper.setupCheckboxView(context, binding.stampLayout, offerObject, width, margin)
            binding.rootLayout.background   = ContextCompat.getDrawable(context, R.drawable.offer_adapter_row_border)
            Log.d("SCANNERLOGS", "uncharged")
        } else {
            binding.rewardLayout.visibility = View.VISIBLE
            binding.stampLayout.visibility = View.GONE
            binding.rootLayout.background = ContextCompat.getDrawable(context, R.drawable.offer_adapter_row_charged)


            // Only applied offers show the formatted reduction; charged and applicable offers get
            // the congratulations text.
            if (offerObject.type != applied) {
                binding.rewardText.text =  context.getString(R.string.offer_congratulations)
                Log.d("SCANNERLOGS", "applied")
            } else {
                binding.rewardText.text =  context.getString(R.string.offer_you_save, Item.formatPrice(offerObject.reduction, currency))
                Log.d("SCANNERLOGS", "unapplied")

            }
            // At most one of these three buttons is visible, because each one checks a different
            // type.
            binding.show.visibility     = if (offerObject.type==charged)    View.VISIBLE else View.GONE
            binding.activate.visibility = if (offerObject.type==applicable) View.VISIBLE else View.GONE
            binding.remove.visibility   = if (offerObject.type==applied)    View.VISIBLE else View.GONE

            // The listeners are replaced on every bind, so they always point at the offer
            // currently shown.
            binding.show.setOnClickListener {
                interactionListener.onShowClicked(offerObject.offer.id, shopId)
            }

            binding.activate.setOnClickListener { interactionListener.onActivateClicked(offerObject.offer.id) }
            binding.remove.setOnClickListener { interactionListener.onRemoveClicked(offerObject.offer.id) }
        }

        binding.rootLayout.setOnClickListener{ interactionListener.onOfferClicked(it, offerObject.offer.id, shopId)}

    }


}
