/*
 * Base holder for address list rows, used on its own for the footer row.
 */
package se.belvato.view.place

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class PlaceAddressViewHolder (rootView: View): RecyclerView.ViewHolder(rootView) {
}
