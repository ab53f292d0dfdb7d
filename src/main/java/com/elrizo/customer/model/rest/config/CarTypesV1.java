package com.elrizo.customer.model.rest.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A car type of the app config: the name shown, the slug that picks its pictures, and the value
 * that goes into a booking's car type.
 */
public class CarTypesV1 {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("slug")
    @Expose
    private String slug;

    @SerializedName("value")
    @Expose
    private String value;

    public CarTypesV1() {
    }

    public CarTypesV1(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Car types are looked up in the config list both by the name shown and by the value that a
     * booking carries, so two car types are equal when either the name or the value matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CarTypesV1)) return false;
        CarTypesV1 other = (CarTypesV1) o;
        return (name != null && name.equals(other.name)) || (value != null && value.equals(other.value));
    }

    /**
     * Constant, because equal car types may share only their name or only their value.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}
