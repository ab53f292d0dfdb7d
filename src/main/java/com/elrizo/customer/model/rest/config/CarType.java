package com.elrizo.customer.model.rest.config;

/**
 * Entry of the app config's car_types list. The app reads none of its fields.
 */
public class CarType {
}
