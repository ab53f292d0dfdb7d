/*
 * Shows an onboarding pager with a circle indicator and sign-in and sign-up buttons. On creation
 * it records the onboarding status as true and reads an optional page number from the launching
 * intent, plus a booking id when that page is 5. A tap on either button saves which one was
 * pressed and opens BaseSignInSignUpActivity, passing the page number and booking id along. It
 * then finishes itself.
 */
package com.elrizo.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.adapter.OnBoardPagerAdapter;
import com.elrizo.customer.util.AppPreferences;
import com.viewpagerindicator.CirclePageIndicator;

public class OnboardingActivity extends BaseActivity implements View.OnClickListener{

    // Declare Variables
    ViewPager viewPager;
    CirclePageIndicator circlePageIndicator;
    private Button buttonsignin,buttonsignup;
    private AppPreferences mAppPreferences;
    /**
     * A value of -1 means no page was passed; onClick forwards only values above zero.
     */
    int page=-1;
    String booking_id="";

    /**
     * These three fields are filled by ButterKnife.bind through the generated ViewBinder.
     */
    @Bind(R.id.onBoardingBackgroundImageView) ImageView onBoardingBackgroundImageView;
    @Bind(R.id.buttonsignin) Button btnSignIn;
    @Bind(R.id.buttonsignup) Button btnSignUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_onboarding_main);
        ButterKnife.bind(this);
        Intent intent=getIntent();
        if(intent!=null){
            // getIntExtra returns -1 when the launching intent has no "pageNo" extra.
            page=intent.getIntExtra("pageNo",-1);
            if(page==5)
            booking_id=intent.getExtras().getString("booking_id","");
            Log.e("Deep page", "OnBoarding " + page);
        }

        mAppPreferences=new AppPreferences(this);
        // The status is saved as true each time the activity is created, before any button is
        // tapped.
        mAppPreferences.saveonBordingStatus(true);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        buttonsignin=(Button) findViewById(R.id.buttonsignin);
        buttonsignup=(Button) findViewById(R.id.buttonsignup);
        buttonsignin.setOnClickListener(this);
        buttonsignup.setOnClickListener(this);

        // Set Adapter
        OnBoardPagerAdapter onBoardPagerAdapter = new OnBoardPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(onBoardPagerAdapter);

        // Bind Indicator
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // This runs after setAdapter, so the indicator is attached to a pager that already has its
        // pages.
        circlePageIndicator.setViewPager(viewPager);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.buttonsignin:
                // Sign-in stores true and sign-up stores false, so the saved flag records which
                // button started the next screen.
                mAppPreferences.saveSigninClickstatus(true);
                break;
            case R.id.buttonsignup:
                mAppPreferences.saveSigninClickstatus(false);
                break;
        }
        Intent intent=new Intent(this,BaseSignInSignUpActivity.class);
        // For example, page 5 forwards both the page and the booking id, page 3 forwards only the
        // page, and -1 or 0 forwards neither.
        if(page>0){
            intent.putExtra("pageNo",page);
            if(page==5) {
                intent.putExtra("booking_id", booking_id);
            }
        }
        startActivity(intent);
        // Finishing removes onboarding from the back stack, so Back does not return to it.
        finish();
    }


}
