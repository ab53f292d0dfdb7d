/*
 * Shows the wallet onboarding view with two exits: the view's "go cashless" action triggers the
 * back press, and the toolbar close button finishes the activity.
 */
package com.elrizo.customer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrizo.customer.R;
import com.elrizo.customer.view.WalletOnboardingView;

public class WalletOnboardingActivity extends Activity {

    @Bind(R.id.walletOnboardingView) WalletOnboardingView mWalletOnboardingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_onboarding);
        ButterKnife.bind(this);

        // The listener must be set after ButterKnife.bind, because mWalletOnboardingView is null
        // until then.
        mWalletOnboardingView.setActionListener(new WalletOnboardingView.ActionListener() {
            @Override
            public void onGoCashlessPressed() {
                WalletOnboardingActivity.this.onBackPressed();
            }
        });
    }

    @Bind(R.id.toolbarBackButton) TextView closeButton;
    /**
     * Runs through the bound click listener and ends the activity directly with finish, without
     * going through onBackPressed.
     */
    @OnClick(R.id.toolbarBackButton) public void setCloseButton() {
        finish();
    }

}
