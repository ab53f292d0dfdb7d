package com.elrizo.customer.model.rest;

/**
 * Reply of the driver ETA request (/app/pickup_eta/). The app reads none of its fields.
 */
public class DriverETAResponse {
}
