/*
 * Implements RulesDialogView.DialogActionListener for one MainMapFragment: when the dialog reports
 * that close was selected, the fragment's _lambda$decideToShowRulesDialog$26 method runs.
 */
package com.elrizo.customer.fragment;

import com.elrizo.customer.view.RulesDialogView;

import java.lang.invoke.LambdaForm$Hidden;

final class MainMapFragment$$Lambda$28 implements RulesDialogView.DialogActionListener {
    /**
     * The fragment that receives the close callback; fixed for the life of this listener.
     */
    private final MainMapFragment fragment;

    private MainMapFragment$$Lambda$28(MainMapFragment mainMapFragment) {
        this.fragment = mainMapFragment;
    }

    private static RulesDialogView.DialogActionListener newInstance(MainMapFragment fragment) {
        return new MainMapFragment$$Lambda$28(fragment);
    }

    public static RulesDialogView.DialogActionListener lambdaFactory$(MainMapFragment mainMapFragment) {
        return new MainMapFragment$$Lambda$28(mainMapFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void onCloseSelected() {
        // Close carries no data, so the fragment method is called with no arguments each time
        // close is selected.
        this.fragment._lambda$decideToShowRulesDialog$26();
    }
}
