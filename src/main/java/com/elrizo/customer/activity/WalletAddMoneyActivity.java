/*
 * Screen for adding money to one connected wallet. onCreate reads the wallet, a summary-page flag
 * and an optional amount from the intent. It picks the toolbar logo from the wallet slug and hands
 * the same three values to AddWalletMoneyFragment. The toolbar's delete button opens a yes/no
 * dialog. Answering yes disconnects the wallet through the REST service, and on success the
 * activity reports the result to FastPayFragment and goes back. mDialog is shared between the
 * click handler and the network callbacks, so it can be dismissed once the response arrives.
 */
package com.elrizo.customer.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.common.model.BaseApiResponseObject;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.fragment.AddWalletMoneyFragment;
import com.elrizo.customer.fragment.FastPayFragment;
import com.elrizo.customer.model.wallet.AssociatedWalletInfo;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.DeletePrepaidPaymentDialogView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WalletAddMoneyActivity extends AppCompatActivity implements View.OnClickListener {

    TextView mBack;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    ImageView toolbarIcon;
    ImageView mDelete;
    AlertDialog mDialog;
    private AssociatedWalletInfo mAssociatedWalletInfo;
    /**
     * Stays false unless the intent sets is_summary_page, and it decides whether pay_amount is
     * read at all.
     */
    Boolean isSummaryPage = false;
    /**
     * Stays the empty string unless the intent sets is_summary_page and the extras hold
     * pay_amount.
     */
    String addMoney = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_add_money);
        ButterKnife.bind(this);

        // These lookups search only inside mToolbar, so they must run after ButterKnife.bind has
        // filled that field.
        mBack = (TextView) mToolbar.findViewById(R.id.toolbarBackButton);
        mDelete = (ImageView) mToolbar.findViewById(R.id.toolbarDeleteButton);
        toolbarIcon = (ImageView) mToolbar.findViewById(R.id.toolbarIcon);

        if (getIntent() !=null) {
            mAssociatedWalletInfo = getIntent().getParcelableExtra("associated_wallet_info");
            isSummaryPage = getIntent().getBooleanExtra("is_summary_page", false);
            if (isSummaryPage) {
                // When is_summary_page is false, any pay_amount extra is ignored and the fragment
                // receives "".
                addMoney = getIntent().getExtras().getString("pay_amount", "");
            }
        }
        Log.e("IsSummary Page", "" + isSummaryPage);
        Log.e("IsSummary add money", "" + addMoney);
        // The intent must carry associated_wallet_info, since this line and the slug check below
        // call getWalletSlug on it.
        Log.e("Wallet Slug", mAssociatedWalletInfo.getWalletSlug());

        // The match ignores case, so "PAYTM" also selects the first logo. Every other slug,
        // including an empty one, gets the second logo.
        if (mAssociatedWalletInfo.getWalletSlug().equalsIgnoreCase("paytm")) {
            toolbarIcon.setImageResource(R.drawable.logo_action_bar_paytm);
        } else {
            toolbarIcon.setImageResource(R.drawable.logo_action_bar_mobikwik);
        }

        // The fragment receives the same keys and values this activity read, so both sides must
        // use the same key strings.
        AddWalletMoneyFragment addWalletMoneyFragment = new AddWalletMoneyFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("associated_wallet_info", mAssociatedWalletInfo);
        bundle.putBoolean("is_summary_page", isSummaryPage);
        bundle.putString("pay_amount", addMoney);
        addWalletMoneyFragment.setArguments(bundle);
        // After recreation the fragment manager restores the fragment that was already added, so
        // adding another would stack a duplicate. In that case the instance built above is
        // discarded.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragmentContainer, addWalletMoneyFragment);
            fragmentTransaction.commit();
        }

        mBack.setOnClickListener(this);
        mDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbarDeleteButton:
                // The dialog is built again on each delete press, and mDialog always points to the
                // latest one.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(new DeletePrepaidPaymentDialogView(this, new DeletePrepaidPaymentDialogView.ActionListener() {
                    @Override
                    public void onYesSelected() {
                        disconnectWallet(mAssociatedWalletInfo.getWalletSlug());

                        // The dialog stays up while the request runs and cannot be cancelled. Only
                        // the success or failure callback of disconnectWallet dismisses it.
                        mDialog.setCancelable(false);
                    }

                    @Override
                    public void onNoSelected() {
                        mDialog.dismiss();
                    }
                }));
                mDialog = builder.create();
                mDialog.show();
                break;

            case R.id.toolbarBackButton:
                onBackPressed();
                break;
        }
    }

    private void disconnectWallet(final String walletSlug){
        // Sends the slug and the current user's id, and the callback runs once with either a
        // parsed response or an error.
        AppController.restAdapter.getElriZoRestService().disconnectWallet(walletSlug, AppController.getInstance().getCurrentUser().getUserId(), new Callback<BaseApiResponseObject>() {
            @Override
            public void success(BaseApiResponseObject baseApiResponseObject, Response response) {
                // The guard covers the case where the dialog was already closed, or was never
                // shown, before the response arrived.
                if(mDialog != null && mDialog.isShowing())
                    mDialog.dismiss();
                // The status text is compared without regard to case. On "success",
                // FastPayFragment's shared instance gets the slug and the server message before
                // this screen closes. Any other status keeps the screen open and shows the server
                // message.
                if (baseApiResponseObject.getStatus().toString().equalsIgnoreCase("success")) {
                    FastPayFragment.getInstance().updateWalletDisconnectStatus(walletSlug, baseApiResponseObject.getMessage());
                    onBackPressed();
                } else {
                    ViewUtil.showMessage(WalletAddMoneyActivity.this, baseApiResponseObject.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if(mDialog != null && mDialog.isShowing())
                    mDialog.dismiss();
                // Network and conversion errors both show the same generic string, and the wallet
                // stays connected on the client side.
                ViewUtil.showMessage(WalletAddMoneyActivity.this, getString(R.string.retofit_error));
            }
        });
    }

}
