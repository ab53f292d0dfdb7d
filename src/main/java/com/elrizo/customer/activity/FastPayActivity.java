/*
 * Hosts the FastPayFragment payment-method screen. onCreate copies wallet and booking flags from
 * the intent into the fragment's arguments. It adds the amount and booking id only when coming
 * from the summary page. When the fragment reports a picked method, the activity goes back. goBack
 * finishes the activity and, half a second later, asks LaunchBaseDrawerActivity to close its
 * summary page and show the rating dialog for the stored booking id.
 */
package com.elrizo.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.fragment.FastPayFragment;
import com.elrizo.customer.util.FontUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class FastPayActivity extends AppCompatActivity implements FastPayFragment.ActionListener {

    /**
     * Holds the last created instance. It is set in onCreate and cleared in onDestroy, and it is
     * null before the first create.
     */
    private static FastPayActivity fastPayActivity;
    /**
     * Set true in onResume and false in onPause, so it reads true only while this activity is in
     * the foreground.
     */
    Boolean isFastPayActivity = false;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Filled only when opened from the summary page; otherwise it stays empty and goBack passes it
     * on as is.
     */
    String bookingId ="";

    /**
     * Returns null before the first onCreate and after that instance is destroyed, so callers need
     * to check for null.
     */
    public static FastPayActivity getInstance() {
        return fastPayActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fastPayActivity = this;
        setContentView(R.layout.activity_fast_pay);
        ButterKnife.bind(this);

        // The back and "why" buttons are looked up inside the toolbar rather than bound, so both
        // ids must exist in the toolbar's layout.
        TextView toolBarOption_b = (TextView) mToolbar.findViewById(R.id.toolbarBackButton);
        TextView toolbarWhyButton = (TextView) mToolbar.findViewById(R.id.toolbarWhyButton);

        toolbarWhyButton.setTypeface(FontUtil.getFontHandwriting(this));

        String activeWallet = "";
        boolean isRepeatBook = false;
        boolean isBookingStateWallet = false ;
        boolean isSummaryPage = false;
        String payAmount = "";

        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent. In that case the fragment
            // receives null for active_wallet, not the empty default above.
            activeWallet = getIntent().getStringExtra("active_wallet");
            isRepeatBook = getIntent().getBooleanExtra("is_repeat_booking", false);
            isBookingStateWallet = getIntent().getBooleanExtra("is_booking_states", false);
            isSummaryPage = getIntent().getBooleanExtra("is_summary_page", false);

            // For any other entry point, amount and booking id stay empty and are left out of the
            // fragment's arguments.
            if(isSummaryPage)
            {
                payAmount = getIntent().getExtras().getString("pay_amount","");
                bookingId = getIntent().getExtras().getString("summary_booking","");
            }
        }

        FastPayFragment payHomeFragment = new FastPayFragment();
        Bundle bundleFastPay = new Bundle();
        bundleFastPay.putBoolean("show_cash_in_fastpay", true);
        bundleFastPay.putString("active_wallet", activeWallet);
        bundleFastPay.putBoolean("is_repeat_booking", isRepeatBook);
        bundleFastPay.putBoolean("is_booking_states", isBookingStateWallet);
        bundleFastPay.putBoolean("is_summary_page", isSummaryPage);

        if(isSummaryPage)
        {
            bundleFastPay.putString("pay_amount",payAmount);
            bundleFastPay.putString("summary_booking",bookingId);
        }

        payHomeFragment.setArguments(bundleFastPay);
        // After a configuration change the fragment manager restores the existing fragment, and
        // adding another would stack a duplicate. In that case the fragment built above is simply
        // not used.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, payHomeFragment).commit();
        }

        // throttleFirst passes the first click and drops any others within the next 500 ms, so a
        // double tap does not go back twice.
        RxView.clicks(toolBarOption_b)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    onBackPressed();
                });

        RxView.clicks(toolbarWhyButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    startActivity(new Intent(this,WalletOnboardingActivity.class));

                });


    }

    @Override
    protected void onResume() {
        super.onResume();
        isFastPayActivity = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        isFastPayActivity = false;
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still refers to this instance. An older activity
        // destroyed after a newer one was created then leaves the newer reference intact.
        if (fastPayActivity == this) {
            fastPayActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPaymentMethodPicked() {
        onBackPressed();
    }

    public Boolean getIsFastPayShowing()
    {
        return isFastPayActivity;
    }


    /**
     * The delayed task runs after finish on the thread that created the Handler.
     * LaunchBaseDrawerActivity.getInstance() must return a live instance by then.
     */
    public void goBack()
    {
        // show the rate your drive popup shortly after this activity finishes
        new Handler().postDelayed(() -> {
            LaunchBaseDrawerActivity.getInstance().setCloseSummaryPage();
            LaunchBaseDrawerActivity.getInstance().showRateYourDriveDialogPopup(bookingId);
        }, 500);
        finish();
    }
}
