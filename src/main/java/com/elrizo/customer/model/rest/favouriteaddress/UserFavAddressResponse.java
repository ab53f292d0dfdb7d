/*
 * Wraps the reply's favourite_locations object. The saved places are reached through
 * getFavouriteLocations, which returns null when that key is missing.
 */
package com.elrizo.customer.model.rest.favouriteaddress;

import com.elrizo.customer.model.rest.config.FavouriteLocations;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /profile/user-favorites/.
 */
public class UserFavAddressResponse {

    @SerializedName("favourite_locations")
    @Expose
    private FavouriteLocations favouriteLocations;

    public FavouriteLocations getFavouriteLocations() {
        return favouriteLocations;
    }
}
