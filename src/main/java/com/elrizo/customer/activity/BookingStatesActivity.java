/*
 * Loads one booking over Retrofit, then runs a Handler runnable that fetches it again every 30
 * seconds. Each response goes to setBookingDetails, which picks a panel setter for the status or
 * leaves the screen. The panel setters and animateMapSreen draw the map through two AsyncTasks
 * that do all their work in onPostExecute on the main thread. GetRouteTask clears the map and
 * marker_list and draws the route markers. GetFriendTask then adds friend markers and places the
 * camera. Both read and write the fields marker_list, results, userMainlatlng and mapLoading, so
 * what the camera shows depends on which task finished last.
 */
package com.elrizo.customer.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.support.annotation.DrawableRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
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
import com.elrizo.customer.async.GMapV2GetRouteDirection;
import com.elrizo.customer.fragment.MyDriveActiveFragment;
import com.elrizo.customer.fragment.TouchDetectSupportMapFragment;
import com.elrizo.customer.listener.CancelDialogActionListener;
import com.elrizo.customer.listener.GeneralListDialogActionListener;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.contacts.ReArrangeContacts;
import com.elrizo.customer.model.rest.booking.CancelBookingResponse;
import com.elrizo.customer.model.rest.config.CancellationReasonList;
import com.elrizo.customer.model.rest.config.NeedHelpOption;
import com.elrizo.customer.model.rest.newbooking.BookingResponse;
import com.elrizo.customer.model.rest.paymentMode.PaymentResponse;
import com.elrizo.customer.model.rest.share.SharingWith;
import com.elrizo.customer.model.wallet.PrepaidWallet;
import com.elrizo.customer.transformation.CircleTransform;
import com.elrizo.customer.util.DataUtil;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.util.StringUtil;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.BottomActionsBarView;
import com.elrizo.customer.view.CancelDialogView;
import com.elrizo.customer.view.GeneralDialogView;
import com.elrizo.customer.view.ShareFab;
import com.elrizo.customer.view.TouchableWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralrolor.hotline.Hotline;
import com.squareup.picasso.Picasso;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Screen for one booking's live state. It loads the booking by id from the intent, refreshes it on
 * a repeating schedule, and closes itself when the booking ends, fails to load or has an unknown
 * status.
 *
 * This screen shows one booking on a map and redraws its panels for each booking state. It also
 * reacts to map touches by hiding and restoring the overlay panels.
 *
 * Booking status screen with a map and one bottom panel, which the set*BookingTask methods
 * reconfigure in place. Every setter writes the visibility of the same rows, so the panel layout
 * always follows the last call.
 *
 * Activity that keeps the current booking and draws its route, and for share bookings its friends'
 * positions, on the map according to the booking state.
 */
public class BookingStatesActivity extends FragmentActivity implements BottomActionsBarView.ItemClickListener, OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnCameraChangeListener, TouchableWrapper.UpdateMapAfterUserInteraction, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener
{
    /**
     * Length in milliseconds of each panel slide in animateToolbarAndServiceOptions. Hiding and
     * showing both use it, so a touch hides the panels in 200 ms, and after a lift the 200 ms
     * restore starts only once the 1000 ms delay set by the touch callbacks has passed.
     */
    private static final long ANIMATION_DURATION = 200L;
    /**
     * Request code that callDriver passes to requestPermissions. onRequestPermissionsResult dials
     * only when it gets this code back with the first result granted; it ignores any other code.
     */
    public static final int CALL_PHONE_REQUEST_CODE = 192;
    /**
     * Refresh period in milliseconds for runReCheck. It is also the delay before onCreate starts
     * the loop, so the first repeat fetch comes 30 s after the initial load request and each later
     * one 30 s after the one before.
     */
    private static final int INTERVAL = 30000;

    /**
     * Payment-mode slug for cash. setBookingDetails stores it in paymentMode when the booking's
     * mode equals "cash" in any case. Every other mode reaches paymentMode as the server's own
     * slug, through updatePaymentMethod.
     */
    public static final String CASH = "cash";
    public static final String WALLET_PAYU = "payu";
    public static final String WALLET_PAYTM = "paytm";
    public static final String WALLET_FREECHARGE = "freecharge";
    public static final String WALLET_MOBIKWIK = "mobikwik";

    /**
     * Null until onMapReady stores the map. Every marker and camera call goes through this field,
     * so a route drawn before the map is ready throws inside GetRouteTask's try block and is only
     * logged.
     */
    private GoogleMap mMap;
    TouchDetectSupportMapFragment mapFragment;
    @Bind(R.id.map_content) RelativeLayout mapContent;
    @Bind(R.id.bottom_view) LinearLayout bottomView;
    /**
     * Marker whose info window is open, or null. onMarkerClick sets it only for markers with a
     * title, and only friend markers get one. onMapClick and a second click on the same marker
     * clear it.
     */
    private Marker mLastSelectedMarker;
    /**
     * Debounce flags for the bottom bar actions. onItemClick sets one before its action and a
     * main-thread Handler clears it 500 ms later, so a second tap on the same action within that
     * half second does nothing.
     */
    private boolean callClick;
    private boolean helpClick;
    private boolean fareClick;
    private boolean shareClick = false;
    /**
     * will store last clicked millis to handle multi touch issue on share fab
     */
    private long lastClickedMillis;
    /**
     * Time of the last ACTION_DOWN on the share button. ACTION_UP compares the current time with
     * it: under 500 ms counts as a tap, and a longer press or drag does not open the friend list.
     */
    private long lastTouchedMillis;
    /**
     * Offset from the raw touch position to the button's x at ACTION_DOWN, and from its y for dY.
     * Adding it to later raw positions keeps the grip point under the finger. Example: button x
     * 300 and finger raw x 340 give dX -40, so moving to raw x 400 puts the button at 360.
     */
    private float dX;
    private float dY;

    @Bind(R.id.text_booking_status) TextView txtBookingStatus;
    @Bind(R.id.text_driver_title) TextView txtDriverTitle;
    @Bind(R.id.text_title) TextView txtTitle;
    @Bind(R.id.text_description) TextView txtDescription;
    @Bind(R.id.text_time) TextView txtTime;
    @Bind(R.id.text_on_going_time) TextView txtOnGoingTime;
    @Bind(R.id.text_trip_type) TextView txtTripType;
    @Bind(R.id.address_layout) LinearLayout addressLayout;

    private Toolbar toolbar;
    @Bind(R.id.tv_pick_up_address) TextView pickAddress;
    @Bind(R.id.tv_pick_up_address_meet) TextView pickUpAddressMeetDriver;
    @Bind(R.id.tv_drop_address) TextView dropAddress;
    @Bind(R.id.im_search) ImageView imDotImage;
    @Bind(R.id.currentLocation) Button mCurrentLocation;
    @Bind(R.id.layout_back) LinearLayout back;
    @Bind(R.id.transitions_container) ViewGroup transitionsContainer;
    @Bind(R.id.layout_top) LinearLayout layoutTop;
    @Bind(R.id.layout_pick_up)
    LinearLayout layoutPickUp;
    @Bind(R.id.layout_destination) LinearLayout layoutDestination;
    @Bind(R.id.layout_meet_driver) LinearLayout layoutMeetDriver;
    @Bind(R.id.driverPhotoImageView) ImageView imgDriver;
    @Bind(R.id.bottomActionsBar) BottomActionsBarView bottomActionsBar;
    @Bind(R.id.total_top_layout) LinearLayout totalTopLayout;
    @Bind(R.id.total_bottom_layout) LinearLayout totalBottomLayout;
    @Bind(R.id.shareFab) ShareFab shareFab;
    /**
     * One-element output array for Location.distanceBetween, holding meters. GetRouteTask's
     * map-loaded callback and GetFriendTask's two-marker branch both replace it. The two-marker
     * branch without friends reads whatever value the last of those writes left.
     */
    float[] results;
    /**
     * Set to true once GetFriendTask has set the map padding, so later friend updates in this
     * activity keep that first padding and only move the camera. onCreate resets it to false.
     */
    public boolean mapLoading = false;

    @Bind(R.id.countFriends) TextView countFriends;
    @Bind(R.id.friendsText) TextView friendsText;

    @Bind(R.id.share_layout) LinearLayout shareLayout;
    @Bind(R.id.cashIcon) ImageView cashIcon;
    @Bind(R.id.paymentLoader) ProgressBar paymentLoader;
    @Bind(R.id.driverRatingLayout) LinearLayout driverRatingLayout;
    @Bind(R.id.driverRating) TextView driverRating;
    @Bind(R.id.driverRatingLayout1) LinearLayout driverRatingLayout1;
    @Bind(R.id.driverRating1) TextView driverRating1;
    @Bind(R.id.selectedTick) ImageView selectedTick;
    @Bind(R.id.usage_layout) LinearLayout usageLayout;
    @Bind(R.id.usage_text) TextView usageText;
    @Bind(R.id.loaderScreen) RelativeLayout loaderScreen;
    @Bind(R.id.historyLoader) ProgressBar historyLoader;
    @Bind(R.id.button_go_cash_less) TextView btnCashLess;
    @Bind(R.id.payment_gateway_layout) RelativeLayout paymentGatewayLayout;

    private RadioGroup mOptions;
    /**
     * The one dialog open at a time, shared by openHelp and doBookingCancel. Each of them assigns
     * a new dialog here. Their item callbacks and the cancel request callbacks dismiss whatever
     * dialog this field holds when they run.
     */
    private AlertDialog mDialog;

    /**
     * True while a cancel dialog is being opened or shown. onItemClick sets it, and it is cleared
     * 500 ms later, by the dialog's Yes or No button, or by onBack and onBackPressed. Whichever
     * comes first re-enables the cancel action.
     */
    private boolean dialogShown;

    Bitmap bitmap;
    /**
     * Latest booking response. onCreate starts with an empty BookingResponse and getBookingInfo
     * replaces it on each successful fetch. The click handlers, GetRouteTask, the payment revert
     * and the permission result all read this field when they run, not a copy taken earlier.
     */
    BookingResponse booking;
    /**
     * Created by runReCheck and set to null by stopRepeatTask, together with mHandlerTask. The
     * runnable reposts itself only while both fields are non-null, which is how a stop ends the
     * loop.
     */
    Handler handler;
    Runnable mHandlerTask;
    /**
     * Second point of the last route drawn, or its only point for single-marker routes.
     * GetRouteTask's onPostExecute sets it and setBookingDetails clears it before each redraw.
     * GetFriendTask measures a friend's distance from it.
     */
    LatLng userMainlatlng;
    /**
     * Options of every marker drawn since GetRouteTask last cleared the map, route and friend
     * markers alike. Its size selects GetFriendTask's camera branch, and its positions make up the
     * camera bounds in both tasks.
     */
    ArrayList<MarkerOptions> marker_list = new ArrayList<>();
    /**
     * Holds the friend locations from the latest share update; each update replaces the list
     * instead of adding to it.
     * Holds the positions of the shared-ride friends last drawn, index-aligned with the names
     * passed to GetFriendTask in the same call.
     */
    List<LatLng> friendsLatLng = new ArrayList<>();
    ArrayList<MarkerOptions> friendsMarker = new ArrayList<>();
    /**
     * Id from the "bookingId" extra. The refresh runnable and the help dialog use it, while
     * cancel, payment and share actions take the id from the loaded booking instead.
     */
    String bookingId = "";
    /**
     * From the boolean "from" extra. When it is false, a cancelled or rejected booking also asks
     * MyDriveActiveFragment to refresh before the screen closes.
     */
    boolean fromMainMap = false;
    /**
     * Payment slug the screen currently shows. updatePaymentMethod writes it before matching, and
     * onCashLess passes it to FastPayActivity as "active_wallet".
     */
    public String paymentMode = "";

    /**
     * Static handle that onCreate sets to this activity. getInstance returns it.
     */
    private static BookingStatesActivity bookingStatesActivity;

    /**
     * Gates the "booking details viewed" analytics event. The initializer is true and onCreate
     * sets it to false, so the first setBookingDetails of each activity sends the event once and
     * later refreshes skip it.
     */
    private boolean isBookingDetailsViewedEventFired = true;

