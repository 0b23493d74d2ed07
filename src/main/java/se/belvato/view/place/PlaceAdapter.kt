/*
 * RecyclerView adapter that owns a list of PlaceSpec rows and hands each holder its place, the
 * selection listener and its position; update swaps the whole list and redraws it.
 */
package se.belvato.view.place

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.belvato.models.PlaceSpec
import se.belvato.services.databinding.PejPlaceAdapterRowBinding

open class PlaceAdapter(var selectedListener: OnSelectedListener<PlaceSpec>? = null) : RecyclerView.Adapter<PlaceRowHolder>() {

    /**
     * Subclasses such as PlaceGridAdapter index this list directly by position.
     */
    val list = ArrayList<PlaceSpec>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceRowHolder = PlaceRowHolder(
            PejPlaceAdapterRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: PlaceRowHolder, position: Int) {
        holder.bind(list[position], selectedListener, position)
    }
    fun update(newPlaces: List<PlaceSpec>) {
        list.clear()
        list.addAll(newPlaces)
        // Every row is rebound, since no finer change notification is sent.
        notifyDataSetChanged()
    }

    interface OnSelectedListener<T> {
        fun selected(t: T)
    }
}
