package com.elrizo.customer.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import com.elrizo.customer.R;
import com.elrizo.customer.model.rest.newbooking.BookingResponse;
import com.elrizo.customer.transformation.CircleTransform;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.view.BottomActionsBarView;
import com.elrizo.customer.view.TouchableWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Booking status screen with a map and one bottom panel, which the set*BookingTask methods
 * reconfigure in place. Every setter writes the visibility of the same rows, so the panel layout
 * always follows the last call.
 */
public class BookingStatesActivity extends FragmentActivity implements BottomActionsBarView.ItemClickListener, OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnCameraChangeListener, TouchableWrapper.UpdateMapAfterUserInteraction, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener {

    @Bind(R.id.im_search)
    ImageView imDotImage;
    @Bind(R.id.text_booking_status)
    TextView txtBookingStatus;
    @Bind(R.id.driverPhotoImageView)
    ImageView imgDriver;
    @Bind(R.id.text_driver_title)
    TextView txtDriverTitle;
    @Bind(R.id.text_trip_type)
    TextView txtTripType;
    @Bind(R.id.text_title)
    TextView txtTitle;
    @Bind(R.id.address_layout)
    LinearLayout addressLayout;
    @Bind(R.id.text_description)
    TextView txtDescription;
    @Bind(R.id.text_time)
    TextView txtTime;
    @Bind(R.id.transitions_container)
    ViewGroup transitionsContainer;
    @Bind(R.id.layout_destination)
    LinearLayout layoutDestination;
    @Bind(R.id.layout_pick_up)
    LinearLayout layoutPickUp;

    /**
     * In the pre-trip states this row shows the pickup address; in the ongoing state it shows the
     * drop address.
     */
    @Bind(R.id.layout_meet_driver)
    LinearLayout layoutMeetDriver;
    @Bind(R.id.tv_pick_up_address_meet)
    TextView pickUpAddressMeetDriver;


    @Bind(R.id.bottomActionsBar)
    BottomActionsBarView bottomActionsBar;

    @Bind(R.id.driverRatingLayout)
    LinearLayout driverRatingLayout;

    @Bind(R.id.driverRatingLayout1)
    LinearLayout driverRatingLayout1;

    @Bind(R.id.driverRating)
    TextView driverRating;

    @Bind(R.id.driverRating1)
    TextView driverRating1;

    @Bind(R.id.text_on_going_time)
    TextView txtOnGoingTime;

    /**
     * Holds the friend locations from the latest share update; each update replaces the list
     * instead of adding to it.
     */
    List<LatLng> friendsLatLng = new ArrayList<LatLng>();

    @Bind(R.id.usage_layout)
    LinearLayout usageLayout;

    @Bind(R.id.usage_text)
    TextView usageText;

