/*
 * PhasedListener for one MainMapFragment: each selected position is passed to the fragment's
 * _lambda$setupBottomControls$6 method.
 */
package com.elrizo.customer.fragment;

import com.elrizo.customer.view.seekBar.PhasedListener;

import java.lang.invoke.LambdaForm$Hidden;

final class MainMapFragment$$Lambda$8 implements PhasedListener {
    /**
     * The fragment that receives each selection; fixed for the life of this listener.
     */
    private final MainMapFragment fragment;

    private MainMapFragment$$Lambda$8(MainMapFragment mainMapFragment) {
        this.fragment = mainMapFragment;
    }

    private static PhasedListener newInstance(MainMapFragment fragment) {
        return new MainMapFragment$$Lambda$8(fragment);
    }

    public static PhasedListener lambdaFactory$(MainMapFragment mainMapFragment) {
        return new MainMapFragment$$Lambda$8(mainMapFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void onPositionSelected(int position) {
        // The int position is forwarded as given, with no range check here; for example, a
        // selection at position 2 reaches the fragment as 2.
        this.fragment._lambda$setupBottomControls$6(position);
    }
}
