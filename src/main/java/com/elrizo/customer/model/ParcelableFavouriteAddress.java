package com.elrizo.customer.model;

/**
 * Element type of the profile screen's favourite list field; no member of it is used.
 */
public class ParcelableFavouriteAddress {
}
