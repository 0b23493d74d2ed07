package se.belvato.models.shared;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TimeInterval {
    private static final Pattern commaRegex = Pattern.compile(",");
    private static final Pattern colonRegex = Pattern.compile(":");
    /**
     * Accepts both hyphen and en dash, so toString output parses back.
     */
    private static final Pattern dashRegex = Pattern.compile("[-–]");

    public int h0;
    public int h1;
    public int m0;
    public int m1;

    private TimeInterval(){
    }

    public TimeInterval(int h0, int m0, int h1, int m1){
        this.h0 = h0;
        this.m0 = m0;
        this.h1 = h1;
        this.m1 = m1;
    }

    /**
     * Null yields an empty list here, whereas fromString returns null.
     */
    public static List<TimeInterval> parseIntervals(String shopHoursString) {
        List<TimeInterval> shopHoursToday = new ArrayList<>();

        if (shopHoursString == null) {
            return shopHoursToday;
        }

        return TimeInterval.fromString(shopHoursString);
    }

    @Override
    public String toString() {
        // Hours unpadded, minutes padded, for example 9:05–17:30.
        return String.format("%d:%02d–%d:%02d", h0, m0, h1, m1);
    }
    /**
     * Example: "9:00-12:00, 13:00–17:00" gives two intervals. Malformed pieces are skipped
     * silently, and no range check applies to hours or minutes.
     */
    public static List<TimeInterval> fromString(String string) {
        if (string == null) {
            return null;
        }
        String[] intervals = commaRegex.split(string);
        List<TimeInterval> ret = new ArrayList<>();

        for (String interval : intervals) {
            TimeInterval time = new TimeInterval();
            // Limit 2 leaves any further dashes in the second endpoint.
            String[] endpoints = dashRegex.split(interval, 2);
            if (endpoints.length < 2) {
                continue;
            }
            String[] p0 = colonRegex.split(endpoints[0], 2);
            if (p0.length < 2) {
                continue;
            }
            String[] p1 = colonRegex.split(endpoints[1], 2);
            if (p1.length < 2) {
                continue;
            }
            try {
                // trim allows spaces around each number, such as after a comma.
                time.h0 = Integer.parseInt(p0[0].trim());
                time.m0 = Integer.parseInt(p0[1].trim());
                time.h1 = Integer.parseInt(p1[0].trim());
                time.m1 = Integer.parseInt(p1[1].trim());
            } catch (NumberFormatException e) {
                continue;
            }
            ret.add(time);
        }

        return ret;
    }
    /**
     * Check if something is open
     * @param h Hour to check
     * @param m Minute to check
     * @param intervals List of opening/closing times
     * @return If the store at `(h, m)` is currently open, returns the time in _minutes_
     * until it closes. If it is currently closed, then instead, returns the _negated_ time
     * in minutes until opening (i.e. if it's closed, then return `-1` to indicate it opens
     * in `1` minute), or, if no interval starts later today, returns `-Integer.MAX_VALUE`.
     */
    public static int open(int h, int m, List<TimeInterval> intervals) {
        // The start minute counts as open and the end minute as closed: 9:00–17:00 is open at 9:00
        // and 16:59 but closed at 17:00.
        for(TimeInterval interval : intervals) {
            if (interval.h0 == h) {
                if (interval.h1 == h) {
                    if (interval.m0 <= m && m < interval.m1) {
                        return interval.timeUntilEnd(h, m);
                    }
                } else if (interval.m0 <= m) {
                    return interval.timeUntilEnd(h, m);
                }
            } else if (interval.h0< h && h < interval.h1 ) {
                return interval.timeUntilEnd(h, m);
            } else if (interval.h0 < h && h == interval.h1 && m < interval.m1) {
                return interval.timeUntilEnd(h, m);
            }
        }
        // Reached only when no interval contains (h, m); the earliest later start wins.
        int shortestWaitTime = Integer.MAX_VALUE;
        for (TimeInterval interval : intervals) {
            int waitTime = interval.timeUntilStartToday(h, m);
            if (waitTime < shortestWaitTime) {
                shortestWaitTime = waitTime;
            }
        }
        // Negating MAX_VALUE stays in range. With an empty list or no later start, the result is
        // -Integer.MAX_VALUE.
        return -shortestWaitTime;
    }

    /**
     * If not yet started today, return the time in minutes until start.
     * Otherwise, return Integer.MAX_VALUE.
     */
    int timeUntilStartToday(int h, int m) {
        // Example: at 8:50 with a start of 9:15, (9-8)*60 + 15 - 50 = 25.
        if (h < h0) {
            return(h0-h)*60 + m0 - m;
        } else if (h0 == h && m < m0) {
            return m0 - m;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    int timeUntilEnd(int h, int m) {
        // Example: at 16:40 with an end of 17:30, (17-16)*60 + 30 - 40 = 50.
        return (h1-h)*60 + m1 - m;
    }
}
