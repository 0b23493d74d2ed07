/*
 * Lists address autocomplete predictions, followed by a single footer row whenever there is at
 * least one prediction. getItemCount and getItemViewType place the footer at index
 * predictions.size, and onCreateViewHolder inflates either the footer layout or an address row for
 * that type. onBindViewHolder fills address rows and reports taps through the listener.
 */
package se.belvato.view.place

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import se.belvato.services.R
import se.belvato.services.databinding.PejAddressSelectionRowBinding

class PlaceAddressDeliveryAdapter(
    private var predictions: List<AutocompletePrediction>,
    private var onSelectPredictionListener: OnSelectPredictionListener? = null
    ): RecyclerView.Adapter<PlaceAddressViewHolder>() {

    override fun onBindViewHolder(holder: PlaceAddressViewHolder, position: Int) {
        // The footer holder is a plain PlaceAddressViewHolder, so it falls to the else branch and
        // is never bound.
        when(holder){
            is PlaceAddressHolder -> {
                holder.bind(predictions[position])
                // The tap handler uses the position captured when the row was bound.
                holder.itemView.setOnClickListener {
                    Log.e("onBindViewHolder", "Position->$position")
                    onSelectPredictionListener?.onSelectPrediction(predictions[position])
                }
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceAddressViewHolder {
        return when(viewType){
            itemTypeFooter -> PlaceAddressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pej_address_selection_footer, parent, false))
            itemTypeIcon -> PlaceAddressHolder(PejAddressSelectionRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> PlaceAddressHolder(PejAddressSelectionRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }


    // one extra row for the footer when there are predictions
    override fun getItemCount(): Int {
       return if(predictions.isNotEmpty()) predictions.size + 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 3 predictions there are 4 rows; positions 0 to 2 are addresses and
        // position 3 is the footer.
        return if(position == predictions.size) itemTypeFooter else itemTypeIcon
    }

    interface OnSelectPredictionListener{
        fun onSelectPrediction(prediction: AutocompletePrediction)
    }

    companion object {
        /**
         * These values only need to differ from each other.
         */
        private const val itemTypeIcon = 11
        private const val itemTypeFooter = 12
    }

}
