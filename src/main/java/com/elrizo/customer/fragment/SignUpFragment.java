/*
 * Runs the registration form for a user whose mobile number is already known: it collects name,
 * email and an optional referral code, then submits them with Retrofit. The Done button and the
 * host activity's Next view are enabled only while name and email are both non-empty. Done, Next
 * or the keyboard's Done action all lead to completeUserSignup. That method validates the fields,
 * shows the progress bar, disables both buttons and sends the request. A successful answer stores
 * the user, marks the login and hands over to ConfigScreenActivity. The progress bar's visibility
 * doubles as the in-flight flag, and the host must be a BaseSignInSignUpActivity.
 */
package com.elrizo.customer.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.activity.BaseSignInSignUpActivity;
import com.elrizo.customer.activity.ConfigScreenActivity;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.rest.OtpResponse;
import com.elrizo.customer.model.rest.DisplayMessage;
import com.elrizo.customer.util.AppPreferences;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.IconEditText;
import com.elrizo.customer.view.TradeGothicTextView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SignUpFragment extends Fragment {

    /**
     * Set in onActivityCreated and used for the host's cancel, next and title views; null before
     * that callback.
     */
    private BaseSignInSignUpActivity mBaseSignInSignUpActivity;
    /**
     * Stays false when no arguments are given, so the referral field is then neither wired to Done
     * nor sent.
     */
    private boolean shouldShowReferral;
    /**
     * Supplies the user id and mobile for the request and receives the name and email on success.
     */
    private User mUser;

    @Bind(R.id.fullName)
    IconEditText mFullName;
    @Bind(R.id.emailId)
    IconEditText mEmailId;
    @Bind(R.id.mobileNo)
    IconEditText mMobileNo;
    @Bind(R.id.referralCode)
    IconEditText mReferralCode;

    @Bind(R.id.buttonDone)
    TradeGothicTextView mButtonDone;

    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_sign_up, container, false);
        // Fields must be bound here, before onActivityCreated touches them.
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A host of any other activity type makes this cast throw.
        mBaseSignInSignUpActivity = (BaseSignInSignUpActivity) getActivity();
        mBaseSignInSignUpActivity.getCancelview().setVisibility(View.GONE);

        // Without arguments the referral field keeps its layout visibility while
        // shouldShowReferral stays false.
        if (getArguments() != null) {
            if (getArguments().getBoolean("show_referral")) {
                shouldShowReferral = true;
                mReferralCode.setVisibility(View.VISIBLE);
            } else {
                shouldShowReferral = false;
                mReferralCode.setVisibility(View.GONE);
            }
        }

        // Not null-checked; getMobile is called on it straight away.
        mUser = AppController.getInstance().getCurrentUser();
        mButtonDone.setTypeface(mButtonDone.getTypeface(), Typeface.BOLD);
        mReferralCode.setHint(R.string.referral_hint);
        mMobileNo.setText(mUser.getMobile());
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorProgress), PorterDuff.Mode.SRC_IN);
        // Re-checks the form on every edit, so the buttons follow the text as it is typed.
        mFullName.addOnTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkFormFillStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEmailId.addOnTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkFormFillStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Keyboard Done submits from whichever field is the last one visible.
        if (shouldShowReferral) {
            //if referral option is shown, set ACTION_DONE on referral code
            mReferralCode.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    completeUserSignup();
                }
                // Returning false leaves the editor action unconsumed.
                return false;
            });
        } else {
            //if referral option is not shown, set ACTION_DONE on email
            mEmailId.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    completeUserSignup();
                }
                return false;
            });
        }

        // throttleFirst passes the first click and drops any others within 500 ms; taps at 0, 200
        // and 600 ms submit at 0 and 600.
        RxView.clicks(mButtonDone).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(click->completeUserSignup());

        RxView.clicks(mBaseSignInSignUpActivity.getNextview()).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(click->completeUserSignup());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the button state in line with any text restored while the fragment was away.
        checkFormFillStatus();
        mBaseSignInSignUpActivity.gettitleview().setText("Register");

    }

    /**
     * Tests emptiness only; a lone space counts as filled, and the real rules are applied later by
     * validateFormFields.
     */
    private void checkFormFillStatus() {
        if(! mFullName.getText().isEmpty() && !mEmailId.getText().isEmpty()){
            enableButtons();
        }else {
            disableButtons();
        }
    }

    /**
     * Button and host Next view are always switched together so both entry points agree.
     */
    private void enableButtons(){
        mButtonDone.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_dark_blue));
        mButtonDone.setClickable(true);
        mBaseSignInSignUpActivity.getNextview().setTextColor(ContextCompat.getColor(getActivity(), R.color.colorLightGreen));
        mBaseSignInSignUpActivity.getNextview().setClickable(true);
    }

    private void disableButtons(){
        mButtonDone.setBackground(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorMediumGray)));
        mButtonDone.setClickable(false);
        mBaseSignInSignUpActivity.getNextview().setTextColor(ContextCompat.getColor(getActivity(), R.color.colorMediumGray));
        mBaseSignInSignUpActivity.getNextview().setClickable(false);
    }

    /**
     * Both checks always run, so name and email messages can appear together; any failure returns
     * false. "Al" gets the 3-character message, "Jo3n" the characters-only message, and "Ann Lee"
     * passes.
     */
    public boolean validateFormFields(){

        boolean isValid = true;

        String name = mFullName.getText();
        String email = mEmailId.getText();

        if(name.isEmpty() || (name.length() < 3)){
            if(name.isEmpty())
                ViewUtil.showMessage(getActivity(), "Please enter your name");
            else
                ViewUtil.showMessage(getActivity(), "Please enter a name of at least 3 characters");

            isValid = false;
        }else {
            // Only ASCII letters and spaces pass, so "José" is rejected.
            if (!name.matches("[a-zA-Z ]+")) {
                ViewUtil.showMessage(getActivity(), "Please enter only characters for name");
                isValid = false;

            }
        }

        if(email.isEmpty() || (!Patterns.EMAIL_ADDRESS.matcher(email).matches())){
            ViewUtil.showMessage(getActivity(), "Please enter a valid email address");
            isValid = false;
        }

        return isValid;
    }


    /**
     * On the first pass the guard below does not apply, and the method either sends one request or
     * shows validation messages.
     */
    private void completeUserSignup(){
        // A request under way shows the progress bar; the keyboard's Done waits for its answer too.
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            return;
        }

        if(validateFormFields()) {
            AppUtils appUtils = new AppUtils(getActivity());

            String imei = appUtils.getIMEI();

            // Stays empty when the referral field is hidden.
            String referralCode = "";
            if (shouldShowReferral) {
                referralCode = mReferralCode.getText();
            }

            // With no network the method ends here without a request or a message.
            if (appUtils.isNetworkAvailable()) {
                // A visible progress bar makes later calls return at the guard until a response
                // hides it.
                mProgressBar.setVisibility(View.VISIBLE);
                disableButtons();
                // Name and email are read from the fields again at send time.
                AppController.restAdapter.getElriZoRestService().completeSignup(mUser.getUserId(), mUser.getMobile(), mFullName.getText(), mEmailId.getText(), referralCode, imei, new Callback<OtpResponse>() {
                    @Override
                    public void success(OtpResponse completeSignupResponse, Response response) {
                        // Status is matched case-insensitively, so "SUCCESS" also counts.
                        if (completeSignupResponse.getStatus().equalsIgnoreCase("success")) {

                            mUser.setName(mFullName.getText());
                            mUser.setEmail(mEmailId.getText());
                            // The user is set as current, then saved, before leaving this screen.
                            AppController.getInstance().setUser(mUser, true);
                            AppController.getInstance().saveUser(mUser);

                            // The null check guards the unboxing of the Boolean before it is
                            // tested.
                            if (completeSignupResponse.getDisplayMessage() != null && completeSignupResponse.getDisplayMessage()) {
                                DisplayMessage displayMessage = new DisplayMessage();
                                displayMessage.setDisplayMessage(true);
                                displayMessage.setDisplayTitle(completeSignupResponse.getTitle());
                                displayMessage.setDisplayMessageText(completeSignupResponse.getDisplayMessageText());
                                AppController.getInstance().setDisplayMessage(displayMessage);
                            }

                            Intent intent = new Intent(getActivity(), ConfigScreenActivity.class);
                            // The page a link asked for (pageNo, booking_id) is passed on.
                            intent.putExtras(mBaseSignInSignUpActivity.getIntent());
                            AppPreferences preferenceManager = new AppPreferences(getActivity());
                            // Records that the user is logged in.
                            preferenceManager.saveloginstatus(true);

                            AppController.getInstance().setNewUser(true);

                            mBaseSignInSignUpActivity.startActivity(intent);
                            // Finishing the host keeps Back from returning to this form; the
                            // progress bar is left showing on this path.
                            mBaseSignInSignUpActivity.finish();

                        } else if (isAdded()) {
                            // Hiding the bar also lifts the in-flight guard, so the user can
                            // retry.
                            mProgressBar.setVisibility(View.INVISIBLE);
                            enableButtons();
                            ViewUtil.showMessage(getActivity(), completeSignupResponse.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The screen may have been left before the answer came.
                        if (!isAdded()) {
                            return;
                        }
                        mProgressBar.setVisibility(View.INVISIBLE);
                        enableButtons();
                        // Every RetrofitError, whatever its cause, is reported with the same
                        // no-internet message.
                        ViewUtil.showMessage(getActivity(), getString(R.string.no_internet));
                    }
                });
            }
        }
    }
}
