/*
 * Hosts the sign-in and sign-up fragments under a shared toolbar, or sends an already logged-in
 * user on to LaunchBaseDrawerActivity. onCreate reads the page number, onboarding image and
 * booking id from the intent, then either redirects with those extras or adds SignIn_Fragment to
 * the container. Fragments reach the toolbar's title, cancel and next views through the getters.
 * Back presses pop the OTP step when two entries are stacked; at the first entry they may start
 * onboarding before this activity closes.
 */
package com.elrizo.customer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.fragment.SignIn_Fragment;
import com.elrizo.customer.fragment.SignUpFragment;
import com.elrizo.customer.model.rest.config.AppConfigResponse;
import com.elrizo.customer.util.AppPreferences;

public class BaseSignInSignUpActivity extends BaseActivity {

    /**
     * Current tool bar of sign in and sign up activity
     */
    public Toolbar mToolbar;
    /**
     * text view of tool bar icon actions
     */
    private TextView action_cancel, action_next, action_title;
    /**
     * A value of -1 means no page was requested; the intent supplies other values under "pageNo".
     */
    public int page = -1;
    public String booking_id = "";

    /**
     * image uri
     */
    private Uri onboardingImageUri;

    private AppPreferences mAppPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_signin_signup_activity);
        mAppPreferences = new AppPreferences(this);
        mToolbar = (Toolbar) findViewById(R.id.sign_toolbar);
        ToolBarInitilise();

        Intent intent = getIntent();
        if (intent != null) {
            page = intent.getIntExtra("pageNo", -1);
            onboardingImageUri = intent.getParcelableExtra("onboarding_image_uri");
            // Only page 5 reads booking_id, and getExtras must be non-null when it does.
            if (page == 5)
                booking_id = intent.getExtras().getString("booking_id", "");
            Log.e("Deep page","Base SignInSignUp "+page);
        }
        //  user login
        if (mAppPreferences.getloginstatus()) {
            Intent logoutIntent = new Intent(this, LaunchBaseDrawerActivity.class);
            // Only positive page numbers are passed on, so the default -1 adds no pageNo extra.
            if (page > 0) {
                logoutIntent.putExtra("pageNo", page);
                if (page==10){
                    logoutIntent.putExtra("booking_id", booking_id);
                }
            }
            startActivity(logoutIntent);
            // Finishing removes this activity, so back from the drawer does not return to sign-in.
            finish();
        } else {
            // Sign In click
            if (mAppPreferences.getSigninClickstatus()) {
                launchFrgamnt(new SignIn_Fragment());
            }
            // Registeration click: it too begins with the mobile number, as SignUpFragment
            // completes the user that OtpFragment verified
            else {
                launchFrgamnt(new SignIn_Fragment());
            }
        }
    }

    /**
     * fragment launched
     * @param uptFragment current fragment instance
     */
    public void launchFrgamnt(Fragment uptFragment) {

        // Each fragment is added rather than replaced, under the signUp tag, and pushed to the
        // back stack, so the first launch makes the count 1, which onBackPressed treats as the
        // root.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, uptFragment, getResources().getString(R.string.fragment_tag_signUp))
                .addToBackStack(null)
                .commit();
    }

    /**
     * intialise tool bar
     */
    private void ToolBarInitilise() {
        // The views are looked up inside mToolbar, so mToolbar must already be found from the
        // inflated layout.
        action_cancel = (TextView) mToolbar.findViewById(R.id.action_cancel);
        action_next = (TextView) mToolbar.findViewById(R.id.action_next);
        action_title = (TextView) mToolbar.findViewById(R.id.action_title);
        setSupportActionBar(mToolbar);
    }

    /**
     * @return  title view of tool bar
     */
    public TextView gettitleview() {
        return action_title;
    }

    /**
     * cancel view
     */
    public TextView getCancelview() {
        return action_cancel;
    }

    public TextView getNextview() {
        return action_next;
    }

    @Override
    public void onBackPressed() {
        int index = getSupportFragmentManager().getBackStackEntryCount();
        System.out.println("fragments=" + index);
        // At the root entry, OnboardingActivity starts when onboarding flags exist and the share
        // screen is set not to show at launch. Either way, this activity then closes.
        if (index == 1) {
            
            // The config response itself must be non-null here; only its onboarding flags are
            // null-checked.
            AppConfigResponse appConfig = AppController.getInstance().getAppConfigResponse();

            if ((appConfig.getOnBoardingFlags() != null))
            {
                if (appConfig.getOnBoardingFlags().getAppLaunchShowShare() == false) {
                    Intent backIntent = new Intent(this, OnboardingActivity.class);
                    startActivity(backIntent);
                }
            }
            super.onBackPressed();
            finish();
        } else if (index == 2) {
            // With two entries this pops down to and including the entry named fragment_tag_otp;
            // counts of 0 or 3 and more do nothing.
            getSupportFragmentManager().popBackStack(getResources().getString(R.string.fragment_tag_otp), FragmentManager.POP_BACK_STACK_INCLUSIVE);

        }
    }
}
