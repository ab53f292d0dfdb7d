// Stand-in for Google Play services (an app on the phone that cannot run here): a marker on a map; the map that adds it takes it out on remove().
package com.google.android.gms.maps.model;

public class Marker {
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private boolean visible = true;
    private boolean infoWindowShown;

    protected Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** No marker is given a z-index, so all lie at 0. */
    public float getZIndex() {
        return 0f;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public void remove() {
        infoWindowShown = false;
    }
}
