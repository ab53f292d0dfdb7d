package com.elrizo.customer.util;

import com.elrizo.customer.model.AcceptableDates;
import com.elrizo.customer.model.BookingDateTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Pickup times of a booking. A booking's time travels as "d-MMM-yyyy h:mm a" (for example
 * "5-Mar-2017 9:30 PM"), the form StringUtil.getServerReadyDateTime reads.
 */
public class CalendarUtil {
    private static final String DATE_TIME_FORMAT = "d-MMM-yyyy h:mm a";

    /**
     * Now plus the given minutes, for a booking made now (the minutes are the ETA).
     */
    public static BookingDateTime getDefaultBookingDateTime(long minutesFromNow) {
        return getDefaultBookingDateTime(minutesFromNow, false);
    }

    /**
     * Now plus the given minutes. With roundUpToQuarter, as for a booking for later, the time moves
     * on to the next quarter hour and its seconds are cleared, so it stays later than now plus the
     * minutes: 10:07 gives 10:15 and 10:15 gives 10:30.
     */
    public static BookingDateTime getDefaultBookingDateTime(long minutesFromNow, boolean roundUpToQuarter) {
        Calendar dateTime = Calendar.getInstance();
        dateTime.add(Calendar.MINUTE, (int) minutesFromNow);
        if (roundUpToQuarter) {
            int minutes = dateTime.get(Calendar.MINUTE);
            dateTime.add(Calendar.MINUTE, 15 - minutes % 15);
            dateTime.set(Calendar.SECOND, 0);
            dateTime.set(Calendar.MILLISECOND, 0);
        }
        String serverDateTime = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).format(dateTime.getTime());
        return new BookingDateTime(serverDateTime, getDisplayDateTime(dateTime));
    }

    /**
     * "5 Mar 2017, 9:30 PM": the round trip's fare estimate shows it without the year.
     */
    public static String getDisplayDateTime(Calendar dateTime) {
        return new SimpleDateFormat("d MMM yyyy, h:mm a", Locale.US).format(dateTime.getTime());
    }

    /**
     * The window a pickup time may fall in when a driver is asked for: the ETA offered now, give or
     * take the allowed range, all in minutes from now; and the earliest time that counts as a
     * booking for later, now plus the pickup offset. Missing values count as 0.
     */
    public static AcceptableDates getAcceptableDates(Long currentEta, Integer allowedEtaRange, Long pickupOffsetMinutes) {
        long eta = currentEta != null ? currentEta : 0;
        int range = allowedEtaRange != null ? allowedEtaRange : 0;
        long offset = pickupOffsetMinutes != null ? pickupOffsetMinutes : 0;

        Calendar lower = Calendar.getInstance();
        lower.add(Calendar.MINUTE, (int) (eta - range));
        Calendar higher = Calendar.getInstance();
        higher.add(Calendar.MINUTE, (int) (eta + range));
        Calendar minimumForPickLater = Calendar.getInstance();
        minimumForPickLater.add(Calendar.MINUTE, (int) offset);
        return new AcceptableDates(lower, higher, minimumForPickLater);
    }
}
