/*
 * Shows a shop's opening hours as seven fixed rows, Monday first, each with a localized weekday
 * name and that day's hours text from the Week. Positions 0 to 6 map to ISO weekdays, and nothing
 * is bound when the week is null.
 */
package se.belvato.shoplist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

import se.evvinor.pej.R
import se.evvinor.pej.databinding.ShopInfoAdapterRowBinding
import se.belvato.models.Week

class WeekRecycleAdapter(private val context: Context, private val week: Week?) : RecyclerView.Adapter<WeekRecycleAdapter.ViewHolder>() {
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ShopInfoAdapterRowBinding = ShopInfoAdapterRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return ViewHolder(binding)
    }

    public override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (week != null) {
            // A day with no hours text shows the localized closed string.
            if (week.getISOWeekDay(position) == null) holder.binding.time.setText(context.getString(R.string.closed)) else holder.binding.time.setText(week.getISOWeekDay(position))
            val weekdays: Array<String> = DateFormatSymbols(Locale.getDefault()).getWeekdays()
            // DateFormatSymbols weekday arrays are indexed by Calendar constants, so position 0
            // maps to Calendar.MONDAY rather than to array index 0.
            var day: String = when (position) {
                0 -> weekdays[Calendar.MONDAY]
                1 -> weekdays[Calendar.TUESDAY]
                2 -> weekdays[Calendar.WEDNESDAY]
                3 -> weekdays[Calendar.THURSDAY]
                4 -> weekdays[Calendar.FRIDAY]
                5 -> weekdays[Calendar.SATURDAY]
                6 -> weekdays[Calendar.SUNDAY]
                else -> ""
            }
            // Only the first letter is uppercased, since some locales give lower-case weekday
            // names.
            day = day.substring(0, 1).uppercase(Locale.ROOT) + day.substring(1)
            holder.binding.day.setText(day)
        }
    }

    public override fun getItemCount(): Int {
        return 7
    }

    class ViewHolder(val binding: ShopInfoAdapterRowBinding) : RecyclerView.ViewHolder(binding.getRoot())
}
