/*
 * Implements AlreadyFavouriteDialogView.ActionListener for one MainMapFragment: pressing OK in
 * that dialog view calls the fragment's _lambda$showAlreadyFavouriteDialog$20 method.
 */
package com.elrizo.customer.fragment;

import com.elrizo.customer.view.AlreadyFavouriteDialogView;

import java.lang.invoke.LambdaForm$Hidden;

final class MainMapFragment$$Lambda$22 implements AlreadyFavouriteDialogView.ActionListener {
    /**
     * The fragment that receives the OK callback; fixed for the life of this listener.
     */
    private final MainMapFragment fragment;

    private MainMapFragment$$Lambda$22(MainMapFragment mainMapFragment) {
        this.fragment = mainMapFragment;
    }

    private static AlreadyFavouriteDialogView.ActionListener newInstance(MainMapFragment fragment) {
        return new MainMapFragment$$Lambda$22(fragment);
    }

    public static AlreadyFavouriteDialogView.ActionListener lambdaFactory$(MainMapFragment mainMapFragment) {
        return new MainMapFragment$$Lambda$22(mainMapFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void onOkPressed() {
        // The dialog passes no data, so the fragment method runs with no arguments each time OK is
        // pressed.
        this.fragment._lambda$showAlreadyFavouriteDialog$20();
    }
}
