/*
 * Runs the customer's main map screen: the user picks a pickup on the map, moves to a pre-review
 * step with pickup and drop markers, then to a review step with fare estimate, promo code and
 * wallet, and finally sends the booking request. Dragging the map reverse-geocodes the camera
 * target on a background task. Each picked point goes to the server's nearest-driver call, whose
 * answer decides serviceability, city ids, ETA and which booking buttons appear. Screen state
 * lives in many boolean flags and coordinate fields that every callback reads to choose its
 * branch, so the order in which they are set and cleared matters. Toolbar, address bars, bottom
 * panel and cached server responses are reached through the LaunchBaseDrawerActivity and
 * AppController singletons, and ETA is refreshed by a Handler chain that reposts itself.
 */
package com.elrizo.customer.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.common.model.BaseApiResponseObject;
import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.activity.AddFriendsActivity;
import com.elrizo.customer.activity.FastPayActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.async.FetchAddressFromLocationTask;
import com.elrizo.customer.listener.DateTimeDialogActionListener;
import com.elrizo.customer.listener.PromoCodeDialogActionListener;
import com.elrizo.customer.listener.ReferDialogActionListener;
import com.elrizo.customer.model.AcceptableDates;
import com.elrizo.customer.model.Address;
import com.elrizo.customer.model.BookingDateTime;
import com.elrizo.customer.model.Car;
import com.elrizo.customer.model.RecentLocation;
import com.elrizo.customer.model.contacts.BookingCreateContacts;
import com.elrizo.customer.model.rest.DisplayMessage;
import com.elrizo.customer.model.rest.FareEstimateCall;
import com.elrizo.customer.model.rest.ReferDialog;
import com.elrizo.customer.model.rest.activecards.ActiveCardsResponse;
import com.elrizo.customer.model.rest.booking.CreateBookingResponse;
import com.elrizo.customer.model.rest.booking.FareEstimateResponse;
import com.elrizo.customer.model.rest.config.BookingType;
import com.elrizo.customer.model.rest.config.ServiceType;
import com.elrizo.customer.model.rest.config.UserConfigResponse;
import com.elrizo.customer.model.rest.location.BookingTypeButton;
import com.elrizo.customer.model.rest.location.NearestDriverResponse;
import com.elrizo.customer.model.wallet.PrepaidWallet;
import com.elrizo.customer.util.AppPreferences;
import com.elrizo.customer.util.CalendarUtil;
import com.elrizo.customer.util.DataUtil;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.util.GPSTracker;
import com.elrizo.customer.util.LogicUtil;
import com.elrizo.customer.util.StringUtil;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.AddressSearchView;
import com.elrizo.customer.view.AlreadyFavouriteDialogView;
import com.elrizo.customer.view.BookingButtonsView;
import com.elrizo.customer.view.CarDialogView;
import com.elrizo.customer.view.CarTransmissionBarView;
import com.elrizo.customer.view.CarTypeView;
import com.elrizo.customer.view.ConfirmEtaDialogView;
import com.elrizo.customer.view.DateTimeDialogView;
import com.elrizo.customer.view.FavouriteLimitReachedDialogView;
import com.elrizo.customer.view.MapPointerView;
import com.elrizo.customer.view.NoDriversCarTypeDialogView;
import com.elrizo.customer.view.NoDriversDialogView;
import com.elrizo.customer.view.PromoCodeDialogView;
import com.elrizo.customer.view.ReferDialogView;
import com.elrizo.customer.view.RemovePromoDialogView;
import com.elrizo.customer.view.ReplaceAddressDialogView;
import com.elrizo.customer.view.ReviewDetailsView;
import com.elrizo.customer.view.RulesDialogView;
import com.elrizo.customer.view.ShareFab;
import com.elrizo.customer.view.TradeGothicTextView;
import com.elrizo.customer.view.TripBarView;
import com.elrizo.customer.view.seekBar.PhasedSeekBar;
import com.elrizo.customer.view.seekBar.SimplePhasedAdapter;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Main map screen for picking addresses and booking a drive
 */

