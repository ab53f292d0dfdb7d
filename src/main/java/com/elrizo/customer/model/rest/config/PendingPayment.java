package com.elrizo.customer.model.rest.config;

/**
 * Entry of the user config's pending payments. The app reads none of its fields.
 */
public class PendingPayment {
}
