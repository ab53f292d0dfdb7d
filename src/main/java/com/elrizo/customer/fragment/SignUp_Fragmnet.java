/*
 * Collects a new customer's name, mobile number, email and optional invite code, validates them
 * and sends a sign-up request to the REST service. The next button, the keyboard's done action on
 * the invite field and the host activity's next action all lead to SignUpAPicall. That method
 * validates, then either asks for READ_SMS permission, whose result carries on the flow, or calls
 * makeSignUpApiCall directly. validate stores the form values in fields that makeSignUpApiCall
 * sends later, so it must run first. A successful reply saves the user and opens OtpFragment, and
 * a signup_error reply retries as a sign-in.
 */
package com.elrizo.customer.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.activity.BaseSignInSignUpActivity;
import com.elrizo.customer.activity.WebViewActivity;
import com.elrizo.customer.model.User;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.TradeGothicTextView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * onCreateView binds the views and wires the local listeners. onResume then points the host
 * activity's title, cancel and next views at this fragment.
 */
@Deprecated
public class SignUp_Fragmnet extends BaseFragment implements View.OnClickListener {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int READ_SMS_PERMISSION_CODE = 122;
    @Bind(R.id.nameEditText)
    EditText nameEditText;
    @Bind(R.id.mobileNoEditText)
    EditText mobileNoEditText;
    @Bind(R.id.emailAddressEditText)
    EditText emailAddressEditText;
    @Bind(R.id.reffer_EditText)
    EditText referEditText;
    @Bind(R.id.nameTextInputLayout)
    TextInputLayout nameTextInputLayout;
    @Bind(R.id.mobileTextInputLayout)
    TextInputLayout mobileTextInputLayout;
    @Bind(R.id.emailTextInputLayout)
    TextInputLayout emailTextInputLayout;
    @Bind(R.id.next_btn)
    TradeGothicTextView next_btn;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.terms_condition_click)
    TextView termsConditionTextView;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    private View parentView;
    /**
     * Cast from getActivity in onCreateView, so a host that is not a BaseSignInSignUpActivity
     * fails there with ClassCastException.
     */
    private BaseSignInSignUpActivity parentActivity;

    /**
     * Filled by validate and read by makeSignUpApiCall. They hold the last typed values even when
     * validation failed.
     */
    private String mUserFullName;
    private String mUserEmail;
    private String mUserInviteCode;
    private String mUserMobileNumber;
    private String yozioMetaData;
    /**
     * Set in makeSignUpApiCall. makeSignInApiCall reuses imei without reading it again, so it
     * relies on the sign-up call having run first.
     */
    private String googleID;
    private String imei;

    SharedPreferences preferences;

    private TextInputLayout inputLayoutName, inputLayoutEmail, inputLayoutPassword;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView =inflater.inflate(R.layout.sign_up_fragment, container, false);
        ButterKnife.bind(this, parentView);
        parentActivity = (BaseSignInSignUpActivity) getActivity();

        next_btn.setOnClickListener(this);
        termsConditionTextView.setOnClickListener(this);
        // Tints the indeterminate spinner with colorProgress.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorProgress), PorterDuff.Mode.SRC_IN);

        // The second call replaces the first mode, so only SOFT_INPUT_ADJUST_PAN remains in
        // effect.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Letters in the invite code are turned to upper case as they are typed.
        referEditText.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        referEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    SignUpAPicall();
                }
                // Returning false lets the editor still run its own handling of the action after
                // sign-up starts.
                return false;
            }
        });
        return parentView;
    }

    private void SetUpView(View parentView) {
    }


    /**
     * Checks all three fields instead of stopping at the first failure, so each invalid field
     * shows its own error at once. For example, "Al" fails the length rule, "Alex1" fails the
     * letters-and-spaces rule, and "Alex Ray" passes.
     */
    public boolean validate() {
        boolean valid = true;
        String name = nameEditText.getText().toString();
        String email = emailAddressEditText.getText().toString();
        String mobile = mobileNoEditText.getText().toString();

        // The isEmpty test is already covered by the length test.
        if (name.isEmpty() || name.length() < 3) {
            nameEditText.setError("at least 3 characters");
            valid = false;
        }else if(!name.matches("[a-zA-Z ]+")){
            nameEditText.setError(getString(R.string.enter_valid_name));
            valid = false;
        }
        else {
            nameEditText.setError(null);
        }

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailAddressEditText.setError("enter a valid email address");
            valid = false;
        } else {
            emailAddressEditText.setError(null);
        }

        // Only length is checked, 10 to 13 characters inclusive, and any character counts. So
        // "98765 4321" passes and a 14-character entry fails.
        if (mobile.isEmpty() || mobile.length() < 10 || mobile.length() > 13) {
            mobileNoEditText.setError("enter the valid mobile number");
            valid = false;
        } else {
            mobileNoEditText.setError(null);
        }

        // Stored whether or not validation passed. Callers act on the returned flag.
        mUserFullName = name;
        mUserMobileNumber = mobile;
        mUserEmail = email;
        mUserInviteCode = referEditText.getText().toString();

        return valid;
    }

    private void SignUpAPicall() {
        if (validate()){
            // Without READ_SMS the method only requests it, and onRequestPermissionsResult later
            // calls makeSignUpApiCall.
            if (ContextCompat.checkSelfPermission(getContext(),
                    android.Manifest.permission.READ_SMS)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions( new String[] {Manifest.permission.READ_SMS},
                        READ_SMS_PERMISSION_CODE);

            } else {
                makeSignUpApiCall();
            }
        }
    }



    /**
     * Removes every occurrence of the phone_number_prefix string from the typed number. With
     * prefix P, "P9876543210" becomes "9876543210". Only sign-in uses this; sign-up sends the
     * unstripped mUserMobileNumber.
     */
    public String getUserMobileNumber(){
        String phone = mobileNoEditText.getText().toString();
        String prefix = getContext().getString(R.string.phone_number_prefix);
        if (phone.contains(prefix)) {
            phone = phone.replace(prefix, "");
        }
        return phone;
    }


    /**
     * Reached from the sign-up callback when the number is already registered. The progress bar
     * stays visible from the sign-up call until this result arrives.
     */
    public void makeSignInApiCall() {
        if (new AppUtils(getContext()).isNetworkAvailable()) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            googleID = preferences.getString(ElriZoConstants.ADVERTISER_ID, "noGoogleID");
            AppController.restWalletAdapter.getElriZoRestService().signIn(getUserMobileNumber(), imei, googleID,new Callback<User>() {
                @Override
                public void success(User user, Response response) {
                    Timber.d("User Login Success %s", user);
                    // Any status other than "error", in any letter case, counts as success. A null
                    // user shows the no_internet message.
                    if(user!=null && !user.getStatus().toString().equalsIgnoreCase("error")) {
                        AppController.getInstance().setUser(user, false);
                        // The screen name goes to OtpFragment as its coming_from argument.
                        launchOTPFrgamnt("sign_in_screen");
                    }else {
                        progressBar.setVisibility(ProgressBar.INVISIBLE);
                        ViewUtil.showMessage(getActivity(), user != null ? user.getMessage() : getString(R.string.no_internet));
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    progressBar.setVisibility(ProgressBar.INVISIBLE);
                    ViewUtil.showMessage(getActivity(), getString(R.string.no_internet));

                    Timber.d("User Login Failure " + error.getMessage());
                    if(error.getMessage()!=null) {
                    }
                }
            });
        }else {
            ViewUtil.showMessage(getActivity(), getString(R.string.no_internet));
        }
    }

    /**
     * Reads device and install data before the request: IMEI, advertiser id, stored metadata,
     * wlan0 and eth0 MAC addresses and IPv4 and IPv6 addresses. These are sent along with the
     * validated form values.
     */
    private void makeSignUpApiCall() {
        if (new AppUtils(getContext()).isNetworkAvailable()) {
            progressBar.setVisibility(ProgressBar.VISIBLE);
            imei=new AppUtils(getContext()).getIMEI();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            // Falls back to "noGoogleID" and "noMetaData" when nothing is stored, and to an empty
            // install source.
            googleID = preferences.getString(ElriZoConstants.ADVERTISER_ID, "noGoogleID");
            yozioMetaData = preferences.getString("metadata", "noMetaData");
            String mac_w = AppUtils.getMACAddress("wlan0");
            String mac_e = AppUtils.getMACAddress("eth0");
            String ipv4 = AppUtils.getIPAddress(true);
            String ipv6 = AppUtils.getIPAddress(false);
            String install_source = preferences.getString(ElriZoConstants.CONVERSION_DATA, "");

            // Arguments are positional, so their order must match the signUp declaration of the
            // REST service. The current user id requires AppController to already hold a non-null
            // user.
            AppController.restWalletAdapter.getElriZoRestService().signUp(mUserFullName, mUserMobileNumber, mUserEmail,
                    mUserInviteCode, imei, googleID, "android", install_source, ipv4, ipv6,
                    String.valueOf(AppController.getInstance().getCurrentUser().getUserId()), "",
                    AppsFlyerLib.getInstance().getAppsFlyerUID(getContext()),
                    mac_w, mac_e, yozioMetaData, new Callback<User>() {
                        @Override
                        public void success(User user, Response response) {
                            Timber.d("User Login Success ", user);
                            // A non-error status saves the user. A message equal to the
                            // signup_error string switches to sign-in, and anything else,
                            // including a null user, hides the spinner and shows the message.
                            if(user!=null && !user.getStatus().toString().equalsIgnoreCase("error")) {
                                AppController.getInstance().setUser(user, false);
                                launchOTPFrgamnt("sign_up_screen");
                            } else if(user!=null && user.getMessage().equalsIgnoreCase(getResources().getString(R.string.signup_error))){
                                // Already registered: fall back to signing in
                                makeSignInApiCall();
                            }else {
                                progressBar.setVisibility(ProgressBar.INVISIBLE);
                                ViewUtil.showMessage(getActivity(), user != null ? user.getMessage() : getString(R.string.no_internet));
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Every transport or HTTP failure shows the same no_internet message,
                            // whatever its cause.
                            progressBar.setVisibility(ProgressBar.INVISIBLE);
                            ViewUtil.showMessage(getActivity(), getString(R.string.no_internet));

                            Timber.d("User Login Failure " + error.getMessage());
                            if(error.getMessage()!=null) {
                            }
                        }
                    });

        }else {
            ViewUtil.showMessage(getActivity(), getString(R.string.no_internet));
        }
    }

    @Override
    public void onClick(View v) {
        // action_cancel and action_next are the host activity's views, which onResume attaches to
        // this listener.
        switch (v.getId()) {
            case R.id.next_btn:
                SignUpAPicall();
                break;
            case R.id.terms_condition_click:
                Intent tncIntent = new Intent(getContext(), WebViewActivity.class);
                tncIntent.putExtra("isReferralTnc", false);
                startActivity(tncIntent);
                break;
            case R.id.action_cancel:
                if(getActivity()!=null) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // Pops the back stack up to and including the sign-up entry, then also runs
                    // the activity's own back handling.
                    fm.popBackStack(getResources().getString(R.string.fragment_tag_signUp), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().onBackPressed();
                }
                break;
            case R.id.action_next:
                SignUpAPicall();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not once, so the shared title and action views point at this
        // fragment again after a return from OtpFragment.
        parentActivity.gettitleview().setText(getResources().getString(R.string.sign_up));
        parentActivity.getCancelview().setOnClickListener(this);
        parentActivity.getNextview().setOnClickListener(this);

    }


    private void launchOTPFrgamnt(String comingFrom) {
        // Hides the keyboard before the fragment swap so it does not stay open over the OTP
        // screen.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(next_btn.getWindowToken(), 0);
        Fragment newFragment = new OtpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("coming_from", comingFrom);
        // Passes the number as typed, with any prefix left in.
        bundle.putString(getString(R.string.mobile_key), mobileNoEditText.getText().toString());
        newFragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The replace and the back-stack entry use the same otp tag, so pressing back returns to
        // this sign-up form.
        transaction.replace(R.id.fragment_container, newFragment, getResources().getString(R.string.fragment_tag_otp));
        transaction.addToBackStack(getResources().getString(R.string.fragment_tag_otp));

        transaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only this fragment's READ_SMS code is handled, and other request codes are ignored.
        switch (requestCode) {
            case READ_SMS_PERMISSION_CODE:
                // Sign-up proceeds whether or not the permission was granted
                makeSignUpApiCall();
                return;
        }
    }

}
