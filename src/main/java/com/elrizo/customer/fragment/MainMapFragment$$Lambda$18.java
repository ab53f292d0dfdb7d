/*
 * Dialog dismiss listener that forwards to the fragment's _lambda$showDateTimePicker$16, passing a
 * boolean fixed at creation together with the dismissed DialogInterface.
 */
package com.elrizo.customer.fragment;

import android.content.DialogInterface;

import java.lang.invoke.LambdaForm$Hidden;

final class MainMapFragment$$Lambda$18 implements DialogInterface.OnDismissListener {
    private final MainMapFragment fragment;
    /**
     * Chosen by the caller of lambdaFactory$; two listeners made with true and false send the same
     * dismiss event to the fragment with different first arguments.
     */
    private final boolean flag;

    private MainMapFragment$$Lambda$18(MainMapFragment mainMapFragment, boolean flag) {
        this.fragment = mainMapFragment;
        this.flag = flag;
    }

    private static DialogInterface.OnDismissListener newInstance(MainMapFragment fragment, boolean flag) {
        return new MainMapFragment$$Lambda$18(fragment, flag);
    }

    public static DialogInterface.OnDismissListener lambdaFactory$(MainMapFragment mainMapFragment, boolean flag) {
        return new MainMapFragment$$Lambda$18(mainMapFragment, flag);
    }

    @Override
    @LambdaForm$Hidden
    public void onDismiss(DialogInterface dialogInterface) {
        // The flag goes first, then the dialog that was dismissed, exactly as received.
        this.fragment._lambda$showDateTimePicker$16(this.flag, dialogInterface);
    }
}
