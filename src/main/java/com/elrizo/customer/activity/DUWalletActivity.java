/*
 * Hosts a DuWalletFragment and hands it two flags: one saying it runs inside an activity, and the
 * repeat-booking flag read from the launching intent. It also offers toggleBalance, so code
 * holding this activity can show or hide a rupee-prefixed balance in the toolbar.
 */
package com.elrizo.customer.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.fragment.DuWalletFragment;

public class DUWalletActivity extends AppCompatActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    TextView mBalance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duwallet);
        ButterKnife.bind(this);
        DuWalletFragment duWalletFragment = new DuWalletFragment();
        boolean isRepeatBooking = false;
        if(getIntent()!=null){
            isRepeatBooking = getIntent().getBooleanExtra("is_repeat_booking",false);
        }
        Bundle args = new Bundle();
        args.putBoolean("wrapped_in_activity",true);
        args.putBoolean("is_repeat_booking",isRepeatBooking);
        duWalletFragment.setArguments(args);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the earlier fragment, and the instance built above is never attached.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer,duWalletFragment).commit();
        }

        TextView back = (TextView) mToolbar.findViewById(R.id.toolbarBackButton);
        back.setOnClickListener(view -> onBackPressed());
        mBalance = (TextView)mToolbar.findViewById(R.id.balance);
    }

    /**
     * Shows the amount after the rupee_sign string, so "250" becomes that sign followed by 250.
     * When isVisible is false the view is hidden and amount is ignored. onCreate must have run
     * first, because mBalance is set there.
     */
    public void toggleBalance(String amount, boolean isVisible){
        if(isVisible){
            mBalance.setText(getString(R.string.rupee_sign)+amount);
            mBalance.setVisibility(View.VISIBLE);
        }else{
            mBalance.setVisibility(View.GONE);
        }
    }
}
