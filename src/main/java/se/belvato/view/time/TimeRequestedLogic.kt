/*
 * Holds a shop's requested date and time in two BehaviorSubjects and builds the lists a picker
 * shows from them. dateList gives four day starts beginning today. timeList combines the shop's
 * opening hours with the selected date into "HH:mm" slots. setDate and setTime write back into the
 * subjects. A date must be set before setTime runs, and setDate clears the time so the next slot
 * list can pick a default. Both derived streams go through RxUtilsJava.shareCached under a fixed
 * key in observableCache.
 */
package se.belvato.view.time

import android.content.Context

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import se.belvato.models.Week
import se.belvato.models.shared.TimeInterval
import se.belvato.services.ShopRxService
import se.belvato.services.utils.Optional
import se.belvato.services.utils.RxUtilsJava
import se.belvato.view.util.pejLocalizedRelativeDateTime

class TimeRequestedLogic(private val shopId: Long) {

	// EVENT STREAM BINDINGS

	val selectedDate = BehaviorSubject.createDefault(Optional.empty<Long>())
	/**
	 * Holds the chosen time as full epoch millis on the selected date, not just an hour and
	 * minute; it stays empty until a slot is chosen or picked as the default.
	 */
	val selectedTime = BehaviorSubject.createDefault(Optional.empty<Long>())

	// GLOBAL CACHE PROTECTION

	private val observableCache = HashMap<String, Observable<*>>()

	// RETURN OBSERVABLES

	fun dateList(): Observable<List<Long>> {
		// The four days are computed inside the factory lambda, so they are fixed when it runs,
		// starting at startOfDay of the calendar from calendarShopTimeZone().
		return RxUtilsJava.shareCached(observableCache, "dateList") {
			val list = ArrayList<Long>()
			val c = calendarShopTimeZone()
			c.startOfDay()
			for (i in 0 until 4) {
				list.add(c.timeInMillis)
				c.add(Calendar.DAY_OF_MONTH, 1)
			}
			Observable.just(list)
		}
	}

	fun selectedDate(): Observable<Optional<Long>> {
		return selectedDate
	}

	fun selectedTime(): Observable<Optional<Long>> {
		return selectedTime
	}

	fun selectedDateRelativeAbsoluteTimeString(context: Context): Observable<CharSequence> {
		// Emits an empty string while no time is selected, so the label clears instead of keeping
		// old text.
		return selectedTime.map { timestampOpt -> if (timestampOpt.isPresent) context.pejLocalizedRelativeDateTime(timestampOpt.get()) else "" }
	}

	fun setDate(timestamp: Long) {
		// The time is cleared before the new date is emitted, so timeListFromPair sees no time
		// when it recomputes for that date and picks that date's first slot.
		selectedTime.onNext(Optional.empty())
		val c = calendarShopTimeZone()
		c.timeInMillis = timestamp
		c.startOfDay()
		selectedDate.onNext(Optional.of(c.timeInMillis))
	}

	fun setTime(formatted: String) {
		// Only the hour and minute of the parsed value are used; a null parse result falls back to
		// the current time.
		val time = SimpleDateFormat("HH:mm", Locale.ENGLISH).apply { timeZone = calendarShopTimeZone().timeZone }.parse(formatted)
		val cTime = calendarShopTimeZone()
		cTime.time = time ?: Date()

		val cDate = calendarShopTimeZone()
		// A date must have been set through setDate first; "10:15" on that date then gives
		// 10:15:00.000 of that day, since seconds and millis are zeroed.
		cDate.timeInMillis = selectedDate.value!!.get()
		cDate.set(Calendar.HOUR_OF_DAY, cTime.get(Calendar.HOUR_OF_DAY))
		cDate.set(Calendar.MINUTE, cTime.get(Calendar.MINUTE))
		cDate.set(Calendar.SECOND, 0)
		cDate.set(Calendar.MILLISECOND, 0)
		selectedTime.onNext(Optional.of(cDate.timeInMillis))
	}

	fun timeList(): Observable<List<String>> {
		return RxUtilsJava.shareCached(observableCache, "timeList") {
			// Emits again on every new opening-hours Week and on every date change.
			Observables.combineLatest(ShopRxService.getOpeningHours(shopId), selectedDate)
				.map(::timeListFromPair)
		}
	}

	private fun timeListFromPair(pair: Pair<Week, Optional<Long>>): List<String> {
		val week = pair.first
		val selectedDateOpt = pair.second

		val list = mutableListOf<String>()
		// No selected date means no slots.
		if (selectedDateOpt.isEmpty)
			return list

		val cBack = calendarShopTimeZone()
		cBack.timeInMillis = selectedDateOpt.get()
		// Takes the opening intervals for the selected date's weekday; a null result gives no
		// slots.
		val dt = TimeInterval.fromString(week.getDay(cBack.get(Calendar.DAY_OF_WEEK)))

		if (dt == null)
			return list

		val sdf = SimpleDateFormat("HH:mm", Locale.ENGLISH).apply { timeZone = calendarShopTimeZone().timeZone }

		val timeLimitInMins = 30
		val now = calendarShopTimeZone()
		// A slot must be strictly later than this moment.
		now.add(Calendar.MINUTE, timeLimitInMins) // Earliest selectable time

		// Slots run every 15 minutes, from 15 after opening to 15 before closing. For 09:00–11:00
		// that is 09:15 to 10:45. At 09:40 the limit is 10:10, so the first slot kept is 10:15.
		for (timeInterval in dt) {
			val c = calendarShopTimeZone()
			c.timeInMillis = selectedDateOpt.get()
			c.set(Calendar.HOUR_OF_DAY, timeInterval.h0)
			c.set(Calendar.MINUTE, timeInterval.m0)
			c.add(Calendar.MINUTE, 15)

			val c1 = calendarShopTimeZone()
			c1.timeInMillis = selectedDateOpt.get()
			c1.set(Calendar.HOUR_OF_DAY, timeInterval.h1)
			c1.set(Calendar.MINUTE, timeInterval.m1)
			c1.add(Calendar.MINUTE, -15)

			while (c <= c1) {
				if (now < c)
					list.add(sdf.format(c.time))
				c.add(Calendar.MINUTE, 15)
			}
		}

		// As a side effect, when no time is chosen yet, the first slot becomes the selected time,
		// which emits on selectedTime from inside this map.
		if (list.size > 0 && selectedTime.value!!.isEmpty) {
			setTime(list[0])
		}
		return list
	}

	fun week() = ShopRxService.getOpeningHours(shopId)
}
