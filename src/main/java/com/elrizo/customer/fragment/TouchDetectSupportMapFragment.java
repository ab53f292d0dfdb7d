package com.elrizo.customer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrizo.customer.view.TouchableWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * The map fragment of the main map and the booking screen. Its map view is wrapped in a
 * TouchableWrapper, which reports touches, drags, double taps and pinches to the hosting activity.
 */
public class TouchDetectSupportMapFragment extends SupportMapFragment {

    private TouchableWrapper mTouchView;
    private GoogleMap mGoogleMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, parent, savedInstanceState);
        mTouchView = new TouchableWrapper(getActivity());
        mTouchView.init(mGoogleMap);
        mTouchView.addView(mapView);
        return mTouchView;
    }

    /**
     * Hands the map to the wrapper, which then sets up its pinch detector.
     */
    public void mapContext(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        if (mTouchView != null) {
            mTouchView.init(googleMap);
        }
    }
}
