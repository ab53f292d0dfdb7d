/*
 * Shows the signed-in user's active rides and lets them cancel a ride, ask for help about it or
 * open its details. After the activity is created, callActiveAPI loads the rides and fills the
 * list or shows the empty layout, with loaderScreen covering the wait. Cancelling chains up to
 * three requests: cancelBooking, then callUserConfigApi, then getActiveCardsDetailsFromAPI when
 * the config asks for it. Once a reason is chosen, each outcome closes the cancel dialog, and
 * those that reach the server also ask this page and the past-rides page to reload. The dialog
 * shown last is kept in mDialog, which the dialog listeners close.
 */
package com.elrizo.customer.fragment;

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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.adapter.MyDriveActiveRecycleAdapter;
import com.elrizo.customer.listener.CancelDialogActionListener;
import com.elrizo.customer.listener.GeneralListDialogActionListener;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.rest.activecards.ActiveCardsResponse;
import com.elrizo.customer.model.rest.booking.CancelBookingResponse;
import com.elrizo.customer.model.rest.config.CancellationReasonList;
import com.elrizo.customer.model.rest.config.NeedHelpOption;
import com.elrizo.customer.model.rest.config.UserConfigResponse;
import com.elrizo.customer.model.rest.history.historyrides.Booking;
import com.elrizo.customer.model.rest.history.historyrides.HistoryRideResponse;
import com.elrizo.customer.util.AppPreferences;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.CancelDialogView;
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

public class MyDriveActiveFragment extends Fragment {

    /**
     * Assigned in onCreateView, so getInstance returns the fragment whose view was created most
     * recently, and null before any has been.
     */
    public static MyDriveActiveFragment myDriveActiveFragment;

    public static MyDriveActiveFragment getInstance(){
        return myDriveActiveFragment;
    }

    /**
     * Holds whichever dialog openHelp or doBookingCancel showed last; their listeners close the
     * dialog through this field.
     */
    private AlertDialog mDialog;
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
     * Each flag blocks a second tap on its action for 500 ms after the first; see clickOnCancel.
     */
    private boolean dialogShown;
    private boolean helpClick;
    private boolean detailsClick = false;


