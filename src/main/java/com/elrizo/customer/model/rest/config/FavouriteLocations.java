/*
 * Gson maps the home and work objects and the others array all onto the Other type, so every saved
 * place has one shape.
 */
package com.elrizo.customer.model.rest.config;

import com.elrizo.customer.model.rest.favouriteaddress.Other;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The user's saved places: home, work and any number of others.
 */
public class FavouriteLocations {

    /**
     * Null when the reply has no home key; the same holds for work, and others is null rather than
     * empty when its key is missing.
     */
    @SerializedName("home")
    @Expose
    private Other home;

    @SerializedName("work")
    @Expose
    private Other work;

    @SerializedName("others")
    @Expose
    private List<Other> others;

    public Other getHome() {
        return home;
    }

    public Other getWork() {
        return work;
    }

    public List<Other> getOthers() {
        return others;
    }
}
