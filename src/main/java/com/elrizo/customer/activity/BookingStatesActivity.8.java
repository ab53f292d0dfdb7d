package com.elrizo.customer.activity;
import android.location.Location;
import android.os.AsyncTask;
import android.provider.DocumentsContract;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import com.elrizo.customer.R;
import com.elrizo.customer.async.GMapV2GetRouteDirection;
import com.elrizo.customer.model.rest.newbooking.BookingResponse;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.BottomActionsBarView;
import com.elrizo.customer.view.TouchableWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;

import timber.log.Timber;

public class BookingStatesActivity
        extends FragmentActivity
        implements BottomActionsBarView.ItemClickListener, OnMapReadyCallback, GoogleMap.OnMapClickListener,
        GoogleMap.OnCameraChangeListener, TouchableWrapper.UpdateMapAfterUserInteraction,
        GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener {

    private GoogleMap mMap;
    LatLng userMainlatlng;
    float[] results;
    ArrayList<MarkerOptions> marker_list = new ArrayList<>();
    @Bind(R.id.map_content)
    RelativeLayout mapContent;
    @Bind(R.id.total_top_layout)
    LinearLayout totalTopLayout;
    @Bind(R.id.total_bottom_layout)
    LinearLayout totalBottomLayout;

    BookingResponse booking;

    /**
     * Redraws the pickup, drop and driver markers for one booking state, then frames the camera
     * around them once the map has loaded.
     */
    private class GetRouteTask extends AsyncTask<String, Void, String> {

        GMapV2GetRouteDirection v2GetRouteDirection;
        DocumentsContract.Document document;
        String response = "";
        int where;
        LatLng driverlatlon, userlatlng;
        String page, time, mints;
        Boolean normalImage;


        /**
         * This constructor leaves time, mints and normalImage null.
         */
        GetRouteTask(int where, String page, LatLng driverlatlng, LatLng userlatlng) {
            this.where = where;
            this.page = page;
            this.driverlatlon = driverlatlng;
            this.userlatlng = userlatlng;
        }

        GetRouteTask(int where, String page, LatLng driverlatlng, LatLng userlatlng, String etaTime, String etaMins) {
            this.where = where;
            this.page = page;
            this.driverlatlon = driverlatlng;
            this.userlatlng = userlatlng;
            time = etaTime;
            mints = etaMins;
        }

        /**
         * Only this constructor sets normalImage, which the page "3" and "4" branches for where ==
         * 1 read.
         */
        GetRouteTask(int where, String page, LatLng driverlatlng, LatLng userlatlng, String etaTime, String etaMins, Boolean normalImage) {
            this.where = where;
            this.page = page;
            this.driverlatlon = driverlatlng;
            this.userlatlng = userlatlng;
            time = etaTime;
            mints = etaMins;
            this.normalImage = normalImage;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... urls) {
            // The list is emptied before the redraw, so bounds are built only from markers added
            // in onPostExecute.
            marker_list.clear();
            System.out.println("where=" + where);

            // The result is always "Success", so the check in onPostExecute always passes.
            response = "Success";
            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Earlier markers are removed first so repeated runs do not stack them on the map.
                mMap.clear();
                if (response.equalsIgnoreCase("Success")) {

                    LatLngBounds bounds;

                    // get the display metrics
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // height is only written to the log inside the load callback.
                    int height = displayMetrics.heightPixels;

                    // This is stored even when where == 2, where the camera follows the driver
                    // instead.
                    userMainlatlng = userlatlng;
                    // where == 1 centres on the user and draws both ends. where == 2 centres on
                    // the driver and draws the driver only. Other values draw nothing here.
                    if (where == 1) {

                        setUserLocation(userlatlng);

                        // page must be non-null because equalsIgnoreCase is called on it.
                        if (page.equalsIgnoreCase("1")) {
                            drawMarker(driverlatlon, R.drawable.marker_pickup);
                            drawMarker(userlatlng, R.drawable.marker_drop);


                        }
                        else if (page.equalsIgnoreCase("2")) {
                            drawMarker(driverlatlon, R.drawable.marker_pickup);
                            drawMarker(userlatlng, R.drawable.marker_drop);
                        }
                        else if (page.equalsIgnoreCase("3")) {
                            drawDriverMarker(driverlatlon, R.drawable.ic_driveronway);

                            // This Boolean is unboxed here and in the page "4" branch. Only the
                            // seven-argument constructor sets it, so a task built another way that
                            // reaches page "3" or "4" throws NullPointerException. The outer catch
                            // logs it and the camera is not moved.
                            if (normalImage) {
                                drawMarker(userlatlng, R.drawable.ic_on_way_pointer, time, mints);
                            } else {
                                drawMarker(userlatlng, R.drawable.marker_pickup);
                            }
                        } else if (page.equalsIgnoreCase("4")) {
                            // On page "4" the driver position may be null and is then simply not
                            // drawn. The camera code still reads it when where is 1 or 3, and a
                            // null there throws inside the callback.
                            if (driverlatlon != null) {
                                drawDriverMarker(driverlatlon, R.drawable.ic_driverongoing);
                            }


                            if (normalImage) {
                                drawMarker(userlatlng, R.drawable.ic_drop_pointer, time, mints);

                            } else {
                                drawMarker(userlatlng, R.drawable.marker_drop);

                            }

                        }

                    } else if (where == 2) {

                        setUserLocation(driverlatlon);

                        if (page.equalsIgnoreCase("1")) {
                            drawMarker(driverlatlon, R.drawable.marker_pickup);

                        }
                        else if (page.equalsIgnoreCase("2")) {
                            drawMarker(driverlatlon, R.drawable.marker_pickup);
                        }
                        else if (page.equalsIgnoreCase("3")) {
                            drawMarker(driverlatlon, R.drawable.marker_pickup);
                        }
                        else if (page.equalsIgnoreCase("4")) {
                            drawDriverMarker(driverlatlon, R.drawable.ic_driverongoing);
                        }
                    }


                    LatLngBounds.Builder builder = new LatLngBounds.Builder();

                    for (MarkerOptions marker : marker_list) {
                        builder.include(marker.getPosition());
                    }
                    // build() throws IllegalStateException when marker_list holds no positions.
                    // The catch at the end swallows it, so no camera callback is registered and
                    // the camera stays where it was.
                    bounds = builder.build();

                    boolean isShareHaving = false;
                    // Share details are only examined for share bookings that are not pending.
                    // Both status strings must be non-null or the comparison throws.
                    if (booking.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE)) {
                        if (!booking.getBookingDetails().getBookingStatus().equalsIgnoreCase(ElriZoConstants.PENDING_STATUS)) {
                            for (int i = 0; i < booking.getShareBookingDetails().getSharingWith().size(); i++) {
                                Timber.e("LatLong %s", booking.getShareBookingDetails().getSharingWith().get(i).getLatitude() + ", " + booking.getShareBookingDetails().getSharingWith().get(i).getLongitude());
                                Timber.e("Invite Status %s", "" + booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage());
                                // The null check comes first because the invite status is compared
                                // with equalsIgnoreCase.
                                if (booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage() != null && booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage().equalsIgnoreCase("JOINED")) {
                                    isShareHaving = true;
                                }
                                Timber.e("IsShareHaving %s", "" + isShareHaving);
                            }
                        }
                    }

                    Timber.e("IsShareHaving %s", "" + isShareHaving);

                    // When any co-rider in a share booking has joined, no load callback is set and
                    // the camera is left as it is.
                    if (!isShareHaving) {

                        // The layout heights are read inside this callback, after the map has
                        // loaded, so the padding uses the real sizes of the top and bottom bars.
                        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                            @Override
                            public void onMapLoaded() {
                                // Where values other than 1 and 3 skip the distance logic and
                                // animate to the driver at zoom 16.
                                if (where == 1 || where == 3) {
                                    results = new float[1];
                                    System.out.println("resultlength==" + results.length);


                                    // The distance lands in results[0] in metres, and the line
                                    // below turns it into km. For example, 750 m gives 0.75, which
                                    // falls in the 0.5–1.0 band and sets zoom 15.
                                    Location.distanceBetween(driverlatlon.latitude, driverlatlon.longitude, userlatlng.latitude, userlatlng.longitude, results);

                                    if (results.length > 0) {
                                        float result = results[0] / 1000;
                                        System.out.println("result==" + result);

                                        Timber.e("Screen height %s", "" + height);
                                        Timber.e("MapContent height %s", "" + mapContent.getHeight());
                                        Timber.e("actuval height %s", "" + (height - (totalBottomLayout.getHeight() + totalTopLayout.getHeight())));

                                        // zoom level depends on the distance in km between driver and user
                                        if (result < 0.5) {
                                            // Every branch uses the same padding: 150 dp on the
                                            // left and right, 150 dp plus the top layout's height
                                            // at the top, and 60 dp plus the bottom layout's
                                            // height at the bottom. Only the zoom level differs.
                                            mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                                            // The camera centres on the middle of all drawn
                                            // markers, not on either endpoint.
                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 16));
                                        } else if (result > 0.5 && result < 1.0) {
                                            mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));

                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 15));
                                        } else if (result > 1.0 && result < 2.0) {
                                            mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));

                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 13));
                                        } else if (result < 5) {
                                            mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));

                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 11));
                                        } else if (result < 20) {
                                            mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));

                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 10));
                                        } else if (result < 50) {
                                            mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));

                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 9));
                                        } else if (result < 100) {
                                            mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));

                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 8));
                                        } else if (result > 100) {
                                            mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));

                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 5));
                                        } else {
                                            mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));

                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 15));
                                        }
                                    } else {
                                        mMap.setPadding((int)ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight()+(int)ViewUtil.dpToPixel(150, getResources()), (int)ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight()+(int)ViewUtil.dpToPixel(60, getResources()));

                                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 16));
                                    }
                                } else {
                                    // Same padding as the distance branches, but the camera is
                                    // animated to the driver's position instead of moved to the
                                    // bounds centre.
                                    mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));

                                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(driverlatlon, 16));

                                }
                            }
                        });
                    }

                }
            } catch (Exception e) {
                Log.e("Map Load Exception", e.toString());
            }
        }

    }

}
