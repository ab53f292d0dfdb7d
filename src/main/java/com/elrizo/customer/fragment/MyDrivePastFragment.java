/*
 * Shows the signed-in user's past rides and handles the actions taken on a ride. onActivityCreated
 * requests past rides for the current user, and the async callback switches the screen between the
 * ride list, an empty-state message and the loader overlay. The public clickOn methods each guard
 * against repeated taps with a flag that is reset 500 ms later. openHelp builds a dialog from the
 * configured help options and passes user details to the Hotline chat or FAQ screens. A static
 * field keeps the last instance whose view was created, so other code can reach it through
 * getInstance.
 */
package com.elrizo.customer.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.activity.ReviewActivity;
import com.elrizo.customer.adapter.MyDrivePastRecycleAdapter;
import com.elrizo.customer.listener.GeneralListDialogActionListener;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.rest.config.NeedHelpOption;
import com.elrizo.customer.model.rest.history.historyrides.Booking;
import com.elrizo.customer.model.rest.history.historyrides.HistoryRideResponse;
import com.elrizo.customer.util.DataUtil;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.GeneralDialogView;
import com.ralrolor.hotline.Hotline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class MyDrivePastFragment extends Fragment {

    @Bind(R.id.recycleView)
    RecyclerView recyclerView;

    @Bind(R.id.noBookingLayout)
    RelativeLayout noBookingLayout;

    @Bind(R.id.noBookingTitle)
    TextView noBookingTitle;

    @Bind(R.id.loaderScreen)
    RelativeLayout loaderScreen;

    @Bind(R.id.historyLoader)
    ProgressBar historyLoader;

    @Bind(R.id.bookButton)
    TextView bookNow;

    /**
     * detailsClick, helpClick and repeatClick are true while a tap is being handled, and a Handler
     * on the main thread sets them back to false after 500 ms.
     */
    public boolean detailsClick = false;

    /**
     * Holds the most recent help dialog so the item listener can dismiss it once the chosen action
     * has run.
     */
    private AlertDialog mDialog;

    /**
     * Replaced by a new adapter on each successful fetch that returns at least one booking.
     */
    MyDrivePastRecycleAdapter recycleAdapter;

    /**
     * Set in onCreateView, so getInstance returns null until a view has been created and
     * afterwards returns the most recent instance.
     */
    public static MyDrivePastFragment myDrivePastFragment;
    public boolean helpClick,repeatClick;

    public static MyDrivePastFragment getInstance() {
        return myDrivePastFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myDrivePastFragment = this;
        View view = inflater.inflate(R.layout.fragment_my_drives_active, container, false);
        // Binding must happen before any field is touched, and callPastAPI in onActivityCreated
        // depends on these views being set.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the bound views exist when the request
        // starts.
        User user = AppController.getInstance().getCurrentUser();
        callPastAPI(user.getUserId());

    }

    @OnClick(R.id.bookButton)
    public void openMapScreen() {
       LaunchBaseDrawerActivity.getInstance().openMapScreen();
    }

    /**
     * Shows the loader and makes the request only when the network is available. Otherwise it
     * hides the loader and leaves the list and the empty layout as they were. setRefreshFragment
     * calls this again to reload.
     */
    public void callPastAPI(int userID){
        AppUtils appUtils = new AppUtils(getContext());

        if (appUtils.isNetworkAvailable()) {
            loaderScreen.setVisibility(View.VISIBLE);
            // SRC_IN keeps the spinner drawable's shape and replaces its colour with
            // colorProgress.
            historyLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorProgress), PorterDuff.Mode.SRC_IN);

            // The callback runs later, when the fragment may already be detached, which is why
            // both branches check isAdded before touching views or resources.
            AppController.restAdapter.getElriZoRestService().getPastRides(userID, new Callback<HistoryRideResponse>() {

                        @Override
                        public void success(HistoryRideResponse historyRideResponse, Response response) {
                            // The screen may have been left before the answer came.
                            if (!isAdded()) {
                                return;
                            }
                            Timber.v("Past Ride Responce : %s", historyRideResponse);

                            // The status check ignores case, so "SUCCESS" passes as well. A null
                            // response or any other status goes to the else branch.
                            if (historyRideResponse != null && historyRideResponse.getStatus().equalsIgnoreCase("success")) {

                                // With, say, three bookings, the list becomes visible with three
                                // rows from a new adapter in a vertical LinearLayoutManager, and
                                // the empty layout is hidden. setHasFixedSize tells RecyclerView
                                // that item changes do not change its own size.
                                if (historyRideResponse.getBookings().size() > 0) {

                                    noBookingLayout.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);

                                    recycleAdapter = new MyDrivePastRecycleAdapter(getContext(), historyRideResponse.getBookings());
                                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setAdapter(recycleAdapter);
                                    loaderScreen.setVisibility(View.GONE);

                                } else {
                                    // Zero bookings shows the no_past_bookings text in place of
                                    // the list.
                                    noBookingLayout.setVisibility(View.VISIBLE);
                                    noBookingTitle.setText(getResources().getString(R.string.no_past_bookings));
                                    recyclerView.setVisibility(View.GONE);
                                    loaderScreen.setVisibility(View.GONE);
                                }

                            } else {
                                // For a non-success response the loader is hidden and the server's
                                // message is shown if a response exists. The list and empty layout
                                // keep their previous state.
                                loaderScreen.setVisibility(View.GONE);
                                if (historyRideResponse != null) {
                                    ViewUtil.showMessage(getActivity(), historyRideResponse.getMessage().toString());
                                }
                            }

                        }

                        @Override
                        public void failure(RetrofitError error) {
                            if (!isAdded()) {
                                return;
                            }
                            // A failure only hides the loader and logs the error; the user sees no
                            // message.
                            loaderScreen.setVisibility(View.GONE);
                            Log.e("Past Retrofit error", "" + error.getMessage());
                        }
                    }

            );
        } else {
            loaderScreen.setVisibility(View.GONE);
        }
    }

    /**
     * Two taps 200 ms apart start ReviewActivity once, while a tap after 500 ms starts it again.
     * ReviewActivity must read the extra under the same "repeat_booking_details" key.
     */
    public void clickOnRepeat(Booking booking){
        if (!repeatClick) {
            repeatClick = true;
            new Handler().postDelayed(() -> {
               repeatClick=false;
            }, 500);
            Intent intent = new Intent(getActivity(), ReviewActivity.class);
            intent.putExtra("repeat_booking_details",DataUtil.convertBookingDetailsToRepeatBooking(booking));
            startActivity(intent);
        }
    }

    /**
     * Here the dialog opens before the reset is scheduled, but the 500 ms window is the same.
     */
    public void clickOnHelp(Booking booking){

        if (!helpClick) {
            helpClick = true;
            openHelp(booking);
            new Handler().postDelayed(() -> {
                helpClick=false;
            }, 500);
        }


    }

    public void clickOnViewDetails(Booking booking){
        if (!detailsClick) {
            detailsClick = true;
            new Handler().postDelayed(() -> {
                detailsClick = false;
            }, 500);
            // Stores the booking on AppController, then asks the drawer activity to open the
            // summary page for it.
            AppController.getInstance().setHistoryBooking(booking);
            LaunchBaseDrawerActivity.getInstance().openHistorySummaryPage(booking);
        }
    }

    /**
     * Builds two parallel lists in which title i pairs with icon i. The position passed back by
     * the dialog indexes straight into needHelpOptionsList, so the order must stay the same.
     */
    public void openHelp(Booking booking) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        String dialogTitle = getString(R.string.need_help);
        List<NeedHelpOption> needHelpOptionsList = AppController.getInstance().getAppConfigResponse().getNeedHelpOptions();
        List<Integer> iconsList = new ArrayList<>();
        List<String> itemsList = new ArrayList<>();

        for (int i = 0; i < needHelpOptionsList.size(); i++) {
            itemsList.add(needHelpOptionsList.get(i).getTitle());
            // A slug matching slug_chat gets the chat icon and one matching slug_faqs gets the FAQ
            // icon; any other slug gets the callback icon. In the listener, such other options do
            // nothing except dismiss the dialog.
            if (needHelpOptionsList.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_chat))) {
                iconsList.add(R.drawable.ic_chat);
            } else if (needHelpOptionsList.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_faqs))) {
                iconsList.add(R.drawable.ic_faqs);
            } else {
                iconsList.add(R.drawable.ic_callback);
            }
        }

        GeneralDialogView generalDialogView = new GeneralDialogView(getActivity(), dialogTitle, iconsList, itemsList, new GeneralListDialogActionListener() {
            @Override
            public void onListItemSelected(String itemDetails, int position) {
                Log.d("ListResult", "Item Selected: " + itemDetails);
                User currentUser = AppController.getInstance().getCurrentUser();


                if (needHelpOptionsList.get(position).getSlug().equalsIgnoreCase(getString(R.string.slug_chat))) {
                    Map<String, String> userMeta = new HashMap<>();
                    // Both branches build the same user metadata. A null booking puts placeholder
                    // text under the booking key instead of an id.
                    if(booking==null)
                    {
                        userMeta.put("BookingResponse Id","No BookingResponse made at this moment");
                    }
                    else {
                        userMeta.put("BookingResponse Id",booking.getBookingId());
                    }
                    userMeta.put("User ID", currentUser.getUserId().toString());
                    userMeta.put("User Name", currentUser.getName());
                    userMeta.put("Mobile Number", currentUser.getMobile());
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                    String gcm_token=sharedPreferences.getString(ElriZoConstants.TAG_GCM_ID, "");
                    // An empty token, which is also the default when the preference is absent, is
                    // left out of the map.
                    if (!gcm_token.equalsIgnoreCase("")){
                        userMeta.put("GCM ID", gcm_token);
                    }
                    // Exceptions from Hotline are logged and swallowed, so the dialog is still
                    // dismissed below.
                    try {
                        Hotline.getInstance(getContext()).updateUserProperties(userMeta);
                        Hotline.showConversations(getContext());
                    } catch (Exception e) {
                        Log.e("HotLine Exception",e.toString());
                    }

                } else if (needHelpOptionsList.get(position).getSlug().equalsIgnoreCase(getString(R.string.slug_faqs))) {
                    Map<String, String> userMeta = new HashMap<>();
                    if(booking==null)
                    {
                        userMeta.put("BookingResponse Id","No BookingResponse made at this moment");
                    }
                    else {
                        userMeta.put("BookingResponse Id",booking.getBookingId());
                    }
                    userMeta.put("User ID", currentUser.getUserId().toString());
                    userMeta.put("User Name", currentUser.getName());
                    userMeta.put("Mobile Number", currentUser.getMobile());
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                    String gcm_token=sharedPreferences.getString(ElriZoConstants.TAG_GCM_ID, "");
                    if (!gcm_token.equalsIgnoreCase("")){
                        userMeta.put("GCM ID", gcm_token);
                    }
                    try {
                        Hotline.getInstance(getContext()).updateUserProperties(userMeta);
                        Hotline.showFAQs(getContext());
                    } catch (Exception e) {
                        Log.e("HotLine Exception",e.toString());
                    }
                }

                // Runs for every selection, including options that start nothing.
                mDialog.dismiss();

            }
        });

        builder.setView(generalDialogView);

        // mDialog is assigned before show, and the listener reads it only when an item is clicked,
        // which comes after this.
        mDialog = builder.create();
        mDialog.show();
    }

    /**
     * Reloads the past rides for whichever user is current at call time.
     */
    public void setRefreshFragment(){
        callPastAPI(AppController.getInstance().getCurrentUser().getUserId());
    }
}
