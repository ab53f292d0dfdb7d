/*
 * Screen where the user enters the OTP that completes connecting a wallet. The wallet slug comes
 * from the intent and is passed both to WalletOtpVerifyFragment and to every REST call. An OTP
 * reaches verifyWalletConnect either from the toolbar verify button or from the fragment's
 * onOtpEntered callback. A resend request calls initiateConnect again for the same slug. The
 * fragment's state is reached through WalletOtpVerifyFragment.getInstance(), so that instance must
 * exist before the verify button or either callback runs.
 */
package com.elrizo.customer.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.common.model.BaseApiResponseObject;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.fragment.FastPayFragment;
import com.elrizo.customer.fragment.WalletOtpVerifyFragment;
import com.elrizo.customer.util.ViewUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class WalletOtpVerifyActivity extends AppCompatActivity implements WalletOtpVerifyFragment.ActionListener {

    TextView mVerify;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Holds null when the intent has no selected_wallet extra. That null is then passed on to the
     * fragment and to both REST calls.
     */
    private String mSelectedWallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_otp_verify);
        ButterKnife.bind(this);

        if (getIntent() != null)
            mSelectedWallet = getIntent().getStringExtra("selected_wallet");

        TextView cancel = (TextView) mToolbar.findViewById(R.id.toolbarBackButton);
        // getVerifyButton exposes this view to other code.
        mVerify = (TextView) mToolbar.findViewById(R.id.toolbarVerifyButton);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress bar is shown here but hidden only on a non-success status or a
                // failure. On success the screen closes instead.
                WalletOtpVerifyFragment.getInstance().showProgressBar();
                // The OTP is read from the fragment's shared instance at the moment of the press,
                // not from this activity.
                verifyWalletConnect(WalletOtpVerifyFragment.getInstance().getEnteredOtp());
            }
        });

        WalletOtpVerifyFragment walletOtpVerifyFragment = new WalletOtpVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("selected_wallet", mSelectedWallet);
        walletOtpVerifyFragment.setArguments(bundle);
        // On recreation the restored fragment is kept and the new instance is discarded, which
        // avoids adding a second fragment.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragmentContainer, walletOtpVerifyFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onOtpEntered(String otp) {
        verifyWalletConnect(otp);
    }

    @Override
    public void onNewOtpRequested() {
        Timber.d("onNewOtpRequested");
        // Reuses the slug from the intent, so a new OTP is always requested for the wallet this
        // screen was opened for.
        initiateWalletConnect(mSelectedWallet);
    }

    private void verifyWalletConnect(String otp) {
        // Sends the wallet slug, the current user's id and the OTP. An empty OTP is sent as is,
        // and the server decides the result.
        AppController.restAdapter.getElriZoRestService().verifyConnect(mSelectedWallet, AppController.getInstance().getCurrentUser().getUserId(), otp, new Callback<BaseApiResponseObject>() {
            @Override
            public void success(BaseApiResponseObject baseApiResponseObject, Response response) {
                if (baseApiResponseObject.getStatus().toString().equalsIgnoreCase("success")) {
                    // On success FastPayFragment's shared instance is asked to reload wallet data
                    // with the server message before this screen closes.
                    FastPayFragment.getInstance().makeWalletApiCalls(baseApiResponseObject.getMessage());
                    onBackPressed();
                } else {
                    WalletOtpVerifyFragment.getInstance().hideProgressBar();
                    ViewUtil.showMessage(WalletOtpVerifyActivity.this, baseApiResponseObject.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                WalletOtpVerifyFragment.getInstance().hideProgressBar();
                ViewUtil.showMessage(WalletOtpVerifyActivity.this, getString(R.string.retofit_error));
            }
        });
    }

    private void initiateWalletConnect(final String walletSlug) {
        Timber.d("initiateWalletConnect for " + walletSlug);
        // Asks the server to start the connect again for the same wallet, which is the resend
        // path.
        AppController.restAdapter.getElriZoRestService().initiateConnect(walletSlug, AppController.getInstance().getCurrentUser().getUserId(), new Callback<BaseApiResponseObject>() {
            @Override
            public void success(BaseApiResponseObject baseApiResponseObject, Response response) {
                // Logs on success; a non-success status shows the server's message.
                if (baseApiResponseObject.getStatus().toString().equalsIgnoreCase("success")) {
                    Timber.d("User Id: %s User Mobile: %s Wallet Slug: %s", AppController.getInstance().getCurrentUser().getUserId(), AppController.getInstance().getCurrentUser().getMobile(), walletSlug);
                    Timber.d("Response from Server %s", baseApiResponseObject);
                } else {
                    ViewUtil.showMessage(WalletOtpVerifyActivity.this, baseApiResponseObject.getMessage());
                }
            }

            // A failed resend shows a message. The user can request another OTP.
            @Override
            public void failure(RetrofitError error) {
                ViewUtil.showMessage(WalletOtpVerifyActivity.this, getString(R.string.retofit_error));
            }
        });
    }

    /**
     * Returns the toolbar verify button, or null before onCreate has run.
     */
    public TextView getVerifyButton() {
        return mVerify;
    }

}
