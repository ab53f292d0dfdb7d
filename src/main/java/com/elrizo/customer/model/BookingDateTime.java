package com.elrizo.customer.model;

/**
 * A pickup date-time in two forms: the one the booking code parses and sends, and the one shown to
 * the user.
 */
public class BookingDateTime {
    private String dateTime;
    private String displayDateTime;

    public BookingDateTime(String dateTime, String displayDateTime) {
        this.dateTime = dateTime;
        this.displayDateTime = displayDateTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDisplayDateTime() {
        return displayDateTime;
    }
}
