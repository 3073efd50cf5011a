/*
 * Parses ISO-style and MM/dd/yyyy date strings, reformats them with other patterns for display,
 * and renders elapsed time as English phrases such as "5 minutes ago". ISO strings are read as
 * UTC, while the slash format and the per-call output formatters use the device's default time
 * zone. The three parsing formatters are static and are shared by every caller.
 */
package com.valrilor.eddiapp.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    // DATE FORMATS
    public static final String ISO_DATE_TIME_ZONE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static final String ISO_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String SLASH_DATE_PATTERN = "MM/dd/yyyy";
    public static final String TIME_DATE_PATTERN = "h:mm a 'on' MMM d, yyyy";
    public static final String SHORT_DATE_PATTERN = "MMM d, yyyy";

    // RELATIVE TIME
    private static final int JUST_NOW_THRESHOLD_SECONDS = 10;
    private static final int SECONDS_PER_MINUTE = 60;
    private static final int SECONDS_PER_HOUR = 60 * 60;
    private static final int SECONDS_PER_DAY = 24 * 60 * 60;
    /**
     * A year is counted as 365 days, so leap days are ignored.
     */
    private static final int SECONDS_PER_YEAR = 365 * 24 * 60 * 60;
    private static final String JUST_NOW_TEXT = "Just now";
    private static final String SECOND_AGO_TEXT = "second ago";
    private static final String SECONDS_AGO_TEXT = "seconds ago";
    private static final String MINUTE_AGO_TEXT = "minute ago";
    private static final String MINUTES_AGO_TEXT = "minutes ago";
    private static final String HOUR_AGO_TEXT = "hour ago";
    private static final String HOURS_AGO_TEXT = "hours ago";
    private static final String DAY_AGO_TEXT = "day ago";
    private static final String DAYS_AGO_TEXT = "days ago";
    private static final String MORE_THAN_YEAR_AGO_TEXT = "More than a year ago";
    private static final String TAG = TimeUtils.class.getSimpleName();

    private static final SimpleDateFormat isoZoneFormat = new SimpleDateFormat(ISO_DATE_TIME_ZONE_PATTERN, Locale.US);
    private static final SimpleDateFormat isoFormat = new SimpleDateFormat(ISO_DATE_TIME_PATTERN, Locale.US);
    private static final SimpleDateFormat slashDateFormat = new SimpleDateFormat(SLASH_DATE_PATTERN, Locale.US);

    static {
        // Zone-less ISO text parsed by isoFormat is read as UTC.
        isoZoneFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Any nonzero currentTime is returned unchanged; only 0 is replaced, and then only by a parse
     * of time that succeeds, in epoch milliseconds.
     */
    public static long parseTimeOrDefault(String time, long currentTime) {
        if (currentTime == 0 && time != null) {
            Date parsed = parseIsoDate(time);
            if (parsed != null) {
                currentTime = parsed.getTime();
            }
        }
        return currentTime;
    }

    public static String formatRelativeTime(long timestamp) {
        return formatRelativeTimeDetailed(timestamp, true, true, true);
    }

    /**
     * diff is in whole seconds, and each band divides down and truncates: 7,500 s gives 7500 /
     * 3600 = 2, so "2 hours ago", and 45 s gives "45 seconds ago". A timestamp in the future makes
     * diff negative and falls into the "Just now" case. The flags choose "2 hours ago", "2" or
     * "hours ago", and justNow false returns "" below 10 s and at a year or more.
     */
    public static String formatRelativeTimeDetailed(long timestamp, boolean number, boolean unit, boolean justNow) {
        long now = System.currentTimeMillis();
        long diff = (now - timestamp) / 1000;
        Log.i(TAG, "CurrentTime: " + System.currentTimeMillis() + " timestamp: " + timestamp);
        String unitStr = null;
        int value = 1;
        if (diff < JUST_NOW_THRESHOLD_SECONDS) {
            return justNow ? JUST_NOW_TEXT : "";
        } else if (diff < SECONDS_PER_MINUTE) {
            value = (int) diff;
            unitStr = value == 1 ? SECOND_AGO_TEXT : SECONDS_AGO_TEXT;
        } else if (diff < SECONDS_PER_HOUR) {
            // The cast happens before the division, which is lossless here because diff is below
            // 3600.
            value = (int) diff / SECONDS_PER_MINUTE;
            unitStr = value == 1 ? MINUTE_AGO_TEXT : MINUTES_AGO_TEXT;
        } else if (diff < SECONDS_PER_DAY) {
            value = (int) diff / SECONDS_PER_HOUR;
            unitStr = value == 1 ? HOUR_AGO_TEXT : HOURS_AGO_TEXT;
        } else if (diff < SECONDS_PER_YEAR) {
            value = (int) diff / SECONDS_PER_DAY;
            unitStr = value == 1 ? DAY_AGO_TEXT : DAYS_AGO_TEXT;
        } else {
            return justNow ? MORE_THAN_YEAR_AGO_TEXT : "";
        }
        if (number && unit) {
            return String.format("%d %s", value, unitStr);
        } else if (number) {
            return String.format("%d", value);
        } else {
            return String.format("%s", unitStr);
        }
    }

    /**
     * Returns "Unknown time" when the ISO text does not parse; a new formatter is built on each
     * call because the pattern varies from call to call.
     */
    public static String reformatDate(String isoTime, String pattern) {
        String formatted = "Unknown time";
        Date date = parseIsoDate(isoTime);
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            formatted = format.format(date);
        }
        return formatted;
    }

    public static String formatRelativeDate(Date date) {
        // date must not be null.
        return formatRelativeTime(date.getTime());
    }

    public static Date parseIsoDate(String dateStr) {
        Date date = null;
        try {
            // The zone pattern is chosen whenever "Z" appears anywhere in the text.
            if (dateStr.contains("Z")) {
                date = isoZoneFormat.parse(dateStr);
            } else {
                date = isoFormat.parse(dateStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same flow as reformatDate, but for MM/dd/yyyy input, and it also returns "Unknown time" when
     * parsing fails.
     */
    public static String reformatSlashDate(String slashTime, String pattern) {
        String formatted = "Unknown time";
        Date date = parseSlashDate(slashTime);
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            formatted = format.format(date);
        }
        return formatted;
    }

    public static Date parseSlashDate(String dateStr) {
        Date date = null;
        try {
            // The format is lenient by default, so a month of 13 rolls over into January of the
            // following year instead of failing.
            date = slashDateFormat.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }
}
