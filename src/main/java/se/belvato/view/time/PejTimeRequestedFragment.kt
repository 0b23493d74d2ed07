package se.belvato.view.time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.jdeferred.DoneCallback
import se.belvato.services.CartService
import se.belvato.services.databinding.PejTimeRequestedFragmentBinding
import se.belvato.view.util.navigateForward

/**
 * Must equal the argument names in PejTimeRequestedFragmentArgs.
 */
private const val ARG_SHOP_ID = "shopId"

private const val ARG_NAVIGATE_AFTER = "navigateAfter"

private const val ARG_PRE_ORDER_DAYS = "preOrderDays"

private const val DATE_DISABLED = "date_disabled"

/**
 * Picks the requested time of an order: ASAP, or a date (one of the next four days, or any day
 * from the calendar) and a time slot in the shop's opening hours. The choice is written to the
 * cart's timeRequested (0 = ASAP) before moving on to navigateAfter, or back when that is 0.
 *
 * It is the navigation destination timeRequestedDialogFragment, with PejTimeRequestedFragmentArgs,
 * and the inline time step of the place and address screens, which hand over their own arguments
 * with setBundle and call setInlineMode.
 */
class PejTimeRequestedFragment : Fragment() {

    private var _binding: PejTimeRequestedFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window it throws.
     */
    private val binding get() = _binding!!

    private var shopId: Long = 0
    private var navigateAfter: Int = 0
    private var preOrderDays: Long? = null
    private var isInline = false
    private var logic: TimeRequestedLogic? = null
    private var dates: List<Long> = listOf()
    private var times: List<String> = listOf()
    private val disposables: ArrayList<Disposable> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PejTimeRequestedFragmentBinding.inflate(inflater, container, false)

        binding.closeButton.setOnClickListener { findNavController().popBackStack() }
        binding.asapLayout.setOnClickListener { asapClicked() }
        binding.datePicker.setOnClickListener { datePickerClicked() }
        binding.selectButton.setOnClickListener { selectClicked() }
        dateViews().forEachIndexed { index, dateView ->
            dateView.setOnClickListener { dateClicked(index) }
        }

        binding.timePicker.wrapSelectorWheel = false
        binding.timePicker.setOnValueChangedListener { _, _, newVal ->
            if (newVal in times.indices) logic?.setTime(times[newVal])
        }
        binding.selectButton.isEnabled = false

        bindInlineMode()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        val logic = logic ?: return

        disposables.add(logic.dateList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { dateList ->
                dates = dateList
                bindDates()
                // Nothing chosen yet: the first day that can be picked is preselected.
                if (logic.selectedDate.value!!.isEmpty) {
                    dates.indices.firstOrNull { !isDateDisabled(it) }?.let { logic.setDate(dates[it]) }
                }
            })