    /**
     * Returns the activity stored by the latest onCreate, or null before any onCreate has run.
     */
    public static BookingStatesActivity getInstance()
    {
        return bookingStatesActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_states);
        // The instance is published before the first fetch starts, so code that calls getInstance
        // while the request is in flight reaches this screen.
        bookingStatesActivity = this;
        // Armed here so that this activity's first call to setBookingDetails sends the viewed
        // event.
        isBookingDetailsViewedEventFired = false;

        ButterKnife.bind(this);

        // Friend-camera state starts fresh for this screen: the padding flag is cleared and the
        // friend list is emptied.
        mapLoading = false;
        friendsLatLng = new ArrayList<>();
        // getMapAsync later calls onMapReady, which sets mMap. Until then, any GetRouteTask that
        // finishes fails inside its try block.
        mapFragment = (TouchDetectSupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.mapContext(mMap);
        mapFragment.getMapAsync(this);
        booking = new BookingResponse();

        // Without extras, onBack finishes the screen, but onCreate keeps running. bookingId then
        // stays "", so the check below calls onBack again and no fetch is made.
        if (getIntent().getExtras() != null)
        {
            bookingId = getIntent().getExtras().getString("bookingId", "");
            fromMainMap = getIntent().getBooleanExtra("from", false);
        }
        else
        {
            onBack();
        }

        // The loader covers the screen until setBookingDetails hides it after a successful load.
        // The spinner is tinted with colorProgress through SRC_IN.
        loaderScreen.setVisibility(View.VISIBLE);
        historyLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorProgress), PorterDuff.Mode.SRC_IN);
        // Only a non-empty id starts the first fetch; any other value closes the screen through
        // onBack.
        if (bookingId != null && !bookingId.isEmpty() && !bookingId.equalsIgnoreCase(""))
        {
            getBookingInfo(bookingId);
        }
        else
        {
            onBack();
        }

        // Taps on the bottom bar's labels come back as text to onItemClick.
        bottomActionsBar.setItemClickListener(this);
        //Bottom View On Touch listener
        bottomView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Returning false leaves the touch unconsumed, so it still reaches the panel's
                // children and their normal handling. The address block and meet-driver block
                // below use the same pass-through listener.
                return false;
            }
        });
        addressLayout.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return false;
            }
        });
        layoutMeetDriver.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return false;
            }
        });

        // handler is still null here, so stopRepeatTask's removeCallbacks fails inside its own
        // catch. runReCheck then builds the runnable without running it. The delayed post starts
        // the loop after INTERVAL. If stopRepeatTask runs before that, mHandlerTask is null and
        // startRepeatTask does nothing.
        stopRepeatTask();
        runReCheck(INTERVAL, bookingId);
        // This post uses a new Handler, not the handler field, so stopRepeatTask does not remove
        // it. It is the null check in startRepeatTask that stops it from starting the loop.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                startRepeatTask();
            }
        }, INTERVAL);

        if (mLastSelectedMarker != null)
        {
            if (mLastSelectedMarker.isInfoWindowShown())
            {
                // Re-open the info window.
                mLastSelectedMarker.showInfoWindow();
            }
        }
        // Installs the drag and tap handling for the share button. A quick tap opens the friend
        // list.
        makeShareFabDraggable();
    }

    /**
     * Fetches the booking and routes the result. A response whose status is "error" shows its
     * message and closes the screen. Any other response becomes booking and goes to
     * setBookingDetails. A network failure, or no connection, also closes the screen. The refresh
     * runnable calls this method too, so a failed refresh closes a screen that is already open.
     */
    public void getBookingInfo(String bookingId)
    {

        if (new AppUtils(this).isNetworkAvailable())
        {
            AppController.restAdapter.getElriZoRestService().getNewBookingDetails(bookingId, new retrofit.Callback<BookingResponse>()
            {
                @Override
                public void success(BookingResponse bookingResponse, Response response)
                {
                    Timber.e("Booking Response %s", "" + bookingResponse);
                    if (bookingResponse.getStatus() != null && bookingResponse.getStatus().equalsIgnoreCase("error"))
                    {
                        Toast.makeText(BookingStatesActivity.this, bookingResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        onBack();
                    }
                    else
                    {
                        booking = bookingResponse;

                        // For share bookings, the AppController contacts list is replaced, not
                        // merged, by the server's sharingWith entries, so onShareFriendsOpen sees
                        // the current friends and invite states. When sharingWith is null or
                        // empty, the earlier contacts list stays as it was.
                        if (bookingResponse.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE))
                        {
                            if (bookingResponse.getShareBookingDetails() != null && bookingResponse.getShareBookingDetails().getSharingWith() != null && bookingResponse.getShareBookingDetails().getSharingWith().size() > 0)
                            {
                                AppController.getInstance().setContactsList(null);
                                List<ReArrangeContacts> list = new ArrayList<>();
                                for (int i = 0; i < bookingResponse.getShareBookingDetails().getSharingWith().size(); i++)
                                {
                                    // Each contact copies its name, number and invite fields from
                                    // the server entry, is marked shown, and gets an empty photo
                                    // uri.
                                    ReArrangeContacts r = new ReArrangeContacts();
                                    r.setDisplayName(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getName());
                                    r.setNutralisePhoneNumber(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getNumber());
                                    r.setPhotoUri("");
                                    r.setShow(true);
                                    r.setInviteStatus(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getInviteStatus());
                                    r.setInviteStatusMessage(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage());
                                    list.add(r);
                                }
                                AppController.getInstance().setContactsList(list);
                            }
                        }

                        // Runs after the contacts list is set, so the redraw and any friend list
                        // opened from it use the new contacts.
                        setBookingDetails(bookingResponse);
                    }
                }

                @Override
                public void failure(RetrofitError error)
                {
                    try
                    {
                        Log.e("Booking State error", "" + error.getMessage());
                    }
                    catch (Exception e)
                    {
                        Log.e("Exception", e.toString());
                    }
                    // Every failure of the fetch, the first one or a refresh, ends the screen.
                    onBack();
                }
            });
        }
        else
        {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            onBack();
        }
    }

    /**
     * Redraws the screen for one response. It sends the viewed event once, then branches on the
     * status to a panel setter or to a way out, and at the end updates the payment row and the
     * share button. Statuses are compared case-insensitively with the ElriZoConstants values. A
     * status that matches none stops the refresh and closes the screen.
     */
    public void setBookingDetails(BookingResponse booking)
    {

        // The event reads booking details, pickup details and, for the share service, share
        // details, so those parts of the response must be present on the first load.
        if (booking != null && !isBookingDetailsViewedEventFired)
        {
            HashMap<String, Object> bookingDetailsViewedProperties = new HashMap<>();
            bookingDetailsViewedProperties.put(getString(R.string.clevertap_city), booking.getBookingDetails().getCityId());
            bookingDetailsViewedProperties.put(getString(R.string.clevertap_booking_type), StringUtil.getFormattedBookingTypeFromSlug(this, booking.getBookingDetails().getBookingType()));
            bookingDetailsViewedProperties.put(getString(R.string.clevertap_service_type), StringUtil.getFormattedServiceTypeFromSlug(this, booking.getBookingDetails().getServiceType()));
            bookingDetailsViewedProperties.put(getString(R.string.clevertap_du_money_balance), getDuMoneyBalanceOrNot());
            bookingDetailsViewedProperties.put(getString(R.string.clevertap_payment_mode), booking.getBookingDetails().getPaymentMode());
            // Share bookings report their friend count. Every other service reports "N/A".
            if (booking.getBookingDetails().getServiceType().equalsIgnoreCase(getString(R.string.slug_share)))
            {
                bookingDetailsViewedProperties.put(getString(R.string.clevertap_friends), booking.getShareBookingDetails().getNumFriends());
            }
            else
            {
                bookingDetailsViewedProperties.put(getString(R.string.clevertap_friends), "N/A");
            }
            bookingDetailsViewedProperties.put(getString(R.string.clevertap_booking_status), booking.getBookingDetails().getBookingStatusDisplay());
            bookingDetailsViewedProperties.put(getString(R.string.clevertap_time_to_booking), booking.getPickupDetails().getTimeLeft());

            AppController.getInstance().getCleverTapAPIInstance().event.push(getString(R.string.clevertap_booking_details_viewed), bookingDetailsViewedProperties);

            isBookingDetailsViewedEventFired = true;
        }

        // Cleared before each redraw. The route task that the chosen setter starts sets it again
        // in its onPostExecute.
        userMainlatlng = null;

        // Pending, confirmed, driver assigned, on the way and ongoing each get their own panel
        // setter. Done, cancelled, rejected and any other status lead out of this screen.
        if (booking.getBookingDetails().getBookingStatus().equalsIgnoreCase(ElriZoConstants.PENDING_STATUS))
        {
            setPendingBookingTask(booking);
        }
        else if (booking.getBookingDetails().getBookingStatus().equalsIgnoreCase(ElriZoConstants.CONFIRM_STATUS))
        {
            setConfirmBookingTask(booking);
        }
        else if (booking.getBookingDetails().getBookingStatus().equalsIgnoreCase(ElriZoConstants.DRIVER_ASSIGNED))
        {
            setDriverAssignedBookingTask(booking);
        }
        else if (booking.getBookingDetails().getBookingStatus().equalsIgnoreCase(ElriZoConstants.ON_WAY_STATUS))
        {
            setMeetYourDriverBookingTask(booking);
        }
        else if (booking.getBookingDetails().getBookingStatus().equalsIgnoreCase(ElriZoConstants.ONGOING_STATUS))
        {
            setOnGoingBookingTask(booking);
        }
        else if (booking.getBookingDetails().getBookingStatus().equalsIgnoreCase(ElriZoConstants.DONE_STATUS))
        {
            // A done booking is handled only while the drawer activity exists. Without it, nothing
            // in this branch runs.
            if (LaunchBaseDrawerActivity.getInstance() != null)
            {
                LaunchBaseDrawerActivity.getInstance().closeItemAtBottomAfterSomeTime();
                try
                {
                    // Pending actions decide the next screen. Unpaid goes to the summary fragment
                    // with the fare details. Paid but unrated opens the rating dialog. Paid and
                    // rated opens the history page after 300 ms. Example: paymentDone true and
                    // ratingDone false take the second path. A null pendingActions matches none of
                    // them, and only onBack follows.
                    if (booking.getPendingActions() != null && !booking.getPendingActions().getPaymentDone())
                    {
                        stopRepeatTask();
                        // The share fare string and friend count are passed only when share
                        // details exist; otherwise "" and 0 are passed.
                        LaunchBaseDrawerActivity.getInstance().onSwitchToSummaryFragmentCalled(booking.getBookingDetails().getBookingTypeDisplay(), booking.getBookingDetails().getServiceType(), booking.getDriverDetails().getPhotoUrl(),
                                booking.getDriverDetails().getDriverName(),
                                booking.getTripDetails().getTripStartedAt(),
                                booking.getPickupDetails().getPickupAddress(),
                                booking.getTripDetails().getTripEndedAt(),
                                booking.getDropDetails().getDropAddress(),
                                booking.getTripDetails().getUsageTime(), String.valueOf(booking.getPayableFare()), String.valueOf(booking.getCollectFare()), String.valueOf(booking.getBookingDetails().getPaymentMode()), booking.getShareBookingDetails() != null ? booking.getShareBookingDetails().getFareString() : "", booking.getShareBookingDetails() != null ? booking.getShareBookingDetails().getNumFriends() : 0, booking.getBookingDetails().getBookingId(), true);

                    }
                    else if (booking.getPendingActions() != null && booking.getPendingActions().getPaymentDone() && !booking.getPendingActions().getRatingDone())
                    {
                        stopRepeatTask();
                        LaunchBaseDrawerActivity.getInstance().showRateYourDriveDialogPopup();
                    }
                    else if (booking.getPendingActions() != null && booking.getPendingActions().getRatingDone() && booking.getPendingActions().getPaymentDone())
                    {
                        stopRepeatTask();
                        openHistorySummaryPage(booking);
                    }
                }
                catch (Exception e)
                {
                    // Any exception while reading the nested details falls back to the history
                    // page, with the refresh stopped first.
                    Log.e("Booking exception", "" + e.toString());
                    stopRepeatTask();
                    openHistorySummaryPage(booking);
                }
                // Whatever the pending actions were, the screen closes once the drawer has been
                // told.
                onBack();
            }
        }
        else if (booking.getBookingDetails().getBookingStatus().equalsIgnoreCase(ElriZoConstants.CANCEL_STATUS))
        {
            // A cancelled booking and a rejected one get the same message and the same handling.
            ViewUtil.showMessage(this, getResources().getString(R.string.appflyer_booking_cancelled));
            stopRepeatTask();
            // Opened from anywhere but the main map, the active-drives list is refreshed so it
            // drops this booking.
            if (!fromMainMap)
            {
                MyDriveActiveFragment.getInstance().setRefreshFragment();
            }
            onBack();
        }
        else if (booking.getBookingDetails().getBookingStatus().equalsIgnoreCase(ElriZoConstants.REJECTED_STATUS))
        {
            ViewUtil.showMessage(this, getResources().getString(R.string.appflyer_booking_cancelled));
            stopRepeatTask();
            if (!fromMainMap)
            {
                MyDriveActiveFragment.getInstance().setRefreshFragment();
            }
            onBack();
        }
        else
        {
            // An unknown status closes the drawer's bottom item when the drawer exists, then
            // leaves.
            stopRepeatTask();
            if (LaunchBaseDrawerActivity.getInstance() != null)
            {
                LaunchBaseDrawerActivity.getInstance().closeItemAtBottomAfterSomeTime();
            }
            onBack();
        }

        // These statements run after every status branch, including the ones that called onBack,
        // because finish() does not return from this method. A cash booking shows the cash-less
        // button. Any other mode draws its wallet without a server call, and then the gateway row
        // is forced visible.
        if (booking.getBookingDetails().getPaymentMode().equalsIgnoreCase("cash"))
        {
            btnCashLess.setVisibility(View.VISIBLE);
            paymentGatewayLayout.setVisibility(View.GONE);
            paymentMode = CASH;
        }
        else
        {
            // With callApi false only the views change: the tick shows, the loader hides and no
            // request is sent.
            updatePaymentMethod(booking.getBookingDetails().getBookingId(), booking.getBookingDetails().getPaymentMode(), false);
            btnCashLess.setVisibility(View.GONE);
            paymentGatewayLayout.setVisibility(View.VISIBLE);
        }

        // The share button shows only for the share service.
        if (booking.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE))
        {
            shareFab.setVisibility(View.VISIBLE);
            // A friend count of zero or below still shows the button, with a count of 0.
            if (booking.getShareBookingDetails().getNumFriends() > 0)
            {
                shareFab.setFriendsCount(booking.getShareBookingDetails().getNumFriends());
            }
            else
            {
                shareFab.setVisibility(View.VISIBLE);
                shareFab.setFriendsCount(0);
            }
        }
        else
        {
            // INVISIBLE keeps the button's layout space while hiding it.
            shareFab.setVisibility(View.INVISIBLE);
        }
        // After a full redraw the location button shows selected, until a map touch turns it back.
        mCurrentLocation.setBackgroundResource(R.mipmap.currentlocation_selected);
        loaderScreen.setVisibility(View.GONE);
    }

    /**
     * Turns the wallet balance from the user config into "Yes" when it is above 0 and "No"
     * otherwise. Example: a balance of 0 gives "No" and a balance of 0.5 gives "Yes".
     */
    public String getDuMoneyBalanceOrNot()
    {
        boolean duMoneyBalance = DataUtil.getDuWalletBalance(AppController.getInstance().getUserConfigResponse()) > 0;
        return duMoneyBalance ? "Yes" : "No";
    }

    /**
     * Shared way out of the screen. It clears the cancel-dialog flag, stops the refresh loop,
     * drops the shared contacts list, finishes and slides out. Several callbacks can reach it for
     * one screen. A second call is absorbed, because stopRepeatTask catches its own failure.
     */
    @OnClick(R.id.layout_back)
    public void onBack()
    {
        dialogShown = false;
        stopRepeatTask();
        AppController.getInstance().setContactsList(null);
        finish();
        overridePendingTransition(R.anim.anim_nothing, R.anim.slide_out);
    }

    /**
     * Opens the payment picker with the current slug as the active wallet, is_repeat_booking false
     * and is_booking_states true. The picker slides in over this screen.
     */
    @OnClick(R.id.button_go_cash_less)
    public void onCashLess()
    {
        final Intent i = new Intent(BookingStatesActivity.this, FastPayActivity.class);
        i.putExtra("active_wallet", paymentMode);
        i.putExtra("is_repeat_booking", false);
        i.putExtra("is_booking_states", true);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in, R.anim.anim_nothing);
    }

    @OnClick(R.id.change_payment_gateway_txt)
    public void onChangePaymentGateway()
    {
        onCashLess();
    }

    /**
     * Turns the shared contacts list into SharingWith entries. Contacts with no invite status get
     * the new-invite status and message. It then stops the refresh, opens FriendListActivity with
     * the list and this booking's id, and finishes. The countFriends view and a tap on the share
     * button both call it.
     */
    @OnClick(R.id.countFriends)
    public void onShareFriendsOpen()
    {
        ArrayList<SharingWith> sharingWithArrayList = new ArrayList<>();
        if (AppController.getInstance().getContactsCount() >= 0)
        {
            for (int i = 0; i < AppController.getInstance().getContactsCount(); i++)
            {
                SharingWith sharingWith;
                // An empty invite status counts as missing, the same as null.
                if (AppController.getInstance().getContactsList().get(i).getInviteStatus() != null && AppController.getInstance().getContactsList().get(i).getInviteStatus().length() > 0)
                {
                    sharingWith = new SharingWith(AppController.getInstance().getContactsList().get(i).getDisplayName(), AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber(), AppController.getInstance().getContactsList().get(i).getInviteStatus(), AppController.getInstance().getContactsList().get(i).getInviteStatusMessage());
                }
                else
                {
                    sharingWith = new SharingWith(AppController.getInstance().getContactsList().get(i).getDisplayName(), AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber(), ElriZoConstants.NEW_INVITE_STATUS, ElriZoConstants.NEW_INVITE_STATUS_MESSAGE);
                }
                sharingWithArrayList.add(sharingWith);
            }
            // The refresh stops before finish, so no fetch runs while the friend list is open.
            stopRepeatTask();
            Intent i = new Intent(this, FriendListActivity.class);
            i.putParcelableArrayListExtra("added_friend_list", sharingWithArrayList);
            i.putExtra("booking_id", booking.getBookingDetails().getBookingId());
            startActivity(i);
            finish();
        }
    }

    /**
     * Called with a wallet chosen outside this screen. Its slug goes through with callApi true, so
     * the tick hides, the loader shows and callUpdatePaymentModeAPI sends the change.
     */
    public void onWalletSelected(PrepaidWallet prepaidWallet){

        updatePaymentMethod(booking.getBookingDetails().getBookingId(), prepaidWallet.getPaymentSlug(), true);
    }


    /**
     * Redraws only the map for the current status, through animateMapSreen, and leaves the panels
     * as they are. The indices 0 to 4 follow the order pending, confirmed, driver assigned, on the
     * way, ongoing. Any other status redraws nothing, but the button still turns selected.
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

    /**
     * Same clean-up as onBack except that the refresh loop is not stopped here; onDestroy stops it
     * when the activity is destroyed.
     */
    @Override
    public void onBackPressed() {
        AppController.getInstance().setContactsList(null);
        dialogShown = false;
        finish();
        overridePendingTransition(R.anim.anim_nothing, R.anim.slide_out);
        super.onBackPressed();



    }

    // Each action is guarded by a flag that is reset after 500 ms to ignore repeated taps.
    @Override
    public void onItemClick(String text) {

        // Labels are matched by lowercased substring in the order fare, help, cancel, contact,
        // status, so a label that holds two of these words goes to the earlier one. A label with
        // none does nothing. Example: "Fare Chart" becomes "fare chart" and opens the fare chart.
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
            // Cancel is ignored while the drive is ongoing. dialogShown guards it, and the
            // dialog's buttons clear that flag too.
            if (!booking.getBookingDetails().getBookingStatus().equalsIgnoreCase(ElriZoConstants.ONGOING_STATUS)) {
                if (!dialogShown) {
                    dialogShown = true;
                    doBookingCancel(booking);
                    new Handler().postDelayed(() -> dialogShown = false, 500);
                }
            }

        } else if (value.contains("contact")) {

            // Dials the contact number of the driver in the latest booking, or asks for the call
            // permission first.
            if (!callClick) {
                callClick = true;
                callDriver(booking.getDriverDetails().getContactNumber());
                new Handler().postDelayed(() -> callClick = false, 500);
            }

        }else if (value.contains("status")) {

            // The "status" action shares the drive's status text from the latest booking.
            if (!shareClick) {
                shareClick = true;
                doBookingShare(booking);
                new Handler().postDelayed(() -> shareClick = false, 500);
            }
        }
    }

        /**
         * Stores the map and registers the camera, map-click and marker-click listeners on it.
         * Until this runs, mMap is null and drawing fails.
         */
        @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnCameraChangeListener(this);
        mMap.getUiSettings().setAllGesturesEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.setOnMapClickListener(this);
        mMap.setOnMarkerClickListener(this);
        // The device-location layer is set off in both branches, so granting fine location does
        // not show it.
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

    /**
     * Hides the panels as soon as a finger goes down on the map. The location button turns
     * unselected, showing that the camera no longer frames the booking as setCurrentLocation left
     * it.
     */
    @Override
    public void onUpdateMapOnUserTouch() {
        Timber.d("Map says, OMG user touched me!!!");

        animateToolbarAndServiceOptions(false);
        mCurrentLocation.setBackgroundResource(R.mipmap.currentlocation_unselected);

    }

    /**
     * Restores the panels 1000 ms after the finger lifts. A new touch within that second hides
     * them at once, but the restore that is already pending still runs afterward.
     */
    @Override
    public void onUpdateMapAfterUserInteraction() {
        Timber.d("Map says, thou lifted thy finger!!!");

        new Handler().postDelayed(() -> {
            animateToolbarAndServiceOptions(true);
        }, 1000);
        mCurrentLocation.setBackgroundResource(R.mipmap.currentlocation_unselected);

    }

    /**
     * A double tap hides the panels straight away and shows them again after 1 s, without waiting
     * for a lift.
     */
    @Override
    public void onUpdateMapDoubleTap() {

        Timber.d("Map says, OMG user double Tapped me!!!");

        animateToolbarAndServiceOptions(false);
        mCurrentLocation.setBackgroundResource(R.mipmap.currentlocation_unselected);

        new Handler().postDelayed(() -> {
            animateToolbarAndServiceOptions(true);
        }, 1000);
    }



    /**
     * A pinch is only logged. The panels follow the touch and lift callbacks instead.
     */
    @Override
    public void onZoomMapPinch(float theScale) {

        Timber.d("Map says, OMG user pinching");

        // user is pinching with two fingers

    }

    /**
     * Hides by sliding the top block up by layoutTop's height and the bottom block down by the
     * action bar's height; shows by returning both to translation 0. Example: layoutTop at 120 px
     * and the bar at 160 px move them to -120 and 160. Heights are read at call time, so before
     * layout both are 0 and hiding moves nothing.
     */
    public void animateToolbarAndServiceOptions(Boolean show) {
        if(!show){

            totalTopLayout.animate()
                    .translationY(-layoutTop.getHeight())
                    .setDuration(ANIMATION_DURATION)
                    .setInterpolator(new AccelerateInterpolator());

            totalBottomLayout.animate()
                    .translationY(bottomActionsBar.getHeight())
                    .setDuration(ANIMATION_DURATION)
                    .setInterpolator(new AccelerateInterpolator());

        }else{
            totalTopLayout.animate()
                    .translationY(0)
                    .setDuration(ANIMATION_DURATION)
                    .setInterpolator(new AccelerateInterpolator());

            totalBottomLayout.animate()
                    .translationY(0)
                    .setDuration(ANIMATION_DURATION)
                    .setInterpolator(new AccelerateInterpolator());
        }
    }

    /**
     * Pending panel: the address rows with the pickup and an optional drop, the description text,
     * no driver details, bottom bar mode 0. It then starts a page "1" route task. Only the
     * one-way, round and outstation display types draw a route. All three follow the same rule, so
     * any other type leaves the map as it was.
     */
    public void setPendingBookingTask(BookingResponse booking) {

        // Views whose visibility the statements below change in this frame move to their new
        // bounds with an animation.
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


        bottomActionsBar.setMode(0);

        txtTripType.setText(booking.getBookingDetails().getBookingTypeDisplay());
        txtBookingStatus.setText(booking.getBookingDetails().getBookingStatusDisplay());
        txtDescription.setText(booking.getMessage());
        pickAddress.setText(booking.getPickupDetails().getPickupAddress());

        // The drop row needs only a non-empty address. The drop marker also needs both drop
        // coordinates to be non-zero.
        if (booking.getDropDetails().getDropAddress() != null && !booking.getDropDetails().getDropAddress().isEmpty()) {
            layoutDestination.setVisibility(View.VISIBLE);
            dropAddress.setText(booking.getDropDetails().getDropAddress());
        } else {
            layoutDestination.setVisibility(View.GONE);
        }

        // Two markers (where 1) when the drop has an address and non-zero coordinates; otherwise
        // the pickup marker alone (where 2). Example: a drop address with longitude 0 draws the
        // pickup marker only.
        if (booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_one_way))) {

            if (booking.getDropDetails().getDropAddress() != null && !booking.getDropDetails().getDropAddress().isEmpty()
                    && booking.getDropDetails().getDropLatitude() != 0 && booking.getDropDetails().getDropLongitude() != 0) {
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
     * Confirmed panel: the same rows as pending, but with the driver image view visible. Routes
     * use page "2", and share bookings also draw their friends.
     */
    public void setConfirmBookingTask(BookingResponse booking) {

        TransitionManager.beginDelayedTransition(transitionsContainer, new TransitionSet()
                .addTransition(new ChangeBounds()));
        txtTitle.setText(booking.getPickupDetails().getDatetimeString());

        txtTripType.setText(booking.getBookingDetails().getBookingTypeDisplay());

        // The image view shows, but no photo is loaded into it in this state.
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

        // A friend is drawn when both coordinates are non-zero and the invite status message is
        // present and not "DECLINED". A name is added exactly when a location is, falling back to
        // the number when the name is empty, so both lists stay index-aligned for GetFriendTask.
        // Example: three friends, one declined and one at 0,0, give one friend marker.
        if (booking.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE)) {

            if (booking.getShareBookingDetails() != null && booking.getShareBookingDetails().getSharingWith() != null &&
                    booking.getShareBookingDetails().getSharingWith().size() > 0) {
                // Replaces the field's list, so friendsLatLng holds only this response's friends.
                friendsLatLng = new ArrayList<LatLng>();
                List<String> friendsNames = new ArrayList<String>();

                for (int i = 0; i < booking.getShareBookingDetails().getSharingWith().size(); i++) {
                    if (booking.getShareBookingDetails().getSharingWith().get(i).getLatitude() != 0 &&
                            booking.getShareBookingDetails().getSharingWith().get(i).getLongitude() != 0
                            && booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage() != null
                            && !booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage().equalsIgnoreCase("DECLINED")) {
                        friendsLatLng.add(new LatLng(booking.getShareBookingDetails().getSharingWith().get(i).getLatitude(),
                                booking.getShareBookingDetails().getSharingWith().get(i).getLongitude()));

                        if(booking.getShareBookingDetails().getSharingWith().get(i).getName() != null
                                && !booking.getShareBookingDetails().getSharingWith().get(i).getName().isEmpty()){
                            friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getName());
                        }else {
                            friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getNumber());
                        }
                    }
                }

                // The friend task starts only when at least one friend qualified.
                if (friendsNames != null && friendsNames.size() > 0) {
                    GetFriendTask getFriendTask = new GetFriendTask(friendsLatLng, friendsNames);
                    getFriendTask.execute();
                }
            }
        }

    }

    /**
     * Driver-assigned panel: address rows hidden, driver name, photo, optional rating and pickup
     * address shown, green dot, bottom bar mode 1. The map shows a page "3" route from the driver
     * to the pickup.
     */
    public void setDriverAssignedBookingTask(BookingResponse bookingResponse) {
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
        // Both rating rows follow getShowDriverRating and show the same rating text.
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
        // Picasso loads the driver photo asynchronously and crops it to a circle before it reaches
        // imgDriver.
        Picasso.with(this).load(bookingResponse.getDriverDetails().getPhotoUrl()).transform(new CircleTransform()).into(imgDriver);
        pickUpAddressMeetDriver.setText(bookingResponse.getPickupDetails().getPickupAddress());

        Timber.e("Driver LATLONG %s", bookingResponse.getDriverDetails().getDriverLatitude() + ", " + bookingResponse.getDriverDetails().getDriverLongitude());
        Timber.e("Pick LATLONG %s", bookingResponse.getPickupDetails().getPickupLatitude() + ", " + bookingResponse.getPickupDetails().getPickupLongitude());

        // A known driver position, with both coordinates non-zero, gives driver and pickup
        // markers, with the ETA text passed when it is non-empty. normalImage is false here, so
        // the pickup uses the plain pin even when an ETA is known. With no driver position the
        // pickup is drawn alone.
        if (bookingResponse.getDriverDetails() != null && bookingResponse.getDriverDetails().getDriverLongitude()!= 0.0 && bookingResponse.getDriverDetails().getDriverLatitude() != 0.0) {
            if (bookingResponse.getDriverDetails().getDriverEta()!= null && !bookingResponse.getDriverDetails().getDriverEta().equalsIgnoreCase("")) {
                GetRouteTask getRoute = new GetRouteTask(1, "3", new LatLng(bookingResponse.getDriverDetails().getDriverLatitude(), bookingResponse.getDriverDetails().getDriverLongitude()), new LatLng(bookingResponse.getPickupDetails().getPickupLatitude(), bookingResponse.getPickupDetails().getPickupLongitude()), bookingResponse.getDriverDetails().getDriverEta(), "mins", false);
                getRoute.execute();
            } else {
                GetRouteTask getRoute = new GetRouteTask(1, "3", new LatLng(bookingResponse.getDriverDetails().getDriverLatitude(), bookingResponse.getDriverDetails().getDriverLongitude()), new LatLng(bookingResponse.getPickupDetails().getPickupLatitude(), bookingResponse.getPickupDetails().getPickupLongitude()), "", "", false);
                getRoute.execute();
            }
        } else {
            GetRouteTask getRoute = new GetRouteTask(2, "3", new LatLng(bookingResponse.getPickupDetails().getPickupLatitude(), bookingResponse.getPickupDetails().getPickupLongitude()), null, "", "", false);
            getRoute.execute();
        }
        // Friends are collected and drawn with the same rules as in setConfirmBookingTask.
        if (bookingResponse.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE)) {
            if (bookingResponse.getShareBookingDetails() != null && bookingResponse.getShareBookingDetails().getSharingWith() != null && bookingResponse.getShareBookingDetails().getSharingWith().size() > 0) {
                friendsLatLng = new ArrayList<>();
                List<String> friendsNames = new ArrayList<>();
                for(int i=0; i< bookingResponse.getShareBookingDetails().getSharingWith().size();i++){
                    if(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getLatitude() != 0.0 && bookingResponse.getShareBookingDetails().getSharingWith().get(i).getLongitude() != 0.0 &&  bookingResponse.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage()!= null &&  !bookingResponse.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage().equalsIgnoreCase("DECLINED")){
                        friendsLatLng.add(new LatLng(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getLatitude(),bookingResponse.getShareBookingDetails().getSharingWith().get(i).getLongitude()));
                        if(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getName() != null && !bookingResponse.getShareBookingDetails().getSharingWith().get(i).getName().isEmpty()){
                            friendsNames.add(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getName());
                        }else {
                            friendsNames.add(bookingResponse.getShareBookingDetails().getSharingWith().get(i).getNumber());
                        }
                    }
                }
                if(friendsNames!= null && friendsNames.size()>0) {
                    BookingStatesActivity.GetFriendTask getFriendTask = new BookingStatesActivity.GetFriendTask(friendsLatLng, friendsNames);
                    getFriendTask.execute();
                }
            }
        }
    }

    /**
     * On-the-way panel: the same rows and bottom bar mode as driver assigned. The map differs:
     * when an ETA is known, normalImage is true and the pickup shows as an ETA bubble.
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

        // Example: an ETA of "5" gives a bubble reading 5 with "mins", and "1" gives "min". The
        // unit is picked in the text version of drawMarker.
        if (bookingResponse.getDriverDetails() != null && bookingResponse.getDriverDetails().getDriverLongitude()!= 0.0 && bookingResponse.getDriverDetails().getDriverLatitude() != 0.0) {
            if (bookingResponse.getDriverDetails().getDriverEta()!= null && !bookingResponse.getDriverDetails().getDriverEta().equalsIgnoreCase("")) {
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
     * Ongoing panel: usage rows with the trip's usage time, a red dot and bottom bar mode 2. The
     * meet-driver row is reused to show the drop address. Routes go from the driver toward the
     * drop on page "4".
     */
    public void setOnGoingBookingTask(BookingResponse bookingResponse) {
        TransitionManager.beginDelayedTransition(transitionsContainer, new TransitionSet().addTransition(new ChangeBounds()));
        // The title is a fixed string here, while the other states show the pickup time.
        txtTitle.setText("ONGOING DRIVE");
        layoutPickUp.setVisibility(View.GONE);
        layoutDestination.setVisibility(View.GONE);
        txtDescription.setVisibility(View.GONE);
        txtTime.setVisibility(View.GONE);
        addressLayout.setVisibility(View.GONE);
        txtDriverTitle.setVisibility(View.VISIBLE);
        // Only the ongoing state shows the usage rows; every other setter hides them.
        usageLayout.setVisibility(View.VISIBLE);
        usageText.setVisibility(View.VISIBLE);
        imDotImage.setImageDrawable(getResources().getDrawable(R.drawable.drawable_red_circle));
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
        txtOnGoingTime.setText(bookingResponse.getTripDetails().getUsageTime());

        // This decides the meet-driver row's final visibility. With no drop address it hides the
        // row that was shown just above.
        if (bookingResponse.getDropDetails().getDropAddress() != null && !bookingResponse.getDropDetails().getDropAddress().isEmpty()) {
            layoutMeetDriver.setVisibility(View.VISIBLE);
            pickUpAddressMeetDriver.setText(bookingResponse.getDropDetails().getDropAddress());
        } else {
            layoutMeetDriver.setVisibility(View.GONE);
        }

        Picasso.with(this).load(bookingResponse.getDriverDetails().getPhotoUrl()).transform(new CircleTransform()).into(imgDriver);
        // A drop with an address and non-zero coordinates gives driver and drop markers. Only
        // one-way trips with a known ETA draw the drop as an ETA bubble. Without such a drop, the
        // driver position alone is drawn with the ongoing driver icon.
        if (bookingResponse.getDropDetails().getDropAddress() != null && !bookingResponse.getDropDetails().getDropAddress().isEmpty() && bookingResponse.getDropDetails().getDropLatitude() != 0.0 && bookingResponse.getDropDetails().getDropLongitude() != 0.0) {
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

    /**
     * Scales the drawable's bitmap to 40 by 65 dp, records the options in marker_list for the
     * camera bounds, then adds the marker to the map. The drawable must be a bitmap resource for
     * the cast to succeed.
     */
    private void drawMarker(LatLng point, int drawable) {

        BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(drawable);
        Bitmap b = bitmapdraw.getBitmap();
        Bitmap smallMarker = Bitmap.createScaledBitmap(b, (int) ViewUtil.dpToPixel(40, getResources()), (int) ViewUtil.dpToPixel(65, getResources()), false);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(smallMarker);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point).icon(icon);
        marker_list.add(markerOptions);

        mMap.addMarker(markerOptions);
    }

    /**
     * Same as drawMarker, but 40 by 57 dp for the driver icons.
     */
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
     * Draws the pointer layout with an icon, a time and a unit into a bitmap. The view is measured
     * without limits and laid out at its own size, but drawn into a fixed 100 by 57 dp ARGB
     * canvas, so content larger than that is clipped at the edges.
     */
    private Bitmap getMarkerBitmapFromView(@DrawableRes int resId, String text, String unitText) {

        View customMarkerView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_view_map_pointer, null);
        ImageView markerImageView = (ImageView) customMarkerView.findViewById(R.id.pointerImage);
        TextView timeTextView = (TextView) customMarkerView.findViewById(R.id.text_mins);
        TextView minsTextview = (TextView) customMarkerView.findViewById(R.id.minutes);

        markerImageView.setImageResource(resId);
        timeTextView.setText(text);
        minsTextview.setText(unitText);

        // The inflated view has no parent, so it must be measured and laid out by hand before draw
        // produces anything.
        customMarkerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        customMarkerView.layout(0, 0, customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight());
        customMarkerView.buildDrawingCache();
        Bitmap returnedBitmap = Bitmap.createBitmap((int) ViewUtil.dpToPixel(100, getResources()), (int) ViewUtil.dpToPixel(57, getResources()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // On a newly created, fully transparent bitmap, SRC_IN keeps the destination alpha of 0,
        // so the canvas stays transparent and only the view's background and content appear.
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Drawable drawable = customMarkerView.getBackground();
        if (drawable != null)
            drawable.draw(canvas);
        customMarkerView.draw(canvas);
        return returnedBitmap;
    }

    /**
     * ETA marker: draws the pointer bitmap, scales it to 100 by 57 dp and records it in
     * marker_list like the plain pins.
     */
    private void drawMarker(LatLng point, int drawable, String text, String unitText) {


        // The unit beside the time is chosen from text itself: "min" for exactly "0" or "1" and
        // "mins" for anything else. Example: "12" gives "mins".
        Bitmap b = getMarkerBitmapFromView(drawable, text, ((!text.equalsIgnoreCase("0")) && (!text.equalsIgnoreCase("1"))) ? "mins" : "min");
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

    /**
     * Builds the help list from the app config's need-help options, with an icon by slug: chat,
     * FAQs, or the callback icon for any other slug. It shows the list in mDialog. Choosing chat
     * or FAQs sends user properties to Hotline and opens its conversations or FAQs. Other slugs
     * only close the dialog.
     */
    public void openHelp(String bookingId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BookingStatesActivity.this);
        String dialogTitle = getString(R.string.need_help);
        // The help options come from the app config loaded before this screen; this method does
        // not fetch them.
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
                // position indexes needHelpOptionsList directly, because itemsList was built in
                // the same order.
                if (needHelpOptionsList.get(position).getSlug().equalsIgnoreCase(getString(R.string.slug_chat))) {
                    // The properties hold the booking id, or placeholder text when there is none,
                    // plus the user id, name and mobile number. The stored push token is added
                    // only when it is non-empty.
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

                    // Failures inside the library are logged, and the dialog still closes below.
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
                // The dialog is dismissed after any selection, including slugs that do nothing.
                mDialog.dismiss();
            }


        });

        builder.setView(generalDialogView);

        // mDialog is assigned after the listener was built. The listener reads the field at click
        // time, after this line has run.
        mDialog = builder.create();
        mDialog.show();

    }

    /**
     * Shows the cancellation reasons from the app config in mDialog. Each reason gets an icon by
     * slug, with a generic icon for unknown slugs. slugList stays parallel to the titles so that
     * the chosen slug can be sent to the server.
     */
    public void doBookingCancel(final BookingResponse booking) {

        AlertDialog.Builder builder = new AlertDialog.Builder(BookingStatesActivity.this);

        final List<CancellationReasonList> cancellationReasonLists = AppController.getInstance().getAppConfigResponse().getCancellationReasonList();
        List<Integer> iconsList = new ArrayList<>();
        List<String> itemsList = new ArrayList<>();
        final List<String> slugList = new ArrayList<>();
        // Titles, slugs and icons are appended in the same pass, so the same index refers to the
        // same reason in all three lists.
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
        // The Yes callback gets both the visible reason and its slug. Only the slug goes to the
        // server.
        CancelDialogView cancelDialogView = new CancelDialogView(BookingStatesActivity.this, iconsList, itemsList, slugList, new CancelDialogActionListener() {
            @Override
            public void onYesSelected(String cancelReason, String cancelSlug) {
                Timber.d("SingleListCancel %s", cancelReason);
                dialogShown = false;
                // An empty reason keeps the dialog open and shows a prompt to choose one.
                if (!cancelReason.isEmpty()) {
                    int userId = AppController.getInstance().getCurrentUser().getUserId();
                    String bookingId = booking.getBookingDetails().getBookingId();
                    AppUtils mAppUtils = new AppUtils(BookingStatesActivity.this);
                    // Offline, the dialog closes and the screen leaves without sending anything.
                    if (mAppUtils.isNetworkAvailable()) {
                        loaderScreen.setVisibility(View.VISIBLE);
                        // Sends the user id, booking id and reason slug, with an empty fourth
                        // argument. The loader stays visible until one of the callbacks moves on.
                        AppController.restAdapter.getElriZoRestService().cancelBooking(userId, bookingId, cancelSlug, "", new Callback<CancelBookingResponse>() {
                            @Override
                            public void success(CancelBookingResponse cancelBookingResponse, Response response) {
                                Timber.d("BNF, CancelBookingResponse %s", cancelBookingResponse);
                                // Only a "success" status records the tracking event and refreshes
                                // the user config, which hands the message on. Any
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
                                // A failed request hides the loader, closes the dialog and leaves
                                // the screen.
                                loaderScreen.setVisibility(View.GONE);
                                mDialog.dismiss();
                                Log.e("Cancel Drive Error", "" + error.getMessage());
                                onBack();
                            }
                        });
                    } else {
                        loaderScreen.setVisibility(View.GONE);
                        mDialog.dismiss();
                        ViewUtil.showMessage(BookingStatesActivity.this, getString(R.string.no_internet));
                        onBack();
                    }
                } else {
                    ViewUtil.showMessage(BookingStatesActivity.this, "Please select a cancellation reason!");
                }
            }

            // No closes the dialog and re-enables the cancel action.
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
     * Continues a successful cancel by requesting the user config. The cancel message and the open
     * dialog go to UserConfigCallback with this activity.
     */
    public void callUserConfigApi(String message, final AlertDialog mDialog) {

        AppUtils mAppUtils = new AppUtils(getApplicationContext());
        if (mAppUtils.isNetworkAvailable()) {
            String userId = AppController.getInstance().getCurrentUser().getUserId().toString();
            AppController.restAdapter.getElriZoRestService().userConfig(userId, new UserConfigCallback(this, message, mDialog));
        } else {

            // Offline, the loader is hidden, the dialog is dismissed, a message is shown and the
            // screen goes back.
            loaderScreen.setVisibility(View.GONE);
            mDialog.dismiss();
            ViewUtil.showMessage(BookingStatesActivity.this, getResources().getString(R.string.no_internet));
            onBack();
        }

    }

    /**
     * Refreshes the active cards; ActiveCardsCallback then shows the cancel message.
     */
    final void getActiveCardsDetailsFromAPI(String message, final AlertDialog mDialog) {

        AppUtils mAppUtils = new AppUtils(getApplicationContext());
        if (mAppUtils.isNetworkAvailable()) {
            String userId = AppController.getInstance().getCurrentUser().getUserId().toString();
            AppController.restAdapter.getElriZoRestService().getActiveCardsInfo(userId, new ActiveCardsCallback(this, message, mDialog));
        } else {
            loaderScreen.setVisibility(View.GONE);
            mDialog.dismiss();
            ViewUtil.showMessage(BookingStatesActivity.this, getResources().getString(R.string.no_internet));
            onBack();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Stops the refresh loop so that the runnable does not fetch for a destroyed screen.
     * super.onDestroy comes after.
     */
    @Override
    protected void onDestroy() {
        stopRepeatTask();
        super.onDestroy();

    }

    // Prepares a task that refreshes the booking info and reschedules itself every interval ms.
    public void runReCheck(final int interval, final String bookingId) {
        // The runnable is built here but not run. onCreate's delayed startRepeatTask runs it the
        // first time. Its repost check reads the fields, not captured copies, so a stopRepeatTask
        // call, even one made during a fetch, ends the loop.
        try {
            handler = new Handler();
            mHandlerTask = new Runnable() {
                @Override
                public void run() {

                    // Each run fetches first and then schedules the next run. With INTERVAL 30000,
                    // once the loop starts, runs come at 0 s, 30 s, 60 s and so on.
                    if (bookingId != null && !bookingId.isEmpty()) {
                        getBookingInfo(bookingId);
                    }
                    if (handler != null && mHandlerTask != null) {
                        handler.postDelayed(mHandlerTask, interval);
                    }
                }
            };
        } catch (Exception e) {
            Log.e("Handler Exception", "" + e.toString());
        }

    }

    /**
     * Runs the task right away on the calling thread, which fetches now and schedules the next
     * run. After a stop, mHandlerTask is null and this does nothing.
     */
    public void startRepeatTask() {
        if (mHandlerTask != null)
            mHandlerTask.run();

    }

    /**
     * Removes any pending run, then sets both fields to null. When handler is already null,
     * removeCallbacks throws and the catch logs it, so any number of callers can stop the loop in
     * any order.
     */
    public void stopRepeatTask() {
        try {
            handler.removeCallbacks(mHandlerTask);
        } catch (Exception e) {
            Log.e("Handler Exception", "" + e.toString());
        }

        // Setting both fields to null is what stops a runnable that is already running from
        // posting itself again.
        mHandlerTask = null;
        handler = null;
    }

    // Draws the route (and, for shared bookings, the friends' locations) for the given booking state.
    public void animateMapSreen(int statusIndex) {
        // The indices follow the same order as in setCurrentLocation. Each case repeats the map
        // half of the matching panel setter and does not touch the panels. Case 0 draws no
        // friends. Cases 2 and 3 differ only in the normalImage flag given to the route task.
        switch (statusIndex) {
            case 0:
                // Same rule as setPendingBookingTask: two markers when the drop has an address and
                // non-zero coordinates, otherwise the pickup alone, for the three known trip types
                // only.
                if(booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_one_way))){
                    if(booking.getDropDetails().getDropAddress()!=null && !booking.getDropDetails().getDropAddress().isEmpty() && booking.getDropDetails().getDropLatitude()!=0.0 && booking.getDropDetails().getDropLongitude()!=0.0){
                        GetRouteTask getRoute = new GetRouteTask(1,"1",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(),booking.getDropDetails().getDropLongitude()))  ;
                        getRoute.execute();
                    }
                    else{
                        GetRouteTask getRoute = new GetRouteTask(2,"1",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()),null)  ;
                        getRoute.execute();
                    }
                }
                else if(booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_round))){
                    if(booking.getDropDetails().getDropAddress()!=null && !booking.getDropDetails().getDropAddress().isEmpty()&& booking.getDropDetails().getDropLatitude()!=0.0 && booking.getDropDetails().getDropLongitude()!=0.0){
                        GetRouteTask getRoute = new GetRouteTask(1,"1",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(),booking.getDropDetails().getDropLongitude()))  ;
                        getRoute.execute();
                    }
                    else{
                        GetRouteTask getRoute = new GetRouteTask(2,"1",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()),null)  ;
                        getRoute.execute();
                    }

                }
                else if(booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_outstation))){
                    if(booking.getDropDetails().getDropAddress()!=null && !booking.getDropDetails().getDropAddress().isEmpty() && booking.getDropDetails().getDropLatitude()!=0.0 && booking.getDropDetails().getDropLongitude()!=0.0){
                        GetRouteTask getRoute = new GetRouteTask(1,"1",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(),booking.getDropDetails().getDropLongitude()))  ;
                        getRoute.execute();
                    }
                    else{
                        GetRouteTask getRoute = new GetRouteTask(2,"1",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()),null)  ;
                        getRoute.execute();
                    }
                }
                break;
            case 1:
                if(booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_one_way))){
                    if(booking.getDropDetails().getDropAddress()!=null && !booking.getDropDetails().getDropAddress().isEmpty() && booking.getDropDetails().getDropLatitude()!=0.0 && booking.getDropDetails().getDropLongitude()!=0.0){
                        GetRouteTask getRoute = new GetRouteTask(1,"2",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(),booking.getDropDetails().getDropLongitude()))  ;
                        getRoute.execute();
                    }
                    else{
                        GetRouteTask getRoute = new GetRouteTask(2,"2",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()),null)  ;
                        getRoute.execute();
                    }
                }
                else if(booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_round))){
                    if(booking.getDropDetails().getDropAddress()!=null && !booking.getDropDetails().getDropAddress().isEmpty() && booking.getDropDetails().getDropLatitude()!=0.0 && booking.getDropDetails().getDropLongitude()!=0.0){
                        GetRouteTask getRoute = new GetRouteTask(1,"2",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(),booking.getDropDetails().getDropLongitude()))  ;
                        getRoute.execute();
                    }
                    else{
                        GetRouteTask getRoute = new GetRouteTask(2,"2",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()),null)  ;
                        getRoute.execute();
                    }
                }
                else if(booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_outstation))){
                    if(booking.getDropDetails().getDropAddress()!=null && !booking.getDropDetails().getDropAddress().isEmpty() && booking.getDropDetails().getDropLatitude()!=0.0 && booking.getDropDetails().getDropLongitude()!=0.0){
                        GetRouteTask getRoute = new GetRouteTask(1,"2",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(),booking.getDropDetails().getDropLongitude()))  ;
                        getRoute.execute();
                    }
                    else{
                        GetRouteTask getRoute = new GetRouteTask(2,"2",new LatLng(booking.getPickupDetails().getPickupLatitude(),booking.getPickupDetails().getPickupLongitude()),null)  ;
                        getRoute.execute();
                    }
                }

                // Friends qualify by the same rules as in the panel setters, and the field list is
                // replaced here as well.
                if(booking.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE)){
                    if(booking.getShareBookingDetails()!=null && booking.getShareBookingDetails().getSharingWith()!=null && booking.getShareBookingDetails().getSharingWith().size()>0){
                        friendsLatLng=new ArrayList<>();
                        List<String> friendsNames=new ArrayList<>();
                        for (int i = 0; i < booking.getShareBookingDetails().getSharingWith().size(); i++) {

                            if(booking.getShareBookingDetails().getSharingWith().get(i).getLatitude()!=0.0 && booking.getShareBookingDetails().getSharingWith().get(i).getLongitude()!=0.0 && booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage()!=null && !booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage().equalsIgnoreCase("DECLINED")) {
                                friendsLatLng.add(new LatLng(booking.getShareBookingDetails().getSharingWith().get(i).getLatitude(), booking.getShareBookingDetails().getSharingWith().get(i).getLongitude()));
                                if(booking.getShareBookingDetails().getSharingWith().get(i).getName()!=null && !booking.getShareBookingDetails().getSharingWith().get(i).getName().isEmpty())
                                    friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getName());
                                else
                                    friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getNumber());
                            }

                        }
                        if(friendsNames!=null && friendsNames.size()>0)
                        {
                            GetFriendTask getFriendTask=new GetFriendTask(friendsLatLng,friendsNames);
                            getFriendTask.execute();}
                    }
                }
                break;

            case 2:

                // Same as setDriverAssignedBookingTask: driver to pickup when the driver's
                // coordinates are non-zero, with the plain pickup pin because normalImage is
                // false.
                if (booking.getDriverDetails() != null && booking.getDriverDetails().getDriverLatitude() != 0.0 && booking.getDriverDetails().getDriverLongitude() != 0.0) {
                    if (booking.getDriverDetails().getDriverEta() != null && !booking.getDriverDetails().getDriverEta().equalsIgnoreCase("")) {

                        GetRouteTask getRoute = new GetRouteTask(1, "3", new LatLng(booking.getDriverDetails().getDriverLatitude(), booking.getDriverDetails().getDriverLongitude()), new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude())
                                , booking.getDriverDetails().getDriverEta(), "mins", false);
                        getRoute.execute();

                    }
                    else {
                        GetRouteTask getRoute = new GetRouteTask(1, "3", new LatLng(booking.getDriverDetails().getDriverLatitude(), booking.getDriverDetails().getDriverLongitude()), new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude())
                                , "", "", false);
                        getRoute.execute();

                    }
                }
                else{
                    GetRouteTask getRoute = new GetRouteTask(2, "3", new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude()), null
                            , "", "", false);
                    getRoute.execute();
                }
                    if (booking.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE)) {
                        if (booking.getShareBookingDetails() != null && booking.getShareBookingDetails().getSharingWith() != null && booking.getShareBookingDetails().getSharingWith().size() > 0) {
                            friendsLatLng=new ArrayList<>();
                            List<String> friendsNames=new ArrayList<>();
                            for (int i = 0; i < booking.getShareBookingDetails().getSharingWith().size(); i++) {
                                if(booking.getShareBookingDetails().getSharingWith().get(i).getLatitude()!=0.0 && booking.getShareBookingDetails().getSharingWith().get(i).getLongitude()!=0.0 && booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage()!=null && !booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage().equalsIgnoreCase("DECLINED")) {

                                    friendsLatLng.add(new LatLng(booking.getShareBookingDetails().getSharingWith().get(i).getLatitude(),booking.getShareBookingDetails().getSharingWith().get(i).getLongitude()));
                                    if(booking.getShareBookingDetails().getSharingWith().get(i).getName()!=null && !booking.getShareBookingDetails().getSharingWith().get(i).getName().isEmpty())
                                        friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getName());
                                    else
                                        friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getNumber());
                                }

                            }
                            if(friendsNames!=null && friendsNames.size()>0)
                            {
                                GetFriendTask getFriendTask=new GetFriendTask(friendsLatLng,friendsNames);
                                getFriendTask.execute();}
                        }
                    }

                break;
            case 3:

                // Same as setMeetYourDriverBookingTask: normalImage is true when an ETA is known,
                // so the pickup shows as an ETA bubble.
                if (booking.getDriverDetails() != null && booking.getDriverDetails().getDriverLatitude() != 0.0 && booking.getDriverDetails().getDriverLongitude() != 0.0) {
                    if (booking.getDriverDetails().getDriverEta() != null && !booking.getDriverDetails().getDriverEta().equalsIgnoreCase("")) {

                        GetRouteTask getRoute = new GetRouteTask(1, "3", new LatLng(booking.getDriverDetails().getDriverLatitude(), booking.getDriverDetails().getDriverLongitude()), new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude())
                                , booking.getDriverDetails().getDriverEta(), "mins", true);
                        getRoute.execute();

                    }
                    else {
                        GetRouteTask getRoute = new GetRouteTask(1, "3", new LatLng(booking.getDriverDetails().getDriverLatitude(), booking.getDriverDetails().getDriverLongitude()), new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude())
                                , "", "", false);
                        getRoute.execute();

                    }
                }
                else{

                    GetRouteTask getRoute = new GetRouteTask(2, "3", new LatLng(booking.getPickupDetails().getPickupLatitude(), booking.getPickupDetails().getPickupLongitude()), null
                            , "", "", false);
                    getRoute.execute();
                }
                if (booking.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE)) {
                    if (booking.getShareBookingDetails() != null && booking.getShareBookingDetails().getSharingWith() != null && booking.getShareBookingDetails().getSharingWith().size() > 0) {
                        friendsLatLng=new ArrayList<>();
                        List<String> friendsNames=new ArrayList<>();
                        for (int i = 0; i < booking.getShareBookingDetails().getSharingWith().size(); i++) {
                            if(booking.getShareBookingDetails().getSharingWith().get(i).getLatitude()!=0.0 && booking.getShareBookingDetails().getSharingWith().get(i).getLongitude()!=0.0 && booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage()!=null && !booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage().equalsIgnoreCase("DECLINED")) {

                                friendsLatLng.add(new LatLng(booking.getShareBookingDetails().getSharingWith().get(i).getLatitude(),booking.getShareBookingDetails().getSharingWith().get(i).getLongitude()));
                                if(booking.getShareBookingDetails().getSharingWith().get(i).getName()!=null && !booking.getShareBookingDetails().getSharingWith().get(i).getName().isEmpty())
                                    friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getName());
                                else
                                    friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getNumber());
                            }

                        }
                        if(friendsNames!=null && friendsNames.size()>0)
                        {
                            GetFriendTask getFriendTask=new GetFriendTask(friendsLatLng,friendsNames);
                            getFriendTask.execute();}
                    }
                }
                break;
            case 4:

                // Same as setOnGoingBookingTask: driver to drop, with an ETA bubble only for
                // one-way trips with a known ETA, otherwise the driver alone.
                if(booking.getDropDetails().getDropAddress()!=null && !booking.getDropDetails().getDropAddress().isEmpty() && booking.getDropDetails().getDropLatitude()!=0.0 && booking.getDropDetails().getDropLongitude()!=0.0) {
                    if(booking.getBookingDetails().getBookingTypeDisplay().equalsIgnoreCase(getString(R.string.trip_one_way))) {
                        if (booking.getDriverDetails().getDriverEta() != null && !booking.getDriverDetails().getDriverEta().equalsIgnoreCase("")) {

                            GetRouteTask getRoute = new GetRouteTask(1, "4", new LatLng(booking.getDriverDetails().getDriverLatitude(), booking.getDriverDetails().getDriverLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(), booking.getDropDetails().getDropLongitude())
                                    , booking.getDriverDetails().getDriverEta(), "mins", true);
                            getRoute.execute();
                        } else {
                            GetRouteTask getRoute = new GetRouteTask(1, "4", new LatLng(booking.getDriverDetails().getDriverLatitude(), booking.getDriverDetails().getDriverLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(), booking.getDropDetails().getDropLongitude())
                                    , "", "", false);
                            getRoute.execute();
                        }
                    }
                    else {
                            GetRouteTask getRoute = new GetRouteTask(1, "4", new LatLng(booking.getDriverDetails().getDriverLatitude(), booking.getDriverDetails().getDriverLongitude()), new LatLng(booking.getDropDetails().getDropLatitude(), booking.getDropDetails().getDropLongitude())
                                    , "", "", false);
                            getRoute.execute();
                        }
                }
                else {
                    Timber.e("Driver LATLONG %s",booking.getDriverDetails().getDriverLatitude()+", "+booking.getDriverDetails().getDriverLongitude());
                    GetRouteTask getRoute = new GetRouteTask(2, "4", new LatLng(booking.getDriverDetails().getDriverLatitude(), booking.getDriverDetails().getDriverLongitude()), null);
                    getRoute.execute();
                }
                if (booking.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE)) {
                    if (booking.getShareBookingDetails() != null && booking.getShareBookingDetails().getSharingWith() != null && booking.getShareBookingDetails().getSharingWith().size() > 0) {
                        friendsLatLng=new ArrayList<>();
                        List<String> friendsNames=new ArrayList<>();
                        for (int i = 0; i < booking.getShareBookingDetails().getSharingWith().size(); i++) {
                            if(booking.getShareBookingDetails().getSharingWith().get(i).getLatitude()!=0.0 && booking.getShareBookingDetails().getSharingWith().get(i).getLongitude()!=0.0 && booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage()!=null && !booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage().equalsIgnoreCase("DECLINED")) {

                                friendsLatLng.add(new LatLng(booking.getShareBookingDetails().getSharingWith().get(i).getLatitude(),booking.getShareBookingDetails().getSharingWith().get(i).getLongitude()));
                                if(booking.getShareBookingDetails().getSharingWith().get(i).getName()!=null && !booking.getShareBookingDetails().getSharingWith().get(i).getName().isEmpty())
                                    friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getName());
                                else
                                    friendsNames.add(booking.getShareBookingDetails().getSharingWith().get(i).getNumber());
                            }

                        }
                        if(friendsNames!=null && friendsNames.size()>0)
                        {
                            GetFriendTask getFriendTask=new GetFriendTask(friendsLatLng,friendsNames);
                            getFriendTask.execute();}
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Codes other than CALL_PHONE_REQUEST_CODE are ignored. A denied permission does nothing.
        switch (requestCode) {
            // CALL_PHONE_REQUEST_CODE is the one callDriver passes. This branch dials the driver number
            // stored on booking, not the number given to callDriver, and only once it is granted.
            case CALL_PHONE_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String driverContactNumber = booking.getDriverDetails().getContactNumber();
                    new AppUtils(this).call(driverContactNumber);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Before Android M, permissions are granted at install time, so the number is dialed at once.
     * On M and later without CALL_PHONE, it requests the permission and returns; the call then
     * happens in onRequestPermissionsResult.
     */
    public void callDriver(String number) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                Timber.d("Oops! Thou need to give me permission");
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        CALL_PHONE_REQUEST_CODE);
            } else {
                new AppUtils(this).call(number);
            }
        } else {
            new AppUtils(this).call(number);
        }
    }

    /**
     * Opens the fare chart with the booking type, service type, city, pickup and drop coordinates
     * as strings, and the estimated usage. Offline, nothing happens and no message is shown. The
     * toString calls need boxed coordinates that are not null.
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
     * Opens the system share sheet with the subject and message text that the server supplied in
     * the booking's share-drive details.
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
     * Stores the slug, then matches it as a lowercased substring in a fixed order: four wallet
     * keywords, then an exact, case-insensitive "cash". The first match wins. A slug that matches
     * nothing changes only paymentMode. A wallet match hides the cash-less button, shows the
     * gateway row and sets the logo. Then it either sends the change (loader shown) or only shows
     * the tick.
     */
    public void updatePaymentMethod(String bookingId, String prepaidWallet, boolean callApi){
        paymentMode = prepaidWallet;
        // Substring matching means a slug that contains a wallet keyword anywhere, in any case, is
        // drawn as that wallet.
        if(prepaidWallet.toLowerCase().contains("paytm")) {
            btnCashLess.setVisibility(View.GONE);
            paymentGatewayLayout.setVisibility(View.VISIBLE);

            cashIcon.setImageResource(R.drawable.logo_full_paytm);
            // The first wallet's logo is 40 by 40 dp with a 20 dp left margin.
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
            // The other three wallet logos are 80 by 80 dp with a 15 dp left margin.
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
     * Sends the new payment mode. Offline, no request is made and the views keep the state
     * updatePaymentMethod gave them.
     */
    public void callUpdatePaymentModeAPI(String bookingId, String paymentMode){
        AppUtils utils = new AppUtils(this);
        if(utils.isNetworkAvailable()) {
            AppController.restAdapter.getElriZoRestService().updatePaymentMode(bookingId, paymentMode, new Callback<PaymentResponse>() {
                        @Override
                        public void success(PaymentResponse paymentResponse, Response response) {
                            Timber.e("Payment Responce %s", paymentResponse.getStatus() + ", " + paymentResponse.getMessage());
                            // Only a "success" status keeps the choice, showing the tick in place
                            // of the loader. Any other status, or a failure, redraws the mode
                            // stored in booking with callApi false, so the revert sends no second
                            // request. Example: the booking holds "cash", the user picks a wallet,
                            // the server refuses, and the cash row returns.
                            if(paymentResponse.getStatus().equalsIgnoreCase("success")){
                                selectedTick.setVisibility(View.VISIBLE);
                                paymentLoader.setVisibility(View.GONE);
                            }else{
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
                            // The revert reads booking at callback time, so a refresh that arrived
                            // in between sets the mode it goes back to.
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
     * Draws a friend badge. The 100 by 57 dp bitmap is scaled to 80 by 47 dp. The title holds the
     * friend's name, so onMarkerClick opens an info window for this marker. The options are
     * recorded in marker_list like the route markers.
     */
    public void addFriendMarkersToMap(LatLng latLngs,String name) {

        Bitmap markerBitmap = getMarkerBitmapFromView(name);
        // Scaling the fixed-size bitmap down keeps its proportions roughly the same: 80 of 100
        // wide and 47 of 57 high.
        Bitmap smallMarker = Bitmap.createScaledBitmap(markerBitmap, (int) ViewUtil.dpToPixel(80, getResources()), (int) ViewUtil.dpToPixel(47, getResources()), false);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(smallMarker);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLngs).icon(icon).title(name);
        marker_list.add(markerOptions);
        mMap.addMarker(markerOptions);

    }

    /**
     * Friend badge bitmap showing one character, drawn with the same fixed-canvas method as the
     * ETA pointer.
     */
    private Bitmap getMarkerBitmapFromView(String text) {

        View customMarkerView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.custom_view_friend_pointer, null);

        TextView mins = (TextView) customMarkerView.findViewById(R.id.text_mins);
        // "--" is the default for null text, for text starting with "+91", and for text that
        // parses fully as a number. Any other text shows its first character. Example: "Alpha"
        // gives "A" and "9876543210" gives "--".
        String letter = "--";
        // Names fall back to phone numbers when a friend has none, so this keeps digits off the
        // badge.
        if (text != null && !text.startsWith("+91")) {
            if (text != null && isNumeric(text)) {
                letter = "--";
            } else {
                letter = String.valueOf(text.charAt(0));
            }
        }
        mins.setText(letter);
        customMarkerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        customMarkerView.layout(0, 0, customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight());
        customMarkerView.buildDrawingCache();
        Bitmap returnedBitmap = Bitmap.createBitmap(((int) ViewUtil.dpToPixel(100, getResources())), ((int) ViewUtil.dpToPixel(57, getResources())), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Drawable drawable = customMarkerView.getBackground();

        if (drawable != null)
            drawable.draw(canvas);
        customMarkerView.draw(canvas);
        return returnedBitmap;
    }

    /**
     * A tap on empty map closes any open info window and forgets the marker.
     */
    @Override
    public void onMapClick(LatLng point) {
        if (mLastSelectedMarker != null) {
            mLastSelectedMarker.hideInfoWindow();
        }
        mLastSelectedMarker = null;
    }

    /**
     * A click on the marker that is already open closes its window. A click on a titled marker
     * opens its window with a newly built adapter. A click on an untitled route marker closes any
     * open window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.getZIndex();

        //Check if click is from away from same marker
        if (marker.equals(mLastSelectedMarker)) {

            mLastSelectedMarker.hideInfoWindow();
            mLastSelectedMarker = null;

        } else if (marker.getTitle() != null && marker.getTitle().length() > 0) {

            mLastSelectedMarker = marker;
            // The adapter is replaced on every titled click, and each new one inflates its own two
            // views.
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
     * Opens the drive summary unless the response status is "cancelled". The start waits 300 ms on
     * a local Handler, so stopRepeatTask does not cancel it. The friend count is added only for
     * the share service.
     */
    public void openHistorySummaryPage(final BookingResponse booking) {
        // This compares the response status, not the booking status that setBookingDetails
        // branches on.
        if (!booking.getStatus().equalsIgnoreCase("cancelled")) {
            final Handler handler = new Handler();

            handler.postDelayed(new Runnable() {

                @Override
                public void run() {


                    Intent driveSummaryIntent = new Intent(BookingStatesActivity.this, HistoryDetailsActivity.class);
                    driveSummaryIntent.putExtra("trip_type", booking.getBookingDetails().getBookingType());
                    driveSummaryIntent.putExtra("booking_class", booking.getBookingDetails().getServiceType());
                    if (booking.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE))
                        driveSummaryIntent.putExtra("numberFriends", booking.getShareBookingDetails().getNumFriends());
                    driveSummaryIntent.putExtra("driver_photo_url", booking.getDriverDetails().getPhotoUrl());
                    driveSummaryIntent.putExtra("driver_name", booking.getDriverDetails().getDriverName());

                    driveSummaryIntent.putExtra("trip_start_data", booking.getTripDetails().getTripStartedAt());
                    driveSummaryIntent.putExtra("trip_start_address", booking.getPickupDetails().getPickupAddress());
                    driveSummaryIntent.putExtra("trip_end_data", booking.getTripDetails().getTripEndedAt());
                    driveSummaryIntent.putExtra("trip_end_address", booking.getDropDetails().getDropAddress());
                    driveSummaryIntent.putExtra("usage_time", booking.getTripDetails().getUsageTime());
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
     * Makes the share button draggable inside transitionsContainer while still letting a quick tap
     * open the friend list.
     */
    private void makeShareFabDraggable() {
        shareFab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Down records the grip and the time, move drags within bounds, and up decides
                // whether the press was a tap.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // The offsets tie the button's position to the finger's raw screen
                        // position, so the drag does not jump when it starts.
                        dX = view.getX() - event.getRawX();
                        dY = view.getY() - event.getRawY();
                        lastTouchedMillis = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float paddingStart = ViewUtil.dpToPixel(5, getResources());
                        // The allowed area is 5 dp in from the left, right and top edges, and 50
                        // dp up from the bottom edge of the container.
                        float paddingEnd = transitionsContainer.getWidth() - ViewUtil.dpToPixel(5, getResources());
                        float paddingTop = ViewUtil.dpToPixel(5, getResources());
                        float paddingEndTop = transitionsContainer.getHeight() - ViewUtil.dpToPixel(50, getResources());
                        // The horizontal and vertical checks are separate, so a move blocked at
                        // one edge still moves the button along the other axis.
                        if ((event.getRawX() + dX) > paddingStart && (event.getRawX() + view.getWidth() + dX) < paddingEnd) {
                            view.setX(event.getRawX() + dX);
                        }

                        // The vertical move applies only when the new top is past 5 dp and the new
                        // bottom is above the 50 dp margin.
                        if ((event.getRawY() + dY) > paddingTop && (event.getRawY() + view.getHeight() + dY) < paddingEndTop) {
                            view.setY(event.getRawY() + dY);
                        }

                        break;

                    case MotionEvent.ACTION_UP:
                        // A tap is a release within 500 ms of the press, and more than 1000 ms
                        // after the last accepted tap. A quick drag released in time also counts.
                        // Example: a release after 300 ms, 2 s after the last tap, opens the list.
                        // A second quick tap 0.6 s later is ignored.
                        if ((System.currentTimeMillis() - lastTouchedMillis) < 500) {//half sec
                            if (System.currentTimeMillis() - lastClickedMillis > 1000) {//one sec
                                lastClickedMillis = System.currentTimeMillis();
                                onShareFriendsOpen();
                            }
                        }
                        break;

                    default:
                        // Other actions, such as cancel, are not consumed.
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Parses with the default-locale NumberFormat from index 0. It is true only when the parse
     * consumes the whole string. Example: "12" stops at index 2, equal to the length, so true.
     * "12a" stops at 2 of 3, so false. Grouping follows the locale, so "1,234" counts as numeric
     * where the comma groups digits.
     */
    public static boolean isNumeric(String str)
    {
        NumberFormat formatter = NumberFormat.getInstance();
        ParsePosition pos = new ParsePosition(0);
        formatter.parse(str, pos);
        return str.length() == pos.getIndex();
    }

    /**
     * Info window for titled markers. It inflates the snippet layout once for the whole window and
     * once for the contents, and fills each with the marker's title.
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

        /**
         * Writes the title into snippet_text, or "" when the marker has none, so a reused view
         * never keeps an old title.
         */
        private void render(Marker marker, View view) {
            String title = marker.getTitle();
            TextView titleUi = ((TextView) view.findViewById(R.id.snippet_text));

            if (title != null) {
                titleUi.setText(title);
            } else {
                titleUi.setText("");
            }
        }
    }

    /**
     * Adds the friend markers to the map and fits the camera to the markers.
     */
    private class GetFriendTask extends AsyncTask<String,Void,String> {
        /**
         * Locations and names, index-aligned as the callers build them. onPostExecute walks the
         * locations and reads the name at the same index.
         */
        List<LatLng> friendLocation;
        List<String> friendNames;

        GetFriendTask(List<LatLng> friendLocation, List<String> friendNames) {
            this.friendLocation = friendLocation;
            this.friendNames = friendNames;
        }

        @Override
        protected void onPreExecute() {

        }

        /**
         * Adds the friend markers, then picks the camera by marker_list size, which counts route
         * markers too. Example: a pickup-and-drop route plus one friend makes 3 markers and takes
         * the first branch. A pickup-only route plus one friend makes 2 and takes the distance
         * branch.
         */
        @Override
        protected void onPostExecute(String s) {
            for (int i = 0; i < friendLocation.size(); i++) {
                addFriendMarkersToMap(friendLocation.get(i), friendNames.get(i));
            }
            // With friends and more than two markers, the camera fits the bounds of every marker.
            // The padding is applied only on the first such update, as mapLoading records.
            if (friendLocation.size()>0 && marker_list.size()>2){
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (MarkerOptions marker : marker_list) {
                    builder.include(marker.getPosition());
                }
                LatLngBounds bounds = builder.build();
                // One friend: 10 dp side padding, the top block's height plus 120 dp on top, the
                // bottom block's height plus 10 dp below, and a 135 dp bounds padding.
                if (friendLocation.size() == 1){
                    if (!mapLoading){
                        mMap.setPadding((int)ViewUtil.dpToPixel(10,getResources()),totalTopLayout.getHeight()+(int)ViewUtil.dpToPixel(120,getResources()),(int)ViewUtil.dpToPixel(10,getResources()),totalBottomLayout.getHeight()+(int)ViewUtil.dpToPixel(10,getResources()));
                        mapLoading=true;
                    }
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,(int)ViewUtil.dpToPixel(135,getResources())));
                }
                else {
                    if (!mapLoading) {
                        mMap.setPadding((int) ViewUtil.dpToPixel(100, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(200, getResources()), (int) ViewUtil.dpToPixel(100, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mapLoading=true;
                    }
                    // Several friends: wider fixed padding once, then bounds with a padding of 10
                    // raw pixels.
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,10));  //to specify the zoom level(padding)
                }
            }
            else if (friendLocation.size()>0 && marker_list.size()==2){
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (MarkerOptions marker : marker_list) {
                    builder.include(marker.getPosition());
                }
                LatLngBounds bounds = builder.build();
                results = new float[1];
                System.out.println("resultlength=="+results.length);
                // Needs the location that GetRouteTask set. setBookingDetails sets it to null
                // before each redraw.
                LatLng userLatlng=getUserLocation();
                Location.distanceBetween(userLatlng.latitude,userLatlng.longitude,friendLocation.get(0).latitude,friendLocation.get(0).longitude,results);
                if (results.length>0) {
                    float result=results[0]/1000;
                    System.out.println("result=="+result);
                    if (result<0.5){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),17));
                    }
                    else if (result>0.5 && result<1.0){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),15));
                    }
                    else if (result>1 && result<2){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),13));
                    }
                    else if (result<5){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),12));
                    }
                    else if (result<20){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),11));
                    }
                    else if (result<50){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),10));
                    }
                    else if (result<100){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),8));
                    }
                    else {
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 5));
                    }
                }
                else{
                    mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 11));
                }
            }
            else if (marker_list.size()==2) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (MarkerOptions marker : marker_list) {
                    builder.include(marker.getPosition());
                }
                LatLngBounds bounds = builder.build();
                if (results.length>0) {
                    float result=results[0]/1000;
                    System.out.println("result=="+result);
                    if (result<0.5){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),17));
                    }
                    else if (result>0.5 && result<1.0){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),15));
                    }
                    else if (result>1 && result<2){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),13));
                    }
                    else if (result<5){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),12));
                    }
                    else if (result<20){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),11));
                    }
                    else if (result<50){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),10));
                    }
                    else if (result<100){
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),8));
                    }
                    else {
                        mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 5));
                    }
                }
                else{
                    mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 11));
                }
            }
            else if (marker_list.size()==1){
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (MarkerOptions marker : marker_list) {
                    builder.include(marker.getPosition());
                }
                LatLngBounds bounds = builder.build();
                mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()),totalBottomLayout.getHeight() + (int)ViewUtil.dpToPixel(60,getResources()));
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),16));
            }
        }

        /**
         * No background work is done; execute only leads to onPostExecute on the main thread.
         */
        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }

    /**
     * Draws route markers for one state. where 1 draws two points, the first from driverlatlng and
     * the second from userlatlng. where 2 draws driverlatlng alone. page chooses the icons. Pages
     * "1" and "2" use pickup and drop pins. Page "3" uses the on-the-way driver icon plus a pickup
     * pin or an ETA bubble. Page "4" uses the ongoing driver icon plus a drop pin or an ETA
     * bubble.
     */
    private class GetRouteTask extends AsyncTask<String, Void, String> {

        GMapV2GetRouteDirection v2GetRouteDirection;
        DocumentsContract.Document document;
        String response = "";
        int where;
        LatLng driverlatlon, userlatlng;
        String page, time, mints;
        Boolean normalImage;


        /**
         * Leaves time, mints and normalImage null. The callers shown use it only for pages "1" and
         * "2" and for where 2, none of which read those fields.
         */
        GetRouteTask(int where, String page, LatLng driverlatlng, LatLng userlatlng) {
            this.where = where;
            this.page = page;
            this.driverlatlon = driverlatlng;
            this.userlatlng = userlatlng;
        }

        /**
         * Sets the ETA text and unit but leaves normalImage null, so it suits only the pages that
         * do not read that flag.
         */
        GetRouteTask(int where, String page, LatLng driverlatlng, LatLng userlatlng, String etaTime, String etaMins) {
            this.where = where;
            this.page = page;
            this.driverlatlon = driverlatlng;
            this.userlatlng = userlatlng;
            time = etaTime;
            mints = etaMins;
        }

        /**
         * The only constructor that sets normalImage, which pages "3" and "4" unbox when where is
         * 1.
         */
        GetRouteTask(int where, String page, LatLng driverlatlng, LatLng userlatlng, String etaTime, String etaMins, Boolean normalImage) {
            this.where = where;
            this.page = page;
            this.driverlatlon = driverlatlng;
            this.userlatlng = userlatlng;
            time = etaTime;
            mints = etaMins;
            this.normalImage = normalImage;
        }

        @Override
        protected void onPreExecute() {
        }

        /**
         * Only sets response to "Success", so onPostExecute takes the drawing branch.
         */
        @Override
        protected String doInBackground(String... urls) {
            System.out.println("where=" + where);

            response = "Success";
            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Clearing first removes every marker, including friend markers drawn earlier.
                // Friend markers stay on the map only when their GetFriendTask finishes after
                // this.
                marker_list.clear();
                mMap.clear();
                if (response.equalsIgnoreCase("Success")) {

                    LatLngBounds bounds;

                    // get the display metrics
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int height = displayMetrics.heightPixels;

                    // Set to the second point here. where 2 then replaces it with the single
                    // point, so GetFriendTask still has a location for single-marker routes.
                    userMainlatlng = userlatlng;
                    if (where == 1) {

                        setUserLocation(userlatlng);

                        // Pages "1" and "2" draw the same pins; only the page number passed by the
                        // caller differs.
                        if (page.equalsIgnoreCase("1")) {
                            drawMarker(driverlatlon, R.drawable.marker_pickup);
                            drawMarker(userlatlng, R.drawable.marker_drop);


                        }
                        else if (page.equalsIgnoreCase("2")) {
                            drawMarker(driverlatlon, R.drawable.marker_pickup);
                            drawMarker(userlatlng, R.drawable.marker_drop);
                        }
                        else if (page.equalsIgnoreCase("3")) {
                            // The driver gets the on-the-way icon. The pickup is an ETA bubble
                            // when normalImage is true and a plain pin otherwise.
                            drawDriverMarker(driverlatlon, R.drawable.ic_driveronway);

                            if (normalImage) {
                                drawMarker(userlatlng, R.drawable.ic_on_way_pointer, time, mints);
                            } else {
                                drawMarker(userlatlng, R.drawable.marker_pickup);
                            }
                        } else if (page.equalsIgnoreCase("4")) {
                            // The driver marker is skipped when no driver point was given. The
                            // drop is drawn either way.
                            if (driverlatlon != null) {
                                drawDriverMarker(driverlatlon, R.drawable.ic_driverongoing);
                            }


                            if (normalImage) {
                                drawMarker(userlatlng, R.drawable.ic_drop_pointer, time, mints);

                            } else {
                                drawMarker(userlatlng, R.drawable.marker_drop);

                            }

                        }

                    } else if (where == 2) {

                        // Single point: the camera and GetFriendTask both use driverlatlon as the
                        // location.
                        setUserLocation(driverlatlon);

                        if (page.equalsIgnoreCase("1")) {
                            drawMarker(driverlatlon, R.drawable.marker_pickup);

                        }
                        else if (page.equalsIgnoreCase("2")) {
                            drawMarker(driverlatlon, R.drawable.marker_pickup);
                        }
                        else if (page.equalsIgnoreCase("3")) {
                            drawMarker(driverlatlon, R.drawable.marker_pickup);
                        }
                        else if (page.equalsIgnoreCase("4")) {
                            drawDriverMarker(driverlatlon, R.drawable.ic_driverongoing);
                        }
                    }


                    // The bounds include every marker just drawn. LatLngBounds.Builder.build
                    // throws when there are none, and the catch below logs it.
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();

                    for (MarkerOptions marker : marker_list) {
                        builder.include(marker.getPosition());
                    }
                    bounds = builder.build();

                    // A share booking past pending with at least one friend whose status message
                    // is "JOINED" leaves the camera to GetFriendTask. Non-share bookings and
                    // pending share bookings are placed here.
                    boolean isShareHaving = false;
                    if (booking.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE)) {
                        if (!booking.getBookingDetails().getBookingStatus().equalsIgnoreCase(ElriZoConstants.PENDING_STATUS)) {
                            for (int i = 0; i < booking.getShareBookingDetails().getSharingWith().size(); i++) {
                                Timber.e("LatLong %s", booking.getShareBookingDetails().getSharingWith().get(i).getLatitude() + ", " + booking.getShareBookingDetails().getSharingWith().get(i).getLongitude());
                                Timber.e("Invite Status %s", "" + booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage());
                                if (booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage() != null && booking.getShareBookingDetails().getSharingWith().get(i).getInviteStatusMessage().equalsIgnoreCase("JOINED")) {
                                    isShareHaving = true;
                                }
                                Timber.e("IsShareHaving %s", "" + isShareHaving);
                            }
                        }
                    }

                    Timber.e("IsShareHaving %s", "" + isShareHaving);

                    if (!isShareHaving) {

                        // Camera moves wait for the map-loaded callback. Each route task replaces
                        // the callback, so only the latest route's bounds are used.
                        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                            @Override
                            public void onMapLoaded() {
                                // Zoom follows the km distance between the two points. Under 0.5
                                // gives 16, between 0.5 and 1 gives 15, between 1 and 2 gives 13,
                                // under 5 gives 11, under 20 gives 10, under 50 gives 9, under 100
                                // gives 8, and over 100 gives 5. Exactly 0.5, 1 or 2 land in the
                                // under-5 band, and exactly 100 in the final branch with 15.
                                // Example: 7.3 km gives zoom 10.
                                if (where == 1 || where == 3) {
                                    results = new float[1];
                                    System.out.println("resultlength==" + results.length);


                                    Location.distanceBetween(driverlatlon.latitude, driverlatlon.longitude, userlatlng.latitude, userlatlng.longitude, results);

                                    if (results.length > 0) {
                                        float result = results[0] / 1000;
                                        System.out.println("result==" + result);

                                        Timber.e("Screen height %s", "" + height);
                                        Timber.e("MapContent height %s", "" + mapContent.getHeight());
                                        Timber.e("actuval height %s", "" + (height - (totalBottomLayout.getHeight() + totalTopLayout.getHeight())));

                                        // zoom level depends on the distance in km between driver and user
                                        if (result < 0.5) {
                                            // Every branch uses the same padding: 150 dp at the
                                            // sides, the top block plus 150 dp, and the bottom
                                            // block plus 60 dp. This keeps the centre in the gap
                                            // between the panels.
                                            mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));
                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 16));
                                        } else if (result > 0.5 && result < 1.0) {
                                            mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));

                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 15));
                                        } else if (result > 1.0 && result < 2.0) {
                                            mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));

                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 13));
                                        } else if (result < 5) {
                                            mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));

                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 11));
                                        } else if (result < 20) {
                                            mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));

                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 10));
                                        } else if (result < 50) {
                                            mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));

                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 9));
                                        } else if (result < 100) {
                                            mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));

                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 8));
                                        } else if (result > 100) {
                                            mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));

                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 5));
                                        } else {
                                            mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));

                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 15));
                                        }
                                    } else {
                                        mMap.setPadding((int)ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight()+(int)ViewUtil.dpToPixel(150, getResources()), (int)ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight()+(int)ViewUtil.dpToPixel(60, getResources()));

                                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 16));
                                    }
                                } else {
                                    // Other where values animate to the first point at zoom 16
                                    // with the same padding.
                                    mMap.setPadding((int) ViewUtil.dpToPixel(150, getResources()), totalTopLayout.getHeight() + (int) ViewUtil.dpToPixel(150, getResources()), (int) ViewUtil.dpToPixel(150, getResources()), totalBottomLayout.getHeight() + (int) ViewUtil.dpToPixel(60, getResources()));

                                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(driverlatlon, 16));

                                }
                            }
                        });
                    }

                }
            } catch (Exception e) {
                // Any failure, such as a map that is not ready or bounds with no markers, is
                // logged, and drawing stops at that point.
                Log.e("Map Load Exception", e.toString());
            }
        }

    }
}
