/*
 * Drives a phone-number verification screen inside a BaseSignInSignUpActivity. A number can be
 * verified in three ways: the user types a four-digit code, a code arrives as an OTPByMessage on
 * the Otto bus, or the user places a call to a verification number while the fragment polls the
 * verifyNumber API for about ten seconds. Each path ends in onNumberVerified, which stores the
 * user and calls proceedToNextScreen; that opens SignUpFragment for new users or
 * ConfigScreenActivity for existing ones. A 60-second CountDownTimer started in onAttach keeps the
 * resend button disabled until canRequestOtp becomes true. The fragment also takes over the host
 * activity's title, Cancel and Next views.
 */
package com.elrizo.customer.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.elrizo.common.util.AppUtils;
import com.elrizo.common.util.BusProvider;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.activity.BaseSignInSignUpActivity;
import com.elrizo.customer.activity.ConfigScreenActivity;
import com.elrizo.customer.event.OTPByCode;
import com.elrizo.customer.event.OTPByMessage;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.rest.TriggerOtpResponse;
import com.elrizo.customer.model.rest.VerifyNumberResponse;
import com.elrizo.customer.persistance.UserDao;
import com.elrizo.customer.rest.ElriZoRestService;
import com.elrizo.customer.util.AppPreferences;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.OtpInputView;
import com.elrizo.customer.view.TradeGothicTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class OtpFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.getOtp)
    TextView btn_getOTP;
    /**
     * Created in onCreateView and used only to record the login status before an existing user is
     * sent on to ConfigScreenActivity.
     */
    private AppPreferences mAppPreferences;

    private View parentView;
    @Bind(R.id.next_btn)
    TradeGothicTextView next_btn;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @Bind(R.id.otpInputView)
    OtpInputView mOtpInputView;
    @Bind(R.id.orLayout)
    LinearLayout mOrLayout;
    @Bind(R.id.missedCallButton)
    LinearLayout mMissedCallButton;
    @Bind(R.id.giveMissedCallLayout)
    LinearLayout mGiveMissedCallLayout;
    @Bind(R.id.verifyingLayout)
    LinearLayout mVerifyingLayout;

    /**
     * Stays false until the resend countdown finishes. onClick ignores taps on the resend button
     * while it is false, and a successful triggerOtp reply sets it back to false.
     */
    private boolean canRequestOtp = false;
    /**
     * Cast from getActivity() in onCreateView, so any other kind of host activity fails with a
     * ClassCastException.
     */
    private BaseSignInSignUpActivity parentActivity;
    private String userId;
    /**
     * Holds the latest 60-second resend timer. It is replaced on each CounDownHnadler call and
     * cancelled on Back and before leaving the screen.
     */
    private CountDownTimer countdown;
    /**
     * mGoogleId and mImei are re-read before each request. mUser is read once in onAttach and
     * supplies the mobile number and user id for every verifyNumber call.
     */
    private String mGoogleId;
    private String mImei;
    private User mUser;

    /**
     * Matches the CALL_PHONE permission result in onRequestPermissionsResult back to the request
     * made in callVerificationNumber.
     */
    private static final int CALL_PHONE_REQUEST_CODE = 589;

    /**
     * Defaults to false, so the missed-call option stays hidden unless the arguments explicitly
     * enable it.
     */
    private boolean isVerifyByCallEnabled;
    /**
     * Set from the verifyNumber reply in onNumberVerified; proceedToNextScreen uses it to choose
     * between sign-up and sign-in.
     */
    private boolean mIsExistingUser;
    private String comingFrom = "";
    private String mVerifyByCallNumber = "";

    /**
     * Created in onAttach, which runs before onCreateView's listener can fire; it is reused for
     * every typed-code verification.
     */
    private OTPByCode otpByCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.otp_fragment, container, false);
        ButterKnife.bind(this, parentView);
        btn_getOTP.setOnClickListener(this);
        next_btn.setOnClickListener(this);
        mAppPreferences = new AppPreferences(getContext());

        Bundle bundle = getArguments();
        if (bundle != null) {
            comingFrom = bundle.getString("coming_from");
            // Shows the prefix, a space and the number. getUserMobileNumber later strips these
            // back out of this text, so the two formats must stay in step.
            tv_number.setText(getString(R.string.phone_number_prefix) + " " + bundle.getString(getString(R.string.mobile_key)));
            isVerifyByCallEnabled = bundle.getBoolean("verify_by_call_enabled");
            mVerifyByCallNumber = bundle.getString("verify_by_call_number");
        }
        // If the arguments are missing or do not enable calling, both the "or" divider and the
        // missed-call button are hidden.
        if (!isVerifyByCallEnabled) {
            mOrLayout.setVisibility(View.GONE);
            mMissedCallButton.setVisibility(View.GONE);
        }
        parentActivity = (BaseSignInSignUpActivity) getActivity();
        parentActivity.getCancelview().setText("Back");
        parentActivity.getNextview().setText("Done");
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        progressBar.getIndeterminateDrawable().
                setColorFilter(getResources().
                                getColor(R.color.colorProgress),
                        PorterDuff.Mode.SRC_IN);
        // A length above 3 means all four digits are entered. At that point the Next buttons are
        // enabled and the code is submitted at once, with no tap needed. For example, typing 1, 2,
        // 3 leaves Next grey; typing 4 sends "1234" to verifyOTPCode. Deleting back below four
        // digits greys out and disables both Next views again.
        mOtpInputView.setOnOtpChangedListener((length, otp) -> {
            if (length > 3) {
                next_btn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_dark_blue));
                next_btn.setClickable(true);
                parentActivity.getNextview().setTextColor(ContextCompat.getColor(getActivity(), R.color.colorLightGreen));
                parentActivity.getNextview().setClickable(true);
                ViewUtil.toggleSoftInput(getActivity(), mOtpInputView.getLastEditTextReference(), false);
                otpByCode.setOtpCode(mOtpInputView.getOtp());
                verifyOTPCode(otpByCode);
            } else {
                next_btn.setBackground(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorMediumGray)));
                next_btn.setClickable(false);
                parentActivity.getNextview().setTextColor(ContextCompat.getColor(getActivity(), R.color.colorMediumGray));
                parentActivity.getNextview().setClickable(false);
            }
        });
        // throttleFirst passes only the first tap in each 500 ms window, so a quick double tap
        // does not start two calls or two permission requests.
        RxView.clicks(mMissedCallButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> callVerificationNumber(mVerifyByCallNumber));
        return parentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here lets verifyOTPMessage receive OTPByMessage posts until onDetach
        // unregisters it.
        BusProvider.getBus().register(this);
        if (getActivity() != null) {
            // Starts the first resend countdown as soon as the fragment attaches. At this point
            // btn_getOTP may not be bound yet, which is why CounDownHnadler checks it for null
            // before tinting it.
            CounDownHnadler();
        }
        mUser = AppController.getInstance().getCurrentUser();
        AppUtils appUtils = new AppUtils(getContext());
        mImei = appUtils.getIMEI();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // If no advertiser id has been stored, the literal "noGoogleID" is sent in its place.
        mGoogleId = preferences.getString(ElriZoConstants.ADVERTISER_ID, "noGoogleID");
        otpByCode = new OTPByCode();
    }

    @Override
    public void onDetach() {
        BusProvider.getBus().unregister(this);
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host's title, Cancel and Next views are set again on every resume so that their
        // clicks reach this fragment's onClick.
        parentActivity.gettitleview().setText(getResources().getString(R.string.otp_heading));
        parentActivity.getCancelview().setOnClickListener(this);
        parentActivity.getNextview().setOnClickListener(this);

        // Next is enabled only with at least four digits, matching the threshold used in the input
        // listener.
        if (mOtpInputView != null && mOtpInputView.getOtp().length() < 4) {
            parentActivity.getNextview().setClickable(false);
            parentActivity.getNextview().setTextColor(ContextCompat.getColor(getActivity(), R.color.colorMediumGray));
        } else {
            parentActivity.getNextview().setClickable(true);
            parentActivity.getNextview().setTextColor(ContextCompat.getColor(getActivity(), R.color.colorLightGreen));
        }

        // callVerificationNumber sets this flag one second after placing the call. When the
        // fragment next resumes, it shows the verifying state, starts the back-to-back
        // verifyNumber polling and starts the 10-second timer that ends it.
        if (shouldPollVerifyNumberApi) {
            toggleMissedCallButtonState(true);
            callVerifyNumberApiWithoutOtp();
            startVerificationTimer();
        }

        ViewUtil.toggleSoftInput(getActivity(), mOtpInputView.getFirstEditTextReference(), false);
    }

    @Override
    public void onClick(View v) {
        // A single handler serves this fragment's buttons and the host toolbar's action_cancel and
        // action_next views, which onResume pointed here.
        switch (v.getId()) {
            case R.id.next_btn:
                // Both Next buttons submit only when at least four digits are present, the same
                // rule as the auto-submit in the input listener.
                if (mOtpInputView.getOtp().length() > 3) {
                    otpByCode.setOtpCode(mOtpInputView.getOtp());
                    verifyOTPCode(otpByCode);
                }
                break;
            case R.id.getOtp:
                Timber.d("Can request OTP? %s", canRequestOtp);
                if (canRequestOtp)
                    makeSignInApiCall();
                break;
            case R.id.action_cancel:
                if (getActivity() != null) {
                    // The countdown is cancelled before leaving so its ticks stop updating the
                    // resend button. It was created in onAttach, so it is non-null here.
                    countdown.cancel();
                    parentActivity.getCancelview().setText("Back");
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // POP_BACK_STACK_INCLUSIVE also removes the entry tagged with the OTP fragment
                    // tag, not just the entries above it.
                    fm.popBackStack(getResources().getString(R.string.fragment_tag_otp), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                break;
            case R.id.action_next:
                if (mOtpInputView.getOtp().length() > 3) {
                    otpByCode.setOtpCode(mOtpInputView.getOtp());
                    verifyOTPCode(otpByCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case CALL_PHONE_REQUEST_CODE:
                // The call is retried only when the permission was granted. A denial or an empty
                // result array, which happens if the request is interrupted, leaves the screen
                // unchanged.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callVerificationNumber(mVerifyByCallNumber);
                }
                break;
            default:
                break;
        }
    }

    private void callVerificationNumber(String number) {
        // On API 23 and later, CALL_PHONE is a runtime permission. Without it, the method only
        // requests it, and the call is placed later from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE_REQUEST_CODE);
            } else {
                new AppUtils(getActivity()).call(number);
                // The polling flag is set one second after the call is handed to AppUtils.call.
                // Polling itself starts in onResume, not here.
                new Handler().postDelayed(() ->
                        shouldPollVerifyNumberApi = true, 1000);
            }
        } else {
            new AppUtils(getActivity()).call(number);
            new Handler().postDelayed(() ->
                    shouldPollVerifyNumberApi = true, 1000);
        }
    }

    private void proceedToNextScreen(boolean showReferral) {
        // validate always returns true, so this check always passes.
        if (otpVerificationByMessage || validate()) {
            if (null != countdown)
                countdown.cancel();

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(next_btn.getWindowToken(), 0);

            // Sends a local "close" action to receivers registered for "share_onboarding_activity"
            // before the screen changes.
            Intent i = new Intent("share_onboarding_activity");
            i.putExtra("action", "close");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);
            try {
                // New users go to SignUpFragment with the show_referral flag, added to the back
                // stack, and a sign-up event is sent to CleverTap with Channel and Campaign from
                // the "mediaSource" preferences. Either value is an empty string when absent.
                if (!mIsExistingUser) {
                    Fragment signUpFragment = new SignUpFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("show_referral", showReferral);
                    signUpFragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragment_container, signUpFragment, getResources().getString(R.string.fragment_tag_signUp));
                    transaction.addToBackStack(null);
                    transaction.commit();

                    SharedPreferences prefs = getActivity().getSharedPreferences("mediaSource", Context.MODE_PRIVATE);
                    String medSrc = prefs.getString("Channel", "");
                    String campaign = prefs.getString("Campaign", "");

                    HashMap<String, Object> eventSrc = new HashMap<>();
                    eventSrc.put("Channel", medSrc);
                    eventSrc.put("Campaign", campaign);

                    AppController.getCleverTapAPIInstance().event.push(getString(R.string.clevertap_sign_up), eventSrc);
                } else {
                    AppController.getCleverTapAPIInstance().event.push(getString(R.string.clevertap_sign_in));
                    Intent configIntent = new Intent(getActivity(), ConfigScreenActivity.class);
                    // The page a link asked for (pageNo, booking_id) is passed on after login.
                    configIntent.putExtras(parentActivity.getIntent());
                    mAppPreferences.saveloginstatus(true);
                    parentActivity.startActivity(configIntent);
                    // Finishing the host removes the sign-in flow from the task once the config
                    // screen is started.
                    parentActivity.finish();
                }
            } catch (NullPointerException e) {
                Log.e("Null Pointer ", e.toString());
            }
        }
    }

    /**
     * Has no checks and always returns true.
     */
    public boolean validate() {
        return true;
    }

    private void CounDownHnadler() {
        if (null != btn_getOTP)
            btn_getOTP.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.gray_rounded_corner_rectangle));

        // Counts down 60 s, ticking every second. The label pads single-digit seconds: 45000 ms
        // remaining shows "00:45" and 7000 ms shows "00:07". The isAdded checks skip UI work once
        // the fragment has left its activity, when getResources and getActivity would fail.
        countdown = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (OtpFragment.this.isAdded()) {
                    if (millisUntilFinished / 1000 > 9)
                        btn_getOTP.setText(getResources().getString(R.string.new_otp_text) + " 00:" + millisUntilFinished / 1000);
                    else
                        btn_getOTP.setText(getResources().getString(R.string.new_otp_text) + " 00:0" + millisUntilFinished / 1000);
                }
            }

            @Override
            public void onFinish() {
                if (!OtpFragment.this.isAdded()) {
                    return;
                }
                btn_getOTP.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.green_rounded_corner_rectangle));
                btn_getOTP.setText(getResources().getString(R.string.new_otp_finished));
                // Only this point re-enables the resend button, so a new code can be requested
                // only after a full countdown.
                canRequestOtp = true;
            }
        }.start();
    }

    private void toggleMissedCallButtonState(boolean isVerifying) {
        // true hides the missed-call prompt, shows the verifying layout and makes the button
        // unclickable; false reverses all three.
        if (isVerifying) {
            mGiveMissedCallLayout.setVisibility(View.GONE);
            mVerifyingLayout.setVisibility(View.VISIBLE);
            mMissedCallButton.setClickable(false);
        } else {
            mVerifyingLayout.setVisibility(View.GONE);
            mGiveMissedCallLayout.setVisibility(View.VISIBLE);
            mMissedCallButton.setClickable(true);
        }
    }

    private void onNumberVerified(VerifyNumberResponse verifyNumberResponse) {
        // Builds a verified User from the reply, saves it through UserDao and makes it the current
        // user in AppController before moving on.
        User user = new User();
        user.setName(verifyNumberResponse.getName());
        user.setEmail(verifyNumberResponse.getEmail());
        user.setMobile(String.valueOf(verifyNumberResponse.getMobile()));
        user.setUserId(verifyNumberResponse.getUserId());
        user.setIsVerifiedUser(true);
        UserDao userDao = new UserDao();
        userDao.saveUser(user);
        AppController.getInstance().setUser(user, true);

        userId = String.valueOf(verifyNumberResponse.getUserId());
        // A missing isExistingUser or showReferral value in the reply is treated as false, which
        // routes to sign-up without a referral.
        mIsExistingUser = verifyNumberResponse.getIsExistingUser() != null ? verifyNumberResponse.getIsExistingUser() : false;
        if (verifyNumberResponse.getShowReferral() != null && verifyNumberResponse.getShowReferral()) {
            proceedToNextScreen(true);
        } else {
            proceedToNextScreen(false);
        }
    }

    /**
     * Set true one second after a call is placed and false when startVerificationTimer ends. Each
     * verifyNumber reply triggers another request only while it is true.
     */
    private boolean shouldPollVerifyNumberApi = false;

    /**
     * Sends verifyNumber without a code, using the overload that has no code argument, together
     * with the same device data as verifyOTPCode. A reply that is neither call- nor OTP-verified,
     * or any failure, immediately fires the next request while the flag is set. Polling therefore
     * runs back to back with no delay between requests.
     */
    private void callVerifyNumberApiWithoutOtp() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        mGoogleId = preferences.getString(ElriZoConstants.ADVERTISER_ID, "noGoogleID");
        mImei = new AppUtils(getContext()).getIMEI();
        String yozioMetaData = preferences.getString("metadata", "noMetaData");
        String mac_w = AppUtils.getMACAddress("wlan0");
        String mac_e = AppUtils.getMACAddress("eth0");
        String ipv4 = AppUtils.getIPAddress(true);
        String ipv6 = AppUtils.getIPAddress(false);
        String install_source = preferences.getString(ElriZoConstants.CONVERSION_DATA, "");
        AppController.restAdapter.getElriZoRestService()
                .verifyNumber(mUser.getMobile(), mImei, mGoogleId, "android", install_source, ipv4, ipv6, String.valueOf(mUser.getUserId()), "", AppsFlyerLib.getInstance().
                                getAppsFlyerUID(getContext()), mac_w, mac_e,
                        yozioMetaData,
                        new Callback<VerifyNumberResponse>() {
                            @Override
                            public void success(VerifyNumberResponse verifyNumberResponse, Response response) {
                                Timber.d("Called VerifyNumber API");
                                try {
                                    // If the reply has a null status or fields, the exception is
                                    // caught and logged, and no further request is sent from this
                                    // reply.
                                    if (verifyNumberResponse.getStatus().equalsIgnoreCase("success")) {
                                        if (verifyNumberResponse.getCallVerified() || verifyNumberResponse.getOtpVerified()) {
                                            onNumberVerified(verifyNumberResponse);
                                            saveVerifiedByMethod(verifyNumberResponse);
                                        } else if (shouldPollVerifyNumberApi) {
                                            callVerifyNumberApiWithoutOtp();
                                        }
                                    } else if (shouldPollVerifyNumberApi) {
                                        callVerifyNumberApiWithoutOtp();
                                    }
                                } catch (Exception e) {
                                    Log.e("Exception", "" + e.toString());
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                try {
                                    if (shouldPollVerifyNumberApi) {
                                        callVerifyNumberApiWithoutOtp();
                                    }
                                } catch (Exception e) {
                                    Log.e("Exception", "" + e.toString());
                                }
                            }
                        });

    }

    private void startVerificationTimer() {
        // Bounds polling to 10 s, and onTick does nothing. A request already in flight when the
        // timer ends still completes and can verify the number; only further requests stop.
        CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                shouldPollVerifyNumberApi = false;
                toggleMissedCallButtonState(false);
            }
        };
        countDownTimer.start();
    }

    public void verifyOTPCode(final OTPByCode code) {
        // Checks for a network first, so nothing is sent offline. A successful reply leaves the
        // progress bar visible because the screen is about to change.
        if (new AppUtils(getContext()).isNetworkAvailable()) {
            Timber.d("Verifying OTP by code for contact no. %s", mUser.getMobile());
            progressBar.setVisibility(View.VISIBLE);
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            mGoogleId = preferences.getString(ElriZoConstants.ADVERTISER_ID, "noGoogleID");
            mImei = new AppUtils(getContext()).getIMEI();
            String yozioMetaData = preferences.getString("metadata", "noMetaData");
            String mac_w = AppUtils.getMACAddress("wlan0");
            String mac_e = AppUtils.getMACAddress("eth0");
            String ipv4 = AppUtils.getIPAddress(true);
            String ipv6 = AppUtils.getIPAddress(false);
            String install_source = preferences.getString(ElriZoConstants.CONVERSION_DATA, "");

            ElriZoRestService elriZoRestService = AppController.restAdapter.getElriZoRestService();
            elriZoRestService.verifyNumber(mUser.getMobile(), code.getOtpCode(), mImei, mGoogleId, "android",
                    install_source, ipv4, ipv6, String.valueOf(mUser.getUserId()), "", AppsFlyerLib.getInstance().
                            getAppsFlyerUID(getContext()), mac_w, mac_e,
                    yozioMetaData, new Callback<VerifyNumberResponse>() {

                        @Override
                        public void success(VerifyNumberResponse verifyNumberResponse, Response response) {
                            // Verification requires a status equal to "success", ignoring case,
                            // plus either the OTP or the call flag. Anything else shows the
                            // server's message.
                            if (verifyNumberResponse.getStatus().equalsIgnoreCase("success") &&
                                    (verifyNumberResponse.getOtpVerified() || verifyNumberResponse.getCallVerified())) {
                                onNumberVerified(verifyNumberResponse);
                                saveVerifiedByMethod(verifyNumberResponse);
                            } else {
                                progressBar.setVisibility(View.INVISIBLE);
                                // getContext() is null once the fragment has detached, so no
                                // message is shown for a reply that arrives after leaving.
                                if (getContext() != null) {
                                    ViewUtil.showMessage(getActivity(), verifyNumberResponse.getMessage());
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            progressBar.setVisibility(View.INVISIBLE);
                            Log.e("OTP Error", error.toString());
                            if (getContext() != null) {
                                ViewUtil.showMessage(getActivity(), getString(R.string.no_internet));
                            }
                        }
                    });
        } else {
            ViewUtil.showMessage(getActivity(), getString(R.string.no_internet));
        }
    }

    /**
     * Set when a code arrives by message. proceedToNextScreen checks it alongside validate.
     */
    private boolean otpVerificationByMessage = false;

    /**
     * Otto calls this for each OTPByMessage posted while the fragment is registered, from onAttach
     * to onDetach. The message text is sent to verifyNumber unchanged as the code, and the reply
     * is handled exactly as in verifyOTPCode.
     */
    @Subscribe
    public void verifyOTPMessage(OTPByMessage otpByMessage) {
        if (new AppUtils(getContext()).isNetworkAvailable()) {
            try {
                Timber.d("Verifying OTP by message for contact no. %s", mUser.getMobile());
                progressBar.setVisibility(View.VISIBLE);
                otpVerificationByMessage = true;

                final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                mGoogleId = preferences.getString(ElriZoConstants.ADVERTISER_ID, "noGoogleID");
                mImei = new AppUtils(getContext()).getIMEI();
                String yozioMetaData = preferences.getString("metadata", "noMetaData");
                String mac_w = AppUtils.getMACAddress("wlan0");
                String mac_e = AppUtils.getMACAddress("eth0");
                String ipv4 = AppUtils.getIPAddress(true);
                String ipv6 = AppUtils.getIPAddress(false);
                String install_source = preferences.getString(ElriZoConstants.CONVERSION_DATA, "");

                ElriZoRestService elriZoRestService = AppController.restAdapter.getElriZoRestService();
                elriZoRestService.verifyNumber(mUser.getMobile(), otpByMessage.getMessage(), mImei, mGoogleId, "android",
                        install_source, ipv4, ipv6, String.valueOf(mUser.getUserId()), "", AppsFlyerLib.getInstance().
                                getAppsFlyerUID(getContext()), mac_w, mac_e,
                        yozioMetaData, new Callback<VerifyNumberResponse>() {

                            @Override
                            public void success(VerifyNumberResponse verifyNumberResponse, Response response) {
                                if (verifyNumberResponse.getStatus().equalsIgnoreCase("success") &&
                                        (verifyNumberResponse.getOtpVerified() || verifyNumberResponse.getCallVerified())) {
                                    onNumberVerified(verifyNumberResponse);
                                    saveVerifiedByMethod(verifyNumberResponse);
                                } else {
                                    progressBar.setVisibility(View.INVISIBLE);
                                    if (getContext() != null) {
                                        ViewUtil.showMessage(getActivity(), verifyNumberResponse.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                progressBar.setVisibility(View.INVISIBLE);
                                Log.e("OTP Error", error.toString());
                                if (getContext() != null) {
                                    ViewUtil.showMessage(getActivity(), getString(R.string.no_internet));
                                }
                            }
                        });
            } catch (Exception ex) {
                // Any exception thrown while building or sending the request is logged, and the
                // progress bar stays as it was.
                Log.e("OTP Fragment Exception", ex.toString());
            }
        } else {
            ViewUtil.showMessage(getActivity(), getString(R.string.no_internet));

        }
    }

    /**
     * Save whether the number was verified by an OTP or a Missed Call
     *
     * @param verifyNumberResponse
     */
    private void saveVerifiedByMethod(VerifyNumberResponse verifyNumberResponse) {
        // When both flags are true, "OTP" is recorded because it is checked first.
        if (verifyNumberResponse.getOtpVerified()) {
            AppController.getInstance().setVerifiedBy("OTP");
        } else if (verifyNumberResponse.getCallVerified()) {
            AppController.getInstance().setVerifiedBy("Missed Call");
        }
    }

    /**
     * Asks the server through triggerOtp to send a new code to the number parsed from tv_number.
     * On a "success" status it clears canRequestOtp and restarts the 60-second countdown. Any
     * other status only hides the progress bar, and a failure also shows the no-internet message.
     */
    public void makeSignInApiCall() {
        if (new AppUtils(getContext()).isNetworkAvailable()) {
            progressBar.setVisibility(View.VISIBLE);
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            mGoogleId = preferences.getString(ElriZoConstants.ADVERTISER_ID, "noGoogleID");
            AppUtils appUtils = new AppUtils(getContext());
            mImei = appUtils.getIMEI();

            AppController.restAdapter.getElriZoRestService()
                    .triggerOtp(getUserMobileNumber(), new Callback<TriggerOtpResponse>() {
                        @Override
                        public void success(final TriggerOtpResponse triggerOtpResponse,
                                            Response response) {
                            if (triggerOtpResponse.getStatus().equalsIgnoreCase("success")) {
                                progressBar.setVisibility(View.INVISIBLE);
                                canRequestOtp = false;
                                CounDownHnadler();
                            } else {
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            progressBar.setVisibility(View.INVISIBLE);
                            ViewUtil.showMessage(getActivity(), getString(R.string.no_internet));
                            Timber.d("User Login Failure " + error.getMessage());
                        }
                    });

        } else {
            ViewUtil.showMessage(getActivity(), getString(R.string.no_internet));

        }

    }

    /**
     * Undoes the formatting applied in onCreateView. For the text "<prefix> 9876543210", removing
     * the prefix leaves " 9876543210", which is 11 characters, so the spaces are removed and
     * "9876543210" is returned. Spaces are removed only when more than 10 characters remain, so a
     * shorter number such as " 987654321" keeps its leading space.
     */
    public String getUserMobileNumber() {
        String phone = tv_number.getText().toString();
        String prefix = getContext().getString(R.string.phone_number_prefix);
        if (phone.contains(prefix)) {
            phone = phone.replace(prefix, "");
        }
        if (phone.length() > 10) {
            //If number contains empty spaces, remove them
            phone = phone.replace(" ", "");
        }
        return phone;
    }
}
