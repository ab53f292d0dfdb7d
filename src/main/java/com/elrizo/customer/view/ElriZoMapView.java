/*
 * Wraps a Google MapView in a frame that shows pickup and driver markers and a centre pin, and
 * moves the camera to the GPS, last panned or driver location. init inflates the layout, binds the
 * views and requests the map asynchronously; until onMapReady stores it, map is null, so camera
 * moves and marker updates are skipped, and any pickup or driver location already set is drawn in
 * that callback. The host forwards its lifecycle events through the on...EventForMap methods.
 * onCameraChange records where the user pans, except while ignoreCameraMovement is raised by
 * moveToLocation during its own animation.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.model.LatLng;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class ElriZoMapView extends BaseFrame implements GoogleMap.OnCameraChangeListener {

    /**
     * Padding in pixels left around the marker bounds when the camera fits all markers.
     */
    public static final int LATLNG_BOUNDS_PADDING = 200;
    @Bind(R.id.mapView)
    MapView mapView;

    @Bind(R.id.im_location_pin)
    ImageView imLocationPin;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Selects which stored location moveToLocation targets; both driver values read
     * driverLocation, but only DRIVER_LOCATION_OVERVIEW throws when it is null.
     */
    public static enum LocationType {
        GPS_LOCATION,
        CAMERA_LOCATION,
        DRIVER_LOCATION_OVERVIEW,
        DRIVER_LOCATION_UPDATE
    }

    private LatLng currentLocation;
    private LatLng pickUpLocation;
    private LatLng driverLocation;
    private LatLng cameraLocation;
    LocationType locationType;
    Tracker tracker;

    /**
     * True while a camera animation started by moveToLocation runs, so intermediate positions do
     * not overwrite cameraLocation; both animation callbacks reset it.
     */
    boolean ignoreCameraMovement = false;

    private GoogleMap map;
    private com.google.android.gms.maps.model.LatLng myLocation;

    /**
     * These flags are set when a marker is added and are never set back to false, even when
     * setDriverLocation clears the map.
     */
    boolean isPickupLocationMarkerAdded;
    boolean isDriverLocationMarkerAdded;

    //mapmarkers
    ArrayList<Marker> mapMarkers;


    /**
     * When false, the centre pin stays hidden after camera animations; init starts it invisible.
     */
    boolean shouldShowLocationPin = true;

    public void setShouldShowLocationPin(boolean shouldShowLocationPin) {
        this.shouldShowLocationPin = shouldShowLocationPin;
    }

    public ElriZoMapView(Context context) {
        super(context);
        init(context);
    }

    public ElriZoMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called by both constructors; it creates mapMarkers and binds the views that the other
     * methods dereference, while the map itself arrives later through getMapAsync.
     */
    public void init(final Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_elrizo_map, this);
        mapMarkers = new ArrayList<>();

        ButterKnife.bind(this);

        imLocationPin.setVisibility(View.INVISIBLE);

        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                // Hiding the loader also calls setEnabled(true), which turns on gestures and
                // registers this as camera listener now that map is set.
                showLoader(false);
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    map.setMyLocationEnabled(true);
                }
                map.getUiSettings().setMyLocationButtonEnabled(false);
                map.getUiSettings().setAllGesturesEnabled(true);
                map.setOnCameraChangeListener(ElriZoMapView.this);

                // This local shadows the field, which stays unchanged; it stays GPS_LOCATION
                // unless a driver location was set before the map was ready.
                LocationType locationType = LocationType.GPS_LOCATION;

                if (pickUpLocation != null) {
                    addPickupMarker(pickUpLocation);
                }
                if (driverLocation != null) {
                    addDriverMarker(driverLocation);
                    locationType = LocationType.DRIVER_LOCATION_OVERVIEW;
                }

                ElriZoMapView.this.moveToLocation(locationType);
            }
        });
    }

    /**
     * Does nothing when the chosen location or map is null, e.g. GPS_LOCATION before
     * setCurrentLocation. With a driver location known it fits the camera to every marker
     * position; otherwise it zooms to level 18 on the chosen location.
     */
    public void moveToLocation(LocationType locationType) {
        LatLng location = null;
        com.google.android.gms.maps.model.LatLng locationToMoveTo = null;
        switch (locationType) {
            case GPS_LOCATION:
                location = currentLocation;
                break;
            case CAMERA_LOCATION:
                location = cameraLocation;
                break;
            case DRIVER_LOCATION_OVERVIEW:
                if (driverLocation == null) {
                    throw new NullPointerException(String.format(" %s location is null but we are asked to move camera to it", "Driver"));
                }
                location = driverLocation;
                break;
            case DRIVER_LOCATION_UPDATE:
                location = driverLocation;
                break;

        }

        // Suppresses onCameraChange only when an animation is actually about to start.
        ignoreCameraMovement = location != null && map != null;

        boolean animate = false;
        CameraUpdate cameraUpdate = null;
        if (location != null && map != null) {
            // Example: with a driver and a pickup marker the builder spans both positions and the
            // camera fits them with 200 px of padding.
            if(mapMarkers!=null && driverLocation!=null) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i = 0; i < mapMarkers.size(); i++) {
                    builder.include(mapMarkers.get(i).getPosition());//We can set more latlan too
                }
                animate=true;
                cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), LATLNG_BOUNDS_PADDING);
            }else if(animate==false){
                animate=true;
                locationToMoveTo = new com.google.android.gms.maps.model.LatLng(location.getLat(), location.getLng());
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(locationToMoveTo, 18);
            }

            map.animateCamera(cameraUpdate, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    // The pin appears only once the camera has settled, and onCancel leaves it as
                    // it is.
                    if (shouldShowLocationPin)
                        imLocationPin.setVisibility(View.VISIBLE);
                    ignoreCameraMovement = false;
                }

                @Override
                public void onCancel() {
                    ignoreCameraMovement = false;
                }
            });
        }
    }

    public LatLng getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
    }

    public LatLng getCameraLocation() {
        return cameraLocation;
    }

    public void setCameraLocation(LatLng cameraLocation) {
        this.cameraLocation = cameraLocation;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Keeps the user's last camera target so that CAMERA_LOCATION can return to it.
        if (!ignoreCameraMovement) {
            cameraLocation = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
        }
    }


    /**
     * These methods pass host lifecycle events straight to the MapView, which relies on them to
     * draw and to release resources.
     */
    public void onResumeEventForMap() {
        mapView.onResume();
    }


    /**
     * The bundle is passed on as is, null on first launch. The initializer prepares map classes such
     * as BitmapDescriptorFactory.
     */
    public void onCreateEventForMap(final Bundle savedInstanceState) {
        // Runs before the initializer so the map view has its saved state when map classes are
        // prepared.
        mapView.onCreate(savedInstanceState);

        MapsInitializer.initialize(getContext());
    }


    public void onPauseEventForMap() {
        mapView.onPause();
    }


    public void onDestroyEventForMap() {
        mapView.onDestroy();
    }


    public void onLowMemoryEventForMap() {
        mapView.onLowMemory();
    }

    public void onSaveInstanceStateEventForMap(final Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Besides the view's own flag, switches map gestures and camera tracking; before the map is
     * ready only the flag changes.
     */
    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        if(map!=null){
            map.getUiSettings().setAllGesturesEnabled(enabled);
            map.setOnCameraChangeListener(enabled ? this : null);
        }
    }

    /**
     * show is inverted for setEnabled, so showing the loader disables the map.
     */
    public void showLoader(boolean show){
        if(show){
            progressBar.setVisibility(VISIBLE);
        }else{
            progressBar.setVisibility(GONE);
        }
        setEnabled(!show);
    }

    /**
     * Adds the pickup marker at most once while the flag stays true; later calls only update the
     * field, which addmarkers draws when setDriverLocation redraws the map.
     */
    public void setPickupLocation(LatLng pickupLocation){
        this.pickUpLocation=pickupLocation;
        if(map!=null && !isPickupLocationMarkerAdded){
            addPickupMarker(pickUpLocation);
        }
    }

    /**
     * Adding to mapMarkers makes moveToLocation include this position in the bounds.
     */
    private void addPickupMarker(LatLng pickUpLocation){
        Marker pickupMAker = map.addMarker(new MarkerOptions()
                .position(new com.google.android.gms.maps.model.LatLng(pickUpLocation.getLat(), pickUpLocation.getLng()))
                .title("Pickup Location")
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.location_pin)));
        mapMarkers.add(pickupMAker);
        isPickupLocationMarkerAdded = true;

    }

    /**
     * The flag is read after addmarkers has set it, so any non-null driverLocation leads to
     * DRIVER_LOCATION_UPDATE.
     */
    public void setDriverLocation(LatLng driverLocation){
        this.driverLocation = driverLocation;
        if(map!=null){
            // Clearing the map removes every marker, so mapMarkers is emptied too before both
            // markers are added again from the stored fields.
            map.clear();
            mapMarkers.clear();
            addmarkers();
            if(!isDriverLocationMarkerAdded){
                moveToLocation(LocationType.DRIVER_LOCATION_OVERVIEW);
            }else{
                moveToLocation(LocationType.DRIVER_LOCATION_UPDATE);
            }

        }
    }

    /**
     * The driver marker is added before the pickup marker, so mapMarkers holds them in that order.
     */
    private void addmarkers() {
        if(driverLocation!=null) {
            addDriverMarker(driverLocation);
        }
        if(pickUpLocation!=null) {
            addPickupMarker(pickUpLocation);
            LocationType locationType = LocationType.DRIVER_LOCATION_OVERVIEW;
        }
    }

    /**
     * Sets the flag that setDriverLocation reads to choose the kind of camera move.
     */
    private void addDriverMarker(LatLng driverLocation){
        Marker driverMarker = map.addMarker(new MarkerOptions()
                .position(new com.google.android.gms.maps.model.LatLng(driverLocation.getLat(), driverLocation.getLng()))
                .icon(BitmapDescriptorFactory.fromResource(com.elrizo.customer.R.drawable.ic_driver)));
        mapMarkers.add(driverMarker);
        isDriverLocationMarkerAdded=true;
    }
}
