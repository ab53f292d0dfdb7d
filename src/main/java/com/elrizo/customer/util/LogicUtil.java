package com.elrizo.customer.util;

/**
 * Buckets used in the analytics events of a booking request.
 */
public class LogicUtil {

    /**
     * "Good" up to 10 minutes, "Average" up to 20, "Bad" beyond or when there is no ETA.
     */
    public static String getEtaType(Long etaMinutes) {
        if (etaMinutes == null) {
            return "Bad";
        }
        return etaMinutes <= 10 ? "Good" : etaMinutes <= 20 ? "Average" : "Bad";
    }

    /**
     * "N/A" before any estimate, then "Low" under 500, "Medium" under 1000 and "High" above.
     */
    public static String getFareEstimateType(int estimatedFare) {
        if (estimatedFare <= 0) {
            return "N/A";
        }
        return estimatedFare < 500 ? "Low" : estimatedFare < 1000 ? "Medium" : "High";
    }
}