        disposables.add(logic.selectedDate()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bindDates() })

        disposables.add(logic.timeList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { timeList ->
                times = timeList
                bindTimes()
            })

        disposables.add(logic.selectedTime()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { time ->
                _binding?.selectButton?.isEnabled = time.isPresent
                bindTimes()
            })

        disposables.add(logic.selectedDateRelativeAbsoluteTimeString(requireContext())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { text -> _binding?.description?.text = text })
    }

    override fun onStop() {
        super.onStop()
        // Subscriptions are made again in onStart, so they are disposed and the list cleared on
        // every stop.
        disposables.forEach { disposable -> disposable.dispose() }
        disposables.clear()
    }

    fun setBundle(bundle: Bundle) {
        arguments = bundle
        handleArguments()
    }

    /**
     * Days further ahead than this cannot be picked; null, 0 and less leave the end open.
     */
    fun setPreOrderDays(preOrderDays: Long?) {
        this.preOrderDays = preOrderDays
        if (_binding != null) bindDates()
    }

    /**
     * Shown inside another screen: that screen has the header and the way back.
     */
    fun setInlineMode() {
        isInline = true
        if (_binding != null) bindInlineMode()
    }

    /**
     * A new shop gets a new logic, so nothing chosen for another shop carries over. The pre-order
     * limit is taken only when the arguments hold one, as the navigation arguments do (-1 = none);
     * it is read as any number, since the argument's type may be integer or long.
     */
    private fun handleArguments() {
        val args = arguments ?: return

        navigateAfter = args.getInt(ARG_NAVIGATE_AFTER)
        val newShopId = args.getLong(ARG_SHOP_ID)
        if (logic == null || newShopId != shopId) {
            shopId = newShopId
            logic = TimeRequestedLogic(shopId)
        }
        if (args.containsKey(ARG_PRE_ORDER_DAYS)) {
            @Suppress("DEPRECATION")
            preOrderDays = (args.get(ARG_PRE_ORDER_DAYS) as? Number)?.toLong()?.takeIf { it >= 0 }
        }
    }

    private fun bindInlineMode() {
        val visibility = if (isInline) View.GONE else View.VISIBLE
        binding.closeButton.visibility = visibility
        binding.hdrFrameLayout.visibility = visibility
    }

    private fun dateViews(): List<RelativeLayout> =
        listOf(binding.date1, binding.date2, binding.date3, binding.date4)

    private fun monthViews(): List<AppCompatTextView> =
        listOf(binding.dateMonth1, binding.dateMonth2, binding.dateMonth3, binding.dateMonth4)

    private fun numberViews(): List<AppCompatTextView> =
        listOf(binding.dateNumber1, binding.dateNumber2, binding.dateNumber3, binding.dateNumber4)

    /**
     * dates[0] is today, so day index i is i days ahead.
     */
    private fun isDateDisabled(index: Int): Boolean {
        val days = preOrderDays ?: return false
        return days > 0 && index > days
    }

    private fun bindDates() {
        if (_binding == null) return

        val shopTimeZone = calendarShopTimeZone().timeZone
        val monthFormat = SimpleDateFormat("MMM", Locale.getDefault()).apply { timeZone = shopTimeZone }
        val numberFormat = SimpleDateFormat("d", Locale.getDefault()).apply { timeZone = shopTimeZone }
        val selected = logic?.selectedDate?.value?.nullable

        val dateViews = dateViews()
        val monthViews = monthViews()
        val numberViews = numberViews()
        for (i in dateViews.indices) {
            val date = dates.getOrNull(i)
            if (date == null) {
                dateViews[i].visibility = View.INVISIBLE
                continue
            }
            dateViews[i].visibility = View.VISIBLE
            monthViews[i].text = monthFormat.format(Date(date))
            numberViews[i].text = numberFormat.format(Date(date))

            val disabled = isDateDisabled(i)
            dateViews[i].tag = if (disabled) DATE_DISABLED else null
            dateViews[i].alpha = if (disabled) 0.3f else 1.0f
            dateViews[i].isSelected = date == selected
        }
    }

    private fun bindTimes() {
        if (_binding == null) return
        val picker = binding.timePicker

        if (times.isEmpty()) {
            picker.visibility = View.INVISIBLE
            return
        }
        picker.visibility = View.VISIBLE

        // The displayed values are cleared first, because a range larger than the old values
        // array is rejected.
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = times.size - 1
        picker.displayedValues = times.toTypedArray()

        val selectedTime = logic?.selectedTime?.value?.nullable ?: return
        val formatted = SimpleDateFormat("HH:mm", Locale.ENGLISH).apply { timeZone = calendarShopTimeZone().timeZone }
            .format(Date(selectedTime))
        val index = times.indexOf(formatted)
        if (index >= 0) picker.value = index
    }

    private fun dateClicked(index: Int) {
        if (index !in dates.indices || dateViews()[index].tag == DATE_DISABLED) return

        logic?.setDate(dates[index])
    }

    private fun datePickerClicked() {
        val activity = activity ?: return

        // A dismissal without a pick rejects the promise, and a select without a date change
        // resolves 0; both leave the date as it was.
        PejCalendarDialogFragment.start(activity, shopId, preOrderDays)
            .then(DoneCallback { timestamp ->
                if (isAdded && timestamp != 0L) logic?.setDate(timestamp)
            })
    }

    private fun asapClicked() {
        CartService.getShopCart(shopId).timeRequested = 0L
        navigateForward(this, navigateAfter)
    }

    private fun selectClicked() {
        val time = logic?.selectedTime?.value?.nullable ?: return

        CartService.getShopCart(shopId).timeRequested = time
        navigateForward(this, navigateAfter)
    }
}
