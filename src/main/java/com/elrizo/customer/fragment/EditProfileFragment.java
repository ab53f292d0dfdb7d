/*
 * Lets the user edit their name and email, sends the change to the REST service and, on success,
 * stores the updated user and returns to the previous screen. onCreateView binds the views and
 * wires the toolbar buttons. onActivityCreated then fills the fields from the argument list and
 * wires the bottom save button. Both save paths go through editProfileAPI, which runs validate
 * before any request. The argument values (uuid, mobile number, id, verified flag) are kept in
 * fields so the success callback can rebuild the full User, and a shared saveClick flag spaces out
 * repeated save taps.
 */
package com.elrizo.customer.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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

import com.elrizo.common.util.AppUtils;
import com.elrizo.common.util.BusProvider;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.model.ProfileModelClass;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.event.ProfileDataChangeEvent;
import com.elrizo.customer.model.rest.user.EditUserResponce;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.TradeGothicTextView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class EditProfileFragment extends Fragment {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Debounce flag shared by the toolbar SAVE button and the bottom save button: it is set on a
     * tap and cleared 500 ms later, so taps inside that window start no second request.
     */
    public boolean saveClick = false;

    @Bind(R.id.nameEditText)
    EditText nameEditText;

    @Bind(R.id.emailAddressEditText)
    EditText emailAddressEditText;

    @Bind(R.id.saveProfileButton)
    TradeGothicTextView saveProfileButton;

    private TextView toolbarTitle;
    private TextView leftButton;
    private TextView rightButton;

    /**
     * Set by validate from the current field text and sent by editProfileAPI.
     */
    private String mUserFullName;
    private String mUserEmail;
    private String mUseruuid;


    /**
     * Taken from the arguments and copied unchanged into the saved User, since only the name and
     * email come from the edit response.
     */
    private String mUserMobileNumber;
    private String mUserId;
    private String mUserVerified;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        ButterKnife.bind(this, view);
        // Tints the indeterminate spinner with the app's progress color; SRC_IN keeps the
        // drawable's shape and replaces its color.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorProgress), PorterDuff.Mode.SRC_IN);
        // Shows the keyboard on entry and pans the window rather than resizing it, so the focused
        // field stays in view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // These views live inside the toolbar's own layout, so they are found through toolbar
        // rather than bound by ButterKnife.
        leftButton = (TextView) toolbar.findViewById(R.id.toolbarCancelButton);
        rightButton = (TextView) toolbar.findViewById(R.id.rightActionButton);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbarTitle);
        leftButton.setTypeface(Typeface.DEFAULT_BOLD);
        rightButton.setTypeface(Typeface.DEFAULT_BOLD);
        saveProfileButton.setTypeface(saveProfileButton.getTypeface(), Typeface.BOLD);
        toolbarTitle.setText("Edit Profile");
        rightButton.setText("SAVE");
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //to hide the Keyboard
                InputMethodManager imm = (InputMethodManager)
                        getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Any view in the window supplies the token; the keyboard is hidden before popping
                // so it is closed when the previous screen returns.
                imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);

                getActivity().getSupportFragmentManager().popBackStack();
            }
        });


        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!saveClick) {
                    saveClick = true;
                    editProfileAPI();
                    // Example: taps at 0 ms and 300 ms send one request, while a tap at 600 ms may
                    // send another.
                    new Handler().postDelayed(() -> saveClick = false, 500);

                }
            }
        });

        // Replaced in onActivityCreated, which runs later and sets a new listener on the same
        // field; a view keeps only one editor action listener.
        emailAddressEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
                editProfileAPI();

            }
            // Returning false lets the keyboard also run its default handling of the action.
            return false;
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must hold a string list of at least six entries in this order: uuid, name,
        // email, mobile number, user id, verified flag; a shorter list throws
        // IndexOutOfBoundsException here.
        List<String> profileInfoList = getArguments().getStringArrayList("profileInfoList");
        mUseruuid = profileInfoList.get(0);
        nameEditText.setText(profileInfoList.get(1));
        emailAddressEditText.setText(profileInfoList.get(2));

        mUserMobileNumber = profileInfoList.get(3);
        mUserId = profileInfoList.get(4);
        mUserVerified = profileInfoList.get(5);


        saveProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!saveClick) {
                    saveClick = true;
                    String name = nameEditText.getText().toString();
                    String email = emailAddressEditText.getText().toString();

                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
                    // validate reads the fields again, so the text present at tap time is what
                    // gets sent.
                    editProfileAPI();
                    new Handler().postDelayed(() -> saveClick = false, 500);

                }
            }
        });


        emailAddressEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Routes Done through the button click so it gets the same debounce and keyboard
                // hiding.
                saveProfileButton.performClick();
            }
            return false;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events, because the back key
        // is handled by its key listener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP pops once per back press instead of once for down and
                // once for up; returning true consumes the key.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    //to hide the Keyboard
                    InputMethodManager imm = (InputMethodManager)
                            getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
                    return true;

                }
                return false;
            }
        });
    }


    /**
     * Checks both fields and sets an inline error on each bad one, then copies the text into
     * mUserFullName and mUserEmail whether or not it passed. Examples: "Al" fails the length rule,
     * "Jo3n" fails the letters-and-spaces pattern, and "Ana Li" passes; accented letters also fail
     * the pattern.
     */
    public boolean validate() {
        boolean valid = true;

        String name = nameEditText.getText().toString();
        String email = emailAddressEditText.getText().toString();

        if (name.isEmpty() || name.length() < 3) {
            nameEditText.setError("at least 3 characters");
            valid = false;
        } else {
            if (!name.matches("[a-zA-Z ]+")) {
                nameEditText.setError(getString(R.string.enter_valid_name));
                valid = false;
            } else {
                // Clears any error left from an earlier attempt.
                nameEditText.setError(null);

            }
        }

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailAddressEditText.setError("enter a valid email address");
            valid = false;
        }

        mUserFullName = name;
        mUserEmail = email;
        return valid;
    }


    /**
     * Validation runs first so field errors show even offline; the network check is reached only
     * when both fields are valid, and a failed check returns without sending anything. The request
     * is asynchronous, and its outcome arrives in the callback below.
     */
    final void editProfileAPI() {
        if (!validate() || !(new AppUtils(getContext()).isNetworkAvailable())) {
            return;
        } else {

            progressBar.setVisibility(View.VISIBLE);
            AppController.restWalletAdapter.getElriZoRestService().editProfile(mUseruuid, mUserFullName,
                    mUserEmail, new Callback<EditUserResponce>() {
                        @Override
                        public void success(EditUserResponce editUserResponce, Response response) {
                            Timber.d("User Edit Success %s", (editUserResponce != null ? editUserResponce.getFirstName() : null) + ", " + editUserResponce);

                            // A reply counts as saved only when it is non-null, its status equals
                            // success in any letter case, and its first name is non-empty;
                            // anything else hides the spinner and shows the server message when
                            // there is one.
                            if (editUserResponce == null || editUserResponce.getStatus().toString().equalsIgnoreCase("error")
                                    || !editUserResponce.getStatus().equalsIgnoreCase("success")
                                    || editUserResponce.getFirstName().length() <= 0 || editUserResponce.getFirstName().isEmpty()) {

                                progressBar.setVisibility(View.INVISIBLE);
                                if (editUserResponce != null) {
                                    ViewUtil.showMessage(getActivity(), editUserResponce.getMessage());
                                }

                            } else {
                                //Saving values

                                User user = new User();
                                user.setName(editUserResponce.getFirstName());
                                user.setEmail(editUserResponce.getEmail());
                                user.setMobile(mUserMobileNumber);
                                // mUserId must be a decimal integer string or Integer.valueOf
                                // throws NumberFormatException. Boolean.valueOf yields true only
                                // for "true" in any case, so "yes" or null becomes false.
                                user.setUserId(Integer.valueOf(mUserId));
                                user.setIsVerifiedUser(Boolean.valueOf(mUserVerified));

                                AppController.getInstance().setUser(user, true);
                                AppController.getInstance().saveUser(user);

                                // Two events go out on the shared bus: first one carrying the
                                // server message, then a ProfileModelClass built with true.
                                BusProvider.getBus().post(new ProfileDataChangeEvent(editUserResponce.getMessage()));
                                if (getActivity() != null) {
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
                                }
                                BusProvider.getBus().post(new ProfileModelClass(true));

                                try {
                                    // Detaching and reattaching ViewProfileFragment makes it
                                    // rebuild its view, so it shows the new data when the pop
                                    // below returns to it.
                                    Fragment frg = getActivity().getSupportFragmentManager().findFragmentByTag("ViewProfileFragment");
                                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                    ft.detach(frg);
                                    ft.attach(frg);
                                    ft.commit();
                                    getActivity().getSupportFragmentManager().popBackStack();
                                } catch (Exception e) {
                                    // Any exception in this block, such as no activity after the
                                    // fragment was removed, is only logged, and the screen stays
                                    // as it is.
                                    Log.e("Edit Profile exception", e.toString());
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // A transport or HTTP failure only hides the spinner and logs; the
                            // user sees no message and can tap save again.
                            progressBar.setVisibility(View.INVISIBLE);
                            Timber.d("User Edit Failure " + error.getMessage());
                            if (error.getMessage() != null) {
                            }
                        }
                    });
        }
    }
}
