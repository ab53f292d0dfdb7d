/*
 * Implements BookingButtonsView.OnButtonClickListener for one MainMapFragment: each click reported
 * by the view is handed, with the clicked BookingTypeButton, to the fragment's
 * _lambda$setupClickListeners$4 method.
 */
package com.elrizo.customer.fragment;

import com.elrizo.customer.model.rest.location.BookingTypeButton;
import com.elrizo.customer.view.BookingButtonsView;

import java.lang.invoke.LambdaForm$Hidden;

final class MainMapFragment$$Lambda$6 implements BookingButtonsView.OnButtonClickListener {
    /**
     * The fragment that receives every click; fixed for the life of this listener.
     */
    private final MainMapFragment fragment;

    private MainMapFragment$$Lambda$6(MainMapFragment mainMapFragment) {
        this.fragment = mainMapFragment;
    }

    private static BookingButtonsView.OnButtonClickListener newInstance(MainMapFragment fragment) {
        return new MainMapFragment$$Lambda$6(fragment);
    }

    public static BookingButtonsView.OnButtonClickListener lambdaFactory$(MainMapFragment mainMapFragment) {
        return new MainMapFragment$$Lambda$6(mainMapFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void onButtonClicked(BookingTypeButton bookingTypeButton) {
        // The BookingTypeButton is passed through unchanged and unchecked, so the fragment sees
        // exactly the object the view reported, null included.
        this.fragment._lambda$setupClickListeners$4(bookingTypeButton);
    }
}
