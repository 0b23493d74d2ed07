/*
 * Shows a calendar in a dialog and hands the picked day back as a millisecond timestamp through a
 * promise. start puts the shop id and pre-order limit in the arguments, shows the fragment and
 * returns its deferred's promise. onCreateView limits the selectable range, loads the shop's
 * opening hours and enables the select button only for days that have an opening interval. Select
 * resolves the promise and dismisses the dialog; any other dismissal rejects it in onDismiss.
 */
package se.belvato.view.time

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.widget.CalendarView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Calendar
import org.jdeferred.Deferred
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import se.belvato.models.Week
import se.belvato.models.shared.TimeInterval
import se.belvato.services.R
import se.belvato.services.ShopRxService
import se.belvato.services.databinding.PejCalendarDialogBinding

class PejCalendarDialogFragment : DialogFragment() {

    /**
     * Settled exactly once: resolved with the chosen timestamp by the select button, or rejected
     * with null in onDismiss.
     */
    private val deferred: Deferred<Long, Throwable, Void> = DeferredObject()
    private var disposable: Disposable? = null
    private var openingHours: Week? = null
    private var dialogWidth = 0
    /**
     * Millis of the last day tapped, keeping the current time of day; it stays 0 until the date
     * changes, so selecting straight away resolves 0.
     */
    private var timestamp: Long = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), theme)
        dialog.setCanceledOnTouchOutside(true)

        // On M and lower the dialog keeps its default title and background. Newer versions drop
        // the title and make the window background transparent, which has to happen here, before
        // the content view is set.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            return dialog
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val display = requireActivity().windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // Clamped to the screen width, e.g. a 600 px dimension on a 480 px wide display gives 480;
        // the width is applied in onResume.
        dialogWidth = resources.getDimensionPixelOffset(R.dimen.pej_calendar_dialog_width)
            .coerceAtMost(size.x)

        val binding = PejCalendarDialogBinding.inflate(inflater)
        binding.calendar.firstDayOfWeek = Calendar.MONDAY

        val arguments = arguments
        var preOrderDays: Long? = null
        if (arguments != null) {
            val shopId = arguments.getLong(ARG_SHOP_ID)
            // start always stores a value, -1 when none was given, so whenever arguments exist
            // this is non-null and the minimum date is set below.
            preOrderDays = arguments.getLong(ARG_PRE_ORDER_DAYS)

            disposable = ShopRxService.getOpeningHours(
                shopId, 10
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ week: Week ->
                    openingHours = week
                }, { })
        }

        binding.calendar.setOnDateChangeListener { _: CalendarView?, year: Int, month: Int, dayOfMonth: Int ->
            val calendar = Calendar.getInstance()
            // Sets only year, month and day, so the hour and minute stay those of now.
            calendar[year, month] = dayOfMonth

            timestamp = calendar.timeInMillis

            // Until the opening hours arrive, a date change leaves the button in its current
            // state.
            if (openingHours == null) return@setOnDateChangeListener

            val opening = TimeInterval
                .fromString(openingHours!!.getDay(calendar[Calendar.DAY_OF_WEEK]))
            val enabled = opening != null
            binding.selectButton.isEnabled = enabled
            binding.selectButton.alpha = if (enabled) 1.0f else 0.5f
        }


        binding.selectButton.setOnClickListener {
            if (!it.isEnabled) return@setOnClickListener

            // Resolved before dismissing, so onDismiss sees the deferred as resolved and does not
            // reject it.
            deferred.resolve(timestamp)
            dismissAllowingStateLoss()
        }

        if (preOrderDays != null) {
            val now = Calendar.getInstance()
            now.add(Calendar.MINUTE, -1)

            // Today is the earliest day that can be picked.
            binding.calendar.minDate = now.timeInMillis

            // Only a positive limit sets an end: e.g. 3 days from Monday 10:00 makes Thursday
            // 23:55 the last moment, so Thursday itself can still be picked. A limit of 0 or -1
            // leaves the end open.
            if (preOrderDays > 0) {
                now.add(Calendar.DATE, preOrderDays.toInt())
                now[Calendar.HOUR_OF_DAY] = 23
                now[Calendar.MINUTE] = 55

                binding.calendar.maxDate = now.timeInMillis
            }
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            val params = binding.calendar.layoutParams
            params.height = 500
            binding.calendar.layoutParams = params
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        disposable!!.dispose()

        // Touching outside, going back or any other close that is not a select rejects the
        // promise, so done callbacks fire only for a real pick.
        if (!deferred.isResolved) {
            deferred.reject(null)
        }
    }

    override fun onResume() {
        super.onResume()
        if (dialog == null || dialog!!.window == null) return

        // Width as computed in onCreateView; the height follows the content.
        dialog!!.window!!.setLayout(dialogWidth, LayoutParams.WRAP_CONTENT)
    }

    companion object {
        private const val ARG_SHOP_ID = "ARG_SHOP_ID"
        private const val ARG_PRE_ORDER_DAYS = "ARG_PRE_ORDER_DAYS"

        fun start(activity: FragmentActivity, shopId: Long?, preOrderDays: Long?): Promise<Long, Throwable, Void> {
            val fm = activity.supportFragmentManager
            val fragment = PejCalendarDialogFragment()

            val args = Bundle()
            // shopId must not be null here, or the !! throws before anything is shown.
            args.putLong(ARG_SHOP_ID, shopId!!)
            args.putLong(
                ARG_PRE_ORDER_DAYS,
                preOrderDays ?: -1L
            )

            fragment.arguments = args

            fragment.show(fm, "dialog")

            return fragment.deferred.promise()
        }
    }
}
