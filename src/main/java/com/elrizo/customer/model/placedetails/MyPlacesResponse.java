/*
 * Mirrors the nesting of the place-details JSON (result, then geometry, then location), with one
 * static class per level so that Gson can map it. A coordinate is reached as
 * getResult().getGeometry().getLocation().getLat(), and any level is null when its key is missing
 * from the reply.
 */
package com.elrizo.customer.model.placedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Place-details reply: the place and where it lies.
 */
public class MyPlacesResponse {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        @SerializedName("formatted_address")
        @Expose
        private String formattedAddress;

        @SerializedName("geometry")
        @Expose
        private Geometry geometry;

        public Geometry getGeometry() {
            return geometry;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }
    }

    public static class Geometry {

        @SerializedName("location")
        @Expose
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {

        /**
         * Double, so an absent lat or lng stays null, and unboxing it to double throws.
         */
        @SerializedName("lat")
        @Expose
        private Double lat;

        @SerializedName("lng")
        @Expose
        private Double lng;

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }
    }
}
