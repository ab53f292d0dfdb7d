package com.elrizo.customer.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.fragment.MyDriveActiveFragment;
import com.elrizo.customer.fragment.TouchDetectSupportMapFragment;
import com.elrizo.customer.model.contacts.ReArrangeContacts;
import com.elrizo.customer.model.rest.newbooking.BookingResponse;
import com.elrizo.customer.model.rest.share.SharingWith;
import com.elrizo.customer.util.DataUtil;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.util.StringUtil;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.BottomActionsBarView;
import com.elrizo.customer.view.ShareFab;
import com.elrizo.customer.view.TouchableWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Screen for one booking's live state. It loads the booking by id from the intent, refreshes it on
 * a repeating schedule, and closes itself when the booking ends, fails to load or has an unknown
 * status.
 */
public class BookingStatesActivity extends FragmentActivity implements BottomActionsBarView.ItemClickListener, OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnCameraChangeListener, TouchableWrapper.UpdateMapAfterUserInteraction, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener
{
    private static final long ANIMATION_DURATION = 200L;
    public static final int CALL_PHONE_REQUEST_CODE = 192;
    /**
     * Refresh period in milliseconds: 30000 ms = 30 s. It is used both as the runReCheck argument
     * and as the delay before startRepeatTask.
     */
    private static final int INTERVAL = 30000;

    /**
     * These values are what paymentMode holds and what onCashLess passes to FastPayActivity as
     * "active_wallet". CASH matches the literal that setBookingDetails compares the booking's
     * payment mode with.
     */
    public static final String CASH = "cash";
    public static final String WALLET_PAYU = "payu";
    public static final String WALLET_PAYTM = "paytm";
    public static final String WALLET_FREECHARGE = "freecharge";
    public static final String WALLET_MOBIKWIK = "mobikwik";

    private GoogleMap mMap;
    TouchDetectSupportMapFragment mapFragment;
    @Bind(R.id.map_content) RelativeLayout mapContent;
    @Bind(R.id.bottom_view) LinearLayout bottomView;
    private Marker mLastSelectedMarker;
    private boolean callClick;
    private boolean helpClick;
    private boolean fareClick;
    private boolean shareClick = false;
    private long lastClickedMillis;
    private long lastTouchedMillis;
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
    float[] results;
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
    private AlertDialog mDialog;

    private boolean dialogShown;

    Bitmap bitmap;
    BookingResponse booking;
    Handler handler;
    Runnable mHandlerTask;
    LatLng userMainlatlng;
    ArrayList<MarkerOptions> marker_list = new ArrayList<>();
    List<LatLng> friendsLatLng = new ArrayList<>();
    ArrayList<MarkerOptions> friendsMarker = new ArrayList<>();
    String bookingId = "";
    boolean fromMainMap = false;
    public String paymentMode = "";

    /**
     * Holds the most recently created instance, assigned in onCreate, so other screens can reach
     * this one through getInstance().
     */
    private static BookingStatesActivity bookingStatesActivity;

    /**
     * Starts true but is reset to false in onCreate. The analytics event therefore fires on the
     * first setBookingDetails call after creation, and later refreshes skip it.
     */
    private boolean isBookingDetailsViewedEventFired = true;

    public static BookingStatesActivity getInstance()
    {
        return bookingStatesActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_states);
        bookingStatesActivity = this;
        isBookingDetailsViewedEventFired = false;

        ButterKnife.bind(this);

