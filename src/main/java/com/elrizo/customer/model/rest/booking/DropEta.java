package com.elrizo.customer.model.rest.booking;

/**
 * drop_eta part of a booking. The app reads none of its fields.
 */
public class DropEta {
}