    /**
     * Switches the panel to the driver-assigned state: green dot, driver name, photo and rating,
     * and the pickup address in the meet-driver row. It requests a route from the driver to the
     * pickup when a driver location is known. For share bookings it also places the friends who
     * have not declined.
     */
    public void setDriverAssignedBookingTask(BookingResponse bookingResponse) {
        // The delayed transition must start before the visibility changes below so that
        // ChangeBounds animates the panel from its old layout to the new one. Changes made before
        // this call would jump instead of animating.
        TransitionManager.beginDelayedTransition(transitionsContainer, new TransitionSet().addTransition(new ChangeBounds()));
        txtTitle.setText(bookingResponse.getPickupDetails().getDatetimeString());
        layoutPickUp.setVisibility(View.GONE);
        layoutDestination.setVisibility(View.GONE);
        addressLayout.setVisibility(View.GONE);
        txtDescription.setVisibility(View.GONE);
        txtTime.setVisibility(View.GONE);
        usageLayout.setVisibility(View.GONE);
        usageText.setVisibility(View.GONE);
        txtDriverTitle.setVisibility(View.VISIBLE);
        imDotImage.setImageDrawable(getResources().getDrawable(R.drawable.drawable_green_circle));
        layoutMeetDriver.setVisibility(View.VISIBLE);
        // The two rating rows are always shown or hidden together and receive the same rating
        // text.
        if (bookingResponse.getDriverDetails().getShowDriverRating()) {
            driverRatingLayout.setVisibility(View.VISIBLE);
            driverRatingLayout1.setVisibility(View.VISIBLE);
            driverRating.setText(bookingResponse.getDriverDetails().getDriverRating());
            driverRating1.setText(bookingResponse.getDriverDetails().getDriverRating());
        } else {
            driverRatingLayout.setVisibility(View.GONE);
            driverRatingLayout1.setVisibility(View.GONE);
        }
        // Mode 1 is shared by the two pre-trip states; the ongoing state sets 2.
        bottomActionsBar.setMode(1);
        txtTime.setText(bookingResponse.getPickupDetails().getDatetimeString());
        txtBookingStatus.setText(bookingResponse.getBookingDetails().getBookingStatusDisplay());
        txtDriverTitle.setText(bookingResponse.getDriverDetails().getDriverName());
        txtTripType.setText(bookingResponse.getBookingDetails().getBookingTypeDisplay());
        imgDriver.setVisibility(View.VISIBLE);
        // Picasso loads the photo in the background. A newer request into the same ImageView
        // replaces a pending one, so repeated state updates do not stack loads.
        Picasso.with(this).load(bookingResponse.getDriverDetails().getPhotoUrl()).transform(new CircleTransform()).into(imgDriver);
        pickUpAddressMeetDriver.setText(bookingResponse.getPickupDetails().getPickupAddress());

        Timber.e("Driver LATLONG %s", bookingResponse.getDriverDetails().getDriverLatitude() + ", " + bookingResponse.getDriverDetails().getDriverLongitude());
        Timber.e("Pick LATLONG %s", bookingResponse.getPickupDetails().getPickupLatitude() + ", " + bookingResponse.getPickupDetails().getPickupLongitude());

        // A value of exactly 0.0 on either axis counts as no driver location. The request then
        // carries only the pickup point, with no second point, and uses mode 2 instead of 1.
        if (bookingResponse.getDriverDetails() != null && bookingResponse.getDriverDetails().getDriverLongitude()!= 0.0 && bookingResponse.getDriverDetails().getDriverLatitude() != 0.0) {
            // The ETA and its unit go together: a non-empty ETA is sent with "mins", otherwise
            // both are empty strings.
            if (bookingResponse.getDriverDetails().getDriverEta()!= null && !bookingResponse.getDriverDetails().getDriverEta().equalsIgnoreCase("")) {
                GetRouteTask getRoute = new GetRouteTask(1, "3", new LatLng(bookingResponse.getDriverDetails().getDriverLatitude(), bookingResponse.getDriverDetails().getDriverLongitude()), new LatLng(bookingResponse.getPickupDetails().getPickupLatitude(), bookingResponse.getPickupDetails().getPickupLongitude()), bookingResponse.getDriverDetails().getDriverEta(), "mins", false);
                getRoute.execute();
            } else {
                GetRouteTask getRoute = new GetRouteTask(1, "3", new LatLng(bookingResponse.getDriverDetails().getDriverLatitude(), bookingResponse.getDriverDetails().getDriverLongitude()), new LatLng(bookingResponse.getPickupDetails().getPickupLatitude(), bookingResponse.getPickupDetails().getPickupLongitude()), "", "", false);
                getRoute.execute();
            }
        } else {
            // Single-point request: only the pickup location, with a null second point.
            GetRouteTask getRoute = new GetRouteTask(2, "3", new LatLng(bookingResponse.getPickupDetails().getPickupLatitude(), bookingResponse.getPickupDetails().getPickupLongitude()), null, "", "", false);
            getRoute.execute();
        }
        if (bookingResponse.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE)) {
            if (bookingResponse.getShareBookingDetails() != null && bookingResponse.getShareBookingDetails().getSharingWith() != null && bookingResponse.getShareBookingDetails().getSharingWith().size() > 0) {
                // Each update replaces the field with a new list instead of clearing it, so a list
                // already given to an earlier GetFriendTask is not changed under it.
                friendsLatLng = new ArrayList<>();
                List<String> friendsNames = new ArrayList<>();
                for(int i=0; i< bookingResponse.getShareBookingDetails().getSharingWith().size();i++){
                    // A friend is kept only if both coordinates are non-zero and the invite status
                    // is non-null and not DECLINED, in any letter case. Coordinates and label are
                    // added in the same pass, so both lists stay the same length and index i in
                    // one matches index i in the other.
                    if(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getLatitude() != 0.0 && bookingResponse.getShareBookingDetails().getSharingWith().get(i).getLongitude() != 0.0 &&  bookingResponse.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage()!= null &&  !bookingResponse.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage().equalsIgnoreCase("DECLINED")){
                        friendsLatLng.add(new LatLng(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getLatitude(),bookingResponse.getShareBookingDetails().getSharingWith().get(i).getLongitude()));
                        if(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getName() != null && !bookingResponse.getShareBookingDetails().getSharingWith().get(i).getName().isEmpty()){
                            friendsNames.add(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getName());
                        }else {
                            // With no usable name, the number becomes the label; for example, a
                            // friend whose name is an empty string is listed by number.
                            friendsNames.add(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getNumber());
                        }
                    }
                }
                // The task starts only when at least one friend passed the filter. A share booking
                // whose friends all declined or have no location starts no task.
                if(friendsNames!= null && friendsNames.size()>0) {
                    BookingStatesActivity.GetFriendTask getFriendTask = new BookingStatesActivity.GetFriendTask(friendsLatLng, friendsNames);
                    getFriendTask.execute();
                }
            }
        }
    }

    /**
     * Uses the same layout and requests as the driver-assigned state. The only difference is the
     * final route flag when an ETA is present.
     */
    public void setMeetYourDriverBookingTask(BookingResponse bookingResponse) {
        TransitionManager.beginDelayedTransition(transitionsContainer, new TransitionSet().addTransition(new ChangeBounds()));
        txtTitle.setText(bookingResponse.getPickupDetails().getDatetimeString());
        layoutPickUp.setVisibility(View.GONE);
        layoutDestination.setVisibility(View.GONE);
        addressLayout.setVisibility(View.GONE);
        txtDescription.setVisibility(View.GONE);
        txtTime.setVisibility(View.GONE);
        usageLayout.setVisibility(View.GONE);
        usageText.setVisibility(View.GONE);
        txtDriverTitle.setVisibility(View.VISIBLE);
        imDotImage.setImageDrawable(getResources().getDrawable(R.drawable.drawable_green_circle));
        layoutMeetDriver.setVisibility(View.VISIBLE);

        if (bookingResponse.getDriverDetails().getShowDriverRating()) {
            driverRatingLayout.setVisibility(View.VISIBLE);
            driverRatingLayout1.setVisibility(View.VISIBLE);
            driverRating.setText(bookingResponse.getDriverDetails().getDriverRating());
            driverRating1.setText(bookingResponse.getDriverDetails().getDriverRating());
        } else {
            driverRatingLayout.setVisibility(View.GONE);
            driverRatingLayout1.setVisibility(View.GONE);
        }

        bottomActionsBar.setMode(1);

        txtTime.setText(bookingResponse.getPickupDetails().getDatetimeString());
        txtBookingStatus.setText(bookingResponse.getBookingDetails().getBookingStatusDisplay());
        txtDriverTitle.setText(bookingResponse.getDriverDetails().getDriverName());
        txtTripType.setText(bookingResponse.getBookingDetails().getBookingTypeDisplay());
        imgDriver.setVisibility(View.VISIBLE);
        Picasso.with(this).load(bookingResponse.getDriverDetails().getPhotoUrl()).transform(new CircleTransform()).into(imgDriver);
        pickUpAddressMeetDriver.setText(bookingResponse.getPickupDetails().getPickupAddress());

        if (bookingResponse.getDriverDetails() != null && bookingResponse.getDriverDetails().getDriverLongitude()!= 0.0 && bookingResponse.getDriverDetails().getDriverLatitude() != 0.0) {
            if (bookingResponse.getDriverDetails().getDriverEta()!= null && !bookingResponse.getDriverDetails().getDriverEta().equalsIgnoreCase("")) {
                // This differs from the driver-assigned state only in the final flag, which is
                // true here when an ETA is present and false otherwise.
                GetRouteTask getRoute = new GetRouteTask(1, "3", new LatLng(bookingResponse.getDriverDetails().getDriverLatitude(), bookingResponse.getDriverDetails().getDriverLongitude()), new LatLng(bookingResponse.getPickupDetails().getPickupLatitude(), bookingResponse.getPickupDetails().getPickupLongitude()), bookingResponse.getDriverDetails().getDriverEta(), "mins", true);
                getRoute.execute();
            } else {
                GetRouteTask getRoute = new GetRouteTask(1, "3", new LatLng(bookingResponse.getDriverDetails().getDriverLatitude(), bookingResponse.getDriverDetails().getDriverLongitude()), new LatLng(bookingResponse.getPickupDetails().getPickupLatitude(), bookingResponse.getPickupDetails().getPickupLongitude()), "", "", false);
                getRoute.execute();
            }
        } else {
            GetRouteTask getRoute = new GetRouteTask(2, "3", new LatLng(bookingResponse.getPickupDetails().getPickupLatitude(), bookingResponse.getPickupDetails().getPickupLongitude()), null, "", "", false);
            getRoute.execute();
        }
        if (bookingResponse.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE)) {
            if (bookingResponse.getShareBookingDetails() != null && bookingResponse.getShareBookingDetails().getSharingWith() != null && bookingResponse.getShareBookingDetails().getSharingWith().size() > 0) {
                friendsLatLng = new ArrayList<>();
                List<String> friendsNames = new ArrayList<>();
                for(int i=0; i< bookingResponse.getShareBookingDetails().getSharingWith().size();i++){
                    if(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getLatitude() != 0.0 && bookingResponse.getShareBookingDetails().getSharingWith().get(i).getLongitude() != 0.0 &&  bookingResponse.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage()!= null && !bookingResponse.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage().equalsIgnoreCase("DECLINED")){
                        friendsLatLng.add(new LatLng(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getLatitude(),bookingResponse.getShareBookingDetails().getSharingWith().get(i).getLongitude()));
                        if(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getName() != null && !bookingResponse.getShareBookingDetails().getSharingWith().get(i).getName().isEmpty()){
                            friendsNames.add(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getName());
                        }else {
                            friendsNames.add(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getNumber());
                        }
                    }
                }
                if(friendsNames!= null && friendsNames.size()>0) {
                    GetFriendTask getFriendTask = new GetFriendTask(friendsLatLng, friendsNames);
                    getFriendTask.execute();
                }
            }
        }
    }

    /**
     * Switches the panel to the ongoing-trip state: fixed title, red dot, usage row visible and
     * action bar mode 2. Unlike the pre-trip states, the route runs from the driver to the drop
     * point, and the pickup time and address are not shown.
     */
    public void setOnGoingBookingTask(BookingResponse bookingResponse) {
        TransitionManager.beginDelayedTransition(transitionsContainer, new TransitionSet().addTransition(new ChangeBounds()));
        txtTitle.setText("ONGOING DRIVE");
        layoutPickUp.setVisibility(View.GONE);
        layoutDestination.setVisibility(View.GONE);
        txtDescription.setVisibility(View.GONE);
        txtTime.setVisibility(View.GONE);
        addressLayout.setVisibility(View.GONE);
        txtDriverTitle.setVisibility(View.VISIBLE);
        usageLayout.setVisibility(View.VISIBLE);
        usageText.setVisibility(View.VISIBLE);
        imDotImage.setImageDrawable(getResources().getDrawable(R.drawable.drawable_red_circle));
        // This row is shown here and then shown or hidden again below, depending on whether a drop
        // address exists. In this state it holds the drop address, not the pickup.
        layoutMeetDriver.setVisibility(View.VISIBLE);

        if (bookingResponse.getDriverDetails().getShowDriverRating()) {
            driverRatingLayout.setVisibility(View.VISIBLE);
            driverRatingLayout1.setVisibility(View.VISIBLE);
            driverRating.setText(bookingResponse.getDriverDetails().getDriverRating());
            driverRating1.setText(bookingResponse.getDriverDetails().getDriverRating());
        } else {
            driverRatingLayout.setVisibility(View.GONE);
            driverRatingLayout1.setVisibility(View.GONE);
        }

        bottomActionsBar.setMode(2);

        txtBookingStatus.setText(bookingResponse.getBookingDetails().getBookingStatusDisplay());
        txtDriverTitle.setText(bookingResponse.getDriverDetails().getDriverName());
        txtTripType.setText(bookingResponse.getBookingDetails().getBookingTypeDisplay());
        imgDriver.setVisibility(View.VISIBLE);
        // The usage time is shown only in the ongoing state; the other setters leave this text as
        // it was.
        txtOnGoingTime.setText(bookingResponse.getTripDetails().getUsageTime());

        if (bookingResponse.getDropDetails().getDropAddress() != null && !bookingResponse.getDropDetails().getDropAddress().isEmpty()) {
            layoutMeetDriver.setVisibility(View.VISIBLE);
            // The pickup label of the meet-driver row is reused to show the drop address.
            pickUpAddressMeetDriver.setText(bookingResponse.getDropDetails().getDropAddress());
        } else {
            layoutMeetDriver.setVisibility(View.GONE);
        }

        Picasso.with(this).load(bookingResponse.getDriverDetails().getPhotoUrl()).transform(new CircleTransform()).into(imgDriver);
        // A route to the drop point is requested only when the drop address is non-empty and
        // neither drop coordinate is exactly 0.0. Otherwise only the driver's position is sent,
        // with no second point.
        if (bookingResponse.getDropDetails().getDropAddress() != null && !bookingResponse.getDropDetails().getDropAddress().isEmpty() && bookingResponse.getDropDetails().getDropLatitude() != 0.0 && bookingResponse.getDropDetails().getDropLongitude() != 0.0) {
            // Only one-way trips pass the driver ETA into the route request. Every other trip type
            // takes the branch below with an empty ETA and unit, even when an ETA exists.
            if(bookingResponse.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_one_way))) {
            if (bookingResponse.getDriverDetails().getDriverEta() != null && !bookingResponse.getDriverDetails().getDriverEta().equalsIgnoreCase("")) {
                GetRouteTask getRoute = new GetRouteTask(1, "4", new LatLng(bookingResponse.getDriverDetails().getDriverLatitude(), bookingResponse.getDriverDetails().getDriverLongitude()), new LatLng(bookingResponse.getDropDetails().getDropLatitude(), bookingResponse.getDropDetails().getDropLongitude()), bookingResponse.getDriverDetails().getDriverEta(), "mins", true);
                getRoute.execute();
            } else {
                GetRouteTask getRoute = new GetRouteTask(1, "4", new LatLng(bookingResponse.getDriverDetails().getDriverLatitude(), bookingResponse.getDriverDetails().getDriverLongitude()), new LatLng(bookingResponse.getDropDetails().getDropLatitude(), bookingResponse.getDropDetails().getDropLongitude()), "", "", false);
                getRoute.execute();
            }
        }else {
            GetRouteTask getRoute = new GetRouteTask(1, "4", new LatLng(bookingResponse.getDriverDetails().getDriverLatitude(), bookingResponse.getDriverDetails().getDriverLongitude()), new LatLng(bookingResponse.getDropDetails().getDropLatitude(), bookingResponse.getDropDetails().getDropLongitude()), "", "", false);
            getRoute.execute();
        }
        } else {
            Timber.e("Driver LATLONG %s", bookingResponse.getDriverDetails().getDriverLatitude() + ", " + bookingResponse.getDriverDetails().getDriverLongitude());
            // The four-argument form carries no ETA or unit.
            GetRouteTask getRoute = new GetRouteTask(2, "4", new LatLng(bookingResponse.getDriverDetails().getDriverLatitude(), bookingResponse.getDriverDetails().getDriverLongitude()), null);
            getRoute.execute();
        }
        if (bookingResponse.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE)) {
            if (bookingResponse.getShareBookingDetails() != null && bookingResponse.getShareBookingDetails().getSharingWith() != null && bookingResponse.getShareBookingDetails().getSharingWith().size() > 0) {
                friendsLatLng = new ArrayList<>();
                List<String> friendsNames = new ArrayList<>();
                for(int i=0; i< bookingResponse.getShareBookingDetails().getSharingWith().size();i++){
                    if(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getLatitude() != 0.0 && bookingResponse.getShareBookingDetails().getSharingWith().get(i).getLongitude() != 0.0 &&  bookingResponse.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage()!= null && !bookingResponse.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage().equalsIgnoreCase("DECLINED")){
                        friendsLatLng.add(new LatLng(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getLatitude(),bookingResponse.getShareBookingDetails().getSharingWith().get(i).getLongitude()));
                        if(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getName() != null && !bookingResponse.getShareBookingDetails().getSharingWith().get(i).getName().isEmpty()){
                            friendsNames.add(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getName());
                        }else {
                            friendsNames.add(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getNumber());
                        }
                    }
                }
                if(friendsNames!= null && friendsNames.size()>0) {
                    GetFriendTask getFriendTask = new GetFriendTask(friendsLatLng, friendsNames);
                    getFriendTask.execute();
                }
            }
        }
    }
}
