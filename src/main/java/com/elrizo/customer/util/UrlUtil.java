/*
 * Builds fare-chart page addresses, picking the staging host when AppController reports debug mode
 * and the production host otherwise. One method takes the city id from the nearest-driver response
 * held by AppController; the other appends booking details passed in by the caller.
 */
package com.elrizo.customer.util;

import com.elrizo.customer.AppController;

import timber.log.Timber;

public class UrlUtil {

    /**
     * Any failure reading or parsing the nearest-driver city id, including a missing response,
     * leaves the city id at 1.
     */
    public static String getFareChartUrl() {
        int sourceCityId = 1;

        try {
            sourceCityId = Integer.parseInt(AppController.getInstance().getNearestDriverResponse().getCityId());
        } catch (Exception ignored) {
        }

        String fareUrl = "https://www.fares.example/fare-chart/?city_id=1";

        // In debug mode the staging address is written to the debug log.
        if (AppController.getInstance().isDebugMode()) {
            fareUrl = "http://web.staging.example/fare-chart/?city_id=" + sourceCityId;
            Timber.d("Fare Chart URL is %s", fareUrl);
        } else {
            try {
                fareUrl = "https://www.fares.example/fare-chart/?city_id=" + sourceCityId;
            } catch (NullPointerException e) {
                fareUrl = "https://www.fares.example/fare-chart/?city_id=1";
            }
        }

        return fareUrl;
    }

    /**
     * The caller supplies the city id, so no fallback applies; each value is appended to the query
     * exactly as given.
     */
    public static String getFareChartUrlWithBookingInfo(int cityId, String bookingType, String serviceType, String pickLat, String pickLong, String dropLat, String dropLong, String estUsage) {

        String fareUrl;

        if (AppController.getInstance().isDebugMode()) {
            fareUrl = "http://web.staging.example/fare-chart/?city_id=" + cityId + "&booking_type=" + bookingType + "&service_type=" + serviceType + "&pickup_latitude=" + pickLat + "&pickup_longitude=" + pickLong + "&drop_latitude=" + dropLat + "&drop_longitude=" + dropLong + "&estimated_usage=" + estUsage;
            Timber.d("Fare Chart URL is %s", fareUrl);
        } else {
            fareUrl = "https://www.fares.example/fare-chart/?city_id=" + cityId + "&booking_type=" + bookingType + "&service_type=" + serviceType + "&pickup_latitude=" + pickLat + "&pickup_longitude=" + pickLong + "&drop_latitude=" + dropLat + "&drop_longitude=" + dropLong + "&estimated_usage=" + estUsage;
        }

        return fareUrl;
    }
}
