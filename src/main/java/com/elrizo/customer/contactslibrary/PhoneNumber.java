package com.elrizo.customer.contactslibrary;

/**
 * A contact's number as typed and in the phone book's normalised (E.164) form, such as
 * "+919876543210"; either may be null when it was not included or is unknown.
 */
public class PhoneNumber {
    private final String number;
    private final String normalizedNumber;

    PhoneNumber(String number, String normalizedNumber) {
        this.number = number;
        this.normalizedNumber = normalizedNumber;
    }

    public String getNumber() {
        return number;
    }

    public String getNormalizedNumber() {
        return normalizedNumber;
    }
}
