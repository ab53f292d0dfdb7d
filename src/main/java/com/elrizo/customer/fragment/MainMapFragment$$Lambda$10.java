/*
 * Adapts a MainMapFragment and a LatLng into the listener that FetchAddressFromLocationTask
 * reports through. When an Address arrives, the stored coordinate and that Address both go to the
 * fragment's _lambda$getFormattedAddressFromLatLng$8 method.
 */
package com.elrizo.customer.fragment;

import com.elrizo.customer.async.FetchAddressFromLocationTask;
import com.elrizo.customer.model.Address;
import com.google.android.gms.maps.model.LatLng;

import java.lang.invoke.LambdaForm$Hidden;

final class MainMapFragment$$Lambda$10 implements FetchAddressFromLocationTask.OnAddressFetchedListener {
    private final MainMapFragment fragment;
    /**
     * Captured when the listener is made, so the callback pairs the fetched Address with the point
     * fixed at creation rather than one read later.
     */
    private final LatLng latLng;

    private MainMapFragment$$Lambda$10(MainMapFragment mainMapFragment, LatLng latLng) {
        this.fragment = mainMapFragment;
        this.latLng = latLng;
    }

    private static FetchAddressFromLocationTask.OnAddressFetchedListener newInstance(MainMapFragment fragment,
            LatLng latLng) {
        return new MainMapFragment$$Lambda$10(fragment, latLng);
    }

    public static FetchAddressFromLocationTask.OnAddressFetchedListener lambdaFactory$(
            MainMapFragment mainMapFragment, LatLng latLng) {
        return new MainMapFragment$$Lambda$10(mainMapFragment, latLng);
    }

    @Override
    @LambdaForm$Hidden
    public void onAddressFetched(Address address) {
        // The coordinate goes first and the Address second; the Address is forwarded as received,
        // null included, with no check here.
        this.fragment._lambda$getFormattedAddressFromLatLng$8(this.latLng, address);
    }
}
