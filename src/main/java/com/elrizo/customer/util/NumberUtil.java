package com.elrizo.customer.util;

import com.elrizo.customer.AppController;
import com.elrizo.customer.model.rest.config.AppConfigResponse;

import java.util.List;

/**
 * Positions on the review screen's usage slider, whose items are usage values in half-unit steps.
 */
public class NumberUtil {

    /**
     * Index of the slider item closest to the estimate, for example 3.0 in [2.0, 2.5, 3.0] gives 2.
     * An empty slider gives 0.
     */
    public static int getUsageSliderPositionFromEstimate(double estimate, List<Double> sliderValues) {
        int position = 0;
        for (int i = 1; i < sliderValues.size(); i++) {
            if (Math.abs(sliderValues.get(i) - estimate) < Math.abs(sliderValues.get(position) - estimate)) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Position of a usage the server estimated, on the hour slider that starts at the round-trip
     * lower limit: any minutes add half an hour, as in StringUtil.getEstimatedUsageTimeFromServerMetrics,
     * the usage then booked. With a lower limit of 1, 2 h 40 min gives 2.5 hours, position 3. A
     * usage under the limit gives 0.
     */
    public static int getUsageSliderPositionFromEstimate(int numHours, int numMinutes) {
        AppConfigResponse appConfigResponse = AppController.getInstance().getAppConfigResponse();
        int lowerLimit = appConfigResponse != null && appConfigResponse.getRoundTripUsageLowerLimit() != null
                ? appConfigResponse.getRoundTripUsageLowerLimit() : 0;
        int halfHours = numHours * 2 + (numMinutes > 0 ? 1 : 0);
        return Math.max(0, halfHours - lowerLimit * 2);
    }
}
