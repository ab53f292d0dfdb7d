/*
 * Holds one remembered address with its sub-locality and map coordinates. Its identity is the
 * address string alone, and equals and hashCode both use only that field.
 */
package com.elrizo.customer.model;

import com.google.android.gms.maps.model.LatLng;

public class RecentLocation {
    private String address;
    private String subLocality;
    private LatLng latLng;

    public RecentLocation(String address, String subLocality, LatLng latLng) {
        this.address = address;
        this.subLocality = subLocality;
        this.latLng = latLng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSubLocality() {
        return subLocality;
    }

    public void setSubLocality(String subLocality) {
        this.subLocality = subLocality;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    @Override
    public String toString() {
        return "RecentLocation{" +
                "address='" + address + '\'' +
                ", subLocality='" + subLocality + '\'' +
                ", latLng=" + latLng +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if(obj.getClass() != getClass()) return false;
        RecentLocation recentLocation = (RecentLocation) obj;
        // Only the address is compared, so two entries with the same address but different
        // coordinates or sub-locality count as the same location.
        return (recentLocation.getAddress().equals(getAddress()));
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals reads, using 0 for a null address, so equal
        // objects always get equal hash codes.
        return address == null ? 0 : address.hashCode();
    }


}
