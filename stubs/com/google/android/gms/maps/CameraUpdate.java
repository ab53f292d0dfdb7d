// Stand-in for Google Play services (an app on the phone that cannot run here): a camera move: a new target and zoom, or a zoom step.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private static final float MIN_ZOOM = 2f, MAX_ZOOM = 21f;
    /** Null keeps the current target; NaN keeps the current zoom, plus zoomStep. */
    private final LatLng target;
    private final float zoom;
    private final float zoomStep;

    CameraUpdate(LatLng target, float zoom, float zoomStep) {
        this.target = target;
        this.zoom = zoom;
        this.zoomStep = zoomStep;
    }

    CameraPosition applyTo(CameraPosition from) {
        float newZoom = Float.isNaN(zoom) ? from.zoom + zoomStep : zoom;
        return new CameraPosition(target != null ? target : from.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom)));
    }
}
