/*
 * Converts dates, times, amounts and slugs between the display strings the app shows and the
 * "dd/MM/yyyy HH:mm" form used as the server format. Display input is read as "d-Mon-yyyy h:mm
 * AM/PM"; getServerReadyDateTime builds server strings from it or from a Calendar, and
 * prettyDateTimeFromServer and reversePrettyDateTimeFromServer turn server strings back into
 * ordinal dates with 12-hour times. Parsing is done by splitting on fixed separators and indexing
 * the parts, so input in another shape throws instead of being rejected. The methods keep no
 * shared state and can be called in any order.
 */
package com.elrizo.customer.util;

import android.content.Context;

import com.elrizo.customer.R;
import com.elrizo.customer.model.rest.config.FastpayOption;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class StringUtil {

    /**
     * Expects a string whose first two "-" separated parts are a day number and a month name, e.g.
     * "21-Mar" gives "21st Mar" and "11-Mar" gives "11th Mar", because a tens digit of 1 forces
     * "th" for 11, 12 and 13. Parts after the second are dropped.
     */
    public static String prettyDate(String nonPrettyDate) {

        String prettyDate;
        String[] dateParts = nonPrettyDate.split("-");
        int givenDate = Integer.parseInt(dateParts[0]);
        int firstDigitOfDate = givenDate / 10;
        int lastDigitOfDate = givenDate % 10;

        if (lastDigitOfDate == 1 && firstDigitOfDate != 1) {
            prettyDate = givenDate + "st " + dateParts[1];
        } else if (lastDigitOfDate == 2 && firstDigitOfDate != 1) {
            prettyDate = givenDate + "nd " + dateParts[1];
        } else if (lastDigitOfDate == 3 && firstDigitOfDate != 1) {
            prettyDate = givenDate + "rd " + dateParts[1];
        } else {
            prettyDate = givenDate + "th " + dateParts[1];
        }

        return prettyDate;
    }

    /**
     * Splits on single spaces into date, time and AM/PM, so "5-Mar-yyyy 7:30 PM" becomes
     * "05/03/yyyy 19:30". An unknown month name yields an empty month field rather than an error.
     */
    public static String getServerReadyDateTime(String dateTime) {

        String[] dateTimeSeparated = dateTime.split(" ");
        String date = dateTimeSeparated[0];
        String time = dateTimeSeparated[1];
        String amPm = dateTimeSeparated[2];

        String[] dateParts = date.split("-");
        String serverReadyDate = getFixedSingleDigitDate(dateParts[0]) + "/" + getMonthPositionFromName(dateParts[1]) + "/" + dateParts[2];

        String[] timeParts = time.split(":");
        String serverReadyTime = getHourIn24HrFormat(timeParts[0], amPm) + ":" + timeParts[1];

        return serverReadyDate + " " + serverReadyTime;
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. Minutes are padded to two digits through the
     * month padder, but the hour is not, so 9:05 gives "9:05".
     */
    public static String getServerReadyDateTime(Calendar selectedDateTime) {

        String serverReadyDate = getFixedSingleDigitDate(String.valueOf(selectedDateTime.get(Calendar.DAY_OF_MONTH))) + "/" + getFixedSingleDigitMonth(selectedDateTime.get(Calendar.MONTH) + 1) + "/" + String.valueOf(selectedDateTime.get(Calendar.YEAR));
        String serverReadyTime = String.valueOf(selectedDateTime.get(Calendar.HOUR_OF_DAY)) + ":" + getFixedSingleDigitMonth(selectedDateTime.get(Calendar.MINUTE));

        return serverReadyDate + " " + serverReadyTime;
    }

    /**
     * Matching is case-sensitive on three-letter English abbreviations; anything else, including
     * "mar", returns the empty string.
     */
    public static String getMonthPositionFromName(String monthName) {
        String monthPosition;

        switch (monthName) {
            case "Jan":
                monthPosition = "01";
                break;
            case "Feb":
                monthPosition = "02";
                break;
            case "Mar":
                monthPosition = "03";
                break;
            case "Apr":
                monthPosition = "04";
                break;
            case "May":
                monthPosition = "05";
                break;
            case "Jun":
                monthPosition = "06";
                break;
            case "Jul":
                monthPosition = "07";
                break;
            case "Aug":
                monthPosition = "08";
                break;
            case "Sep":
                monthPosition = "09";
                break;
            case "Oct":
                monthPosition = "10";
                break;
            case "Nov":
                monthPosition = "11";
                break;
            case "Dec":
                monthPosition = "12";
                break;

            default:
                monthPosition = "";
        }

        return monthPosition;
    }

    /**
     * An unparsable hour falls back to 1. For "am", 12 maps to 0 and other hours stay as given;
     * any other amPm value is treated as PM, where 12 stays 12 and 7 becomes 19.
     */
    public static int getHourIn24HrFormat(String hour, String amPm) {
        int givenHour = 1;

        try {
        givenHour = Integer.parseInt(hour);
        } catch (Exception ignored) {
        }

        int hourOfTheDay;

        if (amPm.equalsIgnoreCase("am")) {
            hourOfTheDay = givenHour != 12 ? givenHour : 0;
        } else {
            hourOfTheDay = (givenHour != 12) ? givenHour + 12 : givenHour;
        }

        return hourOfTheDay;
    }

    /**
     * Parses the string first, so "05" and "5" both give "05"; non-numeric input throws
     * NumberFormatException.
     */
    public static String getFixedSingleDigitDate(String date) {

        String fixedDate;
        int givenDate = Integer.parseInt(date);

        if (givenDate < 10) {
            fixedDate = "0" + givenDate;
        } else {
            fixedDate = "" + givenDate;
        }

        return fixedDate;
    }

    private static String getFixedSingleDigitMonth(int month) {

        String fixedMonth;

        if (month < 10) {
            fixedMonth = "0" + month;
        } else {
            fixedMonth = String.valueOf(month);
        }

        return fixedMonth;
    }

    public static String prettyDateTimeFromServer(String serverDateTime) {

        String[] dateTimeParts = serverDateTime.split(" ");
        String[] dateParts = dateTimeParts[0].split("/");

        int givenDate = Integer.parseInt(dateParts[0]);
        int givenMonthPosition = Integer.parseInt(dateParts[1]);

        int firstDigitOfDate = givenDate / 10;
        int lastDigitOfdate = givenDate % 10;

        String prettyDate;

        if (lastDigitOfdate == 1 && firstDigitOfDate != 1) {
            prettyDate = givenDate + "st ";
        } else if (lastDigitOfdate == 2 && firstDigitOfDate != 1) {
            prettyDate = givenDate + "nd ";
        } else if (lastDigitOfdate == 3 && firstDigitOfDate != 1) {
            prettyDate = givenDate + "rd ";
        } else {
            prettyDate = givenDate + "th ";
        }

        prettyDate += getMonthNameFromPosition(givenMonthPosition);

        String prettyTime = getTimeIn12HrFormat(dateTimeParts[1]);

        return prettyDate + " @" + prettyTime;
    }

    public static String getMonthNameFromPosition(int position) {
        String monthName;

        switch (position) {
            case 1:
                monthName = "Jan";
                break;
            case 2:
                monthName = "Feb";
                break;
            case 3:
                monthName = "Mar";
                break;
            case 4:
                monthName = "Apr";
                break;
            case 5:
                monthName = "May";
                break;
            case 6:
                monthName = "Jun";
                break;
            case 7:
                monthName = "Jul";
                break;
            case 8:
                monthName = "Aug";
                break;
            case 9:
                monthName = "Sep";
                break;
            case 10:
                monthName = "Oct";
                break;
            case 11:
                monthName = "Nov";
                break;
            case 12:
                monthName = "Dec";
                break;

            default:
                monthName = "";
        }

        return monthName;
    }

    /**
     * Hour 0 becomes "12…AM", 1 to 11 stay AM, 12 is "12…PM", and 13 to 23 lose 12 and are PM,
     * e.g. "19:30" gives "7:30PM". The hour comes out without padding and the minutes are copied
     * as given.
     */
    public static String getTimeIn12HrFormat(String timeIn24HrFormat) {
        String hour24Format[] = timeIn24HrFormat.split(":");

        String timeIn12HrFormat;

        int givenHour = Integer.parseInt(hour24Format[0]);

        if (givenHour == 0) {
            timeIn12HrFormat = "12:" + hour24Format[1] + "AM";
        } else if (givenHour < 12 && givenHour > 0) {
            timeIn12HrFormat = givenHour + ":" + hour24Format[1] + "AM";
        } else if (givenHour == 12) {
            timeIn12HrFormat = givenHour + ":" + hour24Format[1] + "PM";
        } else {
            int givenHourIn12HrFormat = givenHour - 12;
            timeIn12HrFormat = givenHourIn12HrFormat + ":" + hour24Format[1] + "PM";
        }

        return timeIn12HrFormat;
    }

    public static String reversePrettyDateTimeFromServer(String serverDateTime) {

        String[] dateTimeParts = serverDateTime.split(" ");
        String[] dateParts = dateTimeParts[0].split("/");

        int givenDate = Integer.parseInt(dateParts[0]);
        int givenMonthPosition = Integer.parseInt(dateParts[1]);

        int firstDigitOfDate = givenDate / 10;
        int lastDigitOfdate = givenDate % 10;

        String prettyDate;

        if (lastDigitOfdate == 1 && firstDigitOfDate != 1) {
            prettyDate = givenDate + "st ";
        } else if (lastDigitOfdate == 2 && firstDigitOfDate != 1) {
            prettyDate = givenDate + "nd ";
        } else if (lastDigitOfdate == 3 && firstDigitOfDate != 1) {
            prettyDate = givenDate + "rd ";
        } else {
            prettyDate = givenDate + "th ";
        }

        prettyDate += getMonthNameFromPosition(givenMonthPosition);

        String prettyTime = getTimeIn12HrFormat(dateTimeParts[1]);

        return "@" + prettyTime + " on " + prettyDate;
    }

    /**
     * The input must be in "dd/MM/yyyy HH:mm" form. Today and tomorrow are built with the input's
     * own hour and minute and zero seconds, so compareTo is equal only when the calendar date
     * matches; past dates and those two or more days ahead all give "Later".
     */
    public static String getRelativeDate(String dateTime) {

        String[] dateTimeParts = dateTime.split(" ");
        String[] timeParts = dateTimeParts[1].split(":");
        SimpleDateFormat validDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Calendar givenDateTime = Calendar.getInstance();

        // If parsing fails, givenDateTime keeps the current instant, which only matches dateToday
        // when it is the exact minute with zero seconds.
        try {
            givenDateTime.setTime(validDateFormat.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar dateToday = Calendar.getInstance();
        dateToday.getTime();
        dateToday.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeParts[0]));
        dateToday.set(Calendar.MINUTE, Integer.parseInt(timeParts[1]));
        dateToday.set(Calendar.SECOND, 0);
        dateToday.set(Calendar.MILLISECOND, 0);

        Calendar dateTomorrow = Calendar.getInstance();
        dateTomorrow.add(Calendar.DAY_OF_YEAR, 1);
        dateTomorrow.getTime();
        dateTomorrow.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeParts[0]));
        dateTomorrow.set(Calendar.MINUTE, Integer.parseInt(timeParts[1]));
        dateTomorrow.set(Calendar.SECOND, 0);
        dateTomorrow.set(Calendar.MILLISECOND, 0);

        return (givenDateTime.compareTo(dateToday) == 0) ? "Today" : (givenDateTime.compareTo(dateTomorrow) == 0) ? "Tomorrow" : "Later";
    }

    /**
     * Keeps the part before the first ".", so "150.75" gives "150". With no "." indexOf returns -1
     * and substring throws, and null input throws too; both give "".
     */
    public static String getCleanAmount(String originalAmount) {
        String cleanAmount = "";

        try {
            cleanAmount = originalAmount.substring(0, originalAmount.indexOf("."));
        } catch (Exception ignored) {

        }

        return cleanAmount;
    }

    /**
     * Prefixes the rupee sign to Double.toString output. A whole amount such as 250.0 gets one
     * extra zero, "₹250.00"; 12.5 stays "₹12.5".
     */
    public static String getCurrencyReadyAmount(double amount) {
        String currencyReadyString = "\u20B9" + amount;

        if ((amount - (int) amount) == 0) {
            currencyReadyString += "0";
        }

        return currencyReadyString;
    }

    /**
     * For the two named trip types the value is hours and is split into hours and minutes, 2.5
     * giving {2, 30}; for any other type it is days split into days and hours, 1.5 giving {1, 12}.
     * Both parts are truncated by the int casts.
     */
    public static int[] getEstimatedUsageMetrics(String tripType, String selectedValue) {

        double selectedTime = Double.parseDouble(selectedValue);
        int[] metrics;

        if (tripType.equalsIgnoreCase("round_trip") || tripType.equalsIgnoreCase("one_way_trip")) {

            int numHours = (int) selectedTime;
            int numMinutes = (int) ((selectedTime - numHours) * 60);

            metrics = new int[]{numHours, numMinutes};

        } else {

            int numDays = (int) selectedTime;
            int numHours = (int) (24 * (selectedTime - numDays));

            metrics = new int[]{numDays, numHours};
        }

        return metrics;
    }

    /**
     * Any positive minute count adds ".5", so (3, 30) and (3, 15) both give "3.5" and (3, 0) gives
     * "3".
     */
    public static String getEstimatedUsageTimeFromServerMetrics(int numHours, int numMinutes) {

        String estimatedUsageTime = String.valueOf(numHours);

        if (numMinutes > 0) {
            estimatedUsageTime += ".5";
        }

        return estimatedUsageTime;
    }

    /**
     * Slugs are compared case-insensitively against string resources; a non-null slug that matches
     * none gives "More", while null gives "".
     */
    public static String getFormattedServiceTypeFromSlug(Context context, String slug) {

        String formattedServiceType;

        if (slug != null) {
            formattedServiceType =

                    slug.equalsIgnoreCase(context.getString(R.string.slug_classic)) ? "Classic"
                            : slug.equalsIgnoreCase(context.getString(R.string.slug_elite)) ? "Elite"
                            : slug.equalsIgnoreCase(context.getString(R.string.slug_tlc)) ? "Total Care"
                            : slug.equalsIgnoreCase(context.getString(R.string.slug_share)) ? "Share"
                            : "More";
        } else {
            formattedServiceType = "";
        }

        return formattedServiceType;
    }

    /**
     * Unlike the service-type mapping, an unmatched slug gives "" here.
     */
    public static String getFormattedBookingTypeFromSlug(Context context, String slug) {

        String formattedBookingType;

        if (slug != null) {
            formattedBookingType =
                    slug.equalsIgnoreCase(context.getString(R.string.slug_round_way)) ? "Round Trip"
                            : slug.equalsIgnoreCase(context.getString(R.string.slug_one_way)) ? "One Way"
                            : slug.equalsIgnoreCase(context.getString(R.string.slug_outstation)) ? "Outstation" : "";
        } else {
            formattedBookingType = "";
        }

        return formattedBookingType;
    }

    /**
     * Splits on commas and returns the last limit parts joined by spaces, but only when there are
     * more parts than limit; otherwise "". Parts keep their own spaces, so "A, B, C" with limit 2
     * gives "B  C".
     */
    public static String getLastPartsOfAddress(String address, int limit) {
        String lastAddress = "";

        if (address != null && !address.isEmpty()) {
            String[] addressParts = address.trim().split(",");

            if (addressParts.length > limit) {
                try {
                    List<String> arrayList = Arrays.asList(addressParts).subList(addressParts.length - limit, addressParts.length);
                    for (String addressPart : arrayList) {
                        lastAddress += addressPart + " ";
                    }

                    lastAddress = lastAddress.trim(); // remove trailing space if exists
                } catch (IndexOutOfBoundsException e) {
                    return "";
                }
            }
        }

        return lastAddress;
    }

    /**
     * "cash" is answered without reading the list, so fastpayOptions may be empty for it.
     * Otherwise the first option whose slug matches exactly supplies the name, and no match gives
     * "".
     */
    public static String getWalletDisplayNameFromSlug(List<FastpayOption> fastpayOptions, String walletSlug) {

        String walletDisplayName = "";

        if (walletSlug.equals("cash")) {
            walletDisplayName = "Cash";
        } else {
            for (FastpayOption fastpayOption : fastpayOptions) {
                if (walletSlug.equals(fastpayOption.getSlug())) {
                    walletDisplayName = fastpayOption.getDisplayName();
                    break;
                }
            }
        }

        return walletDisplayName;
    }
}
