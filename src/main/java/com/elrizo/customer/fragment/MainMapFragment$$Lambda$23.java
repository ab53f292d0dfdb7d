/*
 * Implements FavouriteLimitReachedDialogView.ActionListener for one MainMapFragment: pressing OK
 * in that dialog view calls the fragment's _lambda$showFavouriteLimitReachedDialog$21 method.
 */
package com.elrizo.customer.fragment;

import com.elrizo.customer.view.FavouriteLimitReachedDialogView;

import java.lang.invoke.LambdaForm$Hidden;

final class MainMapFragment$$Lambda$23 implements FavouriteLimitReachedDialogView.ActionListener {
    /**
     * The fragment that receives the OK callback; fixed for the life of this listener.
     */
    private final MainMapFragment fragment;

    private MainMapFragment$$Lambda$23(MainMapFragment mainMapFragment) {
        this.fragment = mainMapFragment;
    }

    private static FavouriteLimitReachedDialogView.ActionListener newInstance(MainMapFragment fragment) {
        return new MainMapFragment$$Lambda$23(fragment);
    }

    public static FavouriteLimitReachedDialogView.ActionListener lambdaFactory$(MainMapFragment mainMapFragment) {
        return new MainMapFragment$$Lambda$23(mainMapFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void onOkPressed() {
        // The dialog passes no data, so the fragment method runs with no arguments each time OK is
        // pressed.
        this.fragment._lambda$showFavouriteLimitReachedDialog$21();
    }
}
