package com.elrizo.customer.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.model.rest.newbooking.BookingResponse;
import com.elrizo.customer.model.rest.paymentMode.PaymentResponse;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.BottomActionsBarView;
import com.elrizo.customer.view.ShareFab;
import com.elrizo.customer.view.TouchableWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class BookingStatesActivity extends FragmentActivity implements BottomActionsBarView.ItemClickListener, OnMapReadyCallback,
        GoogleMap.OnMapClickListener, GoogleMap.OnCameraChangeListener, TouchableWrapper.UpdateMapAfterUserInteraction,
        GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener {


    @Bind(R.id.transitions_container) ViewGroup transitionsContainer;
    @Bind(R.id.shareFab)
    ShareFab shareFab;
    @Bind(R.id.cashIcon) ImageView cashIcon;
    @Bind(R.id.paymentLoader) ProgressBar paymentLoader;
    @Bind(R.id.payment_gateway_layout) RelativeLayout paymentGatewayLayout;
    @Bind(R.id.button_go_cash_less) TextView btnCashLess;
    @Bind(R.id.selectedTick) ImageView selectedTick;

    BookingResponse booking;
    ArrayList<MarkerOptions> marker_list = new ArrayList<>();

    /**
     * Holds the last mode passed to updatePaymentMethod, set before the server has confirmed it.
     */
    public String paymentMode = "";
    /**
     * will store last clicked millis to handle multi touch issue on share fab
     */
    private long lastClickedMillis;
    /**
     * Time of the last ACTION_DOWN, used to tell a tap from a drag.
     */
    private long lastTouchedMillis;
    /**
     * Offset from the touch's raw position to the view's position, so the FAB keeps its grip point
     * instead of jumping under the finger.
     */
    private float dX;
    private float dY;
    private GoogleMap mMap;
    private Marker mLastSelectedMarker;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Request code 192 is the one callDriver passes. This branch dials the driver number
            // stored on booking, not the number given to callDriver, and it reads grantResults
            // nowhere.
            case 192: {
                String driverContactNumber = booking.getDriverDetails().getContactNumber();
                new AppUtils(this).call(driverContactNumber);
            }
            break;
            default:
                break;
        }
    }

    /**
     * From API 23, CALL_PHONE must be granted at runtime. Without it the call waits for
     * onRequestPermissionsResult, which dials booking's driver number. Below 23 the call goes out
     * at once.
     */
    public void callDriver(String number) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                Timber.d("Oops! Thou need to give me permission");
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        192);
            } else {
                new AppUtils(this).call(number);
            }
        } else {
            new AppUtils(this).call(number);
        }
    }

    /**
     * Nothing happens when offline. Coordinates travel as strings.
     */
    public void openFareChart(final BookingResponse booking) {
        AppUtils appUtils = new AppUtils(this);
        if (appUtils.isNetworkAvailable()) {

            Intent fareChartIntent = new Intent(this, FareChartActivity.class);
            fareChartIntent.putExtra("trip_type", booking.getBookingDetails().getBookingType());
            fareChartIntent.putExtra("booking_class", booking.getBookingDetails().getServiceType());
            fareChartIntent.putExtra("city_id", booking.getBookingDetails().getCityId());
            fareChartIntent.putExtra("pick_lat", booking.getPickupDetails().getPickupLatitude().toString());
            fareChartIntent.putExtra("pick_long", booking.getPickupDetails().getPickupLongitude().toString());
            fareChartIntent.putExtra("drop_lat", booking.getDropDetails().getDropLatitude().toString());
            fareChartIntent.putExtra("drop_long", booking.getDropDetails().getDropLongitude().toString());
            fareChartIntent.putExtra("est_time", booking.getTripDetails().getEstimatedUsage());

            startActivity(fareChartIntent);
        }
    }

    /**
     * A null booking does nothing.
     */
    public void doBookingShare(BookingResponse booking) {
        if (booking != null) {
            String shareStatusSubject = booking.getShareDriveDetails().getSubject();
            String shareStatusMessage = booking.getShareDriveDetails().getMessage();
            Intent shareStatusIntent = new Intent(Intent.ACTION_SEND);
            shareStatusIntent.setType("text/plain");
            shareStatusIntent.putExtra(Intent.EXTRA_SUBJECT, shareStatusSubject);
            shareStatusIntent.putExtra(Intent.EXTRA_TEXT, shareStatusMessage);
            startActivity(Intent.createChooser(shareStatusIntent, "Share via"));
        }
    }

    /**
     * The first matching branch wins. Wallet names match as lowercase substrings, while "cash"
     * must match exactly, ignoring case. paymentMode is set before any branch, so an unmatched
     * value is still stored but leaves the views unchanged. With callApi false the views only show
     * an already settled mode, with the tick visible.
     */
    public void updatePaymentMethod(String bookingId, String prepaidWallet, boolean callApi){
        paymentMode = prepaidWallet;
        if(prepaidWallet.toLowerCase().contains("paytm")) {
            btnCashLess.setVisibility(View.GONE);
            paymentGatewayLayout.setVisibility(View.VISIBLE);

            cashIcon.setImageResource(R.drawable.logo_full_paytm);
            // This wallet's logo is 40 dp square with a 20 dp left margin. The other wallets use
            // 80 dp with 15 dp.
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams((int) ViewUtil.dpToPixel(40, getResources()), (int) ViewUtil.dpToPixel(40, getResources()));
            parms.setMargins((int) ViewUtil.dpToPixel(20, getResources()), 0, 0, 0);
            cashIcon.setLayoutParams(parms);

            if(callApi) {
                selectedTick.setVisibility(View.GONE);
                paymentLoader.setVisibility(View.VISIBLE);
                callUpdatePaymentModeAPI(bookingId, prepaidWallet);
            }else{
                selectedTick.setVisibility(View.VISIBLE);
                paymentLoader.setVisibility(View.GONE);
            }
        }else if(prepaidWallet.toLowerCase().contains("mobikwik")){
            btnCashLess.setVisibility(View.GONE);
            paymentGatewayLayout.setVisibility(View.VISIBLE);

            cashIcon.setImageResource(R.drawable.logo_full_mobikwik);
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams((int) ViewUtil.dpToPixel(80, getResources()), (int) ViewUtil.dpToPixel(80, getResources()));
            parms.setMargins((int) ViewUtil.dpToPixel(15, getResources()), 0, 0, 0);
            cashIcon.setLayoutParams(parms);
            if(callApi) {
                selectedTick.setVisibility(View.GONE);
                paymentLoader.setVisibility(View.VISIBLE);
                callUpdatePaymentModeAPI(bookingId, prepaidWallet);
            }else{
                selectedTick.setVisibility(View.VISIBLE);
                paymentLoader.setVisibility(View.GONE);
            }
        }else if(prepaidWallet.toLowerCase().contains("payu")){
            btnCashLess.setVisibility(View.GONE);
            paymentGatewayLayout.setVisibility(View.VISIBLE);

            cashIcon.setImageResource(R.drawable.logo_full_payumoney);
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams((int) ViewUtil.dpToPixel(80, getResources()), (int) ViewUtil.dpToPixel(80, getResources()));
            parms.setMargins((int) ViewUtil.dpToPixel(15, getResources()), 0, 0, 0);
            cashIcon.setLayoutParams(parms);
            if(callApi) {
                selectedTick.setVisibility(View.GONE);
                paymentLoader.setVisibility(View.VISIBLE);
                callUpdatePaymentModeAPI(bookingId, prepaidWallet);
            }else{
                selectedTick.setVisibility(View.VISIBLE);
                paymentLoader.setVisibility(View.GONE);
            }
        }else if(prepaidWallet.toLowerCase().contains("freecharge")){
            btnCashLess.setVisibility(View.GONE);
            paymentGatewayLayout.setVisibility(View.VISIBLE);


            cashIcon.setImageResource(R.drawable.logo_full_freecharge);
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams((int) ViewUtil.dpToPixel(80, getResources()), (int) ViewUtil.dpToPixel(80, getResources()));
            parms.setMargins((int) ViewUtil.dpToPixel(15, getResources()), 0, 0, 0);
            cashIcon.setLayoutParams(parms);
            if(callApi) {
                selectedTick.setVisibility(View.GONE);
                paymentLoader.setVisibility(View.VISIBLE);
                callUpdatePaymentModeAPI(bookingId, prepaidWallet);
            }else{
                selectedTick.setVisibility(View.VISIBLE);
                paymentLoader.setVisibility(View.GONE);
            }
        }else if(prepaidWallet.equalsIgnoreCase("cash")){
            paymentGatewayLayout.setVisibility(View.GONE);
            btnCashLess.setVisibility(View.VISIBLE);
            if(callApi) {
                callUpdatePaymentModeAPI(bookingId, prepaidWallet);
            }
        }
    }

    /**
     * Nothing is sent when the network is unavailable.
     */
    public void callUpdatePaymentModeAPI(String bookingId, String paymentMode){
        AppUtils utils = new AppUtils(this);
        if(utils.isNetworkAvailable()) {
            AppController.restAdapter.getElriZoRestService().updatePaymentMode(bookingId, paymentMode, new Callback<PaymentResponse>() {
                        @Override
                        public void success(PaymentResponse paymentResponse, Response response) {
                            Timber.e("Payment Responce %s", paymentResponse.getStatus() + ", " + paymentResponse.getMessage());
                            if(paymentResponse.getStatus().equalsIgnoreCase("success")){
                                selectedTick.setVisibility(View.VISIBLE);
                                paymentLoader.setVisibility(View.GONE);
                            }else{
                                // A rejected change redraws the mode stored on booking with
                                // callApi false, so no second request is sent.
                                updatePaymentMethod(booking.getBookingDetails().getBookingId(),booking.getBookingDetails().getPaymentMode(), false);
                                Toast.makeText(BookingStatesActivity.this, "" + paymentResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            try {
                                Log.e("Update Payment Error", "" + error.getMessage());
                            } catch (Exception e) {
                                Log.e("Update Payment Exce", e.toString());
                            }
                            // A network failure reverts the same way as a rejection.
                            updatePaymentMethod(booking.getBookingDetails().getBookingId(),booking.getBookingDetails().getPaymentMode(), false);
                        }
                    }
            );
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Toast.makeText(this, "Click Info Window", Toast.LENGTH_SHORT).show();


    }

    /**
     * mMap must already be set. The options are kept in marker_list as well as placed on the map.
     */
    public void addFriendMarkersToMap(LatLng latLngs,String name) {

        Bitmap markerBitmap = getMarkerBitmapFromView(name);
        Bitmap smallMarker = Bitmap.createScaledBitmap(markerBitmap, (int) ViewUtil.dpToPixel(80, getResources()), (int) ViewUtil.dpToPixel(47, getResources()), false);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(smallMarker);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLngs).icon(icon).title(name);
        marker_list.add(markerOptions);
        mMap.addMarker(markerOptions);

    }

    /**
     * Marker label rule: a null text, a text starting with "+91", or a fully numeric text gives
     * "--". Otherwise the label is the first character, so "Asha" gives "A". An empty string gives
     * "--" because isNumeric("") is true, so charAt(0) is never reached for it.
     */
    private Bitmap getMarkerBitmapFromView(String text) {

        View customMarkerView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.custom_view_friend_pointer, null);

        TextView mins = (TextView) customMarkerView.findViewById(R.id.text_mins);
        String letter = "--";
        if (text != null && !text.startsWith("+91")) {
            if (text != null && isNumeric(text)) {
                letter = "--";
            } else {
                letter = String.valueOf(text.charAt(0));
            }
        }
        mins.setText(letter);
        // The view is never attached to a window, so it must be measured and laid out by hand.
        // Otherwise it has zero size and draws nothing.
        customMarkerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        customMarkerView.layout(0, 0, customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight());
        customMarkerView.buildDrawingCache();
        // The bitmap is a fixed 100 x 57 dp whatever the measured size, and anything larger is
        // clipped. addFriendMarkersToMap then scales it down to 80 x 47 dp.
        Bitmap returnedBitmap = Bitmap.createBitmap(((int) ViewUtil.dpToPixel(100, getResources())), ((int) ViewUtil.dpToPixel(57, getResources())), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // On a freshly created bitmap every pixel is transparent. SRC_IN multiplies by that zero
        // destination alpha, so the canvas stays transparent behind the drawn view.
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Drawable drawable = customMarkerView.getBackground();

        if (drawable != null)
            drawable.draw(canvas);
        customMarkerView.draw(canvas);
        return returnedBitmap;
    }

    @Override
    public void onMapClick(LatLng point) {
        // A tap on the map closes any open info window and forgets the selected marker.
        if (mLastSelectedMarker != null) {
            mLastSelectedMarker.hideInfoWindow();
        }
        mLastSelectedMarker = null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.getZIndex();

        //Check if click is from away from same marker
        if (marker.equals(mLastSelectedMarker)) {

            mLastSelectedMarker.hideInfoWindow();
            mLastSelectedMarker = null;

        } else if (marker.getTitle() != null && marker.getTitle().length() > 0) {

            mLastSelectedMarker = marker;
            // Because getInfoWindow returns a view, the map uses it for the whole window and never
            // calls getInfoContents.
            mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
            mLastSelectedMarker.showInfoWindow();

        } else {

            if (mLastSelectedMarker != null)
                mLastSelectedMarker.hideInfoWindow();

            mLastSelectedMarker = null;

        }

        // We return true to indicate we have consumed the event and that we do not wish
        // for the default behavior to occur (which is for the camera to move such that the
        // marker is centered and for the marker's info window to open, if it has one).

        return true;
    }

    /**
     * Cancelled bookings open no summary. Otherwise the summary opens after 300 ms, reading
     * booking fields only when the delay ends.
     */
    public void openHistorySummaryPage(final BookingResponse booking) {
        if (!booking.getStatus().equalsIgnoreCase("cancelled")) {
            final Handler handler = new Handler();

            handler.postDelayed(new Runnable() {

                @Override
                public void run() {


                    Intent driveSummaryIntent = new Intent(BookingStatesActivity.this, HistoryDetailsActivity.class);
                    driveSummaryIntent.putExtra("trip_type", booking.getBookingDetails().getBookingType());
                    driveSummaryIntent.putExtra("booking_class", booking.getBookingDetails().getServiceType());
                    // Only share bookings carry numberFriends.
                    if (booking.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE))
                        driveSummaryIntent.putExtra("numberFriends", booking.getShareBookingDetails().getNumFriends());
                    driveSummaryIntent.putExtra("driver_photo_url", booking.getDriverDetails().getPhotoUrl());
                    driveSummaryIntent.putExtra("driver_name", booking.getDriverDetails().getDriverName());

                    driveSummaryIntent.putExtra("trip_start_data", booking.getTripDetails().getTripStartedAt());
                    driveSummaryIntent.putExtra("trip_start_address", booking.getPickupDetails().getPickupAddress());
                    driveSummaryIntent.putExtra("trip_end_data", booking.getTripDetails().getTripEndedAt());
                    driveSummaryIntent.putExtra("trip_end_address", booking.getDropDetails().getDropAddress());
                    driveSummaryIntent.putExtra("usage_time", booking.getTripDetails().getUsageTime());
                    // Fare is sent as a String.
                    driveSummaryIntent.putExtra("fare", String.valueOf(booking.getPayableFare()));
                    driveSummaryIntent.putExtra("car_type", booking.getBookingDetails().getCarType());
                    driveSummaryIntent.putExtra("rating", booking.getBookingDetails().getBookingRating());
                    driveSummaryIntent.putExtra("booking_id", booking.getBookingDetails().getBookingId());
                    driveSummaryIntent.putExtra("is_repeatable",booking.getIsRepeatable());

                    driveSummaryIntent.putExtra("is_booking_states",true);

                    startActivity(driveSummaryIntent);
                    overridePendingTransition(R.anim.slide_in, R.anim.anim_nothing);

                }
            }, 300);
        }
    }

    /**
     * The share FAB both drags and taps. A press counts as a tap when down to up takes under 500
     * ms, even if the view moved. Taps within 1000 ms of the last accepted one are ignored. Other
     * actions, including ACTION_CANCEL, return false and are not consumed.
     */
    private void makeShareFabDraggable() {
        shareFab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        dX = view.getX() - event.getRawX();
                        dY = view.getY() - event.getRawY();
                        lastTouchedMillis = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float paddingStart = ViewUtil.dpToPixel(5, getResources());
                        float paddingEnd = transitionsContainer.getWidth() - ViewUtil.dpToPixel(5, getResources());
                        float paddingTop = ViewUtil.dpToPixel(5, getResources());
                        // Allowed area: 5 dp in from the container's left, right and top edges,
                        // and 50 dp up from its bottom.
                        float paddingEndTop = transitionsContainer.getHeight() - ViewUtil.dpToPixel(50, getResources());
                        // Each axis moves only while the whole view stays inside the area, so on
                        // reaching an edge it keeps sliding along the other axis.
                        if ((event.getRawX() + dX) > paddingStart && (event.getRawX() + view.getWidth() + dX) < paddingEnd) {
                            view.setX(event.getRawX() + dX);
                        }

                        if ((event.getRawY() + dY) > paddingTop && (event.getRawY() + view.getHeight() + dY) < paddingEndTop) {
                            view.setY(event.getRawY() + dY);
                        }

                        break;

                    case MotionEvent.ACTION_UP:
                        if ((System.currentTimeMillis() - lastTouchedMillis) < 500) {//half sec
                            if (System.currentTimeMillis() - lastClickedMillis > 1000) {//one sec
                                lastClickedMillis = System.currentTimeMillis();
                                onShareFriendsOpen();
                            }
                        }
                        break;

                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * True only when the default-locale NumberFormat consumes every character. In an English
     * locale, "12.5", "-5" and "1,234" are true and "12a" is false. For "" nothing is consumed,
     * and index 0 equals length 0, so it returns true.
     */
    public static boolean isNumeric(String str)
    {
        NumberFormat formatter = NumberFormat.getInstance();
        ParsePosition pos = new ParsePosition(0);
        formatter.parse(str, pos);
        return str.length() == pos.getIndex();
    }

    /**
     * Two separate views are inflated so each callback renders into its own instance.
     */
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        private final View mWindow;

        private final View mContents;

        CustomInfoWindowAdapter() {
            mWindow = getLayoutInflater().inflate(R.layout.custom_marker_snippet, null);
            mContents = getLayoutInflater().inflate(R.layout.custom_marker_snippet, null);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            render(marker, mWindow);
            return mWindow;
        }

        @Override
        public View getInfoContents(Marker marker) {
            render(marker, mContents);
            return mContents;
        }

        private void render(Marker marker, View view) {
            String title = marker.getTitle();
            TextView titleUi = ((TextView) view.findViewById(R.id.snippet_text));

            // A null title shows as empty text.
            if (title != null) {
                titleUi.setText(title);
            } else {
                titleUi.setText("");
            }
        }
    }

    private class GetFriendTask extends AsyncTask<String, Void, String> {
        String response = "";
        List<LatLng> friendLocation;
        List<String> friendNames;

        GetFriendTask(List<LatLng> friendLocation, List<String> friendNames) {
            this.friendLocation = friendLocation;
            this.friendNames = friendNames;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... urls) {
            response = "Success";
            return response;
        }
    }
}
