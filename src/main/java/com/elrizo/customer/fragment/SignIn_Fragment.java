/*
 * Collects a mobile number, asks the server to send a one-time password, and then opens
 * OtpFragment for that number. onCreateView binds the views and wires the keyboard's Done action,
 * the on-screen next button, and a text-change stream that enables the next controls at ten or
 * more characters. onResume takes over the host activity's title, next and cancel views. Each
 * sign-in trigger goes through signInApiCall, which requires exactly ten characters and READ_SMS
 * permission before makeSignInApiCall does the network step. A visible progress bar marks a
 * request in flight and blocks new ones until the call fails or the server refuses it.
 */
package com.elrizo.customer.fragment;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.activity.BaseSignInSignUpActivity;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.rest.TriggerOtpResponse;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.TradeGothicTextView;
import com.jakewharton.rxbinding.widget.RxTextView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class SignIn_Fragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.mobileNoEditText)
    EditText mobileNoEditText;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.next_btn)
    TradeGothicTextView next_btn;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    /**
     * imei and googleId are read when sign in starts; googleId falls back to "noGoogleID" when the
     * advertiser-id preference is absent.
     */
    private String imei;
    private String googleId;
    /**
     * Cast from getActivity() in onCreateView, so the host must be a BaseSignInSignUpActivity or
     * the cast throws ClassCastException.
     */
    private BaseSignInSignUpActivity parentActivity;
    private View parentView;
    /**
     * Request code that onRequestPermissionsResult matches to resume sign in after the READ_SMS
     * prompt.
     */
    public static final int READ_SMS_PERMISSION_CODE = 182;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.sign_in_fragment, container, false);
        ButterKnife.bind(this , parentView);
        parentActivity= (BaseSignInSignUpActivity) getActivity();

        //Listeners
        next_btn.setOnClickListener(this);
        // Places the cursor after any pre-filled text.
        mobileNoEditText.setSelection(mobileNoEditText.getText().length());

        // loading progress bars
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorProgress), PorterDuff.Mode.SRC_IN);

        //Adjust Pan
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mobileNoEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action starts sign in; returning false leaves the event
                // unconsumed, so the keyboard's own handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    signInApiCall();
                }
                return false;
            }
        });

        // textChanges emits the current text on subscription and then on every edit, so the
        // buttons are set right away. More than nine characters enables them. Example: "987654321"
        // (nine characters) leaves both gray and not clickable, while "9876543210" makes next_btn
        // dark blue and the header next view green. Eleven characters still enable them, but
        // validate then rejects the number.
        RxTextView.textChanges(mobileNoEditText )
                .subscribe(textChanged -> {
                    if(mobileNoEditText.getText().length() > 9) {
                        next_btn.setBackground( ContextCompat.getDrawable(getActivity(), R.drawable.button_dark_blue));
                        next_btn.setClickable(true);
                        parentActivity.getNextview().setTextColor(ContextCompat.getColor(getActivity(), R.color.colorLightGreen));
                        parentActivity.getNextview().setClickable(true);
                    }
                    else{
                        next_btn.setBackground( new ColorDrawable( ContextCompat.getColor(getActivity(), R.color.colorMediumGray) ));
                        next_btn.setClickable(false);
                        parentActivity.getNextview().setTextColor(ContextCompat.getColor(getActivity(), R.color.colorMediumGray));
                        parentActivity.getNextview().setClickable(false);
                    }
                });

        return parentView;
    }

    /**
     * Watches the mobile number length and requests focus on the mobile number field
     */
    @Override
    public void onStart() {
        super.onStart();
        // Flags an over-long number as soon as it is typed; a number that is too short is reported
        // only when validate runs at sign in.
        mobileNoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateMobileNoExceeded();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Gives the number field focus so the soft keyboard made visible in onCreateView types
        // into it.
        mobileNoEditText.requestFocus();
    }

    /**
     * The method is used to Validate the MobileNo entered by User
     */
    public boolean validate() {
        // Only a length of exactly ten passes; the characters themselves are not checked. Example:
        // "98765" sets the error and returns false, while "9876543210" clears any error and
        // returns true.
        boolean valid = true;

        String mobile = mobileNoEditText.getText().toString();
        if (mobile.isEmpty() || mobile.length() < 10 || mobile.length() > 10) {
            mobileNoEditText.setError("Enter a valid mobile number");
            valid = false;
        } else {
            mobileNoEditText.setError(null);
        }

        return valid;
    }

    private void validateMobileNoExceeded() {
        String mobile = mobileNoEditText.getText().toString();
        // Eleven or more characters set the error; any shorter text clears it, including an error
        // that validate set for a short number.
        if (mobile.length() > 10) {
            mobileNoEditText.setError("Enter a valid mobile number");
        } else {
            mobileNoEditText.setError(null);
        }
    }

    private void signInApiCall() {
        // A request under way shows the progress bar; a second tap waits for its answer.
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        AppUtils appUtils = new AppUtils(getContext());
        // The IMEI is stored in a field; googleId is read here and read again in
        // makeSignInApiCall.
        imei = appUtils.getIMEI();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        googleId = sharedPreferences.getString(ElriZoConstants.ADVERTISER_ID,"noGoogleID");

        // On invalid input, re-applies the visible-keyboard mode so the user can correct the
        // number next to the error.
        if (!validate()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else {
            // Without READ_SMS the system prompt is shown, and sign in continues from
            // onRequestPermissionsResult instead of here.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_SMS}, READ_SMS_PERMISSION_CODE);
            }
            else {
                makeSignInApiCall();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume takes over the shared header: the title, the "Next" and "Back" labels, and
        // both header clicks, which are routed to onClick.
        parentActivity.gettitleview().setText(getString(R.string.get_started));
        parentActivity.getNextview().setText("Next");
        parentActivity.getNextview().setTextColor(ContextCompat.getColor(getActivity(), R.color.colorLightGreen));
        parentActivity.getCancelview().setText("Back");
        parentActivity.getCancelview().setOnClickListener(this);
        parentActivity.getNextview().setOnClickListener(this);

        // Enables the header's next view only at ten or more characters, the same threshold as the
        // text-change stream, because resuming emits no text change.
        if (mobileNoEditText != null && mobileNoEditText.getText().length() < 10) {
            parentActivity.getNextview().setClickable(false);
            parentActivity.getNextview().setTextColor(ContextCompat.getColor(getActivity(), R.color.colorMediumGray));
        } else {
            parentActivity.getNextview().setClickable(true);
            parentActivity.getNextview().setTextColor(ContextCompat.getColor(getActivity(), R.color.colorLightGreen));
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Both next controls go through signInApiCall, so they share its validation and in-flight
        // guard.
        switch (v.getId()) {
            case R.id.next_btn:
                signInApiCall();
                break;
            case R.id.action_cancel:
                Timber.d("Cancel pressed on SignIn");
                if (getActivity() != null) {
                    ViewUtil.toggleSoftInput(getActivity(), mobileNoEditText, false);
                    Timber.d("Activity on SignIn not null");
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // Pop off everything up to and including the sign-up entry
                    fm.popBackStack(getResources().getString(R.string.fragment_tag_signUp), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    // The back press runs only after the stack has been trimmed to below the
                    // sign-up entry.
                    getActivity().onBackPressed();
                }
                break;
            case R.id.action_next:
                signInApiCall();
                break;
        }
    }

    /**
     * Method to launch OTP fragment
     */
    private void launchOTPFrgamnt(boolean isVerifyByCallEnabled, String verifyByCallNumber) {

        // Hides the keyboard before the switch so it does not stay open over the OTP screen.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mobileNoEditText.getWindowToken(), 0);

        Fragment newFragment = new OtpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("verify_by_call_number",verifyByCallNumber);
        bundle.putBoolean("verify_by_call_enabled",isVerifyByCallEnabled);
        bundle.putString("coming_from","sign_in_screen");
        // The number is passed as typed, under the key named by the mobile_key resource, so unlike
        // the API call it keeps any prefix.
        bundle.putString(getString(R.string.mobile_key), mobileNoEditText.getText().toString());
        newFragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Replace whatever is in the fragment_container view with this fragment,
        // and add the transaction to the back stack so the user can navigate back

        transaction.replace(R.id.fragment_container, newFragment, getResources().getString(R.string.fragment_tag_otp));
        // The back-stack entry is named with the OTP tag, so it can later be popped by that name.
        transaction.addToBackStack(getResources().getString(R.string.fragment_tag_otp));
        // Commit the transaction
        transaction.commit();
    }

    /**
     * Method to make login API call
     */
    public void makeSignInApiCall() {
        final AppUtils appUtils = new AppUtils(getContext());
        if(appUtils.isNetworkAvailable()){
            // The visible bar is the in-flight marker checked by signInApiCall. It is hidden again
            // only on failure or refusal; on success the OTP fragment replaces this screen.
            progressBar.setVisibility(View.VISIBLE);
            //Closing Keyboard
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mobileNoEditText.getWindowToken(), 0);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            googleId = sharedPreferences.getString(ElriZoConstants.ADVERTISER_ID,"noGoogleID");

            // Sends the number with the prefix stripped by getUserMobileNumber.
            AppController.restAdapter.getElriZoRestService().triggerOtp(getUserMobileNumber(),   new Callback<TriggerOtpResponse>() {
                @Override
                public void success(TriggerOtpResponse triggerOtpResponse, Response response) {
                    // The screen may have been left before the answer came.
                    if (!isAdded()) {
                        return;
                    }

                    // The status is compared without regard to case; any other status hides the
                    // bar and shows the server's own message.
                    if(triggerOtpResponse.getStatus().equalsIgnoreCase("success")) {

                        User user = new User();
                        user.setMobile(getUserMobileNumber());
                        // Stores a User that holds only the mobile number as the current user
                        // before the OTP screen opens.
                        AppController.getInstance().setUser(user, false);
                        launchOTPFrgamnt(triggerOtpResponse.getVerifyByCallEnabled(),triggerOtpResponse.getVerifyByCallNumber());
                    } else {
                        progressBar.setVisibility(View.INVISIBLE);
                        ViewUtil.showMessage(getActivity() , triggerOtpResponse.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (!isAdded()) {
                        return;
                    }
                    progressBar.setVisibility(View.INVISIBLE);
                    // Every failure, whatever its cause, shows the no-internet message; the actual
                    // error text is only logged.
                    ViewUtil.showMessage(getActivity() , getString(R.string.no_internet));
                    Timber.d("User Login Failure " + error.getMessage());

                }
            });
        }else{
            // When the device is offline the bar is never shown, so the user can retry
            // immediately.
            ViewUtil.showMessage(getActivity() , getString(R.string.no_internet));
        }
    }

    /**
     * Method to get userMobileNumber
     */
    public String getUserMobileNumber() {
        // Removes every occurrence of the phone_number_prefix string, not only a leading one.
        // Example, with prefix P: "P9876543210" becomes "9876543210".
        String phone = mobileNoEditText.getText().toString();
        String prefix = getContext().getString(R.string.phone_number_prefix);
        if (phone.contains(prefix)) {
            phone = phone.replace(prefix, "");
        }
        return phone;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Other request codes are ignored. Validation already passed before the prompt was shown,
        // so it is not repeated here.
        switch (requestCode) {
            case READ_SMS_PERMISSION_CODE: {
                // Sign in goes ahead whether or not the permission was granted
                makeSignInApiCall();
                return;
            }
        }
    }
}
