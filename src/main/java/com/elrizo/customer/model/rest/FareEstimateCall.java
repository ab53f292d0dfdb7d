/*
 * Pairs a duration given in hours and minutes and compares two such pairs by value.
 */
package com.elrizo.customer.model.rest;

public class FareEstimateCall {
    private int numHours;
    private int numMinutes;

    public FareEstimateCall(int numHours, int numMinutes) {
        this.numHours = numHours;
        this.numMinutes = numMinutes;
    }

    public int getNumHours() {
        return numHours;
    }

    public void setNumHours(int numHours) {
        this.numHours = numHours;
    }

    public int getNumMinutes() {
        return numMinutes;
    }

    public void setNumMinutes(int numMinutes) {
        this.numMinutes = numMinutes;
    }

    @Override
    public String toString() {
        return "FareEstimateCall{" +
                "numHours=" + numHours +
                ", numMinutes=" + numMinutes +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // Null or a different class gives false.
        if (obj == null || obj.getClass() != getClass()) return false;
        FareEstimateCall fareEstimateCall = (FareEstimateCall) obj;
        // Both parts must match exactly, with no normalisation: 1 hour 0 minutes and 0 hours 60
        // minutes are not equal.
        return (fareEstimateCall.getNumHours() == getNumHours() && fareEstimateCall.getNumMinutes() == getNumMinutes());
    }
}
