package com.elrizo.customer.activity;
import android.location.Location;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import butterknife.Bind;
import com.elrizo.customer.R;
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
import java.util.List;

public class BookingStatesActivity extends FragmentActivity implements BottomActionsBarView.ItemClickListener,OnMapReadyCallback,GoogleMap.OnMapClickListener,
        GoogleMap.OnCameraChangeListener ,TouchableWrapper.UpdateMapAfterUserInteraction,GoogleMap.OnInfoWindowClickListener,GoogleMap.OnMarkerClickListener{

    private GoogleMap mMap;
    /**
     * Every marker added here takes part in the camera bounds below, and its size selects the
     * framing branch.
     */
    ArrayList<MarkerOptions> marker_list=new ArrayList<>();
    /**
     * Holds the last measured distance in metres in element 0. The two-marker branch without
     * friends reads it back.
     */
    float[] results;
    @Bind(R.id.total_bottom_layout)
    LinearLayout totalBottomLayout;
    @Bind(R.id.total_top_layout)
    LinearLayout totalTopLayout;
    /**
     * Set once the map padding has been applied, so later framings keep that padding.
     */
    public boolean mapLoading = false;

    /**
     * Adds the friend markers to the map and fits the camera to the markers.
     */
    private class GetFriendTask extends AsyncTask<String,Void,String> {
        List<LatLng> friendLocation;
        List<String> friendNames;

        /**
         * This runs on the UI thread, which is why map and view calls are made here.
         */
        @Override
        protected void onPostExecute(String s) {
            // friendLocation and friendNames are paired by index. friendNames must have at least
            // as many entries as friendLocation, and both must be set before the task runs.
            for (int i = 0; i < friendLocation.size(); i++) {
                addFriendMarkersToMap(friendLocation.get(i), friendNames.get(i));
            }
            // The branch is chosen by both list sizes. More than two markers with at least one
            // friend fits bounds. Exactly two markers zooms by distance. A single marker uses a
            // fixed zoom. Bounds are built from every entry in marker_list, not only the friends
            // just added.
            if (friendLocation.size()>0 && marker_list.size()>2){
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (MarkerOptions marker : marker_list) {
                    builder.include(marker.getPosition());
                }
                LatLngBounds bounds = builder.build();
                if (friendLocation.size() == 1){
                    // mapLoading makes the padding apply only on the first framing. Later passes
                    // only re-animate the camera. Nothing here resets it, so a changed layout
                    // height is not picked up.
                    if (!mapLoading){
                        // Padding order is left, top, right, bottom. The top and bottom add the
                        // overlay layout heights so markers stay clear of them. getHeight() is 0
                        // until the layouts have been measured.
                        mMap.setPadding((int)ViewUtil.dpToPixel(10,getResources()),totalTopLayout.getHeight()+(int)ViewUtil.dpToPixel(120,getResources()),(int)ViewUtil.dpToPixel(10,getResources()),totalBottomLayout.getHeight()+(int)ViewUtil.dpToPixel(10,getResources()));
                        mapLoading=true;
                    }
                    // This 135 dp padding is applied on top of the map padding set above.
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,(int)ViewUtil.dpToPixel(135,getResources())));
                }
                else {
                    if (!mapLoading) {
                        mMap.setPadding((int) ViewUtil.dpToPixel(100, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(200, getResources()), (int) ViewUtil.dpToPixel(100, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mapLoading=true;
                    }
                    // The bounds padding here is 10 raw pixels, not converted from dp like the
                    // other values.
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,10));  //to specify the zoom level(padding)
                }
            }
            else if (friendLocation.size()>0 && marker_list.size()==2){
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (MarkerOptions marker : marker_list) {
                    builder.include(marker.getPosition());
                }
                LatLngBounds bounds = builder.build();
                // Location.distanceBetween writes the distance in metres into results[0], so a
                // one-element array is enough. Because the array is created here with length 1,
                // the results.length check below always passes in this branch.
                results = new float[1];
                System.out.println("resultlength=="+results.length);
                // The distance is measured from this location to the first friend only, even if
                // more friends were added.
                LatLng userLatlng=getUserLocation();
                Location.distanceBetween(userLatlng.latitude,userLatlng.longitude,friendLocation.get(0).latitude,friendLocation.get(0).longitude,results);
                if (results.length>0) {
                    // Metres to kilometres, for example 750 m gives 0.75, which picks zoom 15.
                    float result=results[0]/1000;
                    System.out.println("result=="+result);
                    // The tests are strict, so exactly 0.5 km or exactly 1.0 km fails the first
                    // three tests and falls through to result<5, which gives zoom 12. Larger
                    // distances get smaller zoom levels, down to 5 beyond 100 km.
                    if (result<0.5){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        // moveCamera jumps without animation. The fallback below animates instead.
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),17));
                    }
                    else if (result>0.5 && result<1.0){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),15));
                    }
                    else if (result>1 && result<2){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),13));
                    }
                    else if (result<5){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),12));
                    }
                    else if (result<20){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),11));
                    }
                    else if (result<50){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),10));
                    }
                    else if (result<100){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),8));
                    }
                    else {
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 5));
                    }
                }
                else{
                    mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 11));
                }
            }
            else if (marker_list.size()==2) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (MarkerOptions marker : marker_list) {
                    builder.include(marker.getPosition());
                }
                LatLngBounds bounds = builder.build();
                if (results.length>0) {
                    float result=results[0]/1000;
                    System.out.println("result=="+result);
                    if (result<0.5){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),17));
                    }
                    else if (result>0.5 && result<1.0){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),15));
                    }
                    else if (result>1 && result<2){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),13));
                    }
                    else if (result<5){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),12));
                    }
                    else if (result<20){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),11));
                    }
                    else if (result<50){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),10));
                    }
                    else if (result<100){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),8));
                    }
                    else {
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 5));
                    }
                }
                else{
                    mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 11));
                }
            }
            else if (marker_list.size()==1){
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (MarkerOptions marker : marker_list) {
                    builder.include(marker.getPosition());
                }
                LatLngBounds bounds = builder.build();
                mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()),totalBottomLayout.getHeight() + (int)ViewUtil.dpToPixel(60,getResources()));
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),16));
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // No background work is done. The task only defers the marker and camera work to
            // onPostExecute, which receives null.
            return null;
        }
    }

}
