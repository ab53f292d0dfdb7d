package com.elrizo.customer.model;

/**
 * One row of the favourite and recent address lists, filled field by field by the list builders.
 * address_type is "Home", "Work", "other" or "recent"; the icon is a mipmap resource id.
 */
public class AddressModel {
    public String Address;
    public String addressName;
    public String address_type;
    public int address_type_icon;
    public Integer Addressid;
    public String latitude;
    public String longitude;
}