public class MainMapFragment extends Fragment implements OnMapReadyCallback, TripBarView.ActionListener,
        CarTransmissionBarView.ActionListener, GoogleMap.OnCameraChangeListener {

    /**
     * Request code used when onMapReady has to ask for fine-location permission; the answer
     * reaches onRequestPermissionsResult carrying this value.
     */
    private static final int ACCESS_LOCATION_REQUEST_CODE = 100;
    /**
     * The only screen id onBackPressed acts on; any other value makes the back press do nothing
     * here.
     */
    public static final int PRE_REVIEW_SCREEN = 0;
    /**
     * Passed to startResolutionForResult in onLocationSettingsResult, so the user's answer to the
     * location-settings dialog reaches the activity's onActivityResult under this code.
     */
    public static final int LOCATION_REQUEST_CODE = 1546;
    /**
     * Base duration in milliseconds for toolbar, bottom-control and fare-counter animations; a map
     * pointer's lift-out runs for twice this value, 400 ms, and the pointer is hidden after the
     * same 400 ms.
     */
    private static final long ANIMATION_DURATION = 200;
    /**
     * Set to the newest fragment in onActivityCreated and handed out by getInstance, which lets
     * activity and view classes call back into the running screen.
     */
    private static MainMapFragment instance;
    private TouchDetectSupportMapFragment mTouchDetectSupportMapFragment;
    private AppUtils mAppUtils;
    private Timer mTimer = new Timer();
    /**
     * Null until onMapReady runs; methods that move the camera or add markers assume it is set,
     * while onMapDoubleTapped and onMapPinched check for null first.
     */
    GoogleMap mGoogleMap;
    /**
     * Last device position from GPSTracker, the point passed in the "latlng" argument, or a pickup
     * chosen from the address overlay. onCameraChange measures the camera target against it, and
     * revertBackToMainMapScreen takes the source coordinates back from it.
     */
    private LatLng mCurrentLatLng;
    /**
     * Pre-review markers, with index 0 the pickup and index 1 the drop, because placeMarkerOnMap
     * appends and the pickup is placed first. removeMarker takes a marker off the map but leaves
     * it in this list so the indices stay fixed; isSourceMarkerRemoved and
     * isDestinationMarkerRemoved record which entries no longer show.
     */
    private List<Marker> mAddedMarkers;
    /**
     * The "Current" pair for each end holds the accepted point used for ETA polling, fare estimate
     * and booking; the "Chosen" pair holds the point under a choose-on-map pointer or a pre-review
     * pick until the server accepts it. A value of 0 means not set: onChooseOnMapOpened and
     * revertBackFromRoundTripConfirmation test for it, and resetChosenLatLng and
     * clearSelectedValues write it.
     */
    private double mCurrentSourceLatitude, mCurrentSourceLongitude, mChosenSourceLatitude, mChosenSourceLongitude,
            mChosenDestinationLatitude, mChosenDestinationLongitude, mCurrentDestinationLatitude, mCurrentDestinationLongitude;
    /**
     * mSubLocality is a short area name saved with recent locations, taken from the geocoder or
     * else from the last three parts of the formatted address. mSelectedServiceType holds a
     * service slug and is compared case-insensitively with the share slug to drive the friends
     * flow.
     */
    private String mSubLocality, mSelectedServiceType = "";
    /**
     * Trip slug from the trip bar, one of "round_trip", "one_way_trip" or "outstation"; empty
     * until the bar reports a selection, and many branches compare against these literals.
     */
    String mSelectedTripType = "";
    /**
     * Payment slug sent as payment_mode with the booking; onWalletSelected replaces it, and the
     * review-wallet coachmark shows only while it is still "cash".
     */
    private String mActiveWallet = "cash"; // Default selected payment mode will be cash
    /**
     * Screen-state flags. isPreReviewScreenVisible stays true through both pre-review and review;
     * isChooseDestinationOnMapVisible is set for either end while a choose-on-map pointer shows,
     * and isPickingSourceAddress says which end. isDoingAddressValidationCall marks an overlay
     * pick under validation, while isNextClickedWhileApiCall and isDatePickedWhileApiCall queue a
     * tap made meanwhile. isSettingUpBottomControls makes the next onTripTypeSelected skip the ETA
     * polling toggle, and the last flag lets the device permission screen in getCurrentLocation
     * open only once.
     */
    private boolean isPreReviewScreenVisible, isTriggeredFromUserInteraction, isPickingSourceAddress,
            isSourceMarkerRemoved, isDestinationMarkerRemoved, isChooseDestinationOnMapVisible,
            previousIsServiceShown = false, currentIsServiceShown = false,
            isAddressPickedFromPreReview, isComingFromPickDestinationOverlay, isChooseOnMapView = false,
            isPendingPayment = false, isBookingForLater = false, isBottomControlsHidden = false,
            isDoingAddressValidationCall, isNextClickedWhileApiCall, isDatePickedWhileApiCall,
            isSettingUpBottomControls, isXiaomiPermissionScreenShown = false;
    /**
     * City ids parsed from the server's cityId text, 0 when it is not a number.
     * checkLocationServiceability requires them to differ for outstation trips and to match for
     * other trips.
     */
    private int mDestinationCityId, mSourceCityId;
    /**
     * mPickupOffset is the minimum lead time in minutes for a scheduled pickup and mCurrentEta the
     * shown ETA in minutes. mPreviousEta lets handleEtaDetails shake the ETA only when it changes.
     * mEtaPollingFrequency is the server TTL in milliseconds; 0 or less ends the polling chain.
     */
    private long mPickupOffset, mCurrentEta, mPreviousEta, mEtaPollingFrequency;
    /**
     * Created in onActivityCreated and used only for ETA polling; toggleEtaUpdate removes
     * mEtaHandlerRunnable from it before posting again.
     */
    private Handler mEtaUpdateHandler;
    private Runnable mEtaHandlerRunnable;
    /**
     * mRequestDriverStatus keeps the first outcome given to setRequestDriverStatus, with
     * "undefined" as the empty marker. mServerReadyDateTime holds the pickup in the "dd/MM/yyyy
     * HH:mm" form the date checks parse; mPickedDisplayDateTime is the text shown;
     * mSelectedDateTime is the raw picker value handed to the next DateTimeDialogView.
     */
    private String mCurrentCity = "", mRequestDriverStatus = "undefined",
            mDestinationZoneName = "", mAppliedPromoCode, mSelectedFormattedAddress, mCarType,
            mPickedDisplayDateTime = "", mServerReadyDateTime, mSelectedDateTime, mSelectedTransmissionType,
            mDestinationFormattedAddress;
    /**
     * Usage-time text of the last fare estimate request; onDateTimeSelected reuses it to estimate
     * again after the pickup time changes.
     */
    String mCurrentSelectedUsageTime;
    private DateTimeDialogView mDateTimeDialogView;
    /**
     * mSharedDialog is reassigned by most dialogs, so it holds the one built most recently, and
     * each of those dialogs' buttons dismisses whatever it holds at that moment.
     */
    private AlertDialog mDateTimePickerDialog, mSharedDialog, mRulesDialog;
    ShareFab mShareFab;
    private NearestDriverResponse mNearestDriverResponse;
    private BookingType mSelectedBookingType;
    /**
     * getFormattedAddressFromLatLng cancels an unfinished task here before starting the next one.
     */
    private FetchAddressFromLocationTask mFetchAddressFromLocationTask;
    Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    private boolean isPromoCodeApplied;
    /**
     * Lets the first switch to the share service open the contacts screen once;
     * onBookingTypeSelected clears it and onActivityCreated sets it again.
     */
    public boolean openContacts = true;
    /**
     * mEstimatedFare is the fare from the last accepted estimate and feeds the fare-type analytics
     * value; the usage hours and minutes go out with the booking.
     */
    int mEstimatedFare, mUsageTimeHour, mUsageTimeMinutes;
    /**
     * Durations sent to the fare estimate API, in order; a response updates the review screen only
     * when it matches the newest entry, and the list is emptied afterwards.
     */
    List<FareEstimateCall> mMadeFareEstimateCallList;
    /**
     * Set when the review screen opens, so that the first successful fare estimate afterwards
     * shows the rules dialog once.
     */
    boolean shouldCheckForRulesDialog;

    @Bind(R.id.mainMapLayout)
    RelativeLayout mMainMapLayout;
    @Bind(R.id.dummy_map_image)
    ImageView dummyMapImage;
    @Bind(R.id.bottomArea)
    RelativeLayout mBottomArea;
    /**
     * Centre pin of the main map; its loading, details and pointer views follow geocoding and
     * serviceability, and a tap opens the destination overlay or, for round trips, pre-review.
     */
    @Bind(R.id.mapPointer)
    MapPointerView mMapPointer;
    /**
     * This and the destination pointer show during choose-on-map; tapping either one confirms the
     * point under it.
     */
    @Bind(R.id.pickupPointer)
    MapPointerView mPickupPointer;
    @Bind(R.id.destinationPointer)
    MapPointerView mDestinationPointer;
    /**
     * Holds short error messages from showServiceNotAvailableMessage, which hides it again after 3
     * seconds.
     */
    @Bind(R.id.bottomMessageBar)
    RelativeLayout mBottomMessageBar;
    @Bind(R.id.bottomMessage)
    TradeGothicTextView mBottomMessage;
    @Bind(R.id.selectDriveDetailsLayout)
    LinearLayout mSelectDriveDetailsLayout;
    @Bind(R.id.selectDriveDetailsCardShadow)
    View mSelectDriveDetailsCardShadow;
    @Bind(R.id.tripTypeLayout)
    RelativeLayout mTripTypeLayout;
    @Bind(R.id.tripTypeBar)
    TripBarView mTripTypeBar;
    /**
     * Lists service types, not trip types; its position is an index into the nearest-driver
     * response's service type list.
     */
    @Bind(R.id.psb_hor)
    PhasedSeekBar mBookingTypeBar;
    @Bind(R.id.carTypeView)
    CarTypeView mCarTypeView;
    @Bind(R.id.currentLocation)
    Button mCurrentLocation;
    @Bind(R.id.bottomControlsSection)
    RelativeLayout mBottomControlsSection;
    @Bind(R.id.reviewDetailsView)
    ReviewDetailsView mReviewDetailsView;
    @Bind(R.id.carServiceView)
    LinearLayout mCarServiceView;
    @Bind(R.id.bottomBarBorder)
    View mBottomBarBorder;
    @Bind(R.id.bottomPaddingForPointer)
    Space mBottomPaddingForPointer;
    @Bind(R.id.bookingButtonsView)
    BookingButtonsView mBookingButtonsView;
    @Bind(R.id.carTransmissionBar)
    CarTransmissionBarView mCarTransmissionBar;

    /**
     * Not bound from this layout: onActivityCreated takes it from LaunchBaseDrawerActivity, so
     * both work on the same view.
     */
    AddressSearchView mAddressSearchView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, then ButterKnife fills every @Bind field from it; none of
        // those fields can be used before this runs.
        View fragmentView = inflater.inflate(R.layout.fragment_main_map, container, false);
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Save instance of this fragment to refer later
        instance = this;
        LaunchBaseDrawerActivity.getInstance().isLaunchOpen = true;
        mAppUtils = new AppUtils(getContext());
        mAddedMarkers = new ArrayList<>();
        mMadeFareEstimateCallList = new ArrayList<>();
        // Must be read before the arguments block below, which writes the passed address into this
        // view.
        mAddressSearchView = LaunchBaseDrawerActivity.getInstance().getAddressSearchView();
        LaunchBaseDrawerActivity.getInstance().getResideMenu().addIgnoredView(mMainMapLayout);
        mDestinationPointer.setPointerLabel(getString(R.string.set_destination));
        mEtaUpdateHandler = new Handler();
        mShareFab = LaunchBaseDrawerActivity.getInstance().getShareFab();
        // Transmission choices come from the app config held by AppController, so that config must
        // already be loaded when this screen opens.
        mCarTransmissionBar.setTransmissionTypes(AppController.getInstance().getAppConfigResponse().getGearTypesV1());
        mCarTransmissionBar.setActionListener(this);

        // Check if coordinates were passed along with this fragment
        if (getArguments() != null) {
            // Optional arguments "latlng", "subLocality" and "formatted_address"; when present,
            // the address bar shows the passed address at once and onMapReady first centres the
            // camera on the passed point.
            mCurrentLatLng = getArguments().getParcelable("latlng");
            mSubLocality = getArguments().getString("subLocality");
            String formattedAddress = getArguments().getString("formatted_address");
            mAddressSearchView.setGettingAddressMode(false);
            mAddressSearchView.setAddress(formattedAddress);
        }

        // Disable review screen elements interaction by default
        mReviewDetailsView.toggleReviewScreenElementsInteraction(false);
        mReviewDetailsView.toggleElementClickability(false);

        // When the GCM_SHOW preference is true, the staggered entry animations are skipped and the
        // address bars are simply made visible.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean showGcm = prefs.getBoolean(ElriZoConstants.GCM_SHOW, false);
        // Map loading is asynchronous: onMapReady runs later, so mGoogleMap is still null for the
        // rest of this method.
        loadGoogleMap();
        // Runs before startLoadingAnimations, which reads mSelectedBookingType to decide whether
        // the ETA layout shows.
        setupBottomControls();
        if (!showGcm) {
            startLoadingAnimations();
        } else {
            LaunchBaseDrawerActivity.getInstance().getAddressBarsLayout().setVisibility(View.VISIBLE);
            LaunchBaseDrawerActivity.getInstance().getExtraSpace().setVisibility(View.VISIBLE);

        }

        setupClickListeners();
        // Reads city id and name from the cached nearest-driver response and fires the one-time
        // app-launched analytics event.
        initializeCurrentLocationDetails();

        // To avoid showing the bottom-bar when "No service available" is currently showing.
        if (AppController.getInstance().getNearestDriverResponse() != null
                && AppController.getInstance().getNearestDriverResponse().getHasService()) {
            checkAboutBottomView();
        } else {
            LaunchBaseDrawerActivity.getInstance().animDone = false;
            LaunchBaseDrawerActivity.getInstance().checkFragmentForBottomView(false);
            LaunchBaseDrawerActivity.getInstance().setPaddingAnimator(false);
        }

        showReferralInfoDialogIfRequired();
        openContacts = true;

        Timber.d("CSA, onMainMapScreen Loaded");


    }

    public void checkAboutBottomView(){
        // With active drives the bottom panel shows with padding and is filled from the cached
        // active cards. With none it stays hidden, but it is still filled when a pending action
        // carries a non-empty booking id.
        if (AppController.getInstance().getActiveCardsResponse()!=null &&
                AppController.getInstance().getActiveCardsResponse().getTotalActiveDrives() > 0) {

            LaunchBaseDrawerActivity.getInstance().animDone=false;
            LaunchBaseDrawerActivity.getInstance().checkFragmentForBottomView(true);
            LaunchBaseDrawerActivity.getInstance().setPaddingAnimator(true);
            LaunchBaseDrawerActivity.getInstance().setIsMainMap(true);

            LaunchBaseDrawerActivity.getInstance().setBottomLayout(AppController.getInstance().getActiveCardsResponse());

        } else {

            LaunchBaseDrawerActivity.getInstance().animDone=false;
            LaunchBaseDrawerActivity.getInstance().checkFragmentForBottomView(false);
            LaunchBaseDrawerActivity.getInstance().setPaddingAnimator(false);
            LaunchBaseDrawerActivity.getInstance().setIsMainMap(true);

            if (AppController.getInstance().getActiveCardsResponse() != null && AppController.getInstance().getActiveCardsResponse().getPendingActions() != null) {
                if (AppController.getInstance().getActiveCardsResponse().getPendingActions().getBookingId() != null) {

                    if (!AppController.getInstance().getActiveCardsResponse().getPendingActions().getBookingId().equalsIgnoreCase("")) {
                        if (!AppController.getInstance().getActiveCardsResponse().getPendingActions().getBookingId().isEmpty()) {
                            LaunchBaseDrawerActivity.getInstance().setBottomLayout(AppController.getInstance().getActiveCardsResponse());

                        }
                    }
                }
            }
        }

    }

    // Load the Google Map when the screen loads
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Without fine-location permission the only step is the permission request in the else
        // branch; the map gets no my-location layer and no camera listener. With permission, the
        // built-in location button is turned off because the mCurrentLocation button calls
        // getCurrentLocation instead.
        mGoogleMap = googleMap;
        // Check if location permission is present
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Location permission has been granted. You may now start get locations based requests
            mGoogleMap.setMyLocationEnabled(true);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
            mGoogleMap.getUiSettings().setAllGesturesEnabled(true);
            mGoogleMap.setOnCameraChangeListener(this);
            // A passed point moves the camera and becomes the current source, so ETA polling and
            // booking have a pickup before geocoding finishes; getCurrentLocation(false) may then
            // jump to the device position without animation.
            if (mCurrentLatLng != null) {
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLatLng, 17));
                mMapPointer.switchToDetailsView();
                mCurrentSourceLatitude = mCurrentLatLng.latitude;
                mCurrentSourceLongitude = mCurrentLatLng.longitude;
            }
            // Get current location and move to it
            getCurrentLocation(false);
        } else {
            // Location permission not granted. Request it from the user
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ACCESS_LOCATION_REQUEST_CODE);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

        // Within 100 m of mCurrentLatLng the current-location button looks selected; a target 150
        // m away gives the unselected icon. While mCurrentLatLng is still null the exception is
        // caught and logged, and the icon stays as it was.
        Location cameraLocation = new Location("cameraLocation");
        cameraLocation.setLatitude(cameraPosition.target.latitude);
        cameraLocation.setLongitude(cameraPosition.target.longitude);

        try {
            Location selectedLocationByUser = new Location("selectedLocationByUser");
            selectedLocationByUser.setLatitude(mCurrentLatLng.latitude);
            selectedLocationByUser.setLongitude(mCurrentLatLng.longitude);

            if (cameraLocation.distanceTo(selectedLocationByUser) > 100.0f) {
                mCurrentLocation.setBackgroundResource(R.mipmap.currentlocation_unselected);
            } else {
                mCurrentLocation.setBackgroundResource(R.mipmap.currentlocation_selected);
            }
        } catch (Exception e) {
            Log.e("Exception", "" + e.toString());
        }
    }


    @Override
    public void onTripTypeSelected(String tripType) {
        mSelectedTripType = tripType;
        // Clearing first means a trip slug outside the three cases leaves no booking type, and the
        // ETA and button updates below are skipped.
        mSelectedBookingType = null;
        if (mNearestDriverResponse == null) {
            mNearestDriverResponse = AppController.getInstance().getNearestDriverResponse();
        }
        // Trip slugs are turned into the server's slugs through string resources before DataUtil
        // looks up the booking type for the current service type.
        switch (tripType) {
            case "round_trip":
                mSelectedBookingType = DataUtil.getBookingTypeDetailsFromTripType(mNearestDriverResponse, mSelectedServiceType, getString(R.string.slug_round_way));
                break;
            case "one_way_trip":
                mSelectedBookingType = DataUtil.getBookingTypeDetailsFromTripType(mNearestDriverResponse, mSelectedServiceType, getString(R.string.slug_one_way));
                break;
            case "outstation":
                mSelectedBookingType = DataUtil.getBookingTypeDetailsFromTripType(mNearestDriverResponse, mSelectedServiceType, getString(R.string.slug_outstation));
                break;
        }
        if (mSelectedBookingType != null) {
            mPickupOffset = mSelectedBookingType.getPickupOffsetMinutes();
            mCurrentEta = mSelectedBookingType.getCurrentEta();
            // The TTL arrives in seconds; for example 30 becomes 30000 ms.
            mEtaPollingFrequency = mSelectedBookingType.getEtaTtl() * 1000L;  // In milliseconds;
            Timber.d("MMF, Eta Update Called on Trip Type Changed");
            // The first selection after setupBottomControls only clears the setup flag; later
            // selections restart polling for a positive TTL and stop it otherwise.
            if (!isSettingUpBottomControls) {
                if (mEtaPollingFrequency > 0)
                    toggleEtaUpdate(true);
                else
                    toggleEtaUpdate(false);
            } else {
                isSettingUpBottomControls = false;
            }
            // Runs in both cases, so the ETA header and booking buttons follow the new trip type
            // even during setup.
            handleEtaDetails(mSelectedBookingType);
            refreshBookingButtons(mSelectedBookingType, mNearestDriverResponse);
        }
    }

    @Override
    public void onTransmissionTypeSelected(String transmissionType) {
        mSelectedTransmissionType = transmissionType;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the pending poll when the fragment stops; hidePickAddressLayout, onBackPressed
        // and revertBackToMainMapScreen start it again.
        toggleEtaUpdate(false);
    }

    private void handleEtaDetails(BookingType bookingType) {
        // Acts only while the fragment is visible. With an ETA the layout and text appear and the
        // ETA shakes when it differs from the last value shown: 5 then 7 shakes, 7 then 7 does
        // not. mPreviousEta starts at 0, so the first non-zero ETA also shakes.
        if (isVisible()) {
            if (bookingType.getShowEta()) {
                LaunchBaseDrawerActivity.getInstance().getEtaLayout().setVisibility(View.VISIBLE);
                LaunchBaseDrawerActivity.getInstance().toggleEtaMessage(bookingType.getEtaString(), true);
                if (mCurrentEta != mPreviousEta) {
                    LaunchBaseDrawerActivity.getInstance().shakeEtaInfo();
                }
                mPreviousEta = mCurrentEta; // Update the previous value for next comparison
            } else {
                LaunchBaseDrawerActivity.getInstance().toggleEtaMessage(bookingType.getEtaString(), false);
            }
        }
    }

    private void initializeEtaHandlerRunnable() {
        // A new runnable replaces the old one, which is why toggleEtaUpdate removes the old one
        // first; the first poll runs one interval later, not at once.
        mEtaHandlerRunnable = this::updateEta;
        mEtaUpdateHandler.postDelayed(mEtaHandlerRunnable, mEtaPollingFrequency);
    }

    /**
     * One ETA polling round. It reposts itself only after a successful response for a serviceable
     * spot while the fragment is attached and the TTL is above zero. A failed call or a "no
     * service" answer ends the chain until toggleEtaUpdate(true) starts it again.
     */
    final void updateEta() {
        Timber.d("MMF, Update Eta Called!");
        Timber.d("MMF, NearestDriverCalled from updateETA");
        // Polls with the current source point, which checkLocationServiceability and
        // onAddressFetched keep up to date.
        AppController.restAdapter.getElriZoRestService().nearestDriver(mCurrentSourceLatitude, mCurrentSourceLongitude, new Callback<NearestDriverResponse>() {
            @Override
            public void success(NearestDriverResponse nearestDriverResponse, Response response) {
                // isAdded is checked because refreshBookingButtons calls getString, which needs
                // the fragment attached.
                if (isAdded() && nearestDriverResponse.getHasService()) {
                    mNearestDriverResponse = nearestDriverResponse; // Update NearestDriverResponse with the newly obtained value
                    mSelectedBookingType = DataUtil.getBookingTypeDetailsFromTripType(nearestDriverResponse, mSelectedServiceType, mSelectedTripType);
                    refreshBookingButtons(mSelectedBookingType, nearestDriverResponse);
                    mPickupOffset = mSelectedBookingType.getPickupOffsetMinutes();
                    mCurrentEta = mSelectedBookingType.getCurrentEta();
                    mEtaPollingFrequency = (mSelectedBookingType.getEtaTtl()) * 1000L;  // In milliseconds
                    Timber.d("MMF, Updated ETA is %s", mCurrentEta);
                    handleEtaDetails(mSelectedBookingType);
                    // Reposts the same runnable object, so toggleEtaUpdate can still remove it by
                    // reference.
                    if (mEtaPollingFrequency > 0)
                        mEtaUpdateHandler.postDelayed(mEtaHandlerRunnable, mEtaPollingFrequency);
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    private void toggleEtaUpdate(boolean update) {
        // removeCallbacks runs for both values, so false is a plain stop and true a restart; the
        // restart happens only while the fragment is visible.
        mEtaUpdateHandler.removeCallbacks(mEtaHandlerRunnable);
        if (update && isVisible()) {
            initializeEtaHandlerRunnable();
        }
    }

    private void loadNewBookingDateTime() {
        // With an ETA the booking is pick-now and the default time derives from mCurrentEta;
        // otherwise it derives from mPickupOffset and the booking counts as scheduled. Both paths
        // fill the display text and the server form that later date checks parse.
        BookingDateTime bookingDateTime;
        // Check whether the current booking will be a ETA or Schedule booking
        if (mSelectedBookingType != null && mSelectedBookingType.getShowEta()) {
            // Make pick now booking
            bookingDateTime = CalendarUtil.getDefaultBookingDateTime(mCurrentEta);
            isBookingForLater = false;
        } else {
            // Make pick later booking
            bookingDateTime = CalendarUtil.getDefaultBookingDateTime(mPickupOffset, true);
            isBookingForLater = true;
        }
        mPickedDisplayDateTime = bookingDateTime.getDisplayDateTime();
        mServerReadyDateTime = StringUtil.getServerReadyDateTime(bookingDateTime.getDateTime());
    }

    private void loadGoogleMap() {
        // The child fragment with id map must be a TouchDetectSupportMapFragment; getMapAsync
        // later calls onMapReady on this fragment.
        mTouchDetectSupportMapFragment = (TouchDetectSupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mTouchDetectSupportMapFragment.mapContext(mGoogleMap);
        mTouchDetectSupportMapFragment.getMapAsync(this);
    }

    private void startLoadingAnimations() {
        // Entry sequence of 400 ms animations starting at 300 ms (toolbar and service bar), 1200
        // ms (trip bar and address bars), 1800 ms (map pin) and 2300 ms (ETA layout).
        Animation toolbarSlideDown = AnimationUtils.loadAnimation(getContext(), R.anim.toolbar_slide_down);
        toolbarSlideDown.setDuration(400);
        toolbarSlideDown.setStartOffset(300);
        LaunchBaseDrawerActivity.getInstance().getMainToolbarArea().startAnimation(toolbarSlideDown);

        NearestDriverResponse nearestDriverResponse = AppController.getInstance().getNearestDriverResponse();
        // The service and trip bars slide up only when there is more than one service type.
        if (nearestDriverResponse.getServiceTypes().size() > 1) {
            Animation serviceBarSlideUp = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_controls_slide_up);
            serviceBarSlideUp.setDuration(400);
            serviceBarSlideUp.setStartOffset(300);
            mCarServiceView.startAnimation(serviceBarSlideUp);

            Animation tripTypeBarSlideUp = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_controls_slide_up);
            tripTypeBarSlideUp.setStartOffset(1200);
            tripTypeBarSlideUp.setDuration(400);
            tripTypeBarSlideUp.setInterpolator(new AccelerateDecelerateInterpolator());
            mTripTypeLayout.startAnimation(tripTypeBarSlideUp);
        }

        Animation addressBarSlideDown = AnimationUtils.loadAnimation(getContext(), R.anim.toolbar_slide_down);
        addressBarSlideDown.setStartOffset(1200);
        addressBarSlideDown.setDuration(400);
        LaunchBaseDrawerActivity.getInstance().getAddressBarsLayout().setVisibility(View.VISIBLE);
        LaunchBaseDrawerActivity.getInstance().getExtraSpace().setVisibility(View.VISIBLE);
        LaunchBaseDrawerActivity.getInstance().getAddressBarsLayout().startAnimation(addressBarSlideDown);

        Animation mapPointerBounce = AnimationUtils.loadAnimation(getContext(), R.anim.toolbar_slide_down);
        mapPointerBounce.setStartOffset(1800);
        mapPointerBounce.setDuration(400);
        mapPointerBounce.setInterpolator(new BounceInterpolator());
        mMapPointer.startAnimation(mapPointerBounce);

        // The ETA is hidden and polling stopped only when a selected booking type has no ETA; with
        // no type selected yet, the ETA layout still shows and the favourite icon is hidden.
        if (mSelectedBookingType != null) {
            if (mSelectedBookingType.getShowEta()) {
                showEtaLayout();
            } else {
                LaunchBaseDrawerActivity.getInstance().getEtaLayout().setVisibility(View.INVISIBLE);
                toggleEtaUpdate(false);
            }
        } else {
            showEtaLayout();
            mAddressSearchView.showFavorite(false);
        }
    }

    private void showEtaLayout() {
        Animation etaLayoutSlideDown = AnimationUtils.loadAnimation(getContext(), R.anim.toolbar_slide_down);
        etaLayoutSlideDown.setStartOffset(2300);
        etaLayoutSlideDown.setDuration(400);
        LaunchBaseDrawerActivity.getInstance().getEtaLayout().setVisibility(View.VISIBLE);
        LaunchBaseDrawerActivity.getInstance().getEtaLayout().startAnimation(etaLayoutSlideDown);
    }

    /**
     * Each tap stream uses throttleFirst(500 ms), so a tap within half a second of the last
     * accepted one is dropped: taps at 0 ms and 300 ms give one action, a third at 600 ms gives
     * another.
     */
    private void setupClickListeners() {
        // Refresh current location when the current location icon is clicked
        RxView.clicks(mCurrentLocation).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> onCurrentLocationClicked(aVoid));

        // Show the pick address overlay when the pointer is clicked
        RxView.clicks(mMapPointer).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> onMapPointerClicked(aVoid));

        // Confirm the location chosen on the map when the pointer is clicked
        RxView.clicks(mPickupPointer).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> onPickupPointerClicked(aVoid));

        // Confirm the location chosen on the map when the pointer is clicked
        RxView.clicks(mDestinationPointer).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> onDestinationPointerClicked(aVoid));

        mBookingButtonsView.setOnButtonClickListener(bookingTypeButton -> onBookingButtonClicked(bookingTypeButton));
    }

    final void onCurrentLocationClicked(Void click) {
        // If we're not in PRE_REVIEW_SCREEN, refresh the current location
        if (!isPreReviewScreenVisible) {
            getCurrentLocation(true);
        } else {
            // On pre-review or review the button frames the markers again instead of jumping to
            // the device position.
            adjustMapBasedOnMarkers();
        }
    }

    final void onMapPointerClicked(Void click) {
        // Round trips need no destination, so the pin leads straight to pre-review; other trips
        // first open the destination overlay. ETA polling stops because the main map is being
        // left.
        if (mSelectedTripType.equalsIgnoreCase("round_trip")) {
            prepareScreenForRoundTripConfirmation();
        } else {
            showPickAddressLayout(false);
        }
        mReviewDetailsView.setTripType(mSelectedTripType);
        toggleEtaUpdate(false);
    }

    final void onPickupPointerClicked(Void click) {
        // Validates the point under the pointer; isChooseOnMapView is cleared so
        // adjustMapBasedOnMarkers stops locating the device again once the marker arrives.
        onLocationPickedFromMap();
        isChooseOnMapView = false;
    }

    final void onDestinationPointerClicked(Void click) {
        onLocationPickedFromMap();
        isChooseOnMapView = false;
    }

    final void onBookingButtonClicked(BookingTypeButton bookingTypeButton) {
        // While an overlay pick is still being validated, a tap is not acted on: the button shows
        // a loader, a flag records the tap, and handlePendingUiChangesAfterApiCall replays it when
        // the server answers. Share bookings also need at least one chosen friend before the date
        // picker opens.
        if (bookingTypeButton.getButtonSlug().equals(getString(R.string.pick_later_slug))) {
            if (!isDoingAddressValidationCall) {
                if (mSelectedServiceType.equalsIgnoreCase(getString(R.string.slug_share)) && AppController.getInstance().getContactsCount() == 0) {
                    ViewUtil.showMessage(getActivity(), getString(R.string.please_select_friend));
                } else {
                    validatePickedAddressesBeforeOpeningDatePicker();
                }
            } else {
                mBookingButtonsView.toggleButtonLoading(getString(R.string.pick_later_slug), true);
                isDatePickedWhileApiCall = true;
            }

        } else if (bookingTypeButton.getButtonSlug().equals(getString(R.string.pick_now_slug))) {
            if (!isDoingAddressValidationCall) {
                moveFromPreReviewToReview();
            } else {
                mBookingButtonsView.toggleButtonLoading(getString(R.string.pick_now_slug), true);
                isNextClickedWhileApiCall = true;
            }
        }
    }

    private void moveFromPreReviewToReview() {
        // Share bookings need at least one chosen friend before the review screen may open.
        if (mSelectedServiceType.equalsIgnoreCase(getString(R.string.slug_share)) && AppController.getInstance().getContactsCount() == 0) {
            ViewUtil.showMessage(getActivity(), getString(R.string.please_select_friend));
        } else {
            validatePickedAddressesForReview();
        }
    }

    // If animate camera, animate  if not move camera
    private void getCurrentLocation(boolean animateCamera) {
        try {
            // With both GPS and network providers off, only the settings dialog is requested and
            // no position is read.
            LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                turnGPSOn();
            } else {
                GPSTracker gps = new GPSTracker(getContext());
                // A latitude or longitude of exactly 0 is treated as no usable position.
                if (gps.canGetLocation()) {
                    mCurrentLatLng = new LatLng(gps.getLatitude(), gps.getLongitude());

                    if (mCurrentLatLng.latitude == 0 || mCurrentLatLng.longitude == 0) {
                        Timber.d("Manufacturer %s",Build.MANUFACTURER);
                        // On a device of the checked manufacturer, the first zero position opens
                        // that vendor's app-permission editor with a long toast and the flag stops
                        // it opening again; other devices, and later zero positions, fall back to
                        // zoomToLastKnownLocation.
                        if(Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") && !isXiaomiPermissionScreenShown) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                            intent.putExtra("extra_pkgname", "com.elrizo.customer");
                            startActivity(intent);
                            Toast.makeText(getContext(), R.string.xiaomi_location_permission, Toast.LENGTH_LONG).show();
                            isXiaomiPermissionScreenShown = true;
                        }else {
                            zoomToLastKnownLocation();
                            return;
                        }
                    }
                    // The location button animates to the position while screen load and resets
                    // jump there. The position is then reverse-geocoded, which can update the
                    // address bar and start validation in onAddressFetched.
                    if (animateCamera) {
                        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLatLng, 17));
                    } else {
                        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLatLng, 17));
                    }
                    getFormattedAddressFromLatLng(mCurrentLatLng);
                }
            }
        } catch (Exception e) {
            // Any exception here, such as a missing context, falls back to the last known
            // location.
            zoomToLastKnownLocation();
            Log.e("Exception", e.toString());
        }
    }

    private void saveRecentLocation() {
        // Keeps at most two recent locations, oldest first: a new entry drops index 0 when the
        // list already holds two or more, so [A, B] plus C gives [B, C]. An entry equal to one
        // already stored is not added and nothing is saved.
        List<RecentLocation> recentLocations = AppController.getInstance().getRecentLocations();
        RecentLocation recentLocation = new RecentLocation(mAddressSearchView.getAddress(), mSubLocality, new LatLng(mCurrentSourceLatitude, mCurrentSourceLongitude));
        if (!recentLocations.contains(recentLocation)) {
            if (recentLocations.size() > 1) {
                recentLocations.remove(0);
            }
            recentLocations.add(recentLocation);
            DataUtil.saveRecentLocations(getContext(), recentLocations);
        }
    }


    private void turnGPSOn() {
        // Asks Google Play services whether high-accuracy location with a 30 s interval and 5 s
        // fastest interval can be met; setAlwaysShow(true) marks location as needed, which affects
        // how the resolution dialog is worded. The answer arrives in onLocationSettingsResult.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(AppController.mGoogleApiClient, builder.build());
        result.setResultCallback(this::onLocationSettingsResult);
    }

    final void onLocationSettingsResult(LocationSettingsResult locationSettingsResult) {
        // No position is read here even on SUCCESS; RESOLUTION_REQUIRED only launches the system
        // dialog, and SETTINGS_CHANGE_UNAVAILABLE only logs.
        final Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                // All location settings are satisfied. The client can
                // initialize location requests here.
                Timber.d("Success, Location Turned On!");
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied. But could be fixed by showing the user
                // a dialog.
                try {
                    Timber.d("Problem, Location Not Turned On!");
                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    status.startResolutionForResult(
                            getActivity(),
                            LOCATION_REQUEST_CODE);
                    Timber.d("Resolved, Location Turned On!");

                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // Location settings are not satisfied. However, we have no way to fix the
                // settings so we won't show the dialog.
                Timber.d("Oops, Location Cannot be Turned On!");
                break;
        }
    }

    final void animateToolbarAndServiceOptions(boolean moveOut) {
        // Slides the activity's top layout up by its own height, for example -120 px for a 120 px
        // layout, or back to 0. The bottom controls follow only when the cached response has
        // service and pre-review is not showing.
        RelativeLayout layoutTop = LaunchBaseDrawerActivity.getInstance().getLayoutTop();
        if (moveOut) {
            layoutTop.animate().translationY(-layoutTop.getHeight()).setDuration(ANIMATION_DURATION).setInterpolator(new AccelerateInterpolator());
        } else {
            layoutTop.animate().translationY(0).setDuration(ANIMATION_DURATION).setInterpolator(new AccelerateInterpolator());
        }

        if (AppController.getInstance().getNearestDriverResponse().getHasService() && !isPreReviewScreenVisible) {
            animateBottomControlsSection(moveOut);
        }
    }

    private void animateBottomControlsSection(boolean moveOut) {
        if (moveOut) {
            // Moves the bottom section down by its own height, so it leaves the screen whatever
            // its size.
            mBottomControlsSection.animate().translationY(mBottomControlsSection.getHeight()).setDuration(ANIMATION_DURATION).setInterpolator(new AccelerateInterpolator());
        } else {
            mBottomControlsSection.animate().translationY(0).setDuration(ANIMATION_DURATION).setInterpolator(new AccelerateInterpolator());
        }
    }

    private void initializeCurrentLocationDetails() {

        NearestDriverResponse nearestDriverResponse = AppController.getInstance().getNearestDriverResponse();
        try {
            // parseInt throws NumberFormatException for null or non-numeric text, so either one
            // gives city id 0.
            mSourceCityId = Integer.parseInt(nearestDriverResponse.getCityId());
        } catch (NumberFormatException e) {
            mSourceCityId = 0;
        }
        mCurrentCity = nearestDriverResponse.getCity();

        // All details have been loaded successfully; so let's log the clever-tap event
        // to denote that the app has been fully-loaded
        if(AppController.getInstance() != null &&
                !AppController.getInstance().isAppOpenedEventFired()) {
            // Fires only while the AppController flag is unset and then sets it, so later screen
            // loads skip this event.
            HashMap<String, Object> appLaunchedAction = new HashMap<>();
            appLaunchedAction.put(getString(R.string.clevertap_new_user),
                    AppController.getInstance().isNewUser() ? "Yes" : "No");
            appLaunchedAction.put(getString(R.string.clevertap_verified_by),
                    AppController.getInstance().getVerifiedBy());
            AppController.getCleverTapAPIInstance().event
                    .push(getString(R.string.clevertap_app_launched), appLaunchedAction);
            AppController.getInstance().setAppOpenedEventFired(true);
        }

    }

    private void setupBottomControls() {


        Timber.e("mNearestDriverResponse %s", "" + mNearestDriverResponse);
        // Cleared by the next onTripTypeSelected, which then skips the ETA polling toggle once.
        isSettingUpBottomControls = true;
        if (mNearestDriverResponse == null) {
            mNearestDriverResponse = AppController.getInstance().getNearestDriverResponse();
        }
        // Three layouts: a single service type hides the service bar, several fill it, and no
        // service shows a one-entry placeholder and hides both bars.
        if (mNearestDriverResponse != null && mNearestDriverResponse.getHasService()) {
            ArrayList<Integer> imageList = new ArrayList<>();
            ArrayList<String> serviceNames = new ArrayList<>();
            List<ServiceType> serviceTypeList = mNearestDriverResponse.getServiceTypes();
            mTripTypeBar.setActionListener(this);
            Timber.e("ServiceTypes %s", "" + mNearestDriverResponse.getServiceTypes());
            Timber.e("ServiceTypes Counts %s", ""+ mNearestDriverResponse.getServiceTypes().size());
            // The trip bar starts with the first service type's booking types.
            mTripTypeBar.setBookingTypes(mNearestDriverResponse.getServiceTypes().get(0).getBookingTypes());
            if (mNearestDriverResponse.getServiceTypes().size() == 1) {
                mCarServiceView.setVisibility(View.INVISIBLE);

                // A single type's slug is matched against the resource slugs; any unknown slug
                // becomes the "more" slug.
                if (serviceTypeList.get(0).getSlug().equalsIgnoreCase(getString(R.string.slug_classic))) {
                    mSelectedServiceType = getString(R.string.slug_classic);
                } else if (serviceTypeList.get(0).getSlug().equalsIgnoreCase(getString(R.string.slug_elite))) {
                    mSelectedServiceType = getString(R.string.slug_elite);
                } else if (serviceTypeList.get(0).getSlug().equalsIgnoreCase(getString(R.string.slug_tlc))) {
                    mSelectedServiceType = getString(R.string.slug_tlc);
                } else if (serviceTypeList.get(0).getSlug().equalsIgnoreCase(getString(R.string.slug_share))) {
                    mSelectedServiceType = getString(R.string.slug_share);
                } else {
                    mSelectedServiceType = getString(R.string.slug_more);
                }

                // Empty lists are passed because the bar is hidden in this layout.
                mBookingTypeBar.setAdapter(new SimplePhasedAdapter(getResources(), imageList), serviceNames, ViewUtil.getDeviceDensity(getContext()));
                mBookingTypeBar.setVisibility(View.GONE);
                mCarServiceView.setVisibility(View.GONE);
                mTripTypeLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                mTripTypeLayout.setVisibility(View.VISIBLE);
                mBottomBarBorder.setVisibility(View.VISIBLE);
                mBottomPaddingForPointer.setVisibility(View.GONE);
            } else {
                // One icon and one upper-cased name per service type, in response order, so a bar
                // position is also an index into getServiceTypes(); unknown slugs get the "more"
                // icon.
                Timber.e("serviceTypes %s", "" + serviceTypeList.size());
                // If we have more than one type of serviceTypes
                for (ServiceType serviceType : serviceTypeList) {
                    if (serviceType.getSlug().equalsIgnoreCase(getString(R.string.slug_classic))) {
                        imageList.add(R.drawable.btn_classic_selector);
                        serviceNames.add(serviceType.getName().toUpperCase());
                    } else if (serviceType.getSlug().equalsIgnoreCase(getString(R.string.slug_elite))) {
                        imageList.add(R.drawable.btn_elite_selector);
                        serviceNames.add(serviceType.getName().toUpperCase());
                    } else if (serviceType.getSlug().equalsIgnoreCase(getString(R.string.slug_tlc))) {
                        imageList.add(R.drawable.btn_care_selector);
                        serviceNames.add(serviceType.getName().toUpperCase());
                    } else if (serviceType.getSlug().equalsIgnoreCase(getString(R.string.slug_share))) {
                        imageList.add(R.drawable.btn_share_selector);
                        serviceNames.add(serviceType.getName().toUpperCase());
                    } else {
                        imageList.add(R.drawable.btn_more_selector);
                        serviceNames.add(serviceType.getName().toUpperCase());
                    }
                }
                for ( int m = 0; m < serviceNames.size(); m++){
                    Timber.e("ServiceNames %s","" + serviceNames.get(m));
                    Timber.e("Image List %s","" + imageList.get(m));
                }

                mBookingTypeBar.setAdapter(new SimplePhasedAdapter(getResources(), imageList), serviceNames, ViewUtil.getDeviceDensity(getContext()));
                mBookingTypeBar.setPosition(0);
                mBookingTypeBar.setDrawOnOff(true);
                // onBookingTypeSelected relies on the bar position matching the service type
                // index.
                mBookingTypeBar.setListener(position -> onBookingTypeSelected(position));
                // Default to the first service type of the response
                mSelectedServiceType = mNearestDriverResponse.getServiceTypes().get(0).getSlug();

                mCarServiceView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                mCarServiceView.setVisibility(View.VISIBLE);
                mTripTypeLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                mTripTypeLayout.setVisibility(View.VISIBLE);
                mBottomBarBorder.setVisibility(View.INVISIBLE);
                mBottomPaddingForPointer.setVisibility(View.VISIBLE);
            }
            mTripTypeBar.selectDefaultOption();
        } else {
            // No service: placeholder entry, bars hidden, pin switched to a plain pointer after
            // 500 ms, server message shown in the ETA area, city cleared so the next serviceable
            // answer rebuilds the controls, and polling stopped.
            ArrayList<Integer> imageList = new ArrayList<>();
            ArrayList<String> bookingNames = new ArrayList<>();
            imageList.add(R.drawable.btn_classic_selector);
            bookingNames.add("Classic");
            mBookingTypeBar.setAdapter(new SimplePhasedAdapter(getResources(), imageList), bookingNames, ViewUtil.getDeviceDensity(getContext()));
            mBookingTypeBar.setPosition(0);
            mBookingTypeBar.setDrawOnOff(true);
            mCarServiceView.setVisibility(View.GONE);
            mTripTypeLayout.setVisibility(View.GONE);
            new Handler().postDelayed(() -> switchMapPointerToPointerView(), 500);
            if (mNearestDriverResponse != null) {
                LaunchBaseDrawerActivity.getInstance().setEtaInfoMessage(mNearestDriverResponse.getMessage(), true);
            }
            mCurrentCity = "";
            toggleEtaUpdate(false);
        }
        // Recorded for the activity, which reads it through getCurrentServiceShown.
        if (mCarServiceView.getVisibility() == View.VISIBLE) {
            currentIsServiceShown = true;
        } else {
            currentIsServiceShown = false;
        }
        // Show/Hide ShareFab based on the ServiceType selected
        if (mSelectedServiceType != null && mSelectedServiceType.equalsIgnoreCase(getString(R.string.slug_share))) {
            toggleShareFabVisibility(true);
        } else {
            toggleShareFabVisibility(false);
        }
    }

    final void onBookingTypeSelected(int selectedPosition) {
        // The index comes from the service bar and follows getServiceTypes() order; the trip bar
        // is refilled for that service and asked to select the previous trip type.
        mTripTypeBar.setBookingTypes(mNearestDriverResponse.getServiceTypes().get(selectedPosition).getBookingTypes());
        mTripTypeBar.selectSpecificOption(mSelectedTripType);
        Log.e("Booking Type","" + mNearestDriverResponse.getServiceTypes().get(selectedPosition).getBookingTypes());
        mSelectedServiceType = mNearestDriverResponse.getServiceTypes().get(selectedPosition).getSlug();

        // Show/Hide ShareFab based on the ServiceType selected
        if (mSelectedServiceType.equalsIgnoreCase(getString(R.string.slug_share))) {
            toggleShareFabVisibility(true);
            // The contacts screen opens only on the first switch to share, 500 ms later, after the
            // share fab has appeared.
            if(openContacts){
                openContacts = false;
                new Handler().postDelayed(() ->openContactsScreen(),500);
            }
        }else{
            toggleShareFabVisibility(false);
        }
    }

    final void switchMapPointerToPointerView() {
        mMapPointer.switchToPointerView();
    }

    public void openContactsScreen(){
                Intent i=new Intent(getContext(), AddFriendsActivity.class);
                startActivity(i);
    }

    // This will get the formatted address from coordinates
    final void getFormattedAddressFromLatLng(LatLng latLng) {
        // A null point is ignored. An unfinished earlier lookup is cancelled first, and a
        // cancelled AsyncTask does not deliver its result, so only the newest lookup reaches
        // onAddressFetched. The callback captures this point so onAddressFetched receives it with
        // the address.
        if (latLng != null) {
            if (mFetchAddressFromLocationTask != null && mFetchAddressFromLocationTask.getStatus() != AsyncTask.Status.FINISHED) {
                mFetchAddressFromLocationTask.cancel(true);
            }
            mFetchAddressFromLocationTask = new FetchAddressFromLocationTask(address -> onAddressFetched(latLng, address));
            try {
                // This will execute this AsyncTask parallely rather than sequentially
                mFetchAddressFromLocationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, latLng);
            } catch (RejectedExecutionException rEx) {
                // Throwing an error while adding to the default Runnables Queue
                rEx.printStackTrace();
            }
        }
    }

    final void onAddressFetched(LatLng latLng, Address address) {

        // A null address from the geocoder changes nothing.
        if (address != null) {
            // Set this address in the AddressBar
            if (!isChooseDestinationOnMapVisible && isPickingSourceAddress) {
                // Main-map drag of the pickup: the address bar, sub-locality and favourite star
                // follow the new point, and the star shows only outside pre-review.
                mAddressSearchView.setGettingAddressMode(false);
                mAddressSearchView.setAddress(address.getFormattedAddress());
                mSelectedFormattedAddress = address.getFormattedAddress();
                // Set the address of the current picked location
                mSubLocality = address.getSubLocality();
                if (mSubLocality == null || mSubLocality.isEmpty()) {
                    mSubLocality = StringUtil.getLastPartsOfAddress(address.getFormattedAddress(), 3);
                }
                if (!mAddressSearchView.isFavouriteViewOpen() && !isPreReviewScreenVisible) {
                    mAddressSearchView.showFavorite(true);
                }
            } else {
                // Choose-on-map: the text goes to the activity's from-map field and the point
                // becomes the chosen pickup or drop, which onLocationPickedFromMap validates when
                // the pointer is tapped.
                LaunchBaseDrawerActivity.getInstance().getDestinationFromMap().setText(address.getFormattedAddress());
                if (isPickingSourceAddress) {
                    mChosenSourceLatitude = latLng.latitude;
                    mChosenSourceLongitude = latLng.longitude;
                    mPickupPointer.switchToDetailsView();
                } else {
                    mChosenDestinationLatitude = latLng.latitude;
                    mChosenDestinationLongitude = latLng.longitude;
                    mDestinationPointer.switchToDetailsView();
                }
            }

            // Outside choose-on-map the point becomes the current source; inside it only a drop
            // pick moves the current destination.
            if (!isChooseDestinationOnMapVisible) {
                mCurrentSourceLatitude = latLng.latitude;
                mCurrentSourceLongitude = latLng.longitude;
            } else {
                if (!isPickingSourceAddress) {
                    mCurrentDestinationLatitude = latLng.latitude;
                    mCurrentDestinationLongitude = latLng.longitude;
                }
            }
            // Validate this new picked address
            if (!mAddressSearchView.isFavouriteViewOpen() && !isChooseDestinationOnMapVisible) {
                // Validation runs only for main-map drags with the favourite view closed;
                // choose-on-map points wait for the pointer tap.
                checkLocationServiceability(address.getFormattedAddress(), new LatLng(mCurrentSourceLatitude, mCurrentSourceLongitude), true);
            }
        }
    }

    private void refreshBookingButtons(BookingType selectedBookingTypeDetails, NearestDriverResponse nearestDriverResponse) {
        // With an ETA the server's buttons are used as they are. Otherwise the buttons are cloned
        // so setIsFilled changes the copies rather than the cached response, the pick-now button
        // is dropped, and a single remaining button is drawn filled.
        if (selectedBookingTypeDetails != null && selectedBookingTypeDetails.getShowEta()) {
            mBookingButtonsView.updateButtonsList(nearestDriverResponse.getBookingTypeButtons());
            mSelectedBookingType = selectedBookingTypeDetails;
            mCurrentEta = mSelectedBookingType.getCurrentEta();
            mPickupOffset = mSelectedBookingType.getPickupOffsetMinutes();
        } else {
            if (selectedBookingTypeDetails != null && nearestDriverResponse.getHasService()) {
                mSelectedBookingType = selectedBookingTypeDetails;
                mCurrentEta = mSelectedBookingType.getCurrentEta();
                mPickupOffset = mSelectedBookingType.getPickupOffsetMinutes();
            }
            List<BookingTypeButton> bookingTypeButtons = new ArrayList<>();
            for (BookingTypeButton bookingTypeButton : nearestDriverResponse.getBookingTypeButtons()) {
                try {
                    bookingTypeButtons.add((BookingTypeButton) bookingTypeButton.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            // List.remove finds the entry through BookingTypeButton.equals against a new button
            // that carries only the pick-now slug.
            BookingTypeButton pickNowButton = new BookingTypeButton();
            pickNowButton.setButtonSlug(getString(R.string.pick_now_slug));
            bookingTypeButtons.remove(pickNowButton);
            if (bookingTypeButtons.size() == 1) {
                bookingTypeButtons.get(0).setIsFilled(true);
            }
            mBookingButtonsView.updateButtonsList(bookingTypeButtons);
        }
        // Derives the default pickup time again from the ETA or offset just stored.
        loadNewBookingDateTime();
    }

    /**
     * Asks the server whether a picked point is serviceable and updates the UI for one of two
     * flows. The main-map flow covers dragging the map or picking a source from the overlay. The
     * pre-review flow covers choosing source or destination on the pre-review screen or on the
     * map. Nothing is sent when the network is down. A failed call releases a queued Next or
     * schedule tap, and only a response whose status is "success" is acted on.
     */
    private void checkLocationServiceability(String address, LatLng latLng, boolean isSourceAddress) {
        if (mAppUtils.isNetworkAvailable()) {
            Timber.d("MMF, NearestDriverCalled from CheckLocationServiceability");
            // Each call checks one point; isSourceAddress decides whether the answer counts for
            // the pickup or the drop.
            AppController.restAdapter.getElriZoRestService().nearestDriver(latLng.latitude, latLng.longitude, new Callback<NearestDriverResponse>() {
                @Override
                public void success(NearestDriverResponse nearestDriverResponse, Response response) {
                    if (nearestDriverResponse.getStatus().equals("success")) {
                        // Only a pickup answer replaces mNearestDriverResponse and refreshes the
                        // booking buttons; a drop answer leaves both alone.
                        if (isSourceAddress) {
                            mNearestDriverResponse = nearestDriverResponse;
                            BookingType selectedBookingTypeDetails = DataUtil.getBookingTypeDetailsFromTripType(nearestDriverResponse, mSelectedServiceType, mSelectedTripType);
                            refreshBookingButtons(selectedBookingTypeDetails, nearestDriverResponse);
                        }
                        // Stop the loaders irrespective of what condition we may meet after this
                        if (isSourceAddress) {
                            mAddressSearchView.toggleAddressLoading(false, !isPreReviewScreenVisible);
                            // The field is emptied here and refilled only on acceptance, so a
                            // rejected pick leaves it blank and validatePickedAddressesForReview
                            // then reports the pickup or drop as missing.
                            mAddressSearchView.setAddress("");
                        } else {
                            LaunchBaseDrawerActivity.getInstance().getDestinationAddressSearchView().toggleAddressLoading(false);
                            LaunchBaseDrawerActivity.getInstance().getDestinationAddressSearchView().setAddress("");
                        }
                        // Main-map flow: the pick came neither from pre-review nor from the
                        // destination overlay.
                        if (!isAddressPickedFromPreReview && !isComingFromPickDestinationOverlay) {
                            if (nearestDriverResponse.getHasService()) {
                                mAddressSearchView.setInNoServiceableArea(false);
                                // A new city rebuilds the bottom controls, and the service-bar
                                // state before the rebuild goes to previousIsServiceShown. After a
                                // no-service answer mCurrentCity is "", so any serviceable city
                                // counts as new.
                                if (!mCurrentCity.equalsIgnoreCase(nearestDriverResponse.getCity())) {
                                    if (mCarServiceView.getVisibility() == View.VISIBLE) {
                                        previousIsServiceShown = true;
                                    } else {
                                        previousIsServiceShown = false;
                                    }
                                    setupBottomControls();
                                }
                                // Controls hidden by an earlier no-service answer slide back once.
                                if (isBottomControlsHidden) {
                                    animateBottomControls(false);
                                    isBottomControlsHidden = false;
                                }
                                mMapPointer.switchToDetailsView();
                                mAddressSearchView.setAddress(address);
                                if (!isPreReviewScreenVisible) {
                                    mAddressSearchView.showFavorite(true);
                                }
                                mCurrentSourceLatitude = latLng.latitude;
                                mCurrentSourceLongitude = latLng.longitude;

                                try {
                                    mSourceCityId = Integer.parseInt(nearestDriverResponse.getCityId());
                                } catch (NumberFormatException e) {
                                    mSourceCityId = 0;
                                }
                                mCurrentCity = nearestDriverResponse.getCity();

                                // ETA and polling are recomputed for the new point; polling
                                // restarts only for a positive TTL.
                                mSelectedBookingType = DataUtil.getBookingTypeDetailsFromTripType(nearestDriverResponse, mSelectedServiceType, mSelectedTripType);

                                mPickupOffset = mSelectedBookingType.getPickupOffsetMinutes();
                                mCurrentEta = mSelectedBookingType.getCurrentEta();
                                mEtaPollingFrequency = (mSelectedBookingType.getEtaTtl()) * 1000L; // In milliseconds;

                                handleEtaDetails(mSelectedBookingType);
                                if (mEtaPollingFrequency > 0) toggleEtaUpdate(true);

                                // Log the CleverTap event when the user's location is fetched
                                if (isAdded()) {
                                    // isAdded guards the getString calls used to build the
                                    // analytics event.
                                    HashMap<String, Object> gotLocationProperties = new HashMap<>();
                                    gotLocationProperties.put(getString(R.string.clevertap_city), getCurrentCity());
                                    gotLocationProperties.put(getString(R.string.clevertap_pickup_zone), getPickupZone());
                                    gotLocationProperties.put(getString(R.string.clevertap_booking_type), getFormattedBookingType());
                                    gotLocationProperties.put(getString(R.string.clevertap_service_type), getFormattedServiceType());
                                    gotLocationProperties.put(getString(R.string.clevertap_eta_shown), isEtaShown());
                                    gotLocationProperties.put(getString(R.string.clevertap_eta_type), getEtaType());
                                    gotLocationProperties.put(getString(R.string.clevertap_eta_mins), getEtaInMins());
                                    gotLocationProperties.put(getString(R.string.clevertap_active_rides), getActiveRides());
                                    gotLocationProperties.put(getString(R.string.clevertap_location), getFormattedLocation());
                                    AppController.getCleverTapAPIInstance().event
                                            .push(getString(R.string.clevertap_got_user_location), gotLocationProperties);
                                }
                            } else {
                                // No service: controls slide out, the pin becomes a plain pointer,
                                // the server message shows, and the city is cleared so the next
                                // serviceable point rebuilds the controls.
                                mAddressSearchView.setInNoServiceableArea(true);
                                animateBottomControls(true);
                                mMapPointer.switchToPointerView();
                                mAddressSearchView.showFavorite(false);
                                LaunchBaseDrawerActivity.getInstance().setEtaInfoMessage(nearestDriverResponse.getMessage(), true);
                                mCurrentCity = "";
                                isBottomControlsHidden = true;
                                toggleEtaUpdate(false);
                            }
                        } else {
                            // A confirmed choose-on-map point opens pre-review; the pickup marker
                            // is added only when pre-review was not already open.
                            if (isChooseDestinationOnMapVisible) {
                                openPreReviewOnLocationPickedFromMap();
                                if (!isPreReviewScreenVisible) {
                                    addSourceLocationOnMap();
                                    isPreReviewScreenVisible = true;
                                }
                            }
                            if (nearestDriverResponse.getHasService()) {
                                mAddressSearchView.setInNoServiceableArea(false);
                                if (isSourceAddress) {
                                    // Set the CityId
                                    try {
                                        mSourceCityId = Integer.parseInt(nearestDriverResponse.getCityId());
                                    } catch (NumberFormatException e) {
                                        mSourceCityId = 0;
                                    }
                                    Log.e("Choosen Source", "" + mChosenSourceLatitude);
                                    Log.e("Current source", "" + mCurrentSourceLatitude);
                                    Log.e("Choosen Destination", "" + mChosenDestinationLatitude);
                                    Log.e("Current Destination", "" + mCurrentDestinationLatitude);
                                    Log.e("Distance", "" + distance(mChosenSourceLatitude, mChosenSourceLongitude, mChosenDestinationLatitude, mChosenDestinationLongitude));
                                    // The city rule applies once a destination is entered:
                                    // outstation wants different cities, other trips the same
                                    // city. For example pickup city 3 and destination city 3 on an
                                    // outstation trip gives the different-city message, removes
                                    // the pickup marker and releases a queued tap without moving
                                    // on.
                                    if (!LaunchBaseDrawerActivity.getInstance().getDestinationAddressSearchView().getAddress().isEmpty()) {
                                        if (mSelectedTripType.equalsIgnoreCase("outstation")) {
                                            if (mSourceCityId == mDestinationCityId) {
                                                showServiceNotAvailableMessage(getString(R.string.select_different_city));
                                                removeMarker(0);
                                                handlePendingUiChangesAfterApiCall(isDoingAddressValidationCall, isNextClickedWhileApiCall, isDatePickedWhileApiCall, false);
                                                isDoingAddressValidationCall = false;
                                                return;
                                            }
                                        } else {
                                            if (mSourceCityId != mDestinationCityId) {
                                                showServiceNotAvailableMessage(getString(R.string.select_same_city));
                                                removeMarker(0);
                                                handlePendingUiChangesAfterApiCall(isDoingAddressValidationCall, isNextClickedWhileApiCall, isDatePickedWhileApiCall, false);
                                                isDoingAddressValidationCall = false;
                                                return;
                                            }
                                        }
                                    }
                                    // With no pickup marker yet, one is placed only on pre-review;
                                    // otherwise the marker at index 0 is replaced.
                                    if (mAddedMarkers.isEmpty() || mAddedMarkers.get(0) == null) {
                                        if (isPreReviewScreenVisible) {
                                            placeMarkerOnMap(latLng, R.drawable.marker_pickup);
                                        }
                                    } else {
                                        updateMarker(mAddedMarkers.get(0), latLng, true);
                                    }
                                    mAddressSearchView.setAddress(address);
                                    mAddressSearchView.showFavorite(false);
                                    mCurrentSourceLatitude = latLng.latitude;
                                    mCurrentSourceLongitude = latLng.longitude;
                                    mCurrentCity = nearestDriverResponse.getCity();
                                    // Acceptance lets a queued Next or schedule tap go ahead.
                                    handlePendingUiChangesAfterApiCall(isDoingAddressValidationCall, isNextClickedWhileApiCall, isDatePickedWhileApiCall, true);
                                } else {
                                    // Drop branch: the answer's city id is compared with
                                    // mSourceCityId and stored as mDestinationCityId only after
                                    // the drop is accepted.
                                    int selectedDestinationCityId = 0;
                                    try {
                                        selectedDestinationCityId = Integer.parseInt(nearestDriverResponse.getCityId());
                                    } catch (NumberFormatException e) {
                                        selectedDestinationCityId = 0;
                                    }
                                    // The zone name feeds the destination-zone analytics value.
                                    mDestinationZoneName = nearestDriverResponse.getZoneName();
                                    Log.e("Choosen Destination", "" + mChosenDestinationLatitude);
                                    Log.e("Current Destination", "" + mCurrentDestinationLatitude);
                                    Log.e("Choosen Source", "" + mChosenSourceLatitude);
                                    Log.e("Current source", "" + mCurrentSourceLatitude);
                                    Log.e("Distance", "" + distance(mCurrentSourceLatitude, mCurrentSourceLongitude, mChosenDestinationLatitude, mChosenDestinationLongitude));
                                    if (mSelectedTripType.equalsIgnoreCase("outstation")) {
                                        if (mSourceCityId == selectedDestinationCityId) {
                                            showServiceNotAvailableMessage(getString(R.string.select_different_city));
                                            removeMarker(1);
                                            handlePendingUiChangesAfterApiCall(isDoingAddressValidationCall, isNextClickedWhileApiCall, isDatePickedWhileApiCall, false);
                                            isDoingAddressValidationCall = false;
                                            return;
                                        }
                                    } else {
                                        if (mSourceCityId != selectedDestinationCityId) {
                                            showServiceNotAvailableMessage(getString(R.string.select_same_city));
                                            removeMarker(1);
                                            handlePendingUiChangesAfterApiCall(isDoingAddressValidationCall, isNextClickedWhileApiCall, isDatePickedWhileApiCall, false);
                                            isDoingAddressValidationCall = false;
                                            return;
                                        }
                                    }
                                    // Index 1 is the drop; a new drop marker is placed only on
                                    // pre-review.
                                    if (mAddedMarkers.size() > 1 && mAddedMarkers.get(1) != null) {
                                        updateMarker(mAddedMarkers.get(1), latLng, false);
                                    } else {
                                        if (isPreReviewScreenVisible) {
                                            placeMarkerOnMap(latLng, R.drawable.marker_drop);
                                        }
                                    }
                                    LaunchBaseDrawerActivity.getInstance().getDestinationAddressSearchView().setAddress(address);
                                    mCurrentDestinationLatitude = latLng.latitude;
                                    mCurrentDestinationLongitude = latLng.longitude;
                                    try {
                                        mDestinationCityId = Integer.parseInt(nearestDriverResponse.getCityId());
                                    } catch (NumberFormatException e) {
                                        mDestinationCityId = 0;
                                    }
                                    handlePendingUiChangesAfterApiCall(isDoingAddressValidationCall, isNextClickedWhileApiCall, isDatePickedWhileApiCall, true);
                                }
                            } else {
                                // The address is not valid. So, let's show the appropriate message and stop loaders
                                mAddressSearchView.setInNoServiceableArea(true);
                                // A rejected pickup sets the current source to 0,0, which
                                // revertBackFromRoundTripConfirmation reads as no pickup and
                                // answers by locating the device.
                                if (isSourceAddress) {
                                    showServiceNotAvailableMessage(getString(R.string.select_valid_pickup));
                                    mCurrentSourceLatitude = 0.0;
                                    mCurrentSourceLongitude = 0.0;
                                    removeMarker(0);
                                    handlePendingUiChangesAfterApiCall(isDoingAddressValidationCall, isNextClickedWhileApiCall, isDatePickedWhileApiCall, false);
                                } else if (!mSelectedTripType.equalsIgnoreCase("outstation")) {
                                    showServiceNotAvailableMessage(getString(R.string.select_valid_drop));
                                    removeMarker(1);
                                    handlePendingUiChangesAfterApiCall(isDoingAddressValidationCall, isNextClickedWhileApiCall, isDatePickedWhileApiCall, false);
                                } else {
                                    // An outstation drop may lie outside the service area and is
                                    // accepted when its city id differs from the pickup's: pickup
                                    // city 3 with a no-service drop reporting city 7 passes, while
                                    // 3 and 3 is refused.
                                    if (mSelectedTripType.equalsIgnoreCase("outstation")) {
                                        int selectedDestinationCityId = 0;
                                        try {
                                            selectedDestinationCityId = Integer.parseInt(nearestDriverResponse.getCityId());
                                        } catch (NumberFormatException e) {
                                            selectedDestinationCityId = 0;
                                        }
                                        if (mSelectedTripType.equalsIgnoreCase("outstation")) {
                                            if (mSourceCityId == selectedDestinationCityId) {
                                                showServiceNotAvailableMessage(getString(R.string.select_different_city));
                                                removeMarker(1);
                                                handlePendingUiChangesAfterApiCall(isDoingAddressValidationCall, isNextClickedWhileApiCall, isDatePickedWhileApiCall, false);
                                                isDoingAddressValidationCall = false;
                                                return;
                                            }
                                        }
                                        if (mAddedMarkers.size() > 1 && mAddedMarkers.get(1) != null) {
                                            updateMarker(mAddedMarkers.get(1), latLng, false);
                                        } else {
                                            if (isPreReviewScreenVisible) {
                                                placeMarkerOnMap(latLng, R.drawable.marker_drop);
                                            }
                                        }
                                        LaunchBaseDrawerActivity.getInstance().getDestinationAddressSearchView().setAddress(address);
                                        mCurrentDestinationLatitude = latLng.latitude;
                                        mCurrentDestinationLongitude = latLng.longitude;
                                        try {
                                            mDestinationCityId = Integer.parseInt(nearestDriverResponse.getCityId());
                                        } catch (NumberFormatException e) {
                                            mDestinationCityId = 0;
                                        }
                                        handlePendingUiChangesAfterApiCall(isDoingAddressValidationCall, isNextClickedWhileApiCall, isDatePickedWhileApiCall, true);
                                    }
                                }
                            }
                            // The pre-review flags are cleared after each successful answer in
                            // that flow.
                            isAddressPickedFromPreReview = false;
                            isComingFromPickDestinationOverlay = false;
                        }
                    }
                    // Cleared after any response, whatever its status.
                    isDoingAddressValidationCall = false;
                }

                @Override
                public void failure(RetrofitError error) {
                    // A network failure releases a queued tap without moving on.
                    handlePendingUiChangesAfterApiCall(isDoingAddressValidationCall, isNextClickedWhileApiCall, isDatePickedWhileApiCall, false);
                    isDoingAddressValidationCall = false;
                }
            });
        } else {
            isDoingAddressValidationCall = false;
        }
    }

    private void handlePendingUiChangesAfterApiCall(boolean isDoingAddressValidationCall, boolean isNextClickedWhileApiCall, boolean isDatePickedWhileApiCall, boolean shouldProceedToNextScreen) {
        // The parameters carry the field values at the moment of the call. Nothing happens unless
        // a validation call was in flight, and a queued Next tap wins over a queued date tap; for
        // example a queued Next with shouldProceedToNextScreen false only stops the loader.
        if (isDoingAddressValidationCall) {
            if (isNextClickedWhileApiCall) {
                restoreNextButtonState(shouldProceedToNextScreen);
            } else if (isDatePickedWhileApiCall) {
                restoreScheduleButtonLoadingState(shouldProceedToNextScreen);
            }
        }
    }

    private void restoreNextButtonState(boolean shouldProceedToNextScreen) {
        // Clears both flags and the loader; when moving on, the share-friend rule is checked again
        // before review validation.
        isNextClickedWhileApiCall = false;
        isDoingAddressValidationCall = false;
        mBookingButtonsView.toggleButtonLoading(getString(R.string.pick_now_slug), false);
        if (shouldProceedToNextScreen) {
            if (mSelectedServiceType.equalsIgnoreCase(getString(R.string.slug_share)) && AppController.getInstance().getContactsCount() == 0) {
                ViewUtil.showMessage(getActivity(), getString(R.string.please_select_friend));
            } else {
                validatePickedAddressesForReview();
            }
        }
    }

    private void restoreScheduleButtonLoadingState(boolean shouldProceedToNextScreen) {
        // Same as restoreNextButtonState for the schedule button, ending in the date picker.
        isDatePickedWhileApiCall = false;
        isDoingAddressValidationCall = false;
        mBookingButtonsView.toggleButtonLoading(getString(R.string.pick_later_slug), false);
        if (shouldProceedToNextScreen) {
            if (mSelectedServiceType.equalsIgnoreCase(getString(R.string.slug_share)) && AppController.getInstance().getContactsCount() == 0) {
                ViewUtil.showMessage(getActivity(), getString(R.string.please_select_friend));
            } else {
                validatePickedAddressesBeforeOpeningDatePicker();
            }
        }
    }

    private void addFavouriteAddress(String latitude, String longitude, String addressName, String formattedAddress, int addressType, String addressId) {
        if (mAppUtils.isNetworkAvailable()) {

            // Coordinates travel as strings. On a "success" status the server's message is shown
            // and the user config is fetched again so the cached copy reflects the change;
            // failures of either call show nothing.
            AppController.restAdapter.getElriZoRestService().addFavAddress(AppController.getInstance().getCurrentUser().getUserId(), latitude, longitude, addressName, formattedAddress, addressType, addressId, new Callback<BaseApiResponseObject>() {
                @Override
                public void success(BaseApiResponseObject baseApiResponseObject, Response response) {
                    if (baseApiResponseObject.getStatus().toString().equalsIgnoreCase("success")) {
                        ViewUtil.showMessage(getActivity(), baseApiResponseObject.getMessage());
                        AppController.restAdapter.getElriZoRestService().userConfig("" + AppController.getInstance().getCurrentUser().getUserId(), new Callback<UserConfigResponse>() {
                            @Override
                            public void success(UserConfigResponse userConfigResponse, Response response) {
                                try {
                                    if (userConfigResponse.getStatus().equalsIgnoreCase("success")) {

                                        AppController.getInstance().setUserConfigResponse(userConfigResponse);
                                    }

                                } catch (Exception e) {
                                    Log.e("Add Exception", e.toString());
                                }
                            }


                            @Override
                            public void failure(RetrofitError error) {

                            }
                        });

                    } else {
                        Timber.d("Add Favourite Response " + baseApiResponseObject);
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });

        }
    }


    private void animateBottomControls(boolean moveOut) {
        // Out: the trip layout slides down by the trip bar's height and fades, the service view
        // slides down, and both become invisible after 300 ms so they no longer take touches. In:
        // both are made visible first, then slid back to 0.
        if (moveOut) {
            mTripTypeLayout.animate().translationY(mTripTypeBar.getHeight()).alpha(0).setDuration(ANIMATION_DURATION);
            mCarServiceView.animate().translationY(mCarServiceView.getHeight()).setDuration(300);

            new Handler().postDelayed(() -> hideBottomControlViews(), 300);
        } else {
            mTripTypeBar.setVisibility(View.VISIBLE);
            mCarServiceView.setVisibility(View.VISIBLE);

            mTripTypeLayout.animate().translationY(0).alpha(1).setDuration(ANIMATION_DURATION);
            mCarServiceView.animate().translationY(0).setDuration(300);
        }
    }

    final void hideBottomControlViews() {
        mTripTypeBar.setVisibility(View.INVISIBLE);
        mCarServiceView.setVisibility(View.INVISIBLE);
    }

    private void fadeMapPointer(boolean fadeOut) {
        // Clickability changes at once while the fade takes 300 ms, so a fading pin cannot be
        // tapped.
        if (fadeOut) {
            mMapPointer.animate().alpha(0).setDuration(300);
            mMapPointer.setClickable(false);
        } else {
            mMapPointer.animate().alpha(1).setDuration(300);
            mMapPointer.setClickable(true);
        }
    }

    private void animateMapPointer(MapPointerView mapPointer, boolean dropIn) {
        // In: made visible, then a 400 ms bounce. Out: a slide-up lasting twice
        // ANIMATION_DURATION, and the view goes to GONE only after those 400 ms so the animation
        // stays visible.
        if (dropIn) {
            Animation mapPointerBounce = AnimationUtils.loadAnimation(getContext(), R.anim.toolbar_slide_down);
            mapPointerBounce.setDuration(400);
            mapPointerBounce.setInterpolator(new BounceInterpolator());
            mapPointer.setVisibility(View.VISIBLE);
            mapPointer.startAnimation(mapPointerBounce);
        } else {
            Animation mapPointerBounce = AnimationUtils.loadAnimation(getContext(), R.anim.toolbar_slide_up);
            mapPointerBounce.setDuration(ANIMATION_DURATION * 2);
            mapPointer.startAnimation(mapPointerBounce);
            new Handler().postDelayed(() -> hideMapPointer(mapPointer), ANIMATION_DURATION * 2);
        }
    }

    static void hideMapPointer(MapPointerView mapPointer) {
        mapPointer.setVisibility(View.GONE);
    }

    private void animateSelectDriveDetailsLayout(boolean moveIn) {
        // The layout becomes visible before sliding up; after sliding down it goes to GONE 300 ms
        // later, matching the animation length.
        if (moveIn) {
            Animation slideLayoutUp = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_controls_slide_up);
            slideLayoutUp.setDuration(300);
            mSelectDriveDetailsLayout.setVisibility(View.VISIBLE);
            mSelectDriveDetailsLayout.startAnimation(slideLayoutUp);
        } else {
            Animation slideLayoutDown = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_controls_slide_down);
            slideLayoutDown.setDuration(300);
            mSelectDriveDetailsLayout.startAnimation(slideLayoutDown);
            new Handler().postDelayed(() -> hideSelectDriveDetailsLayout(), 300);
        }
    }

    final void hideSelectDriveDetailsLayout() {
        mSelectDriveDetailsLayout.setVisibility(View.GONE);
    }

    private void prepareScreenForRoundTripConfirmation() {
        // Enters pre-review for a round trip: the destination field is optional, the bottom
        // controls leave and the pin fades, and 500 ms later the drive-details card slides in with
        // the user's car type. A pickup marker is placed at the current source and the picked date
        // is cleared so the picker starts empty.
        isPreReviewScreenVisible = true;

        // Refreshes the default pickup time from the current ETA or offset before the toolbar
        // shows it.
        loadNewBookingDateTime();


        LaunchBaseDrawerActivity.getInstance().prepareToolbarForPreReviewScreen(true, "Round Trip");

        // Morph the address layout to blend with the Top Header Layout
        mAddressSearchView.showDottedLine(true);
        mAddressSearchView.showFavorite(false);
        mAddressSearchView.setPreReviewScreenVisible(true);

        LaunchBaseDrawerActivity.getInstance().getDestinationAddressSearchView().setTextHint(R.string.enter_destination_optional);
        LaunchBaseDrawerActivity.getInstance().getDestinationAddressSearchView().setVisibility(View.VISIBLE);

        animateBottomControls(true);
        fadeMapPointer(true);
        new Handler().postDelayed(() -> onRoundTripPrepared(), 500);
        LatLng sourceLatLng = new LatLng(mCurrentSourceLatitude, mCurrentSourceLongitude);
        placeMarkerOnMap(sourceLatLng, R.drawable.marker_pickup);
        // Get the pickup pointer marker in the middle of the map
        setMapPaddingAndAnimate(sourceLatLng, 0, 0, 0, (int) ViewUtil.dpToPixel(50, getResources()));
        mReviewDetailsView.toggleReviewScreenElementsInteraction(true);
        mSelectedDateTime = ""; // Empty this value
    }

    final void onRoundTripPrepared() {
        animateSelectDriveDetailsLayout(true);
        // Select the car type preferred by this User
        if (AppController.getInstance().getUserConfigResponse().getPreferredCarType() != null && !AppController.getInstance().getUserConfigResponse().getPreferredCarType().isEmpty()) {
            // A non-empty preferred car type from the user config wins, else the app default;
            // selectCarType expects the "transmission - car" form.
            mCarType = AppController.getInstance().getUserConfigResponse().getPreferredCarType();
        } else {
            mCarType = AppController.getInstance().getAppConfigResponse().getDefaultCarType();
        }
        selectCarType(mCarType);
    }

    private void showPreReviewScreenFromDestinationOverlay(String tripType) {
        // Pre-review after a destination was picked from the overlay for one-way or outstation
        // trips; unlike the round-trip path, the card slides in at once and the activity's bottom
        // panel is reset after 500 ms.
        isPreReviewScreenVisible = true;

        loadNewBookingDateTime();

        LaunchBaseDrawerActivity.getInstance().prepareToolbarForPreReviewScreen(true, tripType);

        // Morph the address layout to blend with the Top Header Layout
        mAddressSearchView.showDottedLine(true);
        mAddressSearchView.showFavorite(false);
        mAddressSearchView.setPreReviewScreenVisible(true);

        LaunchBaseDrawerActivity.getInstance().showPreReviewOnDestinationSelect();
        // The pin cannot be tapped while pre-review is open.
        mMapPointer.setClickable(false);
        addSourceLocationOnMap();
        new Handler().postDelayed(() -> resetBottomPanelForPreReview(), 500);
        animateSelectDriveDetailsLayout(true);
        // Select the car type preferred by this User
        if (AppController.getInstance().getUserConfigResponse().getPreferredCarType() != null && !AppController.getInstance().getUserConfigResponse().getPreferredCarType().isEmpty()) {
            mCarType = AppController.getInstance().getUserConfigResponse().getPreferredCarType();
        } else {
            mCarType = AppController.getInstance().getAppConfigResponse().getDefaultCarType();
        }
        selectCarType(mCarType);
        mReviewDetailsView.toggleReviewScreenElementsInteraction(true);
        mSelectedDateTime = ""; // Empty this value
    }

    static void resetBottomPanelForPreReview() {
        // Marks the map as not the main view and hides the activity's bottom panel.
        LaunchBaseDrawerActivity.getInstance().setIsMainMap(false);
        LaunchBaseDrawerActivity.getInstance().checkFragmentForBottomView(false);
    }

    private void revertBackFromRoundTripConfirmation() {
        // Reset the setting for car type
        mCarTypeView.scrollCarSliderToInitialPosition();
        // Leaves pre-review: pickup time, date, zone and scheduled flag are reset, the toolbar and
        // address views return to main-map form, markers are cleared and the pin comes back; the
        // bottom controls return 300 ms later.
        loadNewBookingDateTime();
        mSelectedDateTime = "";
        isBookingForLater = false;
        mDestinationZoneName = "";
        isPreReviewScreenVisible = false;
        LaunchBaseDrawerActivity.getInstance().prepareToolbarForPreReviewScreen(false, "");
        mAddressSearchView.showDottedLine(false);
        mAddressSearchView.setPreReviewScreenVisible(false);
        mAddressSearchView.showFavorite(true);


        // Hide the DestinationAddressSearchView and reset its hint
        LaunchBaseDrawerActivity.getInstance().getDestinationAddressSearchView().setVisibility(View.GONE);
        LaunchBaseDrawerActivity.getInstance().getDestinationAddressSearchView().setTextHint(getString(R.string.enter_destination));
        animateSelectDriveDetailsLayout(false);
        clearMarkers();
        fadeMapPointer(false);
        if (mBottomMessageBar.getVisibility() == View.VISIBLE) {
            mBottomMessageBar.setVisibility(View.GONE);
        }
        new Handler().postDelayed(() -> onRoundTripReverted(), 300);
        LatLng currentLatLng = new LatLng(mCurrentSourceLatitude, mCurrentSourceLongitude);
        setMapPaddingAndAnimate(currentLatLng, 0, 0, 0, 0);
        // A 0,0 source means the pickup was rejected or never set, so the device is located again;
        // otherwise the current pickup is validated again to refresh city, buttons and ETA.
        if (currentLatLng.latitude == 0 && currentLatLng.longitude == 0) {
            getCurrentLocation(true);
        } else {
            checkLocationServiceability(mAddressSearchView.getAddress(), currentLatLng, true);
        }
        mReviewDetailsView.toggleReviewScreenElementsInteraction(false);
        // Chosen and current destination coordinates go back to 0 last.
        resetChosenLatLng();
    }

    final void onRoundTripReverted() {
        animateBottomControls(false);
    }

    private void resetChosenLatLng() {
        // Unlike clearSelectedValues this also clears the current destination, so a later
        // choose-on-map for the drop starts from the pickup point.
        mChosenSourceLatitude = 0;
        mChosenSourceLongitude = 0;
        mChosenDestinationLatitude = 0;
        mChosenDestinationLongitude = 0;
        mCurrentDestinationLatitude = 0;
        mCurrentDestinationLongitude = 0;
    }

    private void placeMarkerOnMap(LatLng latLng, int markerIcon) {
        // Appends, so the call order decides the index and the pickup marker must be placed before
        // the drop marker. Both removed flags are cleared and the camera framed again.
        Marker marker = mGoogleMap.addMarker(new
                MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(ViewUtil.getScaledMarker(getContext(), markerIcon))));
        mAddedMarkers.add(marker);
        isSourceMarkerRemoved = false;
        isDestinationMarkerRemoved = false;
        adjustMapBasedOnMarkers();
    }

    private void clearMarkers() {
        // GoogleMap.clear removes every marker and overlay on the map, not only those in the list;
        // both removed flags are raised.
        mAddedMarkers.clear();
        mGoogleMap.clear();
        isSourceMarkerRemoved = true;
        isDestinationMarkerRemoved = true;
    }

    private void updateMarker(Marker marker, LatLng latLng, boolean isSourceMarker) {
        // The old marker leaves the map and a new one with the pickup or drop icon takes its
        // index; List.set needs that index to exist, so callers check the list size first.
        marker.remove();
        if (isSourceMarker) {
            Marker updatedMarker = mGoogleMap.addMarker(new
                    MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(ViewUtil.getScaledMarker(getContext(), R.drawable.marker_pickup))));
            mAddedMarkers.set(0, updatedMarker);
            isSourceMarkerRemoved = false;
        } else {
            Marker updatedMarker = mGoogleMap.addMarker(new
                    MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(ViewUtil.getScaledMarker(getContext(), R.drawable.marker_drop))));
            mAddedMarkers.set(1, updatedMarker);
            isDestinationMarkerRemoved = false;
        }
        adjustMapBasedOnMarkers();
    }

    private void removeMarker(int markerType) {
        // The marker leaves the map but stays in the list so index 1 keeps meaning drop, and the
        // camera moves to the other marker. Removing the drop does nothing when only one marker
        // exists.
        if (markerType == 0) {
            mAddedMarkers.get(0).remove();
            if (mAddedMarkers.size() > 1) {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mAddedMarkers.get(1).getPosition(), 17));
            }
            isSourceMarkerRemoved = true;
        } else {
            if (mAddedMarkers.size() > 1) {
                mAddedMarkers.get(1).remove();
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mAddedMarkers.get(0).getPosition(), 17));
                isDestinationMarkerRemoved = true;
            }
        }
    }

    private void adjustMapBasedOnMarkers() {

        Log.e("marker size " , "" + mAddedMarkers.size());

        // During choose-on-map the device is located again instead of framing markers.
        if (isChooseOnMapView) {
            getCurrentLocation(true);
        } else {
            // No markers: centre on the current source at zoom 17. One: centre on it. Two: if one
            // was removed, centre on the other; else fit every visible marker in a 300 by 200 dp
            // box with 50 dp padding.
            if (mAddedMarkers.size() == 0) {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentSourceLatitude, mCurrentSourceLongitude), 17));
            } else if (mAddedMarkers.size() == 1) {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mAddedMarkers.get(0).getPosition(), 17));
            } else {
                if (isSourceMarkerRemoved) {
                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mAddedMarkers.get(1).getPosition(), 17));
                } else {
                    if (isDestinationMarkerRemoved) {
                        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mAddedMarkers.get(0).getPosition(), 17));
                    } else {
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        for (Marker marker : mAddedMarkers) {
                            if (marker.isVisible()) {
                                builder.include(marker.getPosition());
                            }
                        }
                        LatLngBounds bounds = builder.build();
                        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, (int) ViewUtil.dpToPixel(300, getResources()), (int) ViewUtil.dpToPixel(200, getResources()), (int) ViewUtil.dpToPixel(50, getResources())));
                    }
                }
            }
        }
    }

    private void toggleMapMarkersVisibility(boolean show) {
        for (Marker marker : mAddedMarkers) {
            marker.setVisible(show);
        }
    }

    private void setMapPaddingAndAnimate(LatLng latLng, int left, int top, int right, int bottom) {
        // Map padding moves the point the camera centres on; a 50 dp bottom padding lifts the
        // target 25 dp above the screen centre.
        mGoogleMap.setPadding(left, top, right, bottom);
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
    }

    private void addSourceLocationOnMap() {
        LatLng sourceLatLng = new LatLng(mCurrentSourceLatitude, mCurrentSourceLongitude);
        placeMarkerOnMap(sourceLatLng, R.drawable.marker_pickup);
        // Get the pickup pointer marker in the middle of the map
        setMapPaddingAndAnimate(sourceLatLng, 0, 0, 0, (int) ViewUtil.dpToPixel(50, getResources()));
    }

    private void moveMapFocusToGivenLatLng(LatLng latLng) {
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
    }

    private void zoomToLastKnownLocation() {
        // With no last known location a built-in default point is used; either way the point is
        // reverse-geocoded and the camera jumps to it.
        Location lastKnownLocation = AppController.getInstance().getDeviceLastKnownLocation();
        LatLng latLng;
        if (lastKnownLocation != null) {
            latLng = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
        } else {
            // If even we're unable to get last known location, let's just set it to default one
            latLng = new LatLng(12.9695432, 77.5909733);
        }
        getFormattedAddressFromLatLng(latLng);
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
    }

    private void showServiceNotAvailableMessage(String message) {
        // The bar shows at once, but the slide-up runs only on pre-review, and the card shadow
        // hides while the message is up. After 3 s the bar slides down if still visible, then the
        // shadow returns and the bar goes to GONE.
        mBottomMessage.setText(message);
        Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_controls_slide_up);
        slideUp.setDuration(300);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mSelectDriveDetailsCardShadow.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBottomMessageBar.setVisibility(View.VISIBLE);
        if (isPreReviewScreenVisible) {
            mBottomMessageBar.startAnimation(slideUp);
        }

        // Hide the message automatically
        Animation slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_controls_slide_down);
        slideDown.setDuration(300);
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mSelectDriveDetailsCardShadow.setVisibility(View.VISIBLE);
                mBottomMessageBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        new Handler().postDelayed(() -> startSlideDownOfMessageBar(slideDown), 3000);
    }

    final void startSlideDownOfMessageBar(Animation slideDown) {
        // Paths such as showPickAddressLayout or onBackPressed may hide the bar within the 3 s,
        // and then no slide-down runs.
        if (mBottomMessageBar.getVisibility() == View.VISIBLE) {
            mBottomMessageBar.startAnimation(slideDown);
        }
    }

    private void onLocationPickedFromMap() {
        // Hides the activity's bottom panel and marks the pick as coming from pre-review so the
        // answer takes the pre-review branch; the text in the from-map field is sent with the
        // chosen pickup or drop point.
        LaunchBaseDrawerActivity.getInstance().animDone = false;
        LaunchBaseDrawerActivity.getInstance().checkFragmentForBottomView(false);
        LaunchBaseDrawerActivity.getInstance().setPaddingAnimator(false);
        LaunchBaseDrawerActivity.getInstance().setIsMainMap(false);
        isAddressPickedFromPreReview = true;
        String chosenFormattedAddress = LaunchBaseDrawerActivity.getInstance().getDestinationFromMap().getText().toString();
        if (isPickingSourceAddress) {
            checkLocationServiceability(chosenFormattedAddress, new LatLng(mChosenSourceLatitude,
                    mChosenSourceLongitude), true);
        } else {
            checkLocationServiceability(chosenFormattedAddress, new LatLng(mChosenDestinationLatitude,
                    mChosenDestinationLongitude), false);
        }
    }

    private void openPreReviewOnLocationPickedFromMap() {
        // Ends choose-on-map: the active pointer lifts out, markers show again, the toolbar gets
        // the trip title (any trip other than one-way and outstation reads "Round Trip"), and the
        // drive-details card slides in.
        isChooseDestinationOnMapVisible = false;
        if (isPickingSourceAddress) {
            animateMapPointer(mPickupPointer, false);
        } else {
            animateMapPointer(mDestinationPointer, false);
        }
        toggleMapMarkersVisibility(true);
        if (mSelectedTripType.equalsIgnoreCase("one_way_trip")) {
            LaunchBaseDrawerActivity.getInstance().prepareToolbarForPreReviewScreen(true, "One Way");
        } else if (mSelectedTripType.equalsIgnoreCase("outstation")) {
            LaunchBaseDrawerActivity.getInstance().prepareToolbarForPreReviewScreen(true, "Outstation");
        } else {
            LaunchBaseDrawerActivity.getInstance().prepareToolbarForPreReviewScreen(true, "Round Trip");
        }
        LaunchBaseDrawerActivity.getInstance().openPreReviewFromChooseLocationOnMap();

        animateSelectDriveDetailsLayout(true);

        // Show/Hide ShareFab based on the ServiceType selected
        if (mSelectedServiceType.equalsIgnoreCase(getString(R.string.slug_share))) {
            toggleShareFabVisibility(true);
        }
    }

    private void clearSelectedValues() {
        // Clears the destination text and chosen coordinates only; current coordinates stay.
        LaunchBaseDrawerActivity.getInstance().getDestinationAddressSearchView().setAddress("");
        mChosenSourceLatitude = 0;
        mChosenSourceLongitude = 0;
        mChosenDestinationLatitude = 0;
        mChosenDestinationLongitude = 0;
    }

    public void showDateTimePicker(boolean isOnPreReviewScreen, boolean isTriggeredFromNoDriversDialog, boolean isTriggeredFromPreReviewScreen) {
        // The flags say whether the picker was opened on pre-review, from a no-drivers dialog, and
        // by the pre-review schedule button. The first stops the toolbar update and fare estimate
        // after a pick, the second resets scheduling on cancel or dismiss, and the third moves on
        // to the review screen after a valid pick.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        mDateTimeDialogView = new DateTimeDialogView(getContext(), mPickupOffset, mSelectedDateTime, new DateTimeDialogActionListener() {
            @Override
            public void onDateTimeSelected(String dateTime) {
                mSelectedDateTime = dateTime;
                String serverReadyDateTime = StringUtil.getServerReadyDateTime(dateTime);
                SimpleDateFormat validDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                Calendar selectedDateTime = Calendar.getInstance();
                try {
                    selectedDateTime.setTime(validDateFormat.parse(serverReadyDateTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar dateTimeRightNow = Calendar.getInstance();
                // The pick must be strictly later than now plus mPickupOffset minutes: with a
                // 60-minute offset at 10:00:30, 11:00 fails and 11:01 passes. A parse failure
                // leaves the current time, which fails for any positive offset.
                dateTimeRightNow.add(Calendar.MINUTE, (int) mPickupOffset);
                dateTimeRightNow.getTime();
                if (selectedDateTime.compareTo(dateTimeRightNow) > 0) {
                    mServerReadyDateTime = serverReadyDateTime;
                    mPickedDisplayDateTime = CalendarUtil.getDisplayDateTime(selectedDateTime);
                    if (!isOnPreReviewScreen) {
                        LaunchBaseDrawerActivity.getInstance().setSelectedDateTime(CalendarUtil.getDisplayDateTime(selectedDateTime));
                        calculateFareEstimate(mCurrentSelectedUsageTime, false);
                    }
                    // The dismiss listener is removed first, so a valid pick from a no-drivers
                    // dialog keeps isBookingForLater true.
                    mDateTimePickerDialog.setOnDismissListener(null);
                    mDateTimePickerDialog.dismiss();

                    // Whenever a user changes the pickup time, log the CleverTap event
                    AppController.getCleverTapAPIInstance().event
                            .push(getString(R.string.clevertap_changed_pickup_time));



                    isBookingForLater = true;
                    if (isTriggeredFromPreReviewScreen) {
                        moveFromPreReviewToReview();
                    }
                } else {
                    // Offsets that divide by 60 are shown in hours, others in minutes: 120 gives
                    // "2 hour(s)", 90 gives "90 minute(s)".
                    long offsetHour = mPickupOffset / 60;
                    String invalidTimeMessage = (mPickupOffset % 60 == 0)
                            ? "Please select a time " + offsetHour + " hour(s) after the current time"
                            : "Please select a time " + mPickupOffset + " minute(s) after the current time";
                    ViewUtil.showMessage(getActivity(), invalidTimeMessage);
                }
            }

            @Override
            public void onCancelSelected() {
                // Cancelling a pick from the no-drivers flow returns to pick-now.
                if (isTriggeredFromNoDriversDialog) {
                    isBookingForLater = false;
                }
                mDateTimePickerDialog.dismiss();
            }
        });
        builder.setView(mDateTimeDialogView);
        mDateTimePickerDialog = builder.create();
        mDateTimePickerDialog.setOnDismissListener((dialogInterface) -> onDateTimePickerDismissed(isTriggeredFromNoDriversDialog, dialogInterface));
        mDateTimePickerDialog.show();

    }

    final void onDateTimePickerDismissed(boolean isTriggeredFromNoDriversDialog, DialogInterface dialogInterface) {
        // Back or outside dismissal in the no-drivers flow also returns to pick-now.
        if (isTriggeredFromNoDriversDialog) {
            isBookingForLater = false;
        }
    }

    public void showCarTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        CarDialogView carDialogView = new CarDialogView(getActivity(), mCarType, new CarDialogView.ActionListener() {
            @Override
            public void onCancelSelected() {
                mSharedDialog.dismiss();
            }

            @Override
            public void onOkaySelected(Car car) {
                // Stored as "transmission - value", the form selectCarType splits.
                mCarType = car.getCarTransmission() + " - " + car.getCarValue();
                LaunchBaseDrawerActivity.getInstance().setCarType(car);
                mSharedDialog.dismiss();
            }
        });
        builder.setView(carDialogView);
        mSharedDialog = builder.create();
        mSharedDialog.show();
    }

    private void selectCarType(String selectedCarType) {
        // Splits "transmission - car" on "-"; anything other than two parts selects nothing.
        // "Manual - Sedan/Hatch" gives transmission "Manual" and car "Sedan", the text before a
        // "/". The car is selected in the slider 500 ms later.
        String[] carTypeParts = selectedCarType.split("-");
        if (carTypeParts.length == 2) {
            String selectedTransmission = carTypeParts[0].trim();
            mCarTransmissionBar.selectTransmission(selectedTransmission);
            mSelectedTransmissionType = selectedTransmission;
            String selectedCar = carTypeParts[1].trim();
            if (selectedCar.contains("/")) {
                selectedCar = selectedCar.substring(0, selectedCar.indexOf("/"));
            }
            String selectedCarDetails = selectedCar;
            new Handler().postDelayed(() -> selectCarInDialog(selectedCarDetails), 500);
        }
    }

    final void selectCarInDialog(String selectedCarDetails) {
        mCarTypeView.selectCar(selectedCarDetails);
    }

    public static MainMapFragment getInstance() {
        return instance;
    }

    public void onBackPressed(int currentScreen) {
        switch (currentScreen) {
            case PRE_REVIEW_SCREEN:
                // Ignored while an address validation call is running; afterwards ETA polling
                // restarts when the booking type shows an ETA.
                if (!isDoingAddressValidationCall) {
                    mBottomMessageBar.setVisibility(View.GONE);
                    clearSelectedValues();
                    revertBackFromRoundTripConfirmation();
                    if (mSelectedBookingType != null && mSelectedBookingType.getShowEta()) {
                        toggleEtaUpdate(true);
                    }
                }
                break;
        }
    }

    public void onMapTouched() {
        // Plain main map: 500 ms later the toolbar, address bar and controls slide away and the
        // pin shows loading. During choose-on-map a pointer shows loading, on pre-review the one
        // for the end being picked. With the favourite view open on the main map, the address bar
        // enters loading mode, favourites collapse and the keyboard closes.
        if (!mAddressSearchView.isFavouriteViewOpen() && !isChooseDestinationOnMapVisible && !isPreReviewScreenVisible) {
            LaunchBaseDrawerActivity.getInstance().setIsMainMap(false);
            new Handler().postDelayed(() ->
                    onMapTouchedDelayed(), 500);
        } else if (isChooseDestinationOnMapVisible && !isPreReviewScreenVisible) {
            mDestinationPointer.switchToLoadingView();
        } else if (isChooseDestinationOnMapVisible) {
            if (isPickingSourceAddress) {
                mPickupPointer.switchToLoadingView();
            } else {
                mDestinationPointer.switchToLoadingView();
            }
        } else if (!isPreReviewScreenVisible) {
            mAddressSearchView.setGettingAddressMode(true);
            mAddressSearchView.collapseFavouriteWithAddressTypeIcon();
            mAddressSearchView.closeSoftInputIfOpen();
        }
        isTriggeredFromUserInteraction = true;
    }

    final void onMapTouchedDelayed() {
        LaunchBaseDrawerActivity.getInstance().animateAddressBar(true);
        animateToolbarAndServiceOptions(true);
        mAddressSearchView.setGettingAddressMode(true);
        mAddressSearchView.showFavorite(false);
        mMapPointer.switchToLoadingView();
    }

    // Triggered when the finger moves away from map, drags and holds irrespective of movement
    public void onFingerLiftedFromMap() {
        // Plain main map: marks the lift as a pickup change and restores the activity's bottom
        // state; with the favourite view open the address bar leaves loading mode and favourites
        // expand.
        if (!mAddressSearchView.isFavouriteViewOpen() && !isChooseDestinationOnMapVisible && !isPreReviewScreenVisible) {
            isTriggeredFromUserInteraction = false;
            isPickingSourceAddress = true;
            LaunchBaseDrawerActivity.getInstance().setIsMainMap(true);
        } else if (!isChooseDestinationOnMapVisible && !isPreReviewScreenVisible) {
            isPickingSourceAddress = true;
            // On lift, restart a 2000 ms debounce before reverse-geocoding the camera target. Each
            // lift cancels the previous timer and makes a new one, because a java.util.Timer
            // cannot schedule again once cancelled. The task (AddressLookupTimerTask) brings back the
            // bars hidden at touch unless the favourite view is open, then looks up the address.
            mAddressSearchView.setGettingAddressMode(false);
            mAddressSearchView.expandFavouriteView();
        }
        // The main map debounces the lookup, while choose-on-map inside pre-review looks up the
        // camera target at once.
        if (!isPreReviewScreenVisible || (isPreReviewScreenVisible && isChooseDestinationOnMapVisible)) {
            if (!isPreReviewScreenVisible) {
                mTimer.cancel();
                mTimer = new Timer();
                mTimer.schedule(new AddressLookupTimerTask(this), 2000);

            } else {
                getFormattedAddressFromLatLng(mGoogleMap.getCameraPosition().target);
            }

        }
    }

    public void onMapDoubleTapped() {
        if (mGoogleMap != null) {
            // Zoom gestures pause while a one-level zoom-in runs for 400 ms and return after 1 s;
            // rotate gestures stay off.
            mGoogleMap.getUiSettings().setZoomGesturesEnabled(false);
            mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
            mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn(), 400, null);
            new Handler().postDelayed(() ->
                    enableZoomGestures(), 1000);
        }
    }

    final void enableZoomGestures() {
        mGoogleMap.getUiSettings().setZoomGesturesEnabled(true);
    }

    public void onMapPinched(Float pinchValue) {
        if (mGoogleMap != null) {
            mGoogleMap.getUiSettings().setZoomGesturesEnabled(false);
            mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
            // The sign of pinchValue picks zoom in or out by one level over 400 ms; 0 changes
            // nothing.
            if (pinchValue > 0) {
                mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn(), 400, null);
            } else if (pinchValue < 0) {
                mGoogleMap.animateCamera(CameraUpdateFactory.zoomOut(), 400, null);
            }
        }
    }

    public void onFavouriteViewOpen() {
        animateToolbarAndServiceOptions(true);
        // The address bars rise 35 dp after a 300 ms delay; the pin becomes a plain pointer and
        // cannot be tapped while favourites are open.
        LaunchBaseDrawerActivity.getInstance().getAddressBarsLayout().animate().translationY(-ViewUtil.dpToPixel(35, getResources())).setStartDelay(300).setDuration(ANIMATION_DURATION).setInterpolator(new AccelerateDecelerateInterpolator());
        mMapPointer.switchToPointerView();
        mMapPointer.setClickable(false);
        LaunchBaseDrawerActivity.getInstance().checkFragmentForBottomView(false);
        LaunchBaseDrawerActivity.getInstance().setIsMainMap(false);

    }

    public void onFavouriteViewClosed() {
        animateToolbarAndServiceOptions(false);
        LaunchBaseDrawerActivity.getInstance().getAddressBarsLayout().animate().translationY(0).setDuration(ANIMATION_DURATION).setInterpolator(new AccelerateDecelerateInterpolator());
        mMapPointer.switchToDetailsView();
        mMapPointer.setClickable(true);
        LaunchBaseDrawerActivity.getInstance().setIsMainMap(true);
        // Refills the activity's bottom panel from the cached active cards.
        LaunchBaseDrawerActivity.getInstance().setBottomLayout(AppController.getInstance().getActiveCardsResponse());
    }

    public void saveFavourite(String addressName, String formattedAddress, int addressType, String addressId) {
        // Saves the current source point, written as decimal strings, under the given name and
        // type.
        addFavouriteAddress("" + mCurrentSourceLatitude, "" + mCurrentSourceLongitude, addressName, formattedAddress, addressType, addressId);
    }

    public void showAlreadyFavouriteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlreadyFavouriteDialogView alreadyFavouriteDialog = new AlreadyFavouriteDialogView(getContext(), () -> dismissAlreadyFavouriteDialog());
        builder.setView(alreadyFavouriteDialog);
        mSharedDialog = builder.create();
        mSharedDialog.show();
    }

    final void dismissAlreadyFavouriteDialog() {
        mSharedDialog.dismiss();
    }

    public void showReplaceAddressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ReplaceAddressDialogView replaceAddressDialogView = new ReplaceAddressDialogView(getContext(), new ReplaceAddressDialogView.ActionListener() {
            @Override
            public void onYesPressed() {
                mSharedDialog.dismiss();
                // "Yes" closes the dialog and saves again through the address view.
                mAddressSearchView.saveAddress();
            }

            @Override
            public void onNoPressed() {
                mSharedDialog.dismiss();
            }
        });
        builder.setView(replaceAddressDialogView);
        mSharedDialog = builder.create();
        mSharedDialog.show();
    }


    public void showFavouriteLimitReachedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        FavouriteLimitReachedDialogView favouriteLimitReachedDialogView = new FavouriteLimitReachedDialogView(getContext(), () -> dismissFavouriteLimitReachedDialog());
        builder.setView(favouriteLimitReachedDialogView);
        mSharedDialog = builder.create();
        mSharedDialog.show();
    }

    final void dismissFavouriteLimitReachedDialog() {
        mSharedDialog.dismiss();
    }

    public void showPickAddressLayout(boolean pickSourceAddress) {
        // From the main map the controls leave, the pin fades after 300 ms and the overlay opens
        // after 500 ms; from pre-review the message bar and drive card hide and the overlay opens
        // at once. The share fab hides in both cases.
        if (!isPreReviewScreenVisible) {
            animateBottomControls(true);
            new Handler().postDelayed(() -> fadeOutMapPointer(), 300);
            new Handler().postDelayed(() -> showPickAddressLayoutInActivity(pickSourceAddress), 500);
        } else {
            mBottomMessageBar.setVisibility(View.GONE);
            LaunchBaseDrawerActivity.getInstance().showPickAddressLayoutFromPreReview(pickSourceAddress);
            animateSelectDriveDetailsLayout(false);
        }

        // Show/Hide ShareFab based on the ServiceType selected
        if (mSelectedServiceType != null && mSelectedServiceType.equalsIgnoreCase(getString(R.string.slug_share))) {
            toggleShareFabVisibility(false);
        }
    }

    final void fadeOutMapPointer() {
        fadeMapPointer(true);
    }

    static void showPickAddressLayoutInActivity(boolean pickSourceAddress) {
        LaunchBaseDrawerActivity.getInstance().showPickAddressLayout(pickSourceAddress);
    }

    public void hidePickAddressLayout(boolean isComingFromPickDestinationOverlay) {
        // The parameter hides the field of the same name. Back to the main map the pin fades in,
        // details return after 200 ms and ETA polling restarts when an ETA shows; otherwise the
        // drive card slides back in.
        if (!isPreReviewScreenVisible && !isComingFromPickDestinationOverlay) {
            fadeMapPointer(false);
            new Handler().postDelayed(() -> showDetailsAfterPickAddress(), 200);
            if (mSelectedBookingType != null && mSelectedBookingType.getShowEta()) {
                toggleEtaUpdate(true);
            }
        } else {
            animateSelectDriveDetailsLayout(true);
        }

        // Show/Hide ShareFab based on the ServiceType selected
        if (mSelectedServiceType.equalsIgnoreCase(getString(R.string.slug_share))) {
            toggleShareFabVisibility(true);
        }
    }

    final void showDetailsAfterPickAddress() {
        // Details and controls come back only when the last answer had service.
        if (mNearestDriverResponse != null && mNearestDriverResponse.getHasService()) {
            mMapPointer.switchToDetailsView();
            animateBottomControls(false);
        }
    }

    // Triggered when the user clicks "Choose location on map" option
    public void onChooseOnMapOpened(boolean isSourceAddress) {
        // The chosen point starts at the current one, so confirming without moving keeps it; a
        // drop with no current destination starts at the pickup and shows the pickup address as
        // text.
        isChooseDestinationOnMapVisible = true;
        isPickingSourceAddress = isSourceAddress;
        // Hide map markers on this screen
        toggleMapMarkersVisibility(false);
        if (isSourceAddress) {
            mPickupPointer.switchToDetailsView();
            animateMapPointer(mPickupPointer, true);
            isChooseOnMapView = true;
            // Move the focus to current source lat lng if we have it
            if (mCurrentSourceLatitude != 0 && mCurrentSourceLongitude != 0) {
                moveMapFocusToGivenLatLng(new LatLng(mCurrentSourceLatitude, mCurrentSourceLongitude));
                mChosenSourceLatitude = mCurrentSourceLatitude;
                mChosenSourceLongitude = mCurrentSourceLongitude;
            }
            String currentAddress = LaunchBaseDrawerActivity.getInstance().getAddressSearchView().getAddress();
            LaunchBaseDrawerActivity.getInstance().getDestinationFromMap().setText(currentAddress);
        } else {
            mDestinationPointer.switchToDetailsView();
            animateMapPointer(mDestinationPointer, true);
            isChooseOnMapView = true;
            // Move the focus to current destination lat lng if we have it
            if (mCurrentDestinationLatitude != 0 && mCurrentDestinationLongitude != 0) {
                moveMapFocusToGivenLatLng(new LatLng(mCurrentDestinationLatitude, mCurrentDestinationLongitude));
                mChosenDestinationLatitude = mCurrentDestinationLatitude;
                mChosenDestinationLongitude = mCurrentDestinationLongitude;
            } else {
                mChosenDestinationLatitude = mCurrentSourceLatitude;
                mChosenDestinationLongitude = mCurrentSourceLongitude;
            }
            String currentAddress = LaunchBaseDrawerActivity.getInstance().getDestinationAddressSearchView().getAddress();
            if (currentAddress != null && !currentAddress.isEmpty()) {
                LaunchBaseDrawerActivity.getInstance().getDestinationFromMap().setText(currentAddress);
            } else {
                LaunchBaseDrawerActivity.getInstance().getDestinationFromMap().setText(LaunchBaseDrawerActivity.getInstance().getAddressSearchView().getAddress());
            }
        }
    }

    // Triggered when "Choose on map" option is closed
    public void onChooseOnMapClosed(boolean isSourceAddress) {
        // Markers return and the camera frames them again; the pointer lifts out.
        isChooseOnMapView = false;
        isChooseDestinationOnMapVisible = false;
        // Show all map makers again and adjust to show them optimally
        toggleMapMarkersVisibility(true);
        adjustMapBasedOnMarkers();
        if (isSourceAddress) {
            animateMapPointer(mPickupPointer, false);
        } else {
            animateMapPointer(mDestinationPointer, false);
        }
    }

    public void onAddressPicked(String selectedAddress, String subLocality, LatLng latLng, boolean isSourceAddress, boolean isAddressPickedFromPreReview) {
        // Handles a pick from the address overlay. The sub-locality falls back to the last three
        // parts of the address. A drop picked from the main map sets
        // isComingFromPickDestinationOverlay so the answer takes the pre-review branch, and chosen
        // coordinates are set only for pre-review picks.
        mCurrentLocation.setBackgroundResource(R.mipmap.currentlocation_unselected);
        if (subLocality != null && !subLocality.isEmpty()) {
            mSubLocality = subLocality;
        } else {
            mSubLocality = StringUtil.getLastPartsOfAddress(selectedAddress, 3);
        }

        this.isAddressPickedFromPreReview = isAddressPickedFromPreReview;
        if (!isSourceAddress && !isAddressPickedFromPreReview) {
            isComingFromPickDestinationOverlay = true;
        }
        if (isSourceAddress) {
            mAddressSearchView.setAddress(selectedAddress);
            mAddressSearchView.toggleAddressLoading(true, false);
            if (isAddressPickedFromPreReview) {
                mChosenSourceLatitude = latLng.latitude;
                mChosenSourceLongitude = latLng.longitude;
            }
        } else {
            LaunchBaseDrawerActivity.getInstance().getDestinationAddressSearchView().setAddress(selectedAddress);
            LaunchBaseDrawerActivity.getInstance().getDestinationAddressSearchView().toggleAddressLoading(true);
            if (isAddressPickedFromPreReview) {
                mChosenDestinationLatitude = latLng.latitude;
                mChosenDestinationLongitude = latLng.longitude;
            }
        }
        // Raised before the call, so Next or schedule taps made meanwhile are queued.
        isDoingAddressValidationCall = true;
        checkLocationServiceability(selectedAddress, latLng, isSourceAddress);
        // A pickup from the main map moves the camera there; a drop opens pre-review at once for
        // one-way and outstation, before the server answers, and becomes the current destination.
        if (!isAddressPickedFromPreReview) {
            if (isSourceAddress) {
                mAddressSearchView.setAddress(selectedAddress);
                mCurrentLatLng = latLng;
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
            } else {
                if (mSelectedTripType.equalsIgnoreCase("one_way_trip")) {
                    showPreReviewScreenFromDestinationOverlay("One Way");
                } else if (mSelectedTripType.equalsIgnoreCase("outstation")) {
                    showPreReviewScreenFromDestinationOverlay("Outstation");
                }
                mCurrentDestinationLatitude = latLng.latitude;
                mCurrentDestinationLongitude = latLng.longitude;
            }
        }

    }

    public void toggleReviewScreen(boolean showReviewScreen) {
        if (showReviewScreen) {
            // Showing arms the rules dialog, reads the car from the slider with the chosen
            // transmission, and applies a preferred wallet from the user config with a zero
            // balance.
            shouldCheckForRulesDialog = true;
            Car selectedCar = mCarTypeView.getSelectedCar();
            selectedCar.setCarTransmission(mSelectedTransmissionType);
            mCarType = selectedCar.getCarTransmission() + " - " + selectedCar.getCarValue();

            // If user had selected a preferred wallet already, apply it
            if (AppController.getInstance().getUserConfigResponse() != null && AppController.getInstance().getUserConfigResponse().getPreferredPaymentMode() != null) {
                String walletSlug = AppController.getInstance().getUserConfigResponse().getPreferredPaymentMode();
                PrepaidWallet preferredWallet = new PrepaidWallet(0, StringUtil.getWalletDisplayNameFromSlug(AppController.getInstance().getAppConfigResponse().getFastpayOptions(), walletSlug), walletSlug, 0.0, false, false, null);
                onWalletSelected(preferredWallet);
            }
            // Scheduled bookings and types without ETA show the picked time; otherwise the toolbar
            // shows "In N mins", such as "In 8 mins" for an 8-minute ETA.
            LaunchBaseDrawerActivity.getInstance().prepareToolbarForReviewScreen(true, (isBookingForLater || !mSelectedBookingType.getShowEta()) ? mPickedDisplayDateTime : "In " + mSelectedBookingType.getCurrentEta() + " mins", selectedCar, mSelectedServiceType);
            mCurrentLocation.setVisibility(View.GONE);
            animateSelectDriveDetailsLayout(false);
            // Elements become clickable as the fade-in starts; when it ends the bottom section,
            // loader and trip-specific content appear and the coachmark is checked.
            mReviewDetailsView.animate().alpha(1.0f).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mReviewDetailsView.toggleElementClickability(true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mReviewDetailsView.animateBottomSection(true);
                    mReviewDetailsView.toggleProgressLoader(true);
                    mReviewDetailsView.enterReviewScreen(mSelectedTripType);
                    handleCoachmarkOnReviewScreen();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        } else {
            // Hiding puts the car type back in the slider and fades the view out; at the end the
            // card returns, any promo is cleared and the booking is pick-now again.
            selectCarType(mCarType);
            mReviewDetailsView.animateBottomSection(false);
            mReviewDetailsView.animate().alpha(0.0f).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animateSelectDriveDetailsLayout(true);
                    mCurrentLocation.setVisibility(View.VISIBLE);
                    mReviewDetailsView.toggleElementClickability(false);
                    mReviewDetailsView.exitReviewScreen();
                    // Reset the Applied PromoCode
                    if (mAppliedPromoCode != null && !mAppliedPromoCode.isEmpty()) {
                        mAppliedPromoCode = "";
                        mReviewDetailsView.clearPromoCode();
                    }
                    isBookingForLater = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    private void handleCoachmarkOnReviewScreen() {
        AppPreferences appPreferences = new AppPreferences(getContext());
        // The wallet coachmark shows once, recorded in preferences, and only while cash is the
        // active wallet; with another wallet it is not marked seen.
        if (!appPreferences.getReviewWalletCoachmarkStatus()) {
            if (mActiveWallet.equals("cash")) {
                LaunchBaseDrawerActivity.getInstance().getReviewWalletChangeCoachmarkView().setVisibility(View.VISIBLE);
                appPreferences.saveReviewCoachmarkStatus();
            }
        }
    }

    private void toggleShareFabVisibility(boolean show) {
        // Showing makes the fab visible with a pop-up and positions it 500 ms later. Hiding
        // animates only a visible fab, and when the shrink ends the fab returns to its default
        // position and becomes invisible.
        if (show) {
            Animation popUp = AnimationUtils.loadAnimation(getContext(), R.anim.anim_pop_up);
            // Initialize the fab position after a short delay
            mShareFab.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> initializeShareFabPosition(), 500);
            mShareFab.startAnimation(popUp);
        } else {
            Animation shrinkDown = AnimationUtils.loadAnimation(getContext(), R.anim.anim_shrink_down);
            shrinkDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LaunchBaseDrawerActivity.getInstance().restoreShareFabToDefaultPosition();
                    mShareFab.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            if (mShareFab.getVisibility() == View.VISIBLE) {
                mShareFab.startAnimation(shrinkDown);
            }
        }
    }

    static void initializeShareFabPosition() {
        LaunchBaseDrawerActivity.getInstance().initializeShareFabPosition();
    }

    public void calculateFareEstimate(final String selectedTime, final boolean isFirstCall) {
        int[] timeParts;
        // Null or empty text gives 0 hours and 0 minutes; otherwise StringUtil parses it for the
        // trip type.
        if (selectedTime == null || selectedTime.isEmpty()) {
            timeParts = new int[]{0, 0};
        } else {
            timeParts = StringUtil.getEstimatedUsageMetrics(mSelectedTripType, selectedTime);
        }
        mCurrentSelectedUsageTime = selectedTime;
        // Outstation usage counts the first part as days: 2 and 5 become 53 hours and 0 minutes.
        if (mSelectedTripType.equalsIgnoreCase("outstation")) {
            int totalHours = timeParts[0] * 24 + timeParts[1];
            timeParts[0] = totalHours;
            timeParts[1] = 0;
        }
        mUsageTimeHour = timeParts[0];
        mUsageTimeMinutes = timeParts[1];

        // Recorded so the response can be matched to the newest request.
        mMadeFareEstimateCallList.add(new FareEstimateCall(timeParts[0], timeParts[1]));
        boolean calculateUsingLocation = false;
        // Only the first one-way call asks the server to derive usage from the two locations.
        if(mSelectedTripType.equalsIgnoreCase("one_way_trip") && isFirstCall)
            calculateUsingLocation = true;
        AppController.restAdapter.getElriZoRestService().getFareEstimate(mSourceCityId, timeParts[0], timeParts[1], mSelectedServiceType,
                mSelectedTripType, mServerReadyDateTime, mCurrentSourceLatitude, mCurrentSourceLongitude, mCurrentDestinationLatitude,
                mCurrentDestinationLongitude, calculateUsingLocation, new Callback<FareEstimateResponse>() {
                    @Override
                    public void success(FareEstimateResponse fareEstimateResponse, Response response) {
                        if (fareEstimateResponse.getStatus().equalsIgnoreCase("success")) {
                            // The rules dialog opens once per review-screen entry, on the first
                            // successful estimate.
                            if (shouldCheckForRulesDialog) {
                                shouldCheckForRulesDialog = false;
                                decideToShowRulesDialog(fareEstimateResponse, getString(R.string.rules_same_city_trips));
                            }

                            // If it is a Round trip, add the current selected Date-Time
                            String displayDate = "";
                            if (mSelectedTripType.equalsIgnoreCase("round_trip")) {
                                String[] splitDateTime = mPickedDisplayDateTime.split(", ");
                                displayDate = splitDateTime[0].substring(0, splitDateTime[0].lastIndexOf(" ")) + ", " + splitDateTime[1];
                            }
                            LaunchBaseDrawerActivity.getInstance().setIsMainMap(false);

                            FareEstimateCall lastCallDetails;
                            // An empty list gives a 0,0 record.
                            try {
                                lastCallDetails = mMadeFareEstimateCallList.get(mMadeFareEstimateCallList.size() - 1);
                            } catch (IndexOutOfBoundsException e) {
                                lastCallDetails = new FareEstimateCall(0, 0);
                            }
                            // Only the response to the latest request (or the first call) updates
                            // the review screen; "₹450" shows as 450, any other text as 0.
                            if (lastCallDetails.equals(new FareEstimateCall(fareEstimateResponse.getNumHours(), fareEstimateResponse.getNumMinutes())) || isFirstCall) {
                                mReviewDetailsView.toggleProgressLoader(false);
                                int fareEstimateValue = 0;
                                try {
                                    fareEstimateValue = Integer.parseInt(fareEstimateResponse.getFareRange().replaceAll("\u20b9", ""));
                                } catch (NumberFormatException e) {
                                }
                                mEstimatedFare = fareEstimateValue;
                                // Counts up from 0 to the fare over 200 ms.
                                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, fareEstimateValue);
                                valueAnimator.setDuration(ANIMATION_DURATION);
                                valueAnimator.addUpdateListener(animation -> mReviewDetailsView.updateFareEstimateText("\u20b9" + animation.getAnimatedValue()));
                                valueAnimator.start();
                                // Emptied once a response has been shown.
                                mMadeFareEstimateCallList.clear();
                                mReviewDetailsView.setReceipt(DataUtil.convertFareDetailsToReceipt(fareEstimateResponse.getFareDetails()));
                                // On the first call the server's usage becomes the selection and
                                // the review controls are told the loaded hours and minutes.
                                if (isFirstCall) {
                                    mCurrentSelectedUsageTime = StringUtil.getEstimatedUsageTimeFromServerMetrics(fareEstimateResponse.getNumHours(), fareEstimateResponse.getNumMinutes());
                                    mReviewDetailsView.onEtaLoadingComplete(fareEstimateResponse.getNumHours(), fareEstimateResponse.getNumMinutes());
                                    mUsageTimeHour = fareEstimateResponse.getNumHours();
                                    mUsageTimeMinutes = fareEstimateResponse.getNumMinutes();
                                }
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A failed call stops the loader and shows the generic error.
                        mReviewDetailsView.toggleProgressLoader(false);
                        ViewUtil.showMessage(getActivity(), getString(R.string.error_message));
                    }
                });
    }


    final void decideToShowRulesDialog(FareEstimateResponse fareEstimateResponse, String bookingType) {
        // Shows the rules only when the response has any; the title text comes from the caller.
        if (!fareEstimateResponse.getRules().isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            RulesDialogView rulesDialogView = new RulesDialogView(getContext(), fareEstimateResponse.getRules(), bookingType, () -> dismissRulesDialog());
            builder.setView(rulesDialogView);
            mRulesDialog = builder.create();
            mRulesDialog.show();
        }
    }

    final void dismissRulesDialog() {
        mRulesDialog.dismiss();
    }

    public void showPromoCodeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        PromoCodeDialogView promoCodeDialogView = new PromoCodeDialogView(getActivity(), mAppliedPromoCode, new PromoCodeDialogActionListener() {
            @Override
            public void onApplySelected(String promoCode) {
                // Blank codes, or codes with no word character such as "--", are not sent.
                if (!promoCode.isEmpty() && promoCode.matches(".*\\w.*")) {
                    int isEmulatorCode;
                    // Emulator state goes to the server as 1 or 0.
                    boolean isEmulator = new AppUtils(getContext()).isRunningOnEmulator();
                    if (isEmulator) {
                        isEmulatorCode = 1;
                    } else {
                        isEmulatorCode = 0;
                    }
                    AppController.restAdapter.getElriZoRestService().validatePromoCode(promoCode, AppController.getInstance().getCurrentUser().getUserId(),
                            mSourceCityId, mSelectedServiceType, mSelectedTripType, mServerReadyDateTime, isEmulatorCode, new Callback<BaseApiResponseObject>() {
                                @Override
                                public void success(BaseApiResponseObject baseApiResponseObject, Response response) {
                                    if (baseApiResponseObject.getStatus().toString().equalsIgnoreCase("success")) {
                                        // Stored trimmed; a failed status marks the code invalid
                                        // in the open dialog instead.
                                        mAppliedPromoCode = promoCode.trim();
                                        isPromoCodeApplied = true;
                                        mReviewDetailsView.applyPromoCode(mAppliedPromoCode);
                                        mSharedDialog.dismiss();
                                        ViewUtil.showMessage(getActivity(), baseApiResponseObject.getMessage());
                                    } else {
                                        PromoCodeDialogView.getInstance().onInvalidPromoCodeEntered();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    ViewUtil.showMessage(getActivity(), getString(R.string.error_message));
                                }
                            });
                }
            }

            @Override
            public void onCancelSelected() {
                mSharedDialog.dismiss();
            }
        });
        builder.setView(promoCodeDialogView);
        mSharedDialog = builder.create();
        mSharedDialog.show();
        // Clearing these window flags lets the dialog's input take focus and the soft keyboard
        // open with it.
        mSharedDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mSharedDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void openFastPayScreen() {
        Intent fastPayIntent = new Intent(getActivity(), FastPayActivity.class);
        // FastPayActivity receives the active wallet slug under "active_wallet".
        fastPayIntent.putExtra("active_wallet", mActiveWallet);
        startActivity(fastPayIntent);
    }

    public void onWalletSelected(PrepaidWallet prepaidWallet) {
        mActiveWallet = prepaidWallet.getPaymentSlug();
        mReviewDetailsView.updatePaymentMethod(prepaidWallet);
    }

    private void revertBackToMainMapScreen(boolean shouldShowBottomBar) {
        // Returns from the review screen to the main map after a booking or a "No" in a no-drivers
        // dialog. Chosen friends, markers and picks are cleared, the device is located again, and
        // the service type goes back to the first one. When the fade ends the pin and controls
        // return, the source comes from mCurrentLatLng when its latitude is not 0, promo is
        // cleared, the bottom panel shows if asked, and ETA polling restarts when an ETA shows.
        isPreReviewScreenVisible = false;

        // Hide Share Fab
        if (mSelectedServiceType.equalsIgnoreCase(getString(R.string.slug_share))) {
            toggleShareFabVisibility(false);
        }

        // Clear the selected friends list
        AppController.getInstance().setContactsList(null);

        mAddressSearchView.setPreReviewScreenVisible(false);
        mAddressSearchView.showDottedLine(false);
        LaunchBaseDrawerActivity.getInstance().restoreToolbarToDefaultView();
        clearMarkers();
        clearSelectedValues();
        getCurrentLocation(false);
        mSelectedDateTime = "";
        mDestinationZoneName = "";
        mBookingTypeBar.setPosition(0);
        if (mNearestDriverResponse.getHasService() && !mNearestDriverResponse.getServiceTypes().isEmpty()) {
            mSelectedServiceType = mNearestDriverResponse.getServiceTypes().get(0).getSlug();
        }
        mReviewDetailsView.animateBottomSection(false);
        mReviewDetailsView.animate().alpha(0.0f).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fadeMapPointer(false);
                animateBottomControls(false);
                if (mCurrentLatLng != null && mCurrentLatLng.latitude != 0) {
                    mCurrentSourceLatitude = mCurrentLatLng.latitude;
                    mCurrentSourceLongitude = mCurrentLatLng.longitude;
                }
                setMapPaddingAndAnimate(new LatLng(mCurrentSourceLatitude, mCurrentSourceLongitude), 0, 0, 0, 0);
                mCurrentLocation.setVisibility(View.VISIBLE);
                mReviewDetailsView.toggleElementClickability(false);
                mReviewDetailsView.exitReviewScreen();
                // Reset the Applied PromoCode
                if (mAppliedPromoCode != null && !mAppliedPromoCode.isEmpty()) {
                    mAppliedPromoCode = "";
                    mReviewDetailsView.clearPromoCode();
                }
                if (shouldShowBottomBar) {
                    LaunchBaseDrawerActivity.getInstance().setBottomLayout(AppController.getInstance().getActiveCardsResponse());
                    LaunchBaseDrawerActivity.getInstance().setShouldShowBottomPanel(true);
                    LaunchBaseDrawerActivity.getInstance().setIsMainMap(true);
                }
                // Start ETA polling again if ETA is shown
                if (mSelectedBookingType != null && mSelectedBookingType.getShowEta()) {
                    toggleEtaUpdate(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void makeRequestDriverApiCall() {
        // Share bookings send the chosen friends as a JSON list of name, number and invite status;
        // other bookings send an empty string.
        String contactList = "";
        List<BookingCreateContacts> list = new ArrayList<>();
        if (mSelectedServiceType.equalsIgnoreCase(getString(R.string.slug_share))) {
            if (AppController.getInstance().getContactsCount() > 0) {
                for (int i = 0; i < AppController.getInstance().getContactsCount(); i++) {
                    String number;
                    // Numbers are cut to the 10 characters after a "+91-" or "+91" prefix when
                    // long enough: a 14-character "+91-" number keeps characters 4 to 13, a
                    // 13-character "+91" number keeps characters 3 to 12, and any other text is
                    // sent as it is.
                    if (AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber() != null && AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().length() >= 14 && AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().startsWith("+91-")) {
                        number = AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().substring(4, 14);
                    } else if (AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber() != null && AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().length() >= 13 && AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().startsWith("+91")) {
                        number = AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().substring(3, 13);
                    } else {
                        number = AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber();
                    }
                    // A missing or empty invite status becomes NEW_INVITE_STATUS.
                    if (AppController.getInstance().getContactsList().get(i).getInviteStatus() != null && AppController.getInstance().getContactsList().get(i).getInviteStatus().length() > 0)
                        list.add(new BookingCreateContacts(AppController.getInstance().getContactsList().get(i).getDisplayName(), number, AppController.getInstance().getContactsList().get(i).getInviteStatus()));
                    else
                        list.add(new BookingCreateContacts(AppController.getInstance().getContactsList().get(i).getDisplayName(), number, ElriZoConstants.NEW_INVITE_STATUS));


                }
                Gson gson = new Gson();

                contactList = gson.toJson(list);
            }
        }

        Timber.e("Booking Create %s","user_id:"+ AppController.getInstance().getCurrentUser().getUserId()+","+
                        " city_id:"+ mSourceCityId+","+
                        " city:"+ mCurrentCity+","+
                        " customer_mobile:"+ AppController.getInstance().getCurrentUser().getMobile()+","+
                        " pickup_datetime:"+ mServerReadyDateTime+","+
                        " pickup_address:"+ mAddressSearchView.getAddress()+","+
                        " pickup_latitude:"+ mCurrentSourceLatitude+","+
                        " pickup_longitude:"+ mCurrentSourceLongitude+","+
                        " drop_address:"+ LaunchBaseDrawerActivity.getInstance().getDestinationAddressSearchView().getAddress()+","+
                        " drop_latitude:"+ mCurrentDestinationLatitude+","+
                        " drop_longitude:"+ mCurrentDestinationLongitude+","+
                        " service_type:"+ mSelectedServiceType+","+
                        " booking_type:"+ mSelectedTripType+","+
                        " estimated_trip_hours:"+ mUsageTimeHour+","+
                        " estimated_trip_minutes:"+ mUsageTimeMinutes+","+
                        " car_type:"+ mCarType+","+
                        " promo_code:"+ mAppliedPromoCode+","+
                        " payment_mode:"+ mActiveWallet+","+
                        " sharing_with:"+ contactList

        );

        // With no network the button is restored and the generic error shown without any call.
        if (mAppUtils.isNetworkAvailable()) {

            // Properties for the CleverTap request status event
            HashMap<String, Object> requestStatusProperties = new HashMap<>();

                // Built before the call so both callbacks can add the outcome and push the same
                // event.
                requestStatusProperties.put(getString(R.string.clevertap_city), getCurrentCity());
                requestStatusProperties.put(getString(R.string.clevertap_pickup_zone), getPickupZone());
                requestStatusProperties.put(getString(R.string.clevertap_booking_type), getFormattedBookingType());
                requestStatusProperties.put(getString(R.string.clevertap_service_type), getFormattedServiceType());
                requestStatusProperties.put(getString(R.string.clevertap_destination_zone), getDestinationZone());
                requestStatusProperties.put(getString(R.string.clevertap_now_or_later), getPickNowOrLater());
                requestStatusProperties.put(getString(R.string.clevertap_estimated_usage), getEstimatedUsageTime());
                requestStatusProperties.put(getString(R.string.clevertap_fare_estimate_type), getFareEstimateType());
                requestStatusProperties.put(getString(R.string.clevertap_du_money_balance), getDuMoneyBalanceOrNot());
                requestStatusProperties.put(getString(R.string.clevertap_payment_mode), getSelectedPaymentMode());
                requestStatusProperties.put(getString(R.string.clevertap_friends), getFriendsCount());
                requestStatusProperties.put(getString(R.string.clevertap_promo_code), getAppliedPromoCode());

            AppController.restAdapter.getElriZoRestService().createBooking(AppController.getInstance().getCurrentUser().getUserId(), mSourceCityId, mCurrentCity,
                    AppController.getInstance().getCurrentUser().getMobile(), mServerReadyDateTime, mAddressSearchView.getAddress(),
                    mCurrentSourceLatitude, mCurrentSourceLongitude,
                    LaunchBaseDrawerActivity.getInstance().getDestinationAddressSearchView().getAddress(), mCurrentDestinationLatitude, mCurrentDestinationLongitude,
                    mSelectedServiceType, mSelectedTripType, mUsageTimeHour, mUsageTimeMinutes, mCarType, mAppliedPromoCode, mActiveWallet,
                    contactList, new Callback<CreateBookingResponse>() {
                        @Override
                        public void success(CreateBookingResponse createBookingResponse, Response response) {
                            if (createBookingResponse.getStatus().toString().equalsIgnoreCase("success")) {
                                // Fetching active cards also returns the screen to the main map;
                                // the pickup goes into recent locations and the request status is
                                // logged and reset.
                                getActiveCardsDetailsFromAPI(createBookingResponse.getBookingId());
                                saveRecentLocation();
                                if (isBookingForLater) {
                                    isBookingForLater = false;
                                }

                                    requestStatusProperties.put(getString(R.string.clevertap_response), mRequestDriverStatus);
                                    AppController.getCleverTapAPIInstance().event
                                            .push(getString(R.string.clevertap_request_status), requestStatusProperties);


                                clearRequestDriverStatus();
                            } else {
                                // A failed status restores the button, shows the server's message
                                // and logs the outcome as "Exception".
                                mReviewDetailsView.restoreRequestDriverButtonState();
                                ViewUtil.showMessage(getActivity(), createBookingResponse.getMessage());

                                    requestStatusProperties.put(getString(R.string.clevertap_response), "Exception");
                                    AppController.getCleverTapAPIInstance().event
                                            .push(getString(R.string.clevertap_request_status), requestStatusProperties);


                            }
                            Timber.d("BookingResponse Error %s",createBookingResponse);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Timber.d("BookingResponse Error %s",error );
                            mReviewDetailsView.restoreRequestDriverButtonState();
                            ViewUtil.showMessage(getActivity(), getString(R.string.error_message));

                                requestStatusProperties.put(getString(R.string.clevertap_response), "Exception");
                                AppController.getCleverTapAPIInstance().event
                                        .push(getString(R.string.clevertap_request_status), requestStatusProperties);


                        }
                    });
        } else {
            mReviewDetailsView.restoreRequestDriverButtonState();
            ViewUtil.showMessage(getActivity(), getString(R.string.error_message));
        }
    }

    private void showEtaConfirmationDialog(long newEta, String newServerReadyDateTime) {
        // The request button leaves its loader before the dialog shows, so "No" leaves it usable;
        // "Yes" replaces the pickup time, records "ETA changed" and books.
        mReviewDetailsView.restoreRequestDriverButtonState();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        ConfirmEtaDialogView confirmEtaDialogView = new ConfirmEtaDialogView(getContext(), newEta, new ConfirmEtaDialogView.ActionListener() {
            @Override
            public void onYesSelected() {
                mReviewDetailsView.changeRequestDriverButtonToLoadingState();
                mServerReadyDateTime = newServerReadyDateTime;
                setRequestDriverStatus("ETA changed");
                makeRequestDriverApiCall();
                mSharedDialog.dismiss();
            }

            @Override
            public void onNoSelected() {
                mSharedDialog.dismiss();
            }
        });
        builder.setView(confirmEtaDialogView);
        mSharedDialog = builder.create();
        mSharedDialog.show();
    }

    /**
     * After a booking succeeds, active cards are fetched again. Whatever the outcome, the screen
     * returns to the main map with the bottom bar, at once with no network.
     */
    private void getActiveCardsDetailsFromAPI(String bookingId) {

        // Fetch the home-screen active cards details after the booking is created
        if (new AppUtils(getContext()).isNetworkAvailable()) {
            String userId = AppController.getInstance().getCurrentUser().getUserId().toString();
            AppController.restAdapter.getElriZoRestService().getActiveCardsInfo(userId,
                    new Callback<ActiveCardsResponse>() {
                        @Override
                        public void success(ActiveCardsResponse activeCardsResponse, Response response) {
                            Timber.e("ActiveCardresponce %s", "" + activeCardsResponse);
                            if (activeCardsResponse.getStatus().equalsIgnoreCase("success")) {
                                // With active drives the new booking id goes to the bottom panel;
                                // with none its bottom item is closed.
                                if (activeCardsResponse.getTotalActiveDrives() > 0) {
                                    AppController.getInstance().setActiveCardsResponce(activeCardsResponse);
                                    LaunchBaseDrawerActivity.getInstance().setBottomLayout(activeCardsResponse, bookingId);
                                } else {
                                    AppController.getInstance().setActiveCardsResponce(activeCardsResponse);
                                    LaunchBaseDrawerActivity.getInstance().setBottomLayout(activeCardsResponse);
                                    LaunchBaseDrawerActivity.getInstance().closeItemAtBottom();
                                }
                                mReviewDetailsView.restoreRequestDriverButtonState();
                                revertBackToMainMapScreen(true);
                            } else {
                                mReviewDetailsView.restoreRequestDriverButtonState();
                                revertBackToMainMapScreen(true);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Restore the button to its normal state
                            mReviewDetailsView.restoreRequestDriverButtonState();
                            // Perform the back process even if active cards API call fails
                            revertBackToMainMapScreen(true);
                            ViewUtil.showMessage(getActivity(), getString(R.string.error_message));
                        }
                    });
        } else {
            mReviewDetailsView.restoreRequestDriverButtonState();
            revertBackToMainMapScreen(true);
        }
    }

    private void validatePickedAddressesForReview() {
        // Round trips need only a pickup; other trips need pickup and drop, and each missing one
        // is shown as a message. Empty text counts as missing, which is how rejected picks are
        // held back.
        if (mSelectedTripType.equalsIgnoreCase("round_trip")) {
            if (!mAddressSearchView.getAddress().isEmpty()) {
                toggleReviewScreen(true);
            } else {
                showServiceNotAvailableMessage(getString(R.string.select_pickup));
            }
        } else {
            if (mAddressSearchView.getAddress().isEmpty()) {
                showServiceNotAvailableMessage(getString(R.string.select_pickup));
                return;
            }
            if (LaunchBaseDrawerActivity.getInstance().getDestinationAddressSearchView().getAddress().isEmpty()) {
                showServiceNotAvailableMessage(getString(R.string.select_drop));
                return;
            }
            toggleReviewScreen(true);
            mReviewDetailsView.toggleReviewScreenElementsInteraction(true);
        }

        // Log the first review complete event
        HashMap<String, Object> firstReviewCompleteProperties = new HashMap<>();
            firstReviewCompleteProperties.put(getString(R.string.clevertap_city), getCurrentCity());
            firstReviewCompleteProperties.put(getString(R.string.clevertap_pickup_zone), getPickupZone());
            firstReviewCompleteProperties.put(getString(R.string.clevertap_booking_type), getFormattedBookingType());
            firstReviewCompleteProperties.put(getString(R.string.clevertap_service_type), getFormattedServiceType());
            firstReviewCompleteProperties.put(getString(R.string.clevertap_destination_zone), getDestinationZone());
            firstReviewCompleteProperties.put(getString(R.string.clevertap_now_or_later), getPickNowOrLater());
            firstReviewCompleteProperties.put(getString(R.string.clevertap_car_type), getCarType());
            AppController.getCleverTapAPIInstance().event
                    .push(getString(R.string.clevertap_first_review_complete), firstReviewCompleteProperties);
    }

    private void validatePickedAddressesBeforeOpeningDatePicker() {
        // Same checks as validatePickedAddressesForReview, but a pass opens the date picker in
        // pre-review schedule mode.
        if (mSelectedTripType.equalsIgnoreCase("round_trip")) {
            if (!mAddressSearchView.getAddress().isEmpty()) {
                showDateTimePicker(true, false, true);
            } else {
                showServiceNotAvailableMessage(getString(R.string.select_pickup));
            }
        } else {
            if (mAddressSearchView.getAddress().isEmpty()) {
                showServiceNotAvailableMessage(getString(R.string.select_pickup));
            } else if (LaunchBaseDrawerActivity.getInstance().getDestinationAddressSearchView().getAddress().isEmpty()) {
                showServiceNotAvailableMessage(getString(R.string.select_drop));
            } else {
                showDateTimePicker(true, false, true);
            }
        }
    }

    private void showNoDriversDialog() {
        // Not cancelable, so one of the two answers must be chosen. "Yes" restores the button and
        // opens the picker in no-drivers mode as a scheduled booking; "No" returns to the main map
        // without the bottom bar.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        NoDriversDialogView noDriversDialogView = new NoDriversDialogView(getContext(), new NoDriversDialogView.ActionListener() {
            @Override
            public void onYesSelected() {
                mSharedDialog.dismiss();
                mReviewDetailsView.restoreRequestDriverButtonState();
                showDateTimePicker(false, true, false);
                isBookingForLater = true;
            }

            @Override
            public void onNoSelected() {
                mSharedDialog.dismiss();
                mReviewDetailsView.restoreRequestDriverButtonState();
                revertBackToMainMapScreen(false);
            }
        });
        builder.setView(noDriversDialogView);
        builder.setCancelable(false);
        mSharedDialog = builder.create();
        mSharedDialog.show();
    }

    private void showNoDriversDialogForCarType() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Same flow as showNoDriversDialog, with the car type shown.
        NoDriversCarTypeDialogView noDriversCarTypeDialogView = new NoDriversCarTypeDialogView(getContext(), mCarType, new NoDriversCarTypeDialogView.ActionListener() {
            @Override
            public void onYesSelected() {
                mSharedDialog.dismiss();
                mReviewDetailsView.restoreRequestDriverButtonState();
                showDateTimePicker(false, true, false);
                isBookingForLater = true;
            }

            @Override
            public void onNoSelected() {
                mSharedDialog.dismiss();
                mReviewDetailsView.restoreRequestDriverButtonState();
                revertBackToMainMapScreen(false);
            }
        });
        builder.setView(noDriversCarTypeDialogView);
        builder.setCancelable(false);
        mSharedDialog = builder.create();
        mSharedDialog.show();
    }

    private void showReferralInfoDialogIfRequired() {
        DisplayMessage displayMessage = AppController.getInstance().getDisplayMessage();
        // Shows once per cached message, since its display flag is cleared after showing; the
        // cancel button does nothing.
        if (displayMessage != null && displayMessage.isDisplayMessage()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setView(new ReferDialogView(getContext(), new ReferDialog(displayMessage.getDisplayTitle(), displayMessage.getDisplayMessageText()), new ReferDialogActionListener() {
                @Override
                public void onOkButtonSelected() {
                    mSharedDialog.dismiss();
                }

                @Override
                public void onCancelButtonSelected() {

                }
            }));
            mSharedDialog = builder.create();
            mSharedDialog.show();
            displayMessage.setDisplayMessage(false);
        }
    }

    /**
     * Before booking, fetch the nearest-driver data again for the selected car type. The pickup
     * time picked earlier is compared with what is now acceptable. A failed call restores the
     * button and shows a message.
     */
    public void onRequestDriverSelected() {

        // Log the CleverTap event when the Request Driver button is clicked
        HashMap<String, Object> requestDriverProperties = new HashMap<>();
            // The request analytics event goes out before the server check, whatever that check
            // returns.
            requestDriverProperties.put(getString(R.string.clevertap_city), getCurrentCity());
            requestDriverProperties.put(getString(R.string.clevertap_pickup_zone), getPickupZone());
            requestDriverProperties.put(getString(R.string.clevertap_booking_type), getFormattedBookingType());
            requestDriverProperties.put(getString(R.string.clevertap_service_type), getFormattedServiceType());
            requestDriverProperties.put(getString(R.string.clevertap_destination_zone), getDestinationZone());
            requestDriverProperties.put(getString(R.string.clevertap_now_or_later), getPickNowOrLater());
            requestDriverProperties.put(getString(R.string.clevertap_estimated_usage), getEstimatedUsageTime());
            requestDriverProperties.put(getString(R.string.clevertap_fare_estimate_type), getFareEstimateType());
            requestDriverProperties.put(getString(R.string.clevertap_du_money_balance), getDuMoneyBalanceOrNot());
            requestDriverProperties.put(getString(R.string.clevertap_payment_mode), getSelectedPaymentMode());
            requestDriverProperties.put(getString(R.string.clevertap_friends), getFriendsCount());
            requestDriverProperties.put(getString(R.string.clevertap_promo_code), getAppliedPromoCode());
            AppController.getCleverTapAPIInstance().event
                    .push(getString(R.string.request_driver), requestDriverProperties);


        // Before making the actual  Booking request API call, we first need to make a Nearest
        // Driver call and show the ETA confirmation dialog, if the ETA selected for current booking
        // attempt is lesser than the ETA currently available
        AppController.restAdapter.getElriZoRestService().nearestDriver(mCurrentSourceLatitude, mCurrentSourceLongitude,
                mCarType, new Callback<NearestDriverResponse>() {
                    @Override
                    public void success(NearestDriverResponse nearestDriverResponse, Response response) {
                        if (nearestDriverResponse.getStatus().equalsIgnoreCase("success")) {
                            BookingType bookingType = DataUtil.getBookingTypeDetailsFromTripType(nearestDriverResponse, mSelectedServiceType, mSelectedTripType);
                            // The acceptable window comes from the new ETA, the allowed range and
                            // the offset; the picked time is parsed from its server form, and a
                            // parse failure leaves the current time.
                            AcceptableDates acceptableDates = CalendarUtil.getAcceptableDates(bookingType.getCurrentEta(), nearestDriverResponse.getAllowedEtaRange(), bookingType.getPickupOffsetMinutes());
                            SimpleDateFormat validDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                            Calendar selectedDateTime = Calendar.getInstance();
                            try {
                                selectedDateTime.setTime(validDateFormat.parse(mServerReadyDateTime));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // With an ETA now, a picked time before the lower bound asks the user
                            // to accept the new ETA; any other time books.
                            if (bookingType.getShowEta()) {
                                // ETA is shown now
                                if (selectedDateTime.compareTo(acceptableDates.getLowerAcceptableDate()) < 0) {
                                    // This means the New ETA is lesser than the previously selected ETA, so the
                                    // User must be alerted by showing proper dialog box
                                    onEtaChanged(bookingType);
                                } else {
                                    if (selectedDateTime.compareTo(acceptableDates.getLowerAcceptableDate()) > 0 && selectedDateTime.compareTo(acceptableDates.getHigherAcceptableDate()) < 0) {
                                        setRequestDriverStatus("Success");
                                        // This means the new booking request is worthy to make new booking
                                        makeRequestDriverApiCall();
                                    } else {
                                        // Otherwise proceed with making the booking request
                                        setRequestDriverStatus("Success");
                                        makeRequestDriverApiCall();
                                    }
                                }
                            } else {
                                // ETA is not shown now
                                // Check if ETA was shown before. If so, this means previously user selected the ETA, but now ETA is not available
                                if (mSelectedBookingType.getShowEta() && !bookingType.getShowEta()) {
                                    // ETA shown before but gone now: a picked time after the
                                    // minimum pick-later date books; otherwise a no-drivers dialog
                                    // opens, the car-type one when the answer flags no drivers for
                                    // that car, with null counted as false.
                                    if (selectedDateTime.compareTo(acceptableDates.getMinimumDateForPickLater()) > 0) {
                                        // This means the date selected by user qualifies to be a booking request
                                        setRequestDriverStatus("Success");
                                        makeRequestDriverApiCall();
                                    } else {
                                        if (bookingType.getNoCarDriversAvailable() != null && bookingType.getNoCarDriversAvailable()) {
                                            setRequestDriverStatus("No car-type driver available");
                                            showNoDriversDialogForCarType();
                                        } else {
                                            setRequestDriverStatus("No driver available");
                                            showNoDriversDialog();
                                        }
                                    }
                                } else {
                                    // User hadn't selected ETA previously, now also ETA is not shown. So let's proceed with the booking
                                    setRequestDriverStatus("Success");
                                    makeRequestDriverApiCall();
                                }
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        mReviewDetailsView.restoreRequestDriverButtonState();
                        ViewUtil.showMessage(getActivity(), getString(R.string.error_message));
                    }
                });
    }

    private void onEtaChanged(BookingType bookingType) {
        // Show an alert dialog prompting if user wants to proceed with the New ETA
        long eta = bookingType.getCurrentEta();
        // The new pickup time is now plus the new ETA; an ETA of 12 at 10:00 gives 10:12, written
        // in server form.
        Calendar currentTime = Calendar.getInstance();
        currentTime.add(Calendar.MINUTE, (int) eta);
        showEtaConfirmationDialog(bookingType.getCurrentEta(), StringUtil.getServerReadyDateTime(currentTime));
    }

    public void clearAppliedPromo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        RemovePromoDialogView removePromoDialogView = new RemovePromoDialogView(getContext(), new RemovePromoDialogView.ActionListener() {
            @Override
            public void onYesSelected() {
                mAppliedPromoCode = "";
                mReviewDetailsView.clearPromoCode();
                mSharedDialog.dismiss();
            }

            @Override
            public void onNoSelected() {
                mSharedDialog.dismiss();
            }
        });
        builder.setView(removePromoDialogView);
        mSharedDialog = builder.create();
        mSharedDialog.show();
    }

    public boolean isRoundTrip() {
        return mSelectedTripType.equalsIgnoreCase("round_trip");
    }

    public boolean isOutstation() {
        return mSelectedTripType.equalsIgnoreCase("outstation");

    }

    public MapPointerView getMapPointerView() {
        return mMapPointer;
    }

    public void onLocationRefreshRequested() {
        getCurrentLocation(true);
    }

    public LinearLayout getCarServiceView() {
        return mCarServiceView;
    }

    public RelativeLayout getTripTypeLayout() {
        return mTripTypeLayout;
    }

    public RelativeLayout getBottomArea() {
        return mBottomControlsSection;
    }

    public boolean getPreviousServiceShown() {
        return previousIsServiceShown;
    }

    public boolean getCurrentServiceShown() {
        return currentIsServiceShown;
    }

    private double distance(double lat1, double lon1, double lat2, double lon2) {
        // Great-circle distance by the spherical law of cosines: the central angle in degrees
        // times 60 gives nautical miles, and times 1.1515 statute miles. Two points one degree of
        // latitude apart on one meridian give 60 × 1.1515 ≈ 69.09.
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        return (dist * 60 * 1.1515);
    }

    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    public void updateShareFab(int friendCount) {
        mShareFab.setFriendsCount(friendCount);
    }

    public BookingType getSelectedBookingType() {
        return mSelectedBookingType;
    }

    public void onShareFabClicked() {
        openContactsScreen();
    }

    public void onDuMoneyBalanceRefreshRequested() {
        mReviewDetailsView.refreshDuMoneyBalance();
    }

    private void setRequestDriverStatus(String requestDriverStatus) {
        // The first status since the last clear wins: "Success" followed by "No driver available"
        // keeps "Success" until clearRequestDriverStatus runs.
        if (mRequestDriverStatus.equals("undefined")) mRequestDriverStatus = requestDriverStatus;
    }

    private void clearRequestDriverStatus() {
        // Only a successful booking resets the status.
        mRequestDriverStatus = "undefined";
    }

    /** CleverTap Getter Methods **/

    public String getCurrentCity() {
        return mCurrentCity;
    }

    public String getPickNowOrLater() {
        // The getters below supply analytics values; this one reads the scheduled flag.
        return !isBookingForLater ? "Pick Now" : "Scheduled";
    }

    public String getFormattedBookingType() {
        return StringUtil.getFormattedBookingTypeFromSlug(getActivity(), mSelectedTripType);
    }

    public String getFormattedServiceType() {
        return StringUtil.getFormattedServiceTypeFromSlug(getActivity(), mSelectedServiceType);
    }

    public String getPickupZone() {
        // "N/A" when there is no response or its zone name is empty.
        return (mNearestDriverResponse != null && !mNearestDriverResponse.getZoneName().isEmpty()) ? mNearestDriverResponse.getZoneName() : "N/A";
    }

    public String getDestinationZone() {
        return !mDestinationZoneName.isEmpty() ? mDestinationZoneName : "N/A";
    }

    public String getEstimatedUsageTime() {
        return StringUtil.getEstimatedUsageTimeFromServerMetrics(mUsageTimeHour, mUsageTimeMinutes);
    }

    public String getFareEstimateType() {
        return LogicUtil.getFareEstimateType(mEstimatedFare);
    }

    public String getDuMoneyBalanceOrNot() {
        return DataUtil.getDuWalletBalance(AppController.getInstance().getUserConfigResponse()) > 0 ? "Yes" : "No";
    }

    public String getSelectedPaymentMode() {
        return mActiveWallet;
    }

    public String getFriendsCount() {
        // The friend count applies only to share bookings.
        return mSelectedServiceType.equalsIgnoreCase(getString(R.string.slug_share)) ? String.valueOf(AppController.getInstance().getContactsCount()) : "N/A";
    }

    public String getCarType() {
        return mCarType;
    }

    public String isEtaShown() {
        return mSelectedBookingType.getShowEta() ? "Yes" : "No";
    }

    public String getEtaType() {
        // An ETA bucket from LogicUtil when an ETA shows, "Bad" when none does.
        return mSelectedBookingType.getShowEta() ? LogicUtil.getEtaType(mSelectedBookingType.getCurrentEta()) : "Bad";
    }

    public String getEtaInMins() {
        return mSelectedBookingType.getShowEta() ? String.valueOf(mSelectedBookingType.getCurrentEta()) : "N/A";
    }

    public String getActiveRides() {
        // "N/A" when there are no active cards or their total is null.
        if(AppController.getInstance().getActiveCardsResponse() != null && AppController.getInstance().getActiveCardsResponse().getTotalActiveDrives() != null)
            return String.valueOf(AppController.getInstance().getActiveCardsResponse().getTotalActiveDrives());
        else
            return "N/A";
    }

    public String getFormattedLocation() {
        return mAddressSearchView.getAddress();
    }

    public String getAppliedPromoCode() {
        return (mAppliedPromoCode != null && !mAppliedPromoCode.isEmpty()) ? mAppliedPromoCode : "N/A";
    }
}
