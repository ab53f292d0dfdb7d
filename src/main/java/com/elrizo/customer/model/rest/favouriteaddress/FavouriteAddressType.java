/*
 * Pairs a presence flag with an address id in a plain holder built through its two-argument
 * constructor. Unlike the config classes, it has no Gson annotations and no no-argument
 * constructor.
 */
package com.elrizo.customer.model.rest.favouriteaddress;

public class FavouriteAddressType {

    /**
     * A primitive boolean, so it is always true or false and never null.
     */
    private boolean isPresent;
    private String addressId;

    public FavouriteAddressType(boolean isPresent, String addressId) {
        this.isPresent = isPresent;
        this.addressId = addressId;
    }

    public boolean isPresent() {
        return isPresent;
    }

    public void setPresent(boolean present) {
        isPresent = present;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    @Override
    public String toString() {
        return "FavouriteAddressType{" +
                "isPresent=" + isPresent +
                ", addressId='" + addressId + '\'' +
                '}';
    }
}