    /**
     * Replaced with a new adapter on every successful load that returns at least one booking.
     */
    MyDriveActiveRecycleAdapter recycleAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myDriveActiveFragment = this;
        View rootView = inflater.inflate(R.layout.fragment_my_drives_active, container, false);
        // Must run before any @Bind field is used; the generated binder fails if the layout lacks
        // one of the bound ids.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the bound views exist when the request
        // starts; a current user must already be set in AppController.
        callActiveAPI(AppController.getInstance().getCurrentUser().getUserId());
    }

    @OnClick(R.id.bookButton)
    public void openMapScreen(){
        // Delegates to the drawer activity's static instance, which must exist while this fragment
        // is shown.
        LaunchBaseDrawerActivity.getInstance().openMapScreen();
    }

    public void callActiveAPI(int userId){
        // Without a network the loader is hidden and the list keeps whatever it showed before; no
        // message is shown.
        if (new AppUtils(getContext()).isNetworkAvailable()){
            loaderScreen.setVisibility(View.VISIBLE);
            // The spinner is tinted each time the loader is shown, before the request starts.
            historyLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorProgress), PorterDuff.Mode.SRC_IN);
            AppController.restAdapter.getElriZoRestService().getActiveRides(userId, new Callback<HistoryRideResponse>() {
                @Override
                public void success(HistoryRideResponse historyRideResponse, Response response) {
                    // The screen may have been left before the answer came.
                    if (!isAdded()) {
                        return;
                    }
                    Timber.v("Past Ride Responce : %s", historyRideResponse);
                    // Only a status equal to "success" ignoring case counts, so "SUCCESS" passes
                    // and any other value goes to the else branch.
                    if(historyRideResponse!= null && historyRideResponse.getStatus().equalsIgnoreCase("success")){
                        // Zero bookings shows the empty layout with the no-active-bookings text
                        // and hides the list.
                        if (historyRideResponse.getBookings().size() > 0){
                            noBookingLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // A new adapter and layout manager are installed on every non-empty
                            // load instead of updating the previous adapter.
                            recycleAdapter = new MyDriveActiveRecycleAdapter(getContext(), historyRideResponse.getBookings());
                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setAdapter(recycleAdapter);
                            loaderScreen.setVisibility(View.GONE);
                        }else {
                            noBookingLayout.setVisibility(View.VISIBLE);
                            noBookingTitle.setText(getResources().getString(R.string.no_active_bookings));
                            recyclerView.setVisibility(View.GONE);
                            loaderScreen.setVisibility(View.GONE);
                        }
                    }else {
                        loaderScreen.setVisibility(View.GONE);
                        // A null body just hides the loader; the server message is shown only when
                        // a body came back.
                        if (historyRideResponse != null) {
                            ViewUtil.showMessage(getActivity(), historyRideResponse.getMessage().toString());
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Same guard as in success: once the fragment is detached, views and resources
                    // are no longer touched.
                    if (!isAdded()) {
                        return;
                    }
                    loaderScreen.setVisibility(View.GONE);
                }
            });
        }else {
            loaderScreen.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the cancel dialog at most once per 500 ms window: taps at 0 ms and 300 ms open one
     * dialog, a tap at 600 ms opens another.
     */
    public void clickOnCancel(final Booking booking) {

        if (!dialogShown){
            dialogShown = true;
            // call cancel
            doBookingCancel(booking);

            // The flag resets on the timer, not when the dialog closes; the Handler posts to the
            // looper of the thread that creates it.
            new Handler().postDelayed(() -> {
                dialogShown = false;
            }, 500);
        }
    }
    public void clickOnHelp(final Booking booking) {

        if (!helpClick){
            helpClick = true;
            // open help
            openHelp(booking);

            new Handler().postDelayed(() -> {
                helpClick = false;
            }, 500);
        }
    }

    public void clickOnViewDetails(Booking booking) {

        if (!detailsClick){
            // Unlike the cancel and help actions, the flag and its timer are set before the work
            // runs.
            detailsClick = true;

            new Handler().postDelayed(() -> {
                detailsClick = false;
            }, 500);

            // The booking is stored in AppController before the state page opens, so that page can
            // read it from there.
            AppController.getInstance().setHistoryBooking(booking);
            LaunchBaseDrawerActivity.getInstance().openBookingStatesPage(booking.getBookingId(),false);
        }
    }

    public void openHelp(Booking booking) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        String dialogTitle = getString(R.string.need_help);

        // Titles and icons are built as parallel lists in option order, so the position the dialog
        // reports indexes straight back into needHelpOptionsList.
        final List<NeedHelpOption> needHelpOptionsList = AppController.getInstance().getAppConfigResponse().getNeedHelpOptions();
        List<Integer> iconsList = new ArrayList<>();
        List<String> itemsList = new ArrayList<>();

        for (int i = 0 ; i < needHelpOptionsList.size(); i++){
            itemsList.add(needHelpOptionsList.get(i).getTitle());

            // Slugs are compared to string resources ignoring case; a slug that is neither chat
            // nor faqs gets the callback icon.
            if (needHelpOptionsList.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_chat))){
                iconsList.add(R.drawable.ic_chat);
            }

            else if (needHelpOptionsList.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_faqs))){
                iconsList.add(R.drawable.ic_faqs);
            }

            else {
                iconsList.add(R.drawable.ic_callback);
            }
        }

        GeneralDialogView generalDialogView = new GeneralDialogView(getActivity(), dialogTitle, iconsList, itemsList, new GeneralListDialogActionListener() {
            @Override
            public void onListItemSelected(String itemDetails, int position) {
                Log.d("ListResult", "Item Selected: " + itemDetails);

                // Read when an item is picked, not when the dialog is built.
                User currentUser = AppController.getInstance().getCurrentUser();

                if (needHelpOptionsList.get(position).getSlug().equalsIgnoreCase(getString(R.string.slug_chat))){
                    Map<String,String> userMeta = new HashMap<>();
                    // The booking may be null, and then a fixed placeholder text is sent as its
                    // id.
                    if(booking == null) {
                        userMeta.put("BookingResponse Id", "No BookingResponse made at this moment");
                    }else{
                        userMeta.put("BookingResponse Id", booking.getBookingId());
                    }
                    userMeta.put("User ID", currentUser.getUserId().toString());
                    userMeta.put("User Name", currentUser.getName());
                    userMeta.put("Mobile Number", currentUser.getMobile());
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                    String gcm_token = prefs.getString(ElriZoConstants.TAG_GCM_ID, "");
                    // The stored GCM id is sent only when a non-empty token was saved; the empty
                    // default means none.
                    if(!gcm_token.equalsIgnoreCase("")){
                        userMeta.put("GCM ID",gcm_token);
                    }
                    // Any Hotline exception is logged and swallowed, so the dialog still closes
                    // below.
                    try {
                        Hotline.getInstance(getContext()).updateUserProperties(userMeta);
                        Hotline.showConversations(getContext());
                    }catch (Exception e){
                        Log.e("HotLine Exception", e.toString());
                    }

                }else if(needHelpOptionsList.get(position).getSlug().equalsIgnoreCase(getString(R.string.slug_faqs))){

                    Map<String,String> userMeta = new HashMap<>();
                    if(booking == null) {
                        userMeta.put("BookingResponse Id", "No BookingResponse made at this moment");
                    }else{
                        userMeta.put("BookingResponse Id", booking.getBookingId());
                    }
                    userMeta.put("User ID", currentUser.getUserId().toString());
                    userMeta.put("User Name", currentUser.getName());
                    userMeta.put("Mobile Number", currentUser.getMobile());
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                    String gcm_token = prefs.getString(ElriZoConstants.TAG_GCM_ID, "");
                    if(!gcm_token.equalsIgnoreCase("")){
                        userMeta.put("GCM ID",gcm_token);
                    }

                    try {
                        Hotline.getInstance(getContext()).updateUserProperties(userMeta);
                        Hotline.showFAQs(getContext());
                    }catch (Exception e){
                        Log.e("HotLine Exception", e.toString());
                    }
                }

                // The local mDialog is declared later and is not in scope here, so this reads the
                // field, which was assigned before show.
                mDialog.dismiss();
            }
        });

        builder.setView(generalDialogView);
        final AlertDialog mDialog = builder.create();

        this.mDialog = mDialog;
        mDialog.show();
    }

    /**
     * Does nothing when MyDrivesFragment has no instance; otherwise it switches that screen to the
     * active page and reloads the rides.
     */
    public void setRefreshFragment(){
        if (MyDrivesFragment.getInstance() != null){
            MyDrivesFragment.getInstance().selectActivePage();
            callActiveAPI(AppController.getInstance().getCurrentUser().getUserId());
        }
    }

    public void doBookingCancel(final Booking booking) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final List<CancellationReasonList> cancellationReasonLists = AppController.getInstance().getAppConfigResponse().getCancellationReasonList();
        List<Integer> iconsList = new ArrayList<>();
        List<String> itemsList = new ArrayList<>();
        // Slugs go to the dialog as a third parallel list, so onYesSelected receives both the
        // chosen title and its slug.
        List<String> slugList = new ArrayList<>();

        for (int i = 0 ; i < cancellationReasonLists.size(); i++){
            itemsList.add(cancellationReasonLists.get(i).getTitle());
            slugList.add(cancellationReasonLists.get(i).getSlug());

            // Known slugs get their own icons, compared ignoring case; any other slug gets the
            // generic icon.
            if (cancellationReasonLists.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_late))){
                iconsList.add(R.drawable.ic_late);
            }
            else if (cancellationReasonLists.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_unavailable))){
                iconsList.add(R.drawable.ic_nodriver);
            }
            else if (cancellationReasonLists.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_plan_change))){
                iconsList.add(R.drawable.ic_changeplan);
            }
            else if (cancellationReasonLists.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_not_responding))){
                iconsList.add(R.drawable.ic_callback);
            }
            else if (cancellationReasonLists.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_no_info))){
                iconsList.add(R.drawable.ic_noinfo);
            }else {
                iconsList.add(R.drawable.ic_generic);
            }
        }

        CancelDialogView cancelDialogView = new CancelDialogView(getActivity(), iconsList, itemsList,slugList,  new CancelDialogActionListener() {
            @Override
            public void onYesSelected(String cancelReason, String cancelSlug) {

                Log.d("SingleListCancel", cancelReason);

                // An empty reason only shows a prompt and leaves the dialog open for another
                // choice.
                if (!cancelReason.isEmpty()) {
                    int userId = AppController.getInstance().getCurrentUser().getUserId();
                    String bookingId = booking.getBookingId();

                    AppUtils mAppUtils = new AppUtils(getActivity());
                    if (mAppUtils.isNetworkAvailable()) {
                        loaderScreen.setVisibility(View.VISIBLE);
                        historyLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorProgress), PorterDuff.Mode.SRC_IN);
                        // The reason slug is sent as the cancel reason, and the fourth argument is
                        // an empty string.
                        AppController.restAdapter.getElriZoRestService().cancelBooking(userId, bookingId, cancelSlug, "", new Callback<CancelBookingResponse>() {
                            @Override
                            public void success(CancelBookingResponse cancelBookingResponse, Response response) {
                                Timber.d("BNF, CancelBookingResponse %s", cancelBookingResponse);
                                // On success an AppsFlyer event with quantity 1 is tracked, then
                                // the config is refreshed; the loader stays up until that chain
                                // ends.
                                if (cancelBookingResponse.getStatus().equalsIgnoreCase("success")) {
                                    Map<String, Object> eventValue = new HashMap<String, Object>();
                                    eventValue.put("af_description", getResources().getString(R.string.appflyer_booking_cancelled));
                                    eventValue.put("af_quantity", 1);
                                    AppsFlyerLib.getInstance().trackEvent(getActivity(), "af_update", eventValue);
                                    callUserConfigApi(cancelBookingResponse.getMessage(),mDialog);
                                } else {
                                    // When the server refuses the cancel, its message is shown and
                                    // both ride pages reload; the loader is left to that reload.
                                    mDialog.dismiss();
                                    ViewUtil.showMessage(getActivity(), cancelBookingResponse.getMessage());
                                    setRefreshFragment();
                                    if (MyDrivePastFragment.getInstance() != null){
                                        MyDrivePastFragment.getInstance().setRefreshFragment();
                                    }
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // A failed request also reloads both pages so they show the
                                // server's current state.
                                loaderScreen.setVisibility(View.GONE);
                                mDialog.dismiss();
                                Log.e("Cancel Drive Error", "" + error.getMessage());
                                setRefreshFragment();
                                if (MyDrivePastFragment.getInstance() != null){
                                    MyDrivePastFragment.getInstance().setRefreshFragment();
                                }
                            }
                        });
                    } else {
                        loaderScreen.setVisibility(View.GONE);
                        mDialog.dismiss();
                        ViewUtil.showMessage(getActivity(), getString(R.string.no_internet));
                    }
                } else {
                    ViewUtil.showMessage(getActivity(), "Please select a cancellation reason!");
                }
            }

            @Override
            public void onNoSelected() {
                mDialog.dismiss();
            }
        });
        builder.setView(cancelDialogView);
        final AlertDialog mDialog = builder.create();

        this.mDialog = mDialog;
        mDialog.show();
    }

    /**
     * Second step after a cancel: refreshes the user config, saves it in AppController and
     * preferences, and carries the cancel message and dialog on to the final step.
     */
    public void callUserConfigApi(String message, AlertDialog mDialog){
        if (new AppUtils(getActivity()).isNetworkAvailable()){
            String userId = AppController.getInstance().getCurrentUser().getUserId().toString();
            AppController.restAdapter.getElriZoRestService().userConfig(userId, new Callback<UserConfigResponse>() {
                @Override
                public void success(UserConfigResponse userConfigResponse, Response response) {
                    Log.e("User Config Response", "" + userConfigResponse);
                    if (userConfigResponse.getStatus().equalsIgnoreCase("success")) {
                        AppController.getInstance().setUserConfigResponse(userConfigResponse);
                        AppPreferences appPreferences = new AppPreferences(getActivity());
                        appPreferences.saveUserConfig(userConfigResponse);
                        Log.e("Call Active Drives", ""+userConfigResponse.getCallActiveDrivesApi());
                        // This config flag decides whether active cards are reloaded before the
                        // cancel message is shown.
                        if(userConfigResponse.getCallActiveDrivesApi()){
                            getActiveCardsDetailsFromAPI(message,mDialog);
                        }
                        else {
                            loaderScreen.setVisibility(View.GONE);
                            ViewUtil.showMessage(getActivity(), message);
                            mDialog.dismiss();
                            setRefreshFragment();
                            if (MyDrivePastFragment.getInstance() != null){
                                MyDrivePastFragment.getInstance().setRefreshFragment();
                            }
                        }

                    } else {
                        Toast.makeText(getActivity(), userConfigResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        // Closing the dialog, hiding the loader and reloading run 100 ms after the
                        // toast is queued.
                        new Handler().postDelayed(() -> {
                            mDialog.dismiss();
                            loaderScreen.setVisibility(View.GONE);
                            setRefreshFragment();
                            if (MyDrivePastFragment.getInstance() != null){
                                MyDrivePastFragment.getInstance().setRefreshFragment();
                            }
                        }, 100);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    mDialog.dismiss();
                    loaderScreen.setVisibility(View.GONE);
                    setRefreshFragment();
                    if (MyDrivePastFragment.getInstance() != null){
                        MyDrivePastFragment.getInstance().setRefreshFragment();
                    }
                    // A failure while showing the toast is logged instead of being thrown out of
                    // the callback.
                    try{
                        Toast.makeText(getActivity(), R.string.retofit_error, Toast.LENGTH_SHORT).show();
                        Log.e("User Config Error", error.toString());
                    }catch (Exception c){
                        Log.e("User Config Error", c.getMessage().toString());
                    }
                }
            });
        } else {
            // Without a network the dialog closes and a message is shown, but neither page
            // reloads.
            loaderScreen.setVisibility(View.GONE);
            mDialog.dismiss();
            ViewUtil.showMessage(getActivity(), getActivity().getResources().getString(R.string.no_internet));
        }
    }
    /**
     * Last step after a cancel: stores the active cards and passes them to the drawer's bottom
     * layout, then shows the cancel message, closes the dialog and reloads.
     */
    final void getActiveCardsDetailsFromAPI(String message, AlertDialog mDialog) {
        if (new AppUtils(getActivity()).isNetworkAvailable()) {
            String userId = AppController.getInstance().getCurrentUser().getUserId().toString();

            AppController.restAdapter.getElriZoRestService().getActiveCardsInfo(userId, new Callback<ActiveCardsResponse>() {
                @Override
                public void success(ActiveCardsResponse activeCardsResponse, Response response) {
                    Log.e("ActiveCardresponce","" + activeCardsResponse);

                    // Only a "success" status updates the cards; otherwise the server message is
                    // toasted in place of the cancel message.
                    if (activeCardsResponse.getStatus().equalsIgnoreCase("success")) {
                        AppController.getInstance().setActiveCardsResponce(activeCardsResponse);
                        LaunchBaseDrawerActivity.getInstance().setBottomLayout(activeCardsResponse);
                        loaderScreen.setVisibility(View.GONE);
                        ViewUtil.showMessage(getActivity(), message);
                        mDialog.dismiss();
                        setRefreshFragment();

                        if (MyDrivePastFragment.getInstance() != null){
                            MyDrivePastFragment.getInstance().setRefreshFragment();

                            LaunchBaseDrawerActivity.getInstance().setBottomLayout(activeCardsResponse);
                        }

                    } else {

                        mDialog.dismiss();
                        loaderScreen.setVisibility(View.GONE);

                        Toast.makeText(getActivity(), activeCardsResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        setRefreshFragment();

                        if (MyDrivePastFragment.getInstance() != null){
                            MyDrivePastFragment.getInstance().setRefreshFragment();
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // On a failed request the cards are not updated, but the dialog still closes
                    // and both pages reload.
                    loaderScreen.setVisibility(View.GONE);
                    mDialog.dismiss();
                    setRefreshFragment();

                    if (MyDrivePastFragment.getInstance() != null){
                        MyDrivePastFragment.getInstance().setRefreshFragment();
                    }

                    try{
                        Toast.makeText(getActivity(), R.string.retofit_error, Toast.LENGTH_SHORT).show();
                        Log.e("User Config Error", error.toString());
                    }catch (Exception c){
                        Log.e("User Config Error", c.getMessage().toString());
                    }
                }
            });
        } else {
            // As in callUserConfigApi, no network ends the chain with a message and no reload.
            loaderScreen.setVisibility(View.GONE);
            mDialog.dismiss();
            ViewUtil.showMessage(getActivity(), getActivity().getResources().getString(R.string.no_internet));
        }
    }
}
