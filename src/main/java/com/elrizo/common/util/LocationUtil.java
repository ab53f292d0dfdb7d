package com.elrizo.common.util;

import android.location.Address;

/**
 * Turns a platform geocoder result into one line of text.
 */
public class LocationUtil {

    /**
     * Joins the address lines with ", ", for example "12 MG Road, Bangalore, India". An address
     * with no lines gives "".
     */
    public static String getFullAddress(Address address) {
        StringBuilder fullAddress = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (fullAddress.length() > 0) {
                fullAddress.append(", ");
            }
            fullAddress.append(address.getAddressLine(i));
        }
        return fullAddress.toString();
    }
}
