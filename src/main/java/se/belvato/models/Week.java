package se.belvato.models;

import java.util.Calendar;

import se.belvato.models.shared.TimeInterval;
import se.belvato.services.utils.TrackingInterface;
import se.belvato.services.utils.TrackingKtKt;

/**
 * Opening hours of one week, one text per day in the TimeInterval format, for example
 * "9:00-12:00, 13:00-17:00". A null day is closed.
 */
public class Week implements TrackingInterface<Week> {
    public String monday;
    public String tuesday;
    public String wednesday;
    public String thursday;
    public String friday;
    public String saturday;
    public String sunday;

    /**
     * @param isoDay 0 for Monday through 6 for Sunday
     * @return the day's hours, or null when closed or out of range
     */
    public String getISOWeekDay(int isoDay) {
        switch (isoDay) {
            case 0: return monday;
            case 1: return tuesday;
            case 2: return wednesday;
            case 3: return thursday;
            case 4: return friday;
            case 5: return saturday;
            case 6: return sunday;
            default: return null;
        }
    }

    /**
     * @param dayOfWeek a Calendar.DAY_OF_WEEK value, Calendar.SUNDAY (1) through Calendar.SATURDAY (7)
     * @return the day's hours, or null when closed or out of range
     */
    public String getDay(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.MONDAY: return monday;
            case Calendar.TUESDAY: return tuesday;
            case Calendar.WEDNESDAY: return wednesday;
            case Calendar.THURSDAY: return thursday;
            case Calendar.FRIDAY: return friday;
            case Calendar.SATURDAY: return saturday;
            case Calendar.SUNDAY: return sunday;
            default: return null;
        }
    }

    /**
     * Reads the day, hour and minute in the calendar's own time zone.
     * @return as TimeInterval.open: the minutes until closing when open (> 0), otherwise the
     * negated minutes until the next opening that day, or -Integer.MAX_VALUE when closed for the day.
     */
    public int checkOpen(Calendar calendar) {
        return TimeInterval.open(
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                TimeInterval.parseIntervals(getDay(calendar.get(Calendar.DAY_OF_WEEK))));
    }

    /*
     * TrackingInterface<Week>
     */

    @Override
    public boolean trackingEquals(Week that) {
        return TrackingKtKt.stringEquals(monday, that.monday)
                && TrackingKtKt.stringEquals(tuesday, that.tuesday)
                && TrackingKtKt.stringEquals(wednesday, that.wednesday)
                && TrackingKtKt.stringEquals(thursday, that.thursday)
                && TrackingKtKt.stringEquals(friday, that.friday)
                && TrackingKtKt.stringEquals(saturday, that.saturday)
                && TrackingKtKt.stringEquals(sunday, that.sunday);
    }
}
