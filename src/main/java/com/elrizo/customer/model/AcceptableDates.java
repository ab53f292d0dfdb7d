package com.elrizo.customer.model;

import java.util.Calendar;

/**
 * Bounds that a pickup time is checked against when a booking is requested: the window around
 * the offered ETA, and the earliest time that counts as a booking for later.
 */
public class AcceptableDates {
    private Calendar lowerAcceptableDate;
    private Calendar higherAcceptableDate;
    private Calendar minimumDateForPickLater;

    public AcceptableDates(Calendar lowerAcceptableDate, Calendar higherAcceptableDate, Calendar minimumDateForPickLater) {
        this.lowerAcceptableDate = lowerAcceptableDate;
        this.higherAcceptableDate = higherAcceptableDate;
        this.minimumDateForPickLater = minimumDateForPickLater;
    }

    public Calendar getLowerAcceptableDate() {
        return lowerAcceptableDate;
    }

    public Calendar getHigherAcceptableDate() {
        return higherAcceptableDate;
    }

    public Calendar getMinimumDateForPickLater() {
        return minimumDateForPickLater;
    }
}
