package com.elrizo.customer.model.rest.booking;

/**
 * eta part of a booking. The app reads none of its fields.
 */
public class Eta {
}
