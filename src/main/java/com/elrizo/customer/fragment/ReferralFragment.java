/*
 * Shows the signed-in user's referral page: the code, a banner, some text and a grid of share
 * targets, all filled from one referral REST call. onCreateView binds the layout's views.
 * onActivityCreated then tints the loader, logs an analytics event, starts getReferralInformation
 * and points the host activity's terms button at a web view. The response is copied into public
 * static fields, which every instance and every other class in the process share, and the share
 * grid's adapter is built from those static strings. copyToClipboard copies whatever the code view
 * shows at the moment of the tap.
 */
package com.elrizo.customer.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.activity.WebViewActivity;
import com.elrizo.customer.adapter.ShareAppsAdapter;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.rest.ReferralMessages;
import com.elrizo.customer.view.ExpandableHeightGridView;
import com.facebook.share.widget.ShareDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class ReferralFragment extends Fragment {

    /**
     * These view fields are assigned by ReferralFragment$$ViewBinder during ButterKnife.bind in
     * onCreateView and are null before that.
     */
    @Bind(R.id.referralBanner)
    ImageView referralBanner;
    @Bind(R.id.referralCode)
    TextView referralCode;
    @Bind(R.id.referralText)
    TextView referralText;
    @Bind(R.id.shareApps)
    ExpandableHeightGridView shareAppsGrid;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.loaderScreen)
    RelativeLayout loaderScreen;
    @Bind(R.id.referralLoader)
    ProgressBar referralLoader;

    private ShareDialog mShareDialog;
    /**
     * mAppsName and mAppsIcons are parallel lists: the icon at index i belongs to the name at
     * index i, and the adapter is given them as that pair.
     */
    private List<String> mAppsName;
    private List<Integer> mAppsIcons;

    /**
     * referral_code, banner_link and referral_text are overwritten by every successful response;
     * the remaining fields change only when the response's value is non-null, so they can keep a
     * value from an earlier response.
     */
    public static String referral_code;
    public static String banner_link;
    public static String referral_text;
    public static String html_url;
    public static String tnc_url;
    public static String email_body;
    public static String email_subject;
    public static String fb_messenger;
    public static String twitter;
    public static String default_msg;
    public static String hangouts;


    public ReferralFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_referral, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A fresh icon list each time the activity is created; the name list comes from the
        // response instead.
        mAppsIcons = new ArrayList<>();

        // The share dialog is tied to the host activity and is only passed on to the grid's
        // adapter.
        mShareDialog = new ShareDialog(getActivity());

        // SRC_IN keeps the spinner's shape and replaces its colour with colorProgress.
        referralLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorProgress), PorterDuff.Mode.SRC_IN);

        AppController.getCleverTapAPIInstance().event.push(getResources().getString(R.string.clevertap_refer_open_screen));

        // The request is asynchronous, so the views keep their layout defaults, with the loader
        // screen showing, until the success callback fills them.
        getReferralInformation();

        //setting the referTnC button to open tnc in webview
        LaunchBaseDrawerActivity.getInstance().gettcButton().setOnClickListener(new View.OnClickListener() {
             @Override
            public void onClick(View v) {
            Intent intent = new Intent ( getContext () , WebViewActivity.class );
            intent.putExtra("isReferralTnc", true);
            startActivity (intent);
        }
        });

    }

    /**
     * Does nothing, not even show a message, when the network is unavailable or the current user
     * has no id; the loader screen then stays up.
     */
    public void getReferralInformation() {
        AppUtils appUtils = new AppUtils( getContext () );
        if(appUtils.isNetworkAvailable()) {

            User user = AppController.getInstance().getCurrentUser();

            if (user.getUserId() != null) {

                Timber.d("UserID is: " + user.getUserId());

                // All steps of success sit in one try block, so an exception at any step is logged
                // and stops the later steps, while the earlier ones stay applied.
                AppController.restReferralAdapter.getElriZoRestService().getReferralDetails(new Callback<ReferralMessages>() {
                    @Override
                    public void success(final ReferralMessages referralMessages, Response response) {

                        try {
                            Timber.d("WalletResponce is ", response);

                            referral_code = referralMessages.getReferral_code();

                            banner_link = referralMessages.getBanner_image_link();

                            referral_text = referralMessages.getApp_referral_page_text();

                            mAppsName = referralMessages.getShareMediumsList();
                            // Appends a fixed "More" entry so the grid ends with a catch-all tile.
                            // Example: ["WhatsApp","Email"] gives names
                            // ["WhatsApp","Email","More"] and icons [ic_whtsp, ic_email1,
                            // ic_more].
                            mAppsName.add("More");

                            for (String appName  : mAppsName ) {
                                mAppsIcons.add(getAppIcon(appName));
                            }

                            // The loader screen is hidden only once the banner image has loaded;
                            // if the load fails it stays visible.
                            Picasso.with(getContext()).load(banner_link).into(referralBanner, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    loaderScreen.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {

                                }
                            });

                            referralCode.setText(referral_code);

                            referralText.setText(referral_text);

                            if(referralMessages.getButtonText()!=null) {
                            }

                            if(referralMessages.getHtmlUrl()!=null){
                                html_url = referralMessages.getHtmlUrl();
                            }

                            if(referralMessages.getTncUrl()!=null){
                                tnc_url = referralMessages.getTncUrl();
                            }

                            // getEmail() and getMessages().get(0) are read without checks, so a
                            // missing email object or an empty message list throws into the catch
                            // and the grid is not set up.
                            if(referralMessages.getEmail().getBody()!= null){
                                email_body = referralMessages.getEmail().getBody();
                            }

                            if(referralMessages.getEmail().getSubject()!= null){
                                email_subject = referralMessages.getEmail().getSubject();
                            }

                            // Only the first entry of the messages list is read.
                            if(referralMessages.getMessages().get(0).getFbMessenger() != null){
                                fb_messenger = referralMessages.getMessages().get(0).getFbMessenger();
                            }

                            if(referralMessages.getMessages().get(0).getTwitter() != null){
                                twitter = referralMessages.getMessages().get(0).getTwitter();
                            }

                            if(referralMessages.getMessages().get(0).getHangouts() != null){
                                hangouts = referralMessages.getMessages().get(0).getHangouts();
                            }

                            if(referralMessages.getMessages().get(0).getDefault() != null){
                                default_msg = referralMessages.getMessages().get(0).getDefault();
                            }

                            shareAppsGrid.setExpanded(true);
                            // The adapter receives the static strings as they stand after this
                            // update, so a message this response left null is either a previous
                            // response's value or null.
                            shareAppsGrid.setAdapter(new ShareAppsAdapter(getContext(), mAppsName, mAppsIcons, mShareDialog, default_msg, fb_messenger, email_body, email_subject, twitter));

                            // Returns to the top once the expanded grid has been filled.
                            scrollView.smoothScrollTo(0, 0);

                        } catch (Exception e) {
                            Log.e("Share Exception", e.toString());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A failed request is only logged; the page keeps its loader screen.
                        Timber.d("walletBalanceResponseFailure "+ error.getMessage());
                    }
                });

            }
        }

    }

    /**
     * Maps a share-medium name to its drawable, ignoring case. Example: "TWITTER" gives
     * ic_twitter, while "More" or any unmatched name such as "Telegram" gives ic_more. A null name
     * throws NullPointerException, which the success handler's catch absorbs.
     */
    public int getAppIcon(String appName) {

        if(appName.equalsIgnoreCase("whatsapp")){
            return R.drawable.ic_whtsp;
        } else if(appName.equalsIgnoreCase("messaging")) {
            return R.drawable.ic_sms;
        } else if(appName.equalsIgnoreCase("email")) {
            return R.drawable.ic_email1;
        } else if(appName.equalsIgnoreCase("facebook")) {
            return R.drawable.ic_fb;
        } else if(appName.equalsIgnoreCase("twitter")) {
            return R.drawable.ic_twitter;
        } else{
            return R.drawable.ic_more;
        }
    }

    /**
     * Copies the code view's displayed text, so a tap before the response arrives copies the
     * layout's initial text; "referral" is only the clip's label.
     */
    @OnClick(R.id.copyLayout)
    public void copyToClipboard(){

        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("referral" , referralCode.getText().toString());
        clipboard.setPrimaryClip(clip);

        Toast.makeText(getContext() , "Copied to clipboard", Toast.LENGTH_SHORT).show();

    }

}
