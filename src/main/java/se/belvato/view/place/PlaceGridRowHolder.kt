/*
 * Binds a place into one of two grid card layouts and wires up touch and click handling. The
 * holder's item type picks the layout. bind builds a PlaceGridRowModel and assigns it to the
 * matching binding. Touch-down flattens the card, and a click raises the root view if it is a
 * card. The click then forwards the place to the listener unless the place is disabled or missing.
 */
package se.belvato.view.place

import android.annotation.SuppressLint
import android.view.MotionEvent

import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding

import se.belvato.models.PlaceSpec
import se.belvato.models.enums.DeliveryOption
import se.belvato.services.R
import se.belvato.services.databinding.PejGridPlaceIconRowBinding
import se.belvato.services.databinding.PejGridPlaceImageRowBinding
import se.belvato.view.util.pejDpToPx

internal class PlaceGridRowHolder(binding: ViewDataBinding, val itemType: Int) : PlaceRowHolder(binding) {

    @SuppressLint("ClickableViewAccessibility")
    fun bind(place: PlaceSpec?, defaultOption: DeliveryOption?, onSelectedListener: PlaceAdapter.OnSelectedListener<PlaceSpec>?) {
        val model = PlaceGridRowModel(
                place, place?.coverImage, defaultOption,
                binding.root.resources.getDimension(R.dimen.pej_default_elevation)
        )
        val card: CardView
        when (itemType) {
            // Item type 11 uses the icon layout and 12 the image layout; any other type returns
            // here before any listener is attached, leaving the row's model and handlers unset.
            11 -> {
                (binding as PejGridPlaceIconRowBinding).model = model
                card = (binding as PejGridPlaceIconRowBinding).card
            }
            12 -> {
                (binding as PejGridPlaceImageRowBinding).model = model
                card = (binding as PejGridPlaceImageRowBinding).card
            }
            else ->
                return
        }

        card.setOnTouchListener { view, motionEvent ->
            val action = motionEvent?.action

            if (action == MotionEvent.ACTION_DOWN && view is CardView) {
                view.cardElevation = 0F
            }

            // Returning false leaves the touch unconsumed, so the click listener below still
            // fires.
            false
        }

        binding.root.setOnClickListener {
            if (it is CardView) {
                // Sets elevation to 10 dp, converted to pixels, for the root view when it is a
                // card.
                it.cardElevation = pejDpToPx(it.context, 10).toFloat()
            }

            // Disallow clicking if model is disabled or place is null
            if (!model.isDisabled && place != null && onSelectedListener != null) {
                onSelectedListener.selected(place)
            }
        }
    }

}
