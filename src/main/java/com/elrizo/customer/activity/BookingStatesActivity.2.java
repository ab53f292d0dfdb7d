package com.elrizo.customer.activity;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.model.rest.newbooking.BookingResponse;
import com.elrizo.customer.model.wallet.PrepaidWallet;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.view.BottomActionsBarView;
import com.elrizo.customer.view.TouchableWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * This screen shows one booking on a map and redraws its panels for each booking state. It also
 * reacts to map touches by hiding and restoring the overlay panels.
 */
public class BookingStatesActivity extends FragmentActivity implements BottomActionsBarView.ItemClickListener,
        OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnCameraChangeListener,
        TouchableWrapper.UpdateMapAfterUserInteraction, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener {

    private GoogleMap mMap;

    BookingResponse booking;
    private boolean dialogShown;

    List<LatLng> friendsLatLng = new ArrayList<LatLng>();

    String bookingId = "";

    @Bind(R.id.transitions_container)
    ViewGroup transitionsContainer;

    @Bind(R.id.currentLocation)
    Button mCurrentLocation;

    @Bind(R.id.text_title)
    TextView txtTitle;
    @Bind(R.id.text_description)
    TextView txtDescription;
    @Bind(R.id.text_driver_title)
    TextView txtDriverTitle;
    @Bind(R.id.text_booking_status)
    TextView txtBookingStatus;
    @Bind(R.id.text_time)
    TextView txtTime;
    @Bind(R.id.text_trip_type)
    TextView txtTripType;

    @Bind(R.id.tv_pick_up_address)
    TextView pickAddress;
    @Bind(R.id.tv_drop_address)
    TextView dropAddress;

    @Bind(R.id.layout_meet_driver)
    LinearLayout layoutMeetDriver;
    @Bind(R.id.layout_pick_up)
    LinearLayout layoutPickUp;
    @Bind(R.id.layout_destination)
    LinearLayout layoutDestination;

    @Bind(R.id.layout_top)
    LinearLayout layoutTop;
    @Bind(R.id.address_layout)
    LinearLayout addressLayout;

    @Bind(R.id.driverPhotoImageView)
    ImageView imgDriver;

    @Bind(R.id.bottomActionsBar)
    BottomActionsBarView bottomActionsBar;

    @Bind(R.id.driverRatingLayout)
    LinearLayout driverRatingLayout;
    @Bind(R.id.driverRatingLayout1)
    LinearLayout driverRatingLayout1;

    @Bind(R.id.total_top_layout)
    LinearLayout totalTopLayout;
    @Bind(R.id.total_bottom_layout)
    LinearLayout totalBottomLayout;

    @Bind(R.id.usage_text)
    TextView usageText;
    @Bind(R.id.usage_layout)
    LinearLayout usageLayout;

    private boolean fareClick;
    private boolean helpClick;
    private boolean callClick;
    private boolean shareClick = false;


    /**
     * The booking must already be loaded, because its id is read here.
     */
    public void onWalletSelected(PrepaidWallet prepaidWallet){

        updatePaymentMethod(booking.getBookingDetails().getBookingId(), prepaidWallet.getPaymentSlug(), true);
    }


    /**
     * Statuses map to screen indexes as pending 0, confirmed 1, driver assigned 2, on the way 3,
     * ongoing 4. Any other status moves nothing, but the button is still marked selected below.
     */
    @OnClick(R.id.currentLocation)
    public void setCurrentLocation(){

        if(booking.getBookingDetails().getBookingStatus().equalsIgnoreCase(ElriZoConstants.PENDING_STATUS))
        {
            animateMapSreen(0);
        }
        else if(booking.getBookingDetails().getBookingStatus().equalsIgnoreCase(ElriZoConstants.CONFIRM_STATUS))
        {
            animateMapSreen(1);
        }
        else if(booking.getBookingDetails().getBookingStatus().equalsIgnoreCase(ElriZoConstants.DRIVER_ASSIGNED))
        {
            animateMapSreen(2);
        }
        else if(booking.getBookingDetails().getBookingStatus().equalsIgnoreCase(ElriZoConstants.ON_WAY_STATUS))
        {
            animateMapSreen(3);
        }
        else if(booking.getBookingDetails().getBookingStatus().equalsIgnoreCase(ElriZoConstants.ONGOING_STATUS))
        {
            animateMapSreen(4);
        }

        mCurrentLocation.setBackgroundResource(R.mipmap.currentlocation_selected);

    }

    @Override
    public void onBackPressed() {
        // The shared contacts list is cleared so it does not outlive this screen.
        AppController.getInstance().setContactsList(null);
        dialogShown = false;
        finish();
        // overridePendingTransition has to follow finish() for slide_out to be used as the exit
        // animation.
        overridePendingTransition(R.anim.anim_nothing, R.anim.slide_out);
        super.onBackPressed();



    }

    // Each action is guarded by a flag that is reset after 500 ms to ignore repeated taps.
    @Override
    public void onItemClick(String text) {

        // Actions are picked by substring of the lowercased button label, tested in this order:
        // fare, help, cancel, contact, status. A label containing several of these words triggers
        // only the first match, and a renamed label can silently stop working.
        String value = text.toLowerCase();
        if (value.contains("fare")) {

            if (!fareClick) {
                fareClick = true;
                openFareChart(booking);
                new Handler().postDelayed(() -> fareClick = false, 500);
            }

        } else if (value.contains("help")) {

            if (!helpClick) {
                helpClick = true;
                openHelp(bookingId);
                new Handler().postDelayed(() -> helpClick = false, 500);
            }

        } else if (value.contains("cancel")) {
            // Cancel is ignored while the trip is ongoing. This guard reuses dialogShown, which
            // onBackPressed also resets.
            if (!booking.getBookingDetails().getBookingStatus().equalsIgnoreCase(ElriZoConstants.ONGOING_STATUS)) {
                if (!dialogShown) {
                    dialogShown = true;
                    doBookingCancel(booking);
                    new Handler().postDelayed(() -> dialogShown = false, 500);
                }
            }

        } else if (value.contains("contact")) {

            if (!callClick) {
                callClick = true;
                // This needs driver details to be present. Before a driver is assigned,
                // getDriverDetails() may not return one.
                callDriver(booking.getDriverDetails().getContactNumber());
                new Handler().postDelayed(() -> callClick = false, 500);
            }

        }else if (value.contains("status")) {

            if (!shareClick) {
                shareClick = true;
                doBookingShare(booking);
                new Handler().postDelayed(() -> shareClick = false, 500);
            }
        }
    }

        @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnCameraChangeListener(this);
        mMap.getUiSettings().setAllGesturesEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.setOnMapClickListener(this);
        mMap.setOnMarkerClickListener(this);
        // The my-location layer stays off whether or not fine location is granted. The built-in
        // location button is also off, and the currentLocation button moves the camera instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(false);


        } else {

            mMap.setMyLocationEnabled(false);

        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {


    }

    @Override
    public void onUpdateMapOnUserTouch() {
        Timber.d("Map says, OMG user touched me!!!");

        animateToolbarAndServiceOptions(false);
        // The map no longer follows the booking once the user moves it, so the location button
        // drops to its unselected look until it is tapped again.
        mCurrentLocation.setBackgroundResource(R.mipmap.currentlocation_unselected);

    }

    @Override
    public void onUpdateMapAfterUserInteraction() {
        Timber.d("Map says, thou lifted thy finger!!!");

        // Overlays reappear 1000 ms after the finger lifts. Every lift or double tap posts its own
        // delayed show, and none is cancelled by a later touch.
        new Handler().postDelayed(() -> {
            animateToolbarAndServiceOptions(true);
        }, 1000);
        mCurrentLocation.setBackgroundResource(R.mipmap.currentlocation_unselected);

    }

    @Override
    public void onUpdateMapDoubleTap() {

        Timber.d("Map says, OMG user double Tapped me!!!");

        animateToolbarAndServiceOptions(false);
        mCurrentLocation.setBackgroundResource(R.mipmap.currentlocation_unselected);

        new Handler().postDelayed(() -> {
            animateToolbarAndServiceOptions(true);
        }, 1000);
    }



    @Override
    public void onZoomMapPinch(float theScale) {

        Timber.d("Map says, OMG user pinching");

        // user is pinching with two fingers

    }

    /**
     * Hiding slides the top block up by layoutTop's height and the bottom block down by
     * bottomActionsBar's height. Showing returns both to 0. Each move takes 200 ms. The argument
     * is unboxed, so passing null throws.
     */
    public void animateToolbarAndServiceOptions(Boolean show) {
        if(!show){

            totalTopLayout.animate()
                    .translationY(-layoutTop.getHeight())
                    .setDuration(200)
                    .setInterpolator(new AccelerateInterpolator());

            totalBottomLayout.animate()
                    .translationY(bottomActionsBar.getHeight())
                    .setDuration(200)
                    .setInterpolator(new AccelerateInterpolator());

        }else{
            totalTopLayout.animate()
                    .translationY(0)
                    .setDuration(200)
                    .setInterpolator(new AccelerateInterpolator());

            totalBottomLayout.animate()
                    .translationY(0)
                    .setDuration(200)
                    .setInterpolator(new AccelerateInterpolator());
        }
    }

    public void setPendingBookingTask(BookingResponse booking) {

        // beginDelayedTransition must run before any visibility or text change below, so that
        // ChangeBounds animates the layout moving from its old bounds to the new ones. Changes
        // made before this call would jump without animation.
        TransitionManager.beginDelayedTransition(transitionsContainer, new TransitionSet()
                .addTransition(new ChangeBounds()));

        txtTitle.setText(booking.getPickupDetails().getDatetimeString());

        imgDriver.setVisibility(View.INVISIBLE);
        txtTime.setVisibility(View.GONE);
        layoutMeetDriver.setVisibility(View.GONE);

        usageLayout.setVisibility(View.GONE);
        usageText.setVisibility(View.GONE);

        addressLayout.setVisibility(View.VISIBLE);
        layoutPickUp.setVisibility(View.VISIBLE);
        layoutDestination.setVisibility(View.VISIBLE);
        txtDescription.setVisibility(View.VISIBLE);
        txtDriverTitle.setVisibility(View.GONE);
        driverRatingLayout.setVisibility(View.GONE);
        driverRatingLayout1.setVisibility(View.GONE);


        // Both the pending and the confirmed screens use bar mode 0.
        bottomActionsBar.setMode(0);

        txtTripType.setText(booking.getBookingDetails().getBookingTypeDisplay());
        txtBookingStatus.setText(booking.getBookingDetails().getBookingStatusDisplay());
        txtDescription.setText(booking.getMessage());
        pickAddress.setText(booking.getPickupDetails().getPickupAddress());

        // This overrides the VISIBLE set on layoutDestination a few lines above. The destination
        // row is shown only when the drop address is non-null and non-empty.
        if (booking.getDropDetails().getDropAddress() != null && !booking.getDropDetails().getDropAddress().isEmpty()) {
            layoutDestination.setVisibility(View.VISIBLE);
            dropAddress.setText(booking.getDropDetails().getDropAddress());
        } else {
            layoutDestination.setVisibility(View.GONE);
        }

        // The trip type is matched against localized string resources, case-insensitively. A type
        // that matches none of the three draws no route at all.
        if (booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_one_way))) {

            // A route is drawn only when the drop has an address and both drop coordinates are
            // nonzero. A drop exactly on the equator or the prime meridian is treated as missing
            // and falls back to the pickup-only task (type 2, null end point).
            if (booking.getDropDetails().getDropAddress() != null && !booking.getDropDetails().getDropAddress().isEmpty()
                    && booking.getDropDetails().getDropLatitude() != 0 && booking.getDropDetails().getDropLongitude() != 0) {
                // The second argument is "1" throughout the pending screen and "2" throughout the
                // confirmed screen. Keep this pairing if either method is edited.
                GetRouteTask getRoute = new GetRouteTask(1, "1", new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(), booking.getDropDetails().getDropLongitude()));
                getRoute.execute();
            } else {
                GetRouteTask getRoute = new GetRouteTask(2, "1", new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude()), null);
                getRoute.execute();
            }

        } else if (booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_round))) {

            if (booking.getDropDetails().getDropAddress() != null && !booking.getDropDetails().getDropAddress().isEmpty()
                    && booking.getDropDetails().getDropLatitude() != 0 && booking.getDropDetails().getDropLongitude() != 0) {
                GetRouteTask getRoute = new GetRouteTask(1, "1", new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(), booking.getDropDetails().getDropLongitude()));
                getRoute.execute();
            } else {
                GetRouteTask getRoute = new GetRouteTask(2, "1", new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude()), null);
                getRoute.execute();
            }
        } else if (booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_outstation))) {

            if (booking.getDropDetails().getDropAddress() != null && !booking.getDropDetails().getDropAddress().isEmpty()
                    && booking.getDropDetails().getDropLatitude() != 0 && booking.getDropDetails().getDropLongitude() != 0) {
                GetRouteTask getRoute = new GetRouteTask(1, "1", new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(), booking.getDropDetails().getDropLongitude()));
                getRoute.execute();
            } else {
                GetRouteTask getRoute = new GetRouteTask(2, "1", new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude()), null);
                getRoute.execute();
            }
        }
    }

    /**
     * This mirrors setPendingBookingTask, with three differences: the driver photo is made
     * visible, routes are tagged "2", and share bookings also plot invited friends.
     */
    public void setConfirmBookingTask(BookingResponse booking) {

        TransitionManager.beginDelayedTransition(transitionsContainer, new TransitionSet()
                .addTransition(new ChangeBounds()));
        txtTitle.setText(booking.getPickupDetails().getDatetimeString());

        txtTripType.setText(booking.getBookingDetails().getBookingTypeDisplay());

        imgDriver.setVisibility(View.VISIBLE);
        txtTime.setVisibility(View.GONE);

        layoutPickUp.setVisibility(View.VISIBLE);
        layoutDestination.setVisibility(View.VISIBLE);
        layoutMeetDriver.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);
        txtDescription.setVisibility(View.VISIBLE);
        usageLayout.setVisibility(View.GONE);
        usageText.setVisibility(View.GONE);

        txtDriverTitle.setVisibility(View.GONE);
        driverRatingLayout.setVisibility(View.GONE);
        driverRatingLayout1.setVisibility(View.GONE);
        bottomActionsBar.setMode(0);

        txtBookingStatus.setText(booking.getBookingDetails().getBookingStatusDisplay());
        txtDescription.setText(booking.getMessage());

        pickAddress.setText(booking.getPickupDetails().getPickupAddress());

        if (booking.getDropDetails().getDropAddress() != null && !booking.getDropDetails().getDropAddress().isEmpty()) {
            layoutDestination.setVisibility(View.VISIBLE);
            dropAddress.setText(booking.getDropDetails().getDropAddress());
        } else {
            layoutDestination.setVisibility(View.GONE);
        }

        if (booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_one_way))) {

            if (booking.getDropDetails().getDropAddress() != null && !booking.getDropDetails().getDropAddress().isEmpty()
                    && booking.getDropDetails().getDropLatitude() != 0 && booking.getDropDetails().getDropLongitude() != 0) {
                GetRouteTask getRoute = new GetRouteTask(1, "2", new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(), booking.getDropDetails().getDropLongitude()));
                getRoute.execute();
            } else {
                GetRouteTask getRoute = new GetRouteTask(2, "2", new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude()), null);
                getRoute.execute();
            }

        } else if (booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_round))) {

            if (booking.getDropDetails().getDropAddress() != null && !booking.getDropDetails().getDropAddress().isEmpty()
                    && booking.getDropDetails().getDropLatitude() != 0 && booking.getDropDetails().getDropLongitude() != 0) {
                GetRouteTask getRoute = new GetRouteTask(1, "2", new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(), booking.getDropDetails().getDropLongitude()));
                getRoute.execute();
            } else {
                GetRouteTask getRoute = new GetRouteTask(2, "2", new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude()), null);
                getRoute.execute();
            }
        } else if (booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_outstation))) {


            if (booking.getDropDetails().getDropAddress() != null && !booking.getDropDetails().getDropAddress().isEmpty()
                    && booking.getDropDetails().getDropLatitude() != 0 && booking.getDropDetails().getDropLongitude() != 0) {
                GetRouteTask getRoute = new GetRouteTask(1, "2", new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(), booking.getDropDetails().getDropLongitude()));
                getRoute.execute();
            } else {
                GetRouteTask getRoute = new GetRouteTask(2, "2", new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude()), null);
                getRoute.execute();
            }
        }

        if (booking.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE)) {

            if (booking.getShareBookingDetails() != null && booking.getShareBookingDetails().getSharingWith() != null &&
                    booking.getShareBookingDetails().getSharingWith().size() > 0) {
                // friendsLatLng is replaced rather than cleared on every call. If no friend
                // qualifies, it ends up empty, and no friend task is started.
                friendsLatLng = new ArrayList<LatLng>();
                List<String> friendsNames = new ArrayList<String>();

                for (int i = 0; i < booking.getShareBookingDetails().getSharingWith().size(); i++) {
                    // A friend is plotted only if both coordinates are nonzero and the invite
                    // status is present and not "DECLINED" (compared ignoring case). Friends with
                    // a null status are skipped as well.
                    if (booking.getShareBookingDetails().getSharingWith().get(i).getLatitude() != 0 &&
                            booking.getShareBookingDetails().getSharingWith().get(i).getLongitude() != 0
                            && booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage() != null
                            && !booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage().equalsIgnoreCase("DECLINED")) {
                        friendsLatLng.add(new LatLng(booking.getShareBookingDetails().getSharingWith().get(i).getLatitude(),
                                booking.getShareBookingDetails().getSharingWith().get(i).getLongitude()));

                        // Exactly one name is added for each coordinate, so index i in
                        // friendsNames labels index i in friendsLatLng. The phone number stands in
                        // when the name is null or empty.
                        if(booking.getShareBookingDetails().getSharingWith().get(i).getName() != null
                                && !booking.getShareBookingDetails().getSharingWith().get(i).getName().isEmpty()){
                            friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getName());
                        }else {
                            friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getNumber());
                        }
                    }
                }

                // The task runs only when at least one friend passed the filter above.
                if (friendsNames != null && friendsNames.size() > 0) {
                    GetFriendTask getFriendTask = new GetFriendTask(friendsLatLng, friendsNames);
                    getFriendTask.execute();
                }
            }
        }

    }

}