        mapLoading = false;
        friendsLatLng = new ArrayList<>();
        mapFragment = (TouchDetectSupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.mapContext(mMap);
        mapFragment.getMapAsync(this);
        booking = new BookingResponse();

        // onBack() calls finish(), but that does not end onCreate. The setup below still runs, and
        // bookingId keeps its default, so the check below also leads to onBack.
        if (getIntent().getExtras() != null)
        {
            bookingId = getIntent().getExtras().getString("bookingId", "");
            fromMainMap = getIntent().getBooleanExtra("from", false);
        }
        else
        {
            onBack();
        }

        loaderScreen.setVisibility(View.VISIBLE);
        historyLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorProgress), PorterDuff.Mode.SRC_IN);
        // A null id or an empty id means there is nothing to load, so the screen closes instead of
        // calling the service.
        if (bookingId != null && !bookingId.isEmpty() && !bookingId.equalsIgnoreCase(""))
        {
            getBookingInfo(bookingId);
        }
        else
        {
            onBack();
        }

        bottomActionsBar.setItemClickListener(this);
        //Bottom View On Touch listener
        bottomView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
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

        // Clear any earlier schedule before starting a new one. The periodic task itself begins
        // only after one full INTERVAL (30 s).
        stopRepeatTask();
        runReCheck(INTERVAL, bookingId);
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                startRepeatTask();
            }
        }, INTERVAL);

        // This acts only if a marker was already selected and its info window is open.
        if (mLastSelectedMarker != null)
        {
            if (mLastSelectedMarker.isInfoWindowShown())
            {
                // Re-open the info window.
                mLastSelectedMarker.showInfoWindow();
            }
        }
        makeShareFabDraggable();
    }

    /**
     * Fetches the booking and hands it to setBookingDetails. No network, a response with status
     * "error", and a transport failure all close the screen. The error status also shows the
     * server's message first.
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
                    // The status check ignores case. A null status is treated as success.
                    if (bookingResponse.getStatus() != null && bookingResponse.getStatus().equalsIgnoreCase("error"))
                    {
                        Toast.makeText(BookingStatesActivity.this, bookingResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        onBack();
                    }
                    else
                    {
                        booking = bookingResponse;

                        // For share bookings the app-wide contacts list is rebuilt from the
                        // server's sharingWith entries. When that list is missing or empty, the
                        // shared contacts list is left as it was.
                        if (bookingResponse.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE))
                        {
                            if (bookingResponse.getShareBookingDetails() != null && bookingResponse.getShareBookingDetails().getSharingWith() != null && bookingResponse.getShareBookingDetails().getSharingWith().size() > 0)
                            {
                                // Cleared before rebuilding so entries belonging to another
                                // booking cannot remain alongside these.
                                AppController.getInstance().setContactsList(null);
                                List<ReArrangeContacts> list = new ArrayList<>();
                                for (int i = 0; i < bookingResponse.getShareBookingDetails().getSharingWith().size(); i++)
                                {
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
     * Called on every refresh. It fires the analytics event once, dispatches on booking status
     * (compared ignoring case), then updates payment and share controls. Branches that call onBack
     * still fall through to the payment and share-fab code below.
     */
    public void setBookingDetails(BookingResponse booking)
    {

        if (booking != null && !isBookingDetailsViewedEventFired)
        {
            HashMap<String, Object> bookingDetailsViewedProperties = new HashMap<>();
            bookingDetailsViewedProperties.put(getString(R.string.clevertap_city), booking.getBookingDetails().getCityId());
            bookingDetailsViewedProperties.put(getString(R.string.clevertap_booking_type), StringUtil.getFormattedBookingTypeFromSlug(this, booking.getBookingDetails().getBookingType()));
            bookingDetailsViewedProperties.put(getString(R.string.clevertap_service_type), StringUtil.getFormattedServiceTypeFromSlug(this, booking.getBookingDetails().getServiceType()));
            bookingDetailsViewedProperties.put(getString(R.string.clevertap_du_money_balance), getDuMoneyBalanceOrNot());
            bookingDetailsViewedProperties.put(getString(R.string.clevertap_payment_mode), booking.getBookingDetails().getPaymentMode());
            // The friends count is only meaningful for share bookings. Every other service type
            // reports "N/A".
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

        // Cleared on every refresh so a location from the previous response is not reused.
        userMainlatlng = null;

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
            // The completed-booking flow runs only while LaunchBaseDrawerActivity exists. Without
            // it this branch does nothing: the screen stays open and polling continues.
            if (LaunchBaseDrawerActivity.getInstance() != null)
            {
                LaunchBaseDrawerActivity.getInstance().closeItemAtBottomAfterSomeTime();
                try
                {
                    // Pending actions are handled in order. Unpaid opens the summary for payment,
                    // paid but unrated opens the rating popup, and both done opens the history
                    // summary. With no pending actions none of these run. Polling is stopped
                    // before each hand-off.
                    if (booking.getPendingActions() != null && !booking.getPendingActions().getPaymentDone())
                    {
                        stopRepeatTask();
                        LaunchBaseDrawerActivity.getInstance().onSwitchToSummaryFragmentCalled(booking.getBookingDetails().getBookingTypeDisplay(), booking.getBookingDetails().getServiceType(), booking.getDriverDetails().getPhotoUrl(),
                                booking.getDriverDetails().getDriverName(),
                                booking.getTripDetails().getTripStartedAt(),
                                booking.getPickupDetails().getPickupAddress(),
                                booking.getTripDetails().getTripEndedAt(),
                                booking.getDropDetails().getDropAddress(),
                                booking.getTripDetails().getUsageTime(), String.valueOf(booking.getPayableFare()), String.valueOf(booking.getCollectFare()), String.valueOf(booking.getBookingDetails().getPaymentMode()), booking.getShareBookingDetails().getFareString(), booking.getShareBookingDetails().getNumFriends(), booking.getBookingDetails().getBookingId(), true);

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
                    Log.e("Booking exception", "" + e.toString());
                    stopRepeatTask();
                    openHistorySummaryPage(booking);
                }
                // A completed booking always closes this screen, whichever follow-up was opened.
                onBack();
            }
        }
        else if (booking.getBookingDetails().getBookingStatus().equalsIgnoreCase(ElriZoConstants.CANCEL_STATUS))
        {
            ViewUtil.showMessage(this, getResources().getString(R.string.appflyer_booking_cancelled));
            stopRepeatTask();
            // The active-drives list is refreshed only when the screen was not opened from the
            // main map ("from" extra false).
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
            stopRepeatTask();
            LaunchBaseDrawerActivity.getInstance().closeItemAtBottomAfterSomeTime();
            onBack();
        }

        // Cash bookings show the go-cashless button. Every other mode hides it, shows the gateway
        // layout, and passes the mode to updatePaymentMethod.
        if (booking.getBookingDetails().getPaymentMode().equalsIgnoreCase("cash"))
        {
            btnCashLess.setVisibility(View.VISIBLE);
            paymentGatewayLayout.setVisibility(View.GONE);
            paymentMode = CASH;
        }
        else
        {
            updatePaymentMethod(booking.getBookingDetails().getBookingId(), booking.getBookingDetails().getPaymentMode(), false);
            btnCashLess.setVisibility(View.GONE);
            paymentGatewayLayout.setVisibility(View.VISIBLE);
        }

        // For share bookings the fab is shown even with no friends. A count of zero or less is
        // shown as 0. Other services use INVISIBLE, which keeps the fab's layout space.
        if (booking.getBookingDetails().getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE))
        {
            shareFab.setVisibility(View.VISIBLE);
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
            shareFab.setVisibility(View.INVISIBLE);
        }
        mCurrentLocation.setBackgroundResource(R.mipmap.currentlocation_selected);
        loaderScreen.setVisibility(View.GONE);
    }

    /**
     * "Yes" only when the wallet balance is strictly greater than zero. A balance of zero or less
     * gives "No".
     */
    public String getDuMoneyBalanceOrNot()
    {
        boolean duMoneyBalance = DataUtil.getDuWalletBalance(AppController.getInstance().getUserConfigResponse()) > 0;
        return duMoneyBalance ? "Yes" : "No";
    }

    /**
     * Single exit path for the screen. It stops polling and clears the shared contacts list so the
     * next booking screen starts without these entries, then finishes with the slide-out
     * animation. Calling it more than once repeats the same steps.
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
     * Opens FastPayActivity with the current paymentMode, which stays "" until setBookingDetails
     * has run. This screen stays open underneath.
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

    /**
     * Changing the gateway uses the same flow as going cashless.
     */
    @OnClick(R.id.change_payment_gateway_txt)
    public void onChangePaymentGateway()
    {
        onCashLess();
    }

    /**
     * Converts the shared contacts list into SharingWith entries and opens the friend list for
     * this booking. Polling is stopped and this screen finishes, so the friend list replaces it.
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
                // Contacts with a null or empty invite status get the new-invite status and
                // message instead.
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
            stopRepeatTask();
            Intent i = new Intent(this, FriendListActivity.class);
            i.putParcelableArrayListExtra("added_friend_list", sharingWithArrayList);
            i.putExtra("booking_id", booking.getBookingDetails().getBookingId());
            startActivity(i);
            finish();
        }
    }

}
