package com.elrizo.customer.model.rest.history.historyrides;

/**
 * ongoing_trip_details part of a past or active ride. The app reads none of its fields.
 */
public class OngoingTripDetails {
}
