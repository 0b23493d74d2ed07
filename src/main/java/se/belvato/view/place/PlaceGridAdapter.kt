/*
 * Grid version of PlaceAdapter that uses an image cell for places with a cover image and an icon
 * cell for all others. Each cell is bound with the place, the current default delivery option and
 * the listener.
 */
package se.belvato.view.place

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import se.belvato.models.PlaceSpec
import se.belvato.models.enums.DeliveryOption
import se.belvato.services.databinding.PejGridPlaceIconRowBinding
import se.belvato.services.databinding.PejGridPlaceImageRowBinding

/**
 * File-private view type ids; they only need to differ from each other.
 */
private const val itemTypeIcon: Int = 11
private const val itemTypeImage: Int = 12

class PlaceGridAdapter(selectedListener: OnSelectedListener<PlaceSpec>, var defaultOption: DeliveryOption?) :
    PlaceAdapter(selectedListener) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceRowHolder {
        return PlaceGridRowHolder(if (viewType == itemTypeImage) {
            PejGridPlaceImageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            PejGridPlaceIconRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }, viewType)
    }

    override fun onBindViewHolder(holder: PlaceRowHolder, position: Int) {
        if (holder is PlaceGridRowHolder) {
            // defaultOption is read at bind time, so a new value set by the fragment appears on
            // rows bound after the change.
            holder.bind(list[position], defaultOption, selectedListener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A place with a non-null coverImage gets the image layout; any other place gets the icon
        // layout.
        return if(list[position].coverImage != null){
            itemTypeImage
        }else itemTypeIcon
    }
}
