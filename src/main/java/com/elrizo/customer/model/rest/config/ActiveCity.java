package com.elrizo.customer.model.rest.config;

/**
 * Entry of the app config's active cities. The app reads none of its fields.
 */
public class ActiveCity {
}
