package com.elrizo.customer.activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.appsflyer.AppsFlyerLib;
import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.listener.CancelDialogActionListener;
import com.elrizo.customer.listener.GeneralListDialogActionListener;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.rest.booking.CancelBookingResponse;
import com.elrizo.customer.model.rest.card.ActiveCardsResponse;
import com.elrizo.customer.model.rest.config.CancellationReasonList;
import com.elrizo.customer.model.rest.config.ConfigResponse;
import com.elrizo.customer.model.rest.config.NeedHelpOption;
import com.elrizo.customer.model.rest.newbooking.BookingResponse;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.BottomActionsBarView;
import com.elrizo.customer.view.CancelDialogView;
import com.elrizo.customer.view.GeneralDialogView;
import com.elrizo.customer.view.TouchableWrapper;
import com.ralrolor.hotline.Hotline;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class BookingStatesActivity extends FragmentActivity implements
        BottomActionsBarView.ItemClickListener, OnMapReadyCallback,
        GoogleMap.OnMapClickListener,GoogleMap.OnCameraChangeListener, TouchableWrapper.UpdateMapAfterUserInteraction, GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnMarkerClickListener{


    @Bind(R.id.loaderScreen)
    RelativeLayout loaderScreen;


    private GoogleMap mMap;

    private boolean dialogShown;

    /**
     * Holds whichever dialog was created last. openHelp and doBookingCancel both replace it, and
     * later callbacks dismiss the dialog it holds at that time.
     */
    private AlertDialog mDialog;




    LatLng userMainlatlng;

    ArrayList<MarkerOptions> marker_list = new ArrayList<>();

    String bookingId = "";

    /**
     * Every marker is recorded in marker_list and added to the map, so mMap must be set before any
     * draw call. Pickup pins are 40x65 dp and driver pins are 40x57 dp.
     */
    private void drawMarker(LatLng point, int drawable) {

        BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(drawable);
        Bitmap b = bitmapdraw.getBitmap();
        // Passing false means no bilinear filtering when scaling.
        Bitmap smallMarker = Bitmap.createScaledBitmap(b, (int) ViewUtil.dpToPixel(40, getResources()), (int) ViewUtil.dpToPixel(65, getResources()), false);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(smallMarker);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point).icon(icon);
        marker_list.add(markerOptions);

        mMap.addMarker(markerOptions);
    }

    private void drawDriverMarker(LatLng point, int drawable) {

        BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(drawable);
        Bitmap b = bitmapdraw.getBitmap();
        Bitmap smallMarker = Bitmap.createScaledBitmap(b, (int) ViewUtil.dpToPixel(40, getResources()), (int) ViewUtil.dpToPixel(57, getResources()), false);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(smallMarker);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point).icon(icon);
        marker_list.add(markerOptions);

        mMap.addMarker(markerOptions);
    }

    /**
     * Renders the pointer layout to a fixed 100x57 dp bitmap. Anything the layout draws beyond
     * that size is clipped.
     */
    private Bitmap getMarkerBitmapFromView(@DrawableRes int resId, String text, String text1) {

        View customMarkerView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_view_map_pointer, null);
        ImageView markerImageView = (ImageView) customMarkerView.findViewById(R.id.pointerImage);
        TextView timeTextView = (TextView) customMarkerView.findViewById(R.id.text_mins);
        TextView minsTextview = (TextView) customMarkerView.findViewById(R.id.minutes);

        markerImageView.setImageResource(resId);
        timeTextView.setText(text);
        minsTextview.setText(text1);

        // The view is never attached to a window, so it must be measured and laid out by hand.
        // Without layout its size stays 0x0 and nothing is drawn.
        customMarkerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        customMarkerView.layout(0, 0, customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight());
        customMarkerView.buildDrawingCache();
        Bitmap returnedBitmap = Bitmap.createBitmap((int) ViewUtil.dpToPixel(100, getResources()), (int) ViewUtil.dpToPixel(57, getResources()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Drawable drawable = customMarkerView.getBackground();
        if (drawable != null)
            drawable.draw(canvas);
        customMarkerView.draw(canvas);
        return returnedBitmap;
    }

    private void drawMarker(LatLng point, int drawable, String text, String text1) {


        // The unit label is singular only for "0" and "1". For example, "1" gives "1 min" and "5"
        // gives "5 mins". text must not be null.
        Bitmap b = getMarkerBitmapFromView(drawable, text, ((!text.equalsIgnoreCase("0")) && (!text.equalsIgnoreCase("1"))) ? "mins" : "min");
        // The source bitmap is already 100x57 dp, so this scale keeps its size.
        Bitmap smallMarker = Bitmap.createScaledBitmap(b, (int) ViewUtil.dpToPixel(100, getResources()), (int) ViewUtil.dpToPixel(57, getResources()), false);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(smallMarker);


        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point).icon(icon);
        marker_list.add(markerOptions);

        mMap.addMarker(markerOptions);
    }





    public void setUserLocation(LatLng userLocation) {
        this.userMainlatlng = userLocation;
    }

    public LatLng getUserLocation(){
        return this.userMainlatlng;
    }

    public void openHelp(String bookingId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BookingStatesActivity.this);
        String dialogTitle = getString(R.string.need_help);
        // iconsList and itemsList are built in the same order as needHelpOptionsList, so the
        // selected position indexes all three. Slugs other than chat and FAQs get the callback
        // icon.
        final List<NeedHelpOption> needHelpOptionsList = AppController.getInstance().getAppConfigResponse().getNeedHelpOptions();
        List<Integer> iconsList = new ArrayList<>();
        List<String> itemsList = new ArrayList<>();
        for (int i = 0; i < needHelpOptionsList.size(); i++) {
            itemsList.add(needHelpOptionsList.get(i).getTitle());
            if (needHelpOptionsList.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_chat)))
                iconsList.add(R.drawable.ic_chat);
            else if (needHelpOptionsList.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_faqs)))
                iconsList.add(R.drawable.ic_faqs);
            else
                iconsList.add(R.drawable.ic_callback);
        }

        GeneralDialogView generalDialogView = new GeneralDialogView(BookingStatesActivity.this, dialogTitle, iconsList, itemsList, new GeneralListDialogActionListener() {
            @Override
            public void onListItemSelected(String itemDetails, int position) {
                Timber.d("ListResult %s", "Item Selected: " + itemDetails);
                User currentUser = AppController.getInstance().getCurrentUser();
                // Only the chat and FAQ slugs open Hotline. For any other option, the dialog is
                // simply dismissed.
                if (needHelpOptionsList.get(position).getSlug().equalsIgnoreCase(getString(R.string.slug_chat))) {
                    Map<String, String> userMeta = new HashMap<>();
                    // The user properties always include a booking entry, using a placeholder text
                    // when no id is present.
                    if (bookingId != null && !bookingId.isEmpty() && !bookingId.equalsIgnoreCase(""))
                        userMeta.put("BookingResponse Id", bookingId);
                    else
                        userMeta.put("BookingResponse Id", "No BookingResponse made at this moment");
                    userMeta.put("User ID", currentUser.getUserId().toString());
                    userMeta.put("User Name", currentUser.getName());
                    userMeta.put("Mobile Number", currentUser.getMobile());
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BookingStatesActivity.this);
                    String gcm_token = preferences.getString(ElriZoConstants.TAG_GCM_ID, "");
                    // The GCM ID is sent only when a non-empty token has been stored.
                    if (!gcm_token.equalsIgnoreCase(""))
                        userMeta.put("GCM ID", gcm_token);

                    // A Hotline failure is logged, and the dialog is still dismissed below.
                    try {
                        Hotline.getInstance(BookingStatesActivity.this).updateUserProperties(userMeta);
                        Hotline.showConversations(BookingStatesActivity.this);
                    } catch (Exception e) {
                        Log.e("HotLine Exception", e.toString());
                    }
                } else if (needHelpOptionsList.get(position).getSlug().equalsIgnoreCase(getString(R.string.slug_faqs))) {
                    Map<String, String> userMeta = new HashMap<>();
                    if (bookingId != null && !bookingId.isEmpty() && !bookingId.equalsIgnoreCase(""))
                        userMeta.put("BookingResponse Id", bookingId);
                    else
                        userMeta.put("BookingResponse Id", "No BookingResponse made at this moment");
                    userMeta.put("User ID", currentUser.getUserId().toString());
                    userMeta.put("User Name", currentUser.getName());
                    userMeta.put("Mobile Number", currentUser.getMobile());
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BookingStatesActivity.this);
                    String gcm_token = preferences.getString(ElriZoConstants.TAG_GCM_ID, "");
                    if (!gcm_token.equalsIgnoreCase(""))
                        userMeta.put("GCM ID", gcm_token);

                    try {
                        Hotline.getInstance(BookingStatesActivity.this).updateUserProperties(userMeta);
                        Hotline.showFAQs(BookingStatesActivity.this);
                    } catch (Exception e) {
                        Log.e("HotLine Exception", e.toString());
                    }
                }
                mDialog.dismiss();
            }


        });

        builder.setView(generalDialogView);

        mDialog = builder.create();
        mDialog.show();

    }

    public void doBookingCancel(final BookingResponse booking) {

        AlertDialog.Builder builder = new AlertDialog.Builder(BookingStatesActivity.this);

        // The title, slug and icon lists share indexes, so CancelDialogView can map a choice back
        // to its slug. Unknown slugs get the generic icon.
        final List<CancellationReasonList> cancellationReasonLists = AppController.getInstance().getAppConfigResponse().getCancellationReasonList();
        List<Integer> iconsList = new ArrayList<>();
        List<String> itemsList = new ArrayList<>();
        final List<String> slugList = new ArrayList<>();
        for (int i = 0; i < cancellationReasonLists.size(); i++) {
            itemsList.add(cancellationReasonLists.get(i).getTitle());
            slugList.add(cancellationReasonLists.get(i).getSlug());
            if (cancellationReasonLists.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_late)))
                iconsList.add(R.drawable.ic_late);
            else if (cancellationReasonLists.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_unavailable)))
                iconsList.add(R.drawable.ic_nodriver);
            else if (cancellationReasonLists.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_plan_change)))
                iconsList.add(R.drawable.ic_changeplan);
            else if (cancellationReasonLists.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_not_responding)))
                iconsList.add(R.drawable.ic_callback);
            else if (cancellationReasonLists.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_no_info)))
                iconsList.add(R.drawable.ic_noinfo);
            else
                iconsList.add(R.drawable.ic_generic);
        }
        CancelDialogView cancelDialogView = new CancelDialogView(BookingStatesActivity.this, iconsList, itemsList, slugList, new CancelDialogActionListener() {
            @Override
            public void onYesSelected(String cancelReason, String cancelSlug) {
                Timber.d("SingleListCancel %s", cancelReason);
                dialogShown = false;
                // With no reason selected, only a message is shown and the dialog stays open.
                if (!cancelReason.isEmpty()) {
                    int userId = AppController.getInstance().getCurrentUser().getUserId();
                    String bookingId = booking.getBookingDetails().getBookingId();
                    AppUtils mAppUtils = new AppUtils(BookingStatesActivity.this);
                    if (mAppUtils.isNetworkAvailable()) {
                        loaderScreen.setVisibility(View.VISIBLE);
                        // The server receives the slug, not the visible reason text.
                        AppController.restAdapter.getElriZoRestService().cancelBooking(userId, bookingId, cancelSlug, "", new Callback<CancelBookingResponse>() {
                            @Override
                            public void success(CancelBookingResponse cancelBookingResponse, Response response) {
                                Timber.d("BNF, CancelBookingResponse %s", cancelBookingResponse);
                                // Only a "success" status records the tracking event and refreshes
                                // the user config to show the remaining free cancellations. Any
                                // other status shows the server message and goes back.
                                if (cancelBookingResponse.getStatus().equalsIgnoreCase("success")) {
                                    Map<String, Object> eventValue = new HashMap<String, Object>();
                                    eventValue.put("af_description", getResources().getString(R.string.appflyer_booking_cancelled));
                                    eventValue.put("af_quantity", 1);
                                    AppsFlyerLib.getInstance().trackEvent(BookingStatesActivity.this, "af_update", eventValue);
                                    callUserConfigApi(cancelBookingResponse.getMessage(), mDialog);
                                } else {
                                    mDialog.dismiss();
                                    ViewUtil.showMessage(BookingStatesActivity.this, cancelBookingResponse.getMessage());
                                    onBack();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                loaderScreen.setVisibility(View.GONE);
                                mDialog.dismiss();
                                Log.e("Cancel Drive Error", "" + error.getMessage());
                                onBack();
                            }
                        });
                    } else {
                        // Offline, the cancellation is not sent. The dialog closes and the screen
                        // goes back.
                        loaderScreen.setVisibility(View.GONE);
                        mDialog.dismiss();
                        ViewUtil.showMessage(BookingStatesActivity.this, getString(R.string.no_internet));
                        onBack();
                    }
                } else {
                    ViewUtil.showMessage(BookingStatesActivity.this, "Please select a cancellation reason!");
                }
            }

            @Override
            public void onNoSelected() {
                dialogShown = false;
                mDialog.dismiss();
            }

        });

        builder.setView(cancelDialogView);

        mDialog = builder.create();
        mDialog.show();

    }

    /**
     * This parameter shadows the mDialog field, so the dialog passed in is the one dismissed, even
     * if the field changes while the request runs.
     */
    public void callUserConfigApi(String message, final AlertDialog mDialog) {

        AppUtils mAppUtils = new AppUtils(getApplicationContext());
        if (mAppUtils.isNetworkAvailable()) {
            String userId = AppController.getInstance().getCurrentUser().getUserId().toString();
            AppController.restAdapter.getElriZoRestService().userConfig(userId, new Callback<ConfigResponse>() {
                @Override
                public void success(ConfigResponse configResponse, Response response) {
                    Timber.d("UserConfig %s", configResponse.getConfig().getFreeCancellations());
                    // The new config is stored before the null check, so a response without a
                    // config still replaces the stored one.
                    AppController.getInstance().setConfigResponse(configResponse);
                    if (configResponse.getConfig() != null) {

                        String ctext = getString(R.string.cancellation_detail_text, message, configResponse.getConfig().getFreeCancellations());
                        Log.e("Cancelation", "" + ctext);
                        ViewUtil.showBookingCancellationDetailDialog(BookingStatesActivity.this, ctext);

                        mDialog.dismiss();
                        onBack();
                    } else {
                        ViewUtil.showMessage(BookingStatesActivity.this, "Config null");
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // If the config request fails, the card request runs instead, and the text
                    // uses the free-cancellation count from the previously stored config.
                    getActiveCardsDetailsFromAPI(message, mDialog);
                }
            });
        } else {

            // Offline, only a message is shown; the dialog is not dismissed and the screen does
            // not go back.
            ViewUtil.showMessage(BookingStatesActivity.this, getResources().getString(R.string.no_internet));
        }

    }

    /**
     * Shows the cancellation details after refreshing the active cards. On failure or when offline
     * nothing happens, so the dialog stays open.
     */
    final void getActiveCardsDetailsFromAPI(String message, final AlertDialog mDialog) {

        AppUtils mAppUtils = new AppUtils(getApplicationContext());
        if (mAppUtils.isNetworkAvailable()) {
            String userId = AppController.getInstance().getCurrentUser().getUserId().toString();
            AppController.restAdapter.getElriZoRestService().getActiveCardsInfo(userId, new Callback<ActiveCardsResponse>() {
                @Override
                public void success(ActiveCardsResponse activeCardsResponse, Response response) {
                    AppController.getInstance().setActiveCards(activeCardsResponse);
                    String ctext = getString(R.string.cancellation_detail_text, message, AppController.getInstance().getConfig().getFreeCancellations());
                    ViewUtil.showBookingCancellationDetailDialog(BookingStatesActivity.this, ctext);
                    mDialog.dismiss();
                    onBack();
                }

                @Override
                public void failure(RetrofitError error) {
                }
            });
        }

    }

    Handler handler;
    Runnable mHandlerTask;

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    // Prepares a task that refreshes the booking info and reschedules itself every interval ms.
    public void runReCheck(final int interval, final String bookingId) {
        try {
            handler = new Handler();
            mHandlerTask = new Runnable() {
                @Override
                public void run() {

                    if (bookingId != null && !bookingId.isEmpty()) {
                        getBookingInfo(bookingId);
                    }
                    // Reschedules through the fields rather than through this Runnable, so the
                    // loop continues only while handler and mHandlerTask stay set.
                    handler.postDelayed(mHandlerTask, interval);
                }
            };
        } catch (Exception e) {
            Log.e("Handler Exception", "" + e.toString());
        }

    }

    /**
     * Runs the first tick at once on the calling thread, so the first refresh happens now and the
     * later ones every interval ms after. Does nothing before runReCheck or after stopRepeatTask.
     */
    public void startRepeatTask() {
        if (mHandlerTask != null)
            mHandlerTask.run();

    }

    public void stopRepeatTask() {
        try {
            // Drops any pending tick. If runReCheck was never called, handler is null and the
            // resulting exception is caught and logged.
            handler.removeCallbacks(mHandlerTask);
        } catch (Exception e) {
            Log.e("Handler Exception", "" + e.toString());
        }

        // Clearing both fields means startRepeatTask does nothing until runReCheck builds a new
        // task.
        mHandlerTask = null;
        handler = null;
    }


}
