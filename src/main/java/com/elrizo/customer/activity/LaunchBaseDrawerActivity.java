/*
 * Runs the app's main screen: a side menu (ResideMenu) whose items swap pages into
 * R.id.main_fragment, with MainMapFragment as the home page. Around the map it drives the toolbar
 * through the address-picking overlay, choose-on-map, pre-review and review states, and a sliding
 * bottom panel that shows active bookings from ActiveCardsResponse as pager cards, plus no-driver,
 * payment-summary and rating prompts. onCreate pushes the signed-in user's details to the
 * analytics and crash libraries, reads config from AppController, then opens either the map or,
 * when a payment is pending, that booking's summary. A set of boolean fields records which overlay
 * or page is up, and onBackPressed reads them in a fixed order to undo only the topmost one. The
 * activity and the map reach each other through static getInstance methods, so most calls into
 * MainMapFragment assume it exists.
 */
package com.elrizo.customer.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.clevertap.android.sdk.CleverTapAPI;
import com.crashlytics.android.Crashlytics;
import com.elrizo.common.model.BaseApiResponseObject;
import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.adapter.AutocompleteRecyclerViewAdapter;
import com.elrizo.customer.adapter.BottomViewPagerAdapter;
import com.elrizo.customer.adapter.FavouritesRecyclerViewAdapter;
import com.elrizo.customer.adapter.RecentLocationRecyclerViewAdapter;
import com.elrizo.customer.async.FetchAutocompleteAddressTask;
import com.elrizo.customer.fragment.AboutUsFragment;
import com.elrizo.customer.fragment.DuWalletFragment;
import com.elrizo.customer.fragment.FareChartFragment;
import com.elrizo.customer.fragment.FastPayFragment;
import com.elrizo.customer.fragment.MainMapFragment;
import com.elrizo.customer.fragment.MyDrivesFragment;
import com.elrizo.customer.fragment.RateDriveDialogFragment;
import com.elrizo.customer.fragment.ReferralFragment;
import com.elrizo.customer.fragment.SummaryFragment;
import com.elrizo.customer.fragment.ViewProfileFragment;
import com.elrizo.customer.fragment.WeCareFragmentMain;
import com.elrizo.customer.listener.ActionBarChangeListener;
import com.elrizo.customer.listener.ActivityActionsListener;
import com.elrizo.customer.listener.CancelFeedbackDialogListner;
import com.elrizo.customer.listener.GiveFeedbackDialogActionListener;
import com.elrizo.customer.listener.RateDriveDialogActionListener;
import com.elrizo.customer.model.AddressInfo;
import com.elrizo.customer.model.AutoCompleteAddress;
import com.elrizo.customer.model.Car;
import com.elrizo.customer.model.Favourite;
import com.elrizo.customer.model.PlaceAutoCompleteQueryObject;
import com.elrizo.customer.model.RecentLocation;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.rest.activecards.ActiveCardsResponse;
import com.elrizo.customer.model.rest.activecards.Booking;
import com.elrizo.customer.model.rest.config.AppConfigResponse;
import com.elrizo.customer.model.rest.config.HasPendingBooking;
import com.elrizo.customer.model.rest.config.LastBookingFeedbackPending;
import com.elrizo.customer.model.rest.config.UserConfigResponse;
import com.elrizo.customer.model.rest.newbooking.BookingResponse;
import com.elrizo.customer.model.rest.wallet.WalletBalanceResponse;
import com.elrizo.customer.util.AppPreferences;
import com.elrizo.customer.util.DataUtil;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.util.FontUtil;
import com.elrizo.customer.util.LocationUtil;
import com.elrizo.customer.util.OnSwipeTouchListener;
import com.elrizo.customer.util.ResideMenu;
import com.elrizo.customer.util.ResideMenuItem;
import com.elrizo.customer.util.StringUtil;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.util.imageBlur.Util;
import com.elrizo.customer.view.AddressSearchView;
import com.elrizo.customer.view.DestinationAddressSearchView;
import com.elrizo.customer.view.FeedbackDialogMenuitemView;
import com.elrizo.customer.view.GiveFeedbackDialogView;
import com.elrizo.customer.view.NoDriversDialogView;
import com.elrizo.customer.view.NoInternetDialogView;
import com.elrizo.customer.view.RateUsDialogView;
import com.elrizo.customer.view.ShareFab;
import com.elrizo.customer.view.TouchableWrapper;
import com.elrizo.customer.view.TradeGothicTextView;
import com.elrizo.customer.view.circleIndicator.CircleIndicator;
import com.ralrolor.hotline.Hotline;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.jakewharton.rxbinding.view.RxView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Main screen hosting the drawer menu and the MainMapFragment
 */
public class LaunchBaseDrawerActivity extends BaseActivity implements View.OnClickListener, RateDriveDialogActionListener, ActivityActionsListener, ActionBarChangeListener, TouchableWrapper.UpdateMapAfterUserInteraction {

    private LaunchBaseDrawerActivity mContext;
    private ResideMenu resideMenu;
    private ResideMenuItem itemBookNow, itemHistory, itemWallet, itemFastPay, itemFareChart, itemReferEarn, itemWecare, itemAbout, itemFeedBack;
    private ImageView elrizo_icon;
    private TextView action_title, whyButton;
    private ImageView referIcon, actionBack;
    private TextView tcButton;
    /**
     * Default shared preferences, read in onCreate for the stored GCM token and reassigned in the
     * feedback flow before the same read.
     */
    SharedPreferences preferences;
    private ImageView action_home;
    /**
     * Sign-out confirmation, kept in a field so its own button callbacks can dismiss it.
     */
    private AlertDialog Signout_alertDialog;
    /**
     * Created in onCreate inside a try; SignOutDialog clears it on confirmation, so sign-out
     * relies on onCreate having reached that point.
     */
    private AppPreferences mAppPrefence;
    /**
     * Built in onCreate; supplies the device data for the analytics profile and opens the settings
     * screen from the no-internet dialog.
     */
    private AppUtils appUtils;
    private GoogleMap mMap;
    /**
     * The most recently shown rating dialog; onFeedbackGiven dismisses it after sending the
     * rating.
     */
    private RateDriveDialogFragment rateDriveDialogFragment;
    /**
     * Read from the in-memory user config in onCreate; when true the rating popup opens before the
     * menu is built. It stays false if any link of that config chain is null.
     */
    private boolean driveRatingNotGiven = false;
    /**
     * Returns the activity last stored by onCreate, or null before the first onCreate;
     * SignOutDialog reaches this activity through it.
     */
    public static LaunchBaseDrawerActivity getInstance() {
        return launchBaseDrawerActivity;
    }
    @Bind(R.id.etaInfo)
    TradeGothicTextView etaInfo;
    @Bind(R.id.extraSpace)
    View extraSpace;
    @Bind(R.id.etaLayout)
    RelativeLayout etaLayout;
    @Bind(R.id.etaBackground)
    View etaBackground;
    @Bind(R.id.toolbar_layout)
    Toolbar toolbar;
    /**
     * Backing field for getInstance; every onCreate overwrites it, so it holds the newest
     * instance.
     */
    private static LaunchBaseDrawerActivity launchBaseDrawerActivity;
    /**
     * Set only while the wallet page is the current fragment, so menuListener can tell it that the
     * menu opened; changeFragment nulls it as soon as any other fragment is shown.
     */
    private DuWalletFragment duWalletFragment;
    /**
     * The flag makes the next back press return to the map the way a non-booking page does;
     * onBackPressed clears it there.
     */
    public void setIsReviewScreen(boolean isReviewScreen) {
        this.isReviewScreen = isReviewScreen;
    }
    // ShareFab
    @Bind(R.id.shareFab)
    ShareFab mShareFab;

    @Bind(R.id.mainToolbarArea)
    RelativeLayout mainToolbarArea;

    @Bind(R.id.main_content)
    RelativeLayout mainLayout;
    @Bind(R.id.layout_top)
    RelativeLayout layoutTop;
    @Bind(R.id.addressBarsLayout)
    RelativeLayout addressBarsLayout;
    @Bind(R.id.sharingWithCount)
    TradeGothicTextView mSharingWithCount;
    @Bind(R.id.sharingWithCountSuffix)
    TradeGothicTextView mSharingWithCountSuffix;
    @Bind(R.id.sharingWithLayout)
    RelativeLayout mSharingWithLayout;
    /**
     * Offset from the fab's position to the finger's raw screen position at touch down; adding it
     * to later raw positions moves the fab without it jumping under the finger.
     */
    private float dX, dY;
    /**
     * Time of the last touch down on the fab; a release less than 100 ms later counts as a tap.
     */
    private long lastTouchedMillis;
    /**
     * Time of the last accepted fab tap; further taps within 1000 ms of it are ignored.
     */
    private long lastClickedMillis;

    /**
     * Home position of the fab, computed by initializeShareFabPosition and restored whenever the
     * toolbar address info is hidden; both stay 0 until that method runs.
     */
    private float initialShareFabX, initialShareFabY;

    @Bind(R.id.reviewAddressBarsContainer)
    LinearLayout mReviewAddressBarsContainer;
    @Bind(R.id.addressBarOverlay)
    View addressBarOverlay;
    @Bind(R.id.addressSearchView)
    AddressSearchView addressSearchView;
    @Bind(R.id.pickAddressOverlay)
    View pickAddressOverlay;
    @Bind(R.id.enterDestinationLayout)
    RelativeLayout enterDestinationLayout;
    @Bind(R.id.destinationEditText)
    EditText destinationEditText;
    @Bind(R.id.clearAddressButton)
    ImageView clearAddressButton;
    @Bind(R.id.pickAddressNestedScrollView)
    NestedScrollView pickAddressNestedScrollView;
    @Bind(R.id.pickLocationSection)
    LinearLayout pickLocationSection;
    @Bind(R.id.favouriteLocations)
    LinearLayout favouriteLocations;
    @Bind(R.id.favouritesRecyclerView)
    RecyclerView favouritesRecyclerView;
    @Bind(R.id.recentLocations)
    LinearLayout recentLocations;
    @Bind(R.id.recentLocationsRecyclerView)
    RecyclerView recentLocationsRecyclerView;
    @Bind(R.id.chooseOnMap)
    LinearLayout chooseOnMap;
    @Bind(R.id.backButton)
    ImageView backButton;

    @Bind(R.id.autocompleteLocations)
    LinearLayout autocompleteLocations;
    @Bind(R.id.autocompleteRecyclerView)
    RecyclerView autocompleteRecyclerView;
    /**
     * Recreated with a fresh list every time the pick-address overlay opens; lookup results refill
     * that same list in place.
     */
    private AutocompleteRecyclerViewAdapter autocompleteRecyclerViewAdapter;
    private List<AutoCompleteAddress> autoCompleteAddressList;
    /**
     * The lookup still running, if any; a new keystroke cancels it before starting its own, so
     * only the newest query keeps running.
     */
    private FetchAutocompleteAddressTask lastAutocompleteAddressTask;
    /**
     * Held so the previous watcher can be removed before a new one is added; otherwise each
     * opening of the overlay would stack another watcher and one keystroke would start one lookup
     * per watcher.
     */
    private TextWatcher destinationTextWatcher;


    @Bind(R.id.destinationAddressSearchView)
    DestinationAddressSearchView destinationAddressSearchView;
    /**
     * True while the overlay edits the pickup address and false for the destination; every pick
     * path reads it to tell MainMapFragment which end of the trip was chosen.
     */
    private boolean isPickingSourceAddress;
    /**
     * These flags record which address overlay is on screen; onBackPressed tests them in a fixed
     * order to decide which one to close.
     */
    private boolean isPickAddressLayoutVisible = false;
    private boolean isChooseOnMapLayoutVisible = false;
    private boolean isOnPreReviewScreen = false;
    /**
     * Set when a destination is picked from a list outside pre-review; hidePickAddressLayout
     * passes it to MainMapFragment, skips re-showing the ETA bar for that close, and then resets
     * it.
     */
    private boolean isComingFromPickDestinationOverlay = false;


    // Review Screen
    private boolean isOnReviewScreen = false;
    @Bind(R.id.selectedDateTimeSection)
    LinearLayout selectedDateTimeSection;
    @Bind(R.id.pickedDateTime)
    TradeGothicTextView pickedDateTime;
    @Bind(R.id.selectedCarTypeSection)
    LinearLayout selectedCarTypeSection;
    @Bind(R.id.selectedCarType)
    TradeGothicTextView selectedCarType;
    @Bind(R.id.selectedCarTypeIcon)
    ImageView selectedCarTypeIcon;
    @Bind(R.id.reviewDetailsToolbar)
    LinearLayout reviewDetailsToolbar;
    @Bind(R.id.pickupReviewBar)
    LinearLayout pickupReviewBar;
    @Bind(R.id.dropReviewBar)
    LinearLayout dropReviewBar;
    @Bind(R.id.pickupReview)
    TradeGothicTextView pickupReview;
    @Bind(R.id.dropReview)
    TradeGothicTextView dropReview;
    @Bind(R.id.destinationFromMap)
    TradeGothicTextView destinationFromMap;
    @Bind(R.id.reviewWalletChangeCoachmark)
    LinearLayout reviewWalletChangeCoachmarkView;

    @Bind(R.id.blurLayout)
    LinearLayout blurLayout;

    /**
     * Mobile number cut to its last 10 characters in onCreate; stays empty when the user has no
     * mobile.
     */
    public String phone = "";

    //Bottom sliding UI
    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;
    @Bind(R.id.shadow_view)
    View shadowView;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.circular_indicator)
    CircleIndicator indicator;
    /**
     * Booking id from a deep link with page 5, read in onResume; onFeedbackGiven also uses it as
     * the last fallback booking to rate.
     */
    public String bookingId="";
    /**
     * Guards showNoDriverDialog against stacking dialogs; cleared by either dialog button and by
     * every accepted back press.
     */
    boolean isNoDriverDialogshown = false;

    /*DeepLinking*/
    int page = -1;

    int size = 0;
    int viewPage = 0;
    int i;
    /**
     * Adapter of the active-booking pager, replaced by each setBottomLayout call that has cards to
     * show.
     */
    BottomViewPagerAdapter adapter;
    /**
     * The most recent Timer created by panelChange; each such timer cancels itself after its
     * single run.
     */
    Timer timer;

    boolean adapterClicked = false;
    /**
     * Once true, both rating popup methods do nothing and setBottomLayout no longer opens the
     * payment summary for a pending booking.
     */
    Boolean ratingPopUpShown = false;
    Boolean isSummaryShowing = false;
    Boolean isFromRepeatbooking = false;
    /**
     * True for 1000 ms after an accepted back press; onBackPressed ignores presses while it is
     * set.
     */
    Boolean isBackDone = false;
    /**
     * Whether the map home is the active page; setBottomLayout reveals the bottom panel from the
     * app only while it is true, and setPanelHeight derives it from the panel height.
     */
    boolean isMainMap = false;
    boolean isRatingPending = false;
    boolean isFromBookingState = false;
    View layout = null;
    /**
     * Set in onCreate when the user config reports an unpaid booking; the next reveal in
     * setBottomLayout keeps the panel hidden instead and clears the flag 500 ms later.
     */
    boolean isPaymentPending = false;
    /**
     * Set when getBookingInfo shows the payment summary and cleared whenever a rating popup opens.
     */
    boolean isPaymentPendingShown = false;

    @Bind(R.id.booking_detail_text)
    TextView bookingDetailText;

    @Bind(R.id.bottom_header)
    LinearLayout bottomHeader;
    @Bind(R.id.full_layout)
    RelativeLayout fullLayout;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @Bind(R.id.bottom_title)
    RelativeLayout bottomContentTitleLayout;
    @Bind(R.id.content_layout)
    RelativeLayout bottomContentLayout;
    @Bind(R.id.main_fragment)
    FrameLayout mainFragment;
    @Bind(R.id.image_up)
    ImageView imgUp;
    @Bind(R.id.empty)
    RelativeLayout emptyLayout;
    @Bind(R.id.historyLoader)
    ProgressBar historyLoader;

    boolean expandend = false;
    /**
     * Whether the 40 dp bottom padding is currently applied to the map's bottom area;
     * setPaddingAnimator animates only when the requested state differs, and closeBottomTotally
     * forces it true so the following call removes the padding.
     */
    public boolean animDone = false;

    /**
     * Booking whose summary was last fetched; setPaymentPendingPage skips the fetch when the same
     * id arrives again, and null forces a fetch.
     */
    String summaryBookingPrevious;
    /**
     * Booking id most recently passed to setPaymentPendingPage.
     */
    String summaryBookingCurrent = "";
    /**
     * Booking for which the rating popup was last considered in setBottomLayout; a different id
     * counts as a new pending rating.
     */
    String previousBookingId;

    /**
     * True while a menu page other than the map or the summary is shown; the next back press then
     * returns to the map.
     */
    private boolean isNotBookingFragment = false;
    /**
     * Cleared through setShouldShowBottomPanel(false) to stop closing overlays and leaving
     * pre-review from redrawing the active-booking panel.
     */
    private boolean shouldShowBottomPanel;
    /**
     * True from onCreate or onResume until onPause; setBottomLayout with a booking id expands the
     * panel only while it is true.
     */
    public boolean isLaunchOpen = true;

    /**
     * Opening the menu lets the wallet page react when it is the current page; closing does
     * nothing.
     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {

        @Override
        public void openMenu() {

            if (duWalletFragment != null) {
                duWalletFragment.onResideMenuOpened();
            }
        }

        @Override
        public void closeMenu() {
        }
    };

    /**
     * Builds the screen: pushes the signed-in user's details to the analytics and crash libraries,
     * reads referral and wallet config, sets up toolbar, menu and listeners, and on a first launch
     * chooses between the map and a pending-payment summary. The current user and the user config
     * in AppController must be present.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The action-bar feature has to be requested before the content view is set; the platform
        // rejects feature requests made after content has been added.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_drawer);
        // Binding right after setContentView fills every @Bind field; nothing before this point
        // may touch them.
        ButterKnife.bind(this);

        isLaunchOpen = true;

        User currentUser = AppController.getInstance().getCurrentUser();
        appUtils = new AppUtils(this);

        // Clevertap code starts below
        if (AppController.getInstance().isDebugMode()) {
            // Debug mode and release mode give the library different debug levels; release passes
            // 0.
            CleverTapAPI.setDebugLevel(1277182231);
        } else {
            CleverTapAPI.setDebugLevel(0);
        }
        CleverTapAPI cleverTapAPI = AppController.getCleverTapAPIInstance();

        cleverTapAPI.enablePersonalization();

        // Collects the profile fields; the map is pushed once, after the crash library has been
        // set up.
        HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
        profileUpdate.put("Name", currentUser.getName());
        // A missing user config or UUID only drops the Identity field; the exception is logged and
        // setup continues.
        try {
            if(AppController.getInstance().getUserConfigResponse().getUuid()!=null && !AppController.getInstance().getUserConfigResponse().getUuid().isEmpty())
            profileUpdate.put("Identity", AppController.getInstance().getUserConfigResponse().getUuid());
        }catch (Exception clevertap){
            Log.e("UUID exception",""+clevertap.toString());
        }
        profileUpdate.put("Email", currentUser.getEmail());

        Timber.e("Phone Number %s", currentUser.getMobile());
        // The raw number is logged, then cut to its last 10 characters, e.g. a 12-character number
        // loses its first two. A number shorter than 10 characters makes getProperPhoneNumber
        // throw, and nothing here catches it.
        if (currentUser.getMobile() != null) {
            phone = getProperPhoneNumber(currentUser.getMobile());
            profileUpdate.put("Phone", phone);
            Timber.e("Phone Number %s", phone);
        }

        // Setting Mandatory communication props
        profileUpdate.put("MSG-email", true);
        profileUpdate.put("MSG-push", true);
        profileUpdate.put("MSG-sms", true);

        profileUpdate.put("IMEI", appUtils.getIMEI());

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty string is the default when no token is stored; then no GCM field is added and
        // neither library receives a token.
        String gcm_token = preferences.getString(ElriZoConstants.TAG_GCM_ID, "");

        if (!gcm_token.equalsIgnoreCase("")) {
            profileUpdate.put("GCM", gcm_token);
            //noinspection deprecation
            cleverTapAPI.data.pushGcmRegistrationId(gcm_token, true);
            Hotline hotlineInstance = Hotline.getInstance(this);
            hotlineInstance.updateGcmRegistrationToken(gcm_token);
        }

        // CleverTap Code ends above

        // Crashlytics code starts below
        if (!Fabric.isInitialized()) {
            // Set up only when not already done in this process, so recreating the activity does
            // not initialise it twice.
            Fabric.with(this, new Crashlytics());
        }

        // Tags crash reports with the user's id, name, email and number plus device, OS and app
        // version.
        Crashlytics.setUserIdentifier(String.valueOf(currentUser.getUserId()));
        Crashlytics.setUserName(currentUser.getName());
        Crashlytics.setUserEmail(currentUser.getEmail());
        Crashlytics.setString("Phone Number", currentUser.getMobile());
        Crashlytics.setString("Device", appUtils.getDeviceName());
        Crashlytics.setString("Android OS", appUtils.getAndroidVersion());
        Crashlytics.setString("App Version", appUtils.getAppVersionName());
        // Crashlytics code ends above

        // Finally update Clevertap profile
        cleverTapAPI.profile.push(profileUpdate);

        // Referral settings come from the app config; a failure part-way keeps whatever was
        // assigned before it, e.g. a null referral config after the active flag was read leaves
        // both titles null.
        AppConfigResponse appConfigResponse = AppController.getInstance().getAppConfigResponse();

        try {
            isReferralActive = appConfigResponse.getIsReferralActive();
            referEarnTitle = appConfigResponse.getReferralConfig().getReferPageTitle();
            referEarnDrawerTitle = appConfigResponse.getReferralConfig().getDrawerMenuTitle();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        // Must follow the referral read, because it hides the refer icon when referral is off, and
        // must precede every use of the toolbar views it looks up, such as the refer icon listener
        // below.
        initialiseToolbar();

        // From here on getInstance returns this activity.
        launchBaseDrawerActivity = this;

        // Builds the wallet text for the menu, the rupee sign followed by the cleaned credit
        // amount; setUpMenu reads it, so this must run first. On failure the text stays null.
        try {
            mAppPrefence = new AppPreferences(this);
            UserConfigResponse userConfigResponse = new UserConfigResponse();
            userConfigResponse = mAppPrefence.getUserConfig();
            drawerWalletBalance = getString(R.string.rupee_sign) + StringUtil.getCleanAmount(userConfigResponse.getDuCredits());
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        try {
            // Any null in the config chain leaves the flag false, and no popup opens.
            driveRatingNotGiven = AppController.getInstance().getUserConfigResponse().getLastBookingFeedbackPending().getStatus();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        if(driveRatingNotGiven)
        {showRateYourDriveDialogPopup();}
        // The refer icon shares the menu click handler and opens the referral page.
        referIcon.setOnClickListener(this);
        mContext = this;

        // customize the drawer menu
        setUpMenu();
        if (getIntent() != null) {
            isFromRepeatbooking = getIntent().getBooleanExtra("is_repeat_screen", false);
        }
        // Only on a first launch; after recreation the fragment manager restores the previous
        // fragment, so none is added here.
        if (savedInstanceState == null) {
            //first launch of activity in here.
            if (AppController.getInstance().getUserConfigResponse().getPendingActions() != null && AppController.getInstance().getUserConfigResponse().getPendingActions().getBookingId() != null && !AppController.getInstance().getUserConfigResponse().getPendingActions().getPaymentDone()) {
                // Unpaid booking in the user config: the map is added underneath, the loader
                // covers it, and getBookingInfo later replaces it with that booking's summary. The
                // flags make setBottomLayout keep the panel hidden once and re-enable the rating
                // popup.
                setIsPendingPayment(true);
                setIsRatingPopUpShown(false);
                showHomeMenu(false);
                MainMapFragment mainMapFragment = getMainMapFragment();
                changeFragment(mainMapFragment);
                loaderScreen.setVisibility(View.VISIBLE);
                // Tints the loader's spinner with the app's progress colour.
                historyLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorProgress), PorterDuff.Mode.SRC_IN);
                setPaymentPendingPage(AppController.getInstance().getUserConfigResponse().getPendingActions().getBookingId());
                // One second later the bottom panel, the map flag and the home button are forced
                // off again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkFragmentForBottomView(false);
                        setIsMainMap(false);
                        showHomeMenu(false);
                    }
                }, 1000);


            } else {

                // Normal start: home button shown and the map opened with any location extras the
                // intent carries.
                showHomeMenu(true);
                MainMapFragment mainMapFragment = getMainMapFragment();
                changeFragment(mainMapFragment);

            }
        }


        // The one toolbar button serves two pages, told apart by fragment tag, which
        // changeFragment sets to the class's simple name: on the referral page it opens the terms
        // web view, on the profile page it asks to sign out, and on any other page it does
        // nothing.
        tcButton.setTypeface(Typeface.DEFAULT_BOLD);
        tcButton.setOnClickListener(view -> {
            Fragment fragment = getVisibleFragment();
            if (fragment != null) {
                if (fragment.getTag().equalsIgnoreCase("ReferralFragment")) {
                    Intent referTncIntent = new Intent(getApplicationContext(), WebViewActivity.class);
                    referTncIntent.putExtra("isReferralTnc", true);
                    startActivity(referTncIntent);
                } else if (fragment.getTag().equalsIgnoreCase("ViewProfileFragment")) {
                    SignOutDialog();
                }
            }
        });

        // This button is made visible only on the fast-pay page; it opens the wallet onboarding
        // screen.
        whyButton.setOnClickListener(view -> {
            Intent walletOnboarding = new Intent(this, WalletOnboardingActivity.class);
            startActivity(walletOnboarding);
        });

        // Touching the address list hides the keyboard; returning false lets the scroll view still
        // handle the touch.
        pickAddressNestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewUtil.toggleSoftInput(LaunchBaseDrawerActivity.this, destinationEditText, false);
                return false;
            }
        });

        bookingDetailText.setTypeface(FontUtil.getFontBold(getApplicationContext()));

        bottomContentTitleLayout.setVisibility(View.VISIBLE);

        // The slide offset runs from 0 collapsed to 1 expanded and sets the blur alpha, e.g. a
        // half-open panel gives 0.5; once collapsed the blur layer becomes GONE so it no longer
        // receives touches.
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                setBlurAlpha(slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    blurLayout.setVisibility(View.GONE);
                }
            }
        });

        // A second listener receives the same slide and state events.
        slidingUpPanelLayout.addPanelSlideListener(new BottomPanelSlideListener(this));

        // Tapping the faded area above the panel collapses it.
        slidingUpPanelLayout.setFadeOnClickListener(view -> {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        });

        // Tapping the card pager or its indicator requests the expanded panel.
        viewPager.setOnClickListener(v -> {
            if (slidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED || slidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.ANCHORED) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        });

        indicator.setOnClickListener(v -> {
            if (slidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED || slidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.ANCHORED) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        });

        // Swiping down on the blur layer collapses the panel.
        blurLayout.setOnTouchListener(new OnSwipeTouchListener(LaunchBaseDrawerActivity.this){
            @Override
            public void onSwipeBottom() {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        setupClickListeners();

        shouldShowBottomPanel = true;

        // Both TTLs start at 0, so the first setBottomLayout with a TTL, e.g. 30, sees a change
        // and schedules a restart of the repeat task.
        previousttl = 0;
        currentttl = 0;

        // Attaches the drag and tap handling of the share fab.
        makeShareFabDraggable();
    }

    /**
     * Called on each panel slide with the offset in 0..1; the layer is made visible first, then
     * its alpha set and the translucent white background applied.
     */
    public void setBlurAlpha(float value) {
        if (blurLayout.getVisibility() != View.VISIBLE) {
            blurLayout.setVisibility(View.VISIBLE);
        }
        Util.setAlpha(blurLayout,value);
        blurLayout.setBackgroundColor(getResources().getColor(R.color.transparency_white_80));
    }

    /**
     * After i × 100 ms moves the pager to page size − i with smooth scrolling, e.g. i = 2 and size
     * = 5 go to page 3 after 200 ms. The Timer runs on its own thread, so it posts to a Handler
     * created here on the calling thread, which changes the page; the Timer cancels itself after
     * that one run and is kept in the timer field.
     */
    public void panelChange(ViewPager viewPager, int i, int size) {

        int delayMillis = (i) * 100;
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                viewPager.setCurrentItem(size - i, true);

            }
        };
        final Timer taskTimer = new Timer();
        timer = taskTimer;
        taskTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
                taskTimer.cancel();
            }
        }, delayMillis);

    }


    /**
     * Each resume re-reads the deep-link page from the intent, −1 when absent, and for page 5 also
     * the booking id; the page itself opens only through the GCM flag below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isLaunchOpen = true;

        AppController.getInstance();
        // Tells AppController the activity is in the foreground; onPause reverses it.
        AppController.activityResumed();

        Intent i = getIntent();
        if ((i != null)) {
            page = i.getIntExtra("pageNo", -1);
            Timber.e("Deep page", "LaunchBase " + page);

            if (page == 5) {
                // Assumes the intent has extras whenever pageNo is 5.
                bookingId = i.getExtras().getString("booking_id", "");
                Timber.e("Deep page %s", "LaunchBase " + bookingId);
            }
        }

        // The GCM_SHOW flag (in the default preferences, where the config screen sets it) is used
        // once. After 1000 ms it is cleared, summaryBookingPrevious is reset so a pending-payment
        // booking is fetched again, and the deep-link page opens.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean gcm_show = prefs.getBoolean(ElriZoConstants.GCM_SHOW, false);
        Log.e("gcm", "" + gcm_show);
        if (gcm_show) {
            // The page and bookingId fields are read when the runnable runs, so a resume within
            // that second changes what opens.
            new Handler().postDelayed(() -> {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(ElriZoConstants.GCM_SHOW, false);
                editor.commit();
                Log.e("gcm", "" + gcm_show);
                summaryBookingPrevious = null;
                setDeepLinkPage(page,bookingId);
            }, 1000);
        }

    }

    /**
     * Opens the page a deep link names: 2 wallet, 3 referral, 4 drives, 5 booking states, 6 fare
     * chart, 7 profile, 8 about, 9 WeCareFragmentMain, 10 fast pay; 1 and any other number only
     * log. Each page case sets the toolbar as the matching menu item does and hides the bottom
     * panel.
     */
    public void setDeepLinkPage(int page,String bookingId){
        switch (page) {
            case 1:
                Log.e("Page is ", "" + page);
                break;
            case 2:
                Log.e("Page is ", "" + page);
                setIsMainMap(false);
                toggleAddressInfoOnToolbar(false);
                // The wallet fragment is stored before changeFragment runs, so changeFragment
                // keeps the reference menuListener needs.
                duWalletFragment = new DuWalletFragment();
                elrizo_icon.setVisibility(View.GONE);
                action_title.setText("DU Money");
                action_title.setVisibility(View.VISIBLE);
                shadowView.setVisibility(View.INVISIBLE);
                referIcon.setVisibility(View.GONE);
                tcButton.setVisibility(View.GONE);
                whyButton.setVisibility(View.GONE);
                changeFragment(duWalletFragment);
                isNotBookingFragment = true;
                checkFragmentForBottomView(false);
                break;
            case 3:
                Log.e("Page is ", "" + page);
                setIsMainMap(false);
                toggleAddressInfoOnToolbar(false);
                elrizo_icon.setVisibility(View.GONE);
                action_title.setText(referEarnTitle);
                action_title.setVisibility(View.VISIBLE);
                shadowView.setVisibility(View.VISIBLE);
                referIcon.setVisibility(View.GONE);
                tcButton.setText(getString(R.string.tc));
                tcButton.setVisibility(View.VISIBLE);
                whyButton.setVisibility(View.GONE);
                changeFragment(new ReferralFragment());
                isNotBookingFragment = true;
                checkFragmentForBottomView(false);
                break;
            case 4:
                Log.e("Page is ", "" + page);
                setIsMainMap(false);
                toggleAddressInfoOnToolbar(false);
                MyDrivesFragment myDriveFragment = new MyDrivesFragment();
                elrizo_icon.setVisibility(View.GONE);
                action_title.setText("My Drives");
                action_title.setVisibility(View.VISIBLE);
                shadowView.setVisibility(View.INVISIBLE);
                referIcon.setVisibility(View.GONE);
                tcButton.setVisibility(View.GONE);
                whyButton.setVisibility(View.GONE);
                changeFragment(myDriveFragment);
                isNotBookingFragment = true;
                checkFragmentForBottomView(false);
                break;
            case 5:
                Log.e("Page is ", "" + page);
                // Booking states are a separate activity, started 300 ms later and told that it
                // came from a card.
                openBookingStatesPage(bookingId,true);
                break;
            case 6:
                Log.e("Page is ", "" + page);
                setIsMainMap(false);
                toggleAddressInfoOnToolbar(false);
                elrizo_icon.setVisibility(View.GONE);
                action_title.setText("Fare Chart");
                action_title.setVisibility(View.VISIBLE);
                shadowView.setVisibility(View.VISIBLE);
                referIcon.setVisibility(View.GONE);
                tcButton.setVisibility(View.GONE);
                whyButton.setVisibility(View.GONE);
                changeFragment(new FareChartFragment());
                isNotBookingFragment = true;
                checkFragmentForBottomView(false);
                break;

            case 7:
                Log.e("Page is ", "" + page);
                toggleAddressInfoOnToolbar(false);
                setIsMainMap(false);
                checkFragmentForBottomView(false);
                elrizo_icon.setVisibility(View.GONE);
                action_title.setText("Profile");
                action_title.setVisibility(View.VISIBLE);
                shadowView.setVisibility(View.VISIBLE);
                referIcon.setVisibility(View.GONE);
                // The button text pairs with the tag check in the button's listener, which signs
                // out while the profile page is shown.
                tcButton.setText("SIGN OUT");
                whyButton.setVisibility(View.GONE);
                tcButton.setVisibility(View.VISIBLE);
                changeFragment(new ViewProfileFragment());
                isNotBookingFragment = true;
                break;

            case 8:
                Log.e("Page is ", "" + page);
                setIsMainMap(false);
                toggleAddressInfoOnToolbar(false);
                elrizo_icon.setVisibility(View.GONE);
                action_title.setText("About Us");
                action_title.setVisibility(View.VISIBLE);
                shadowView.setVisibility(View.VISIBLE);
                referIcon.setVisibility(View.GONE);
                tcButton.setVisibility(View.GONE);
                whyButton.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                AboutUsFragment aboutUsFragment = new AboutUsFragment();
                // The about page's address is passed under a key taken from string resources.
                bundle.putString(getResources().getString(R.string.webview_url), "http://www.company.example/mobileabout.html");
                aboutUsFragment.setArguments(bundle);
                changeFragment(aboutUsFragment);
                isNotBookingFragment = true;
                checkFragmentForBottomView(false);
                break;

            case 9:
                Log.e("Page is ", "" + page);
                setIsMainMap(false);
                toggleAddressInfoOnToolbar(false);
                tcButton.setVisibility(View.GONE);
                whyButton.setVisibility(View.GONE);
                changeFragment(new WeCareFragmentMain());
                isNotBookingFragment = true;
                checkFragmentForBottomView(false);
                break;
            case 10:
                Log.e("Page is ", "" + page);
                setIsMainMap(false);
                toggleAddressInfoOnToolbar(false);
                elrizo_icon.setImageResource(R.drawable.logo_fastpay);
                elrizo_icon.setVisibility(View.VISIBLE);
                action_title.setVisibility(View.GONE);
                shadowView.setVisibility(View.VISIBLE);
                referIcon.setVisibility(View.GONE);
                tcButton.setVisibility(View.GONE);
                whyButton.setVisibility(View.VISIBLE);
                changeFragment(new FastPayFragment());
                isNotBookingFragment = true;
                checkFragmentForBottomView(false);
                break;
            default:
                Log.e("Page is ", "" + page);
                break;
        }
    }
    public LinearLayout getReviewWalletChangeCoachmarkView() {
        return reviewWalletChangeCoachmarkView;
    }

    /**
     * Clears isLaunchOpen so later panel updates do not auto-expand, and tells AppController the
     * activity left the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isLaunchOpen = false;
        AppController.getInstance();
        AppController.activityPaused();
    }


    /**
     * This method is used for getting instance of MainMapFragment with location data if any extras available
     *
     * @return MainMapFragment
     */
    private MainMapFragment getMainMapFragment() {
        MainMapFragment mainMapFragment = new MainMapFragment();
        // With an intent present the bundle is always set; missing extras come through as null
        // values.
        if (getIntent() != null) {
            LatLng currentLatLng = getIntent().getParcelableExtra("latlng");
            String subLocality = getIntent().getStringExtra("subLocality");
            String formattedAddress = getIntent().getStringExtra("formatted_address");
            Bundle bundle = new Bundle();
            bundle.putParcelable("latlng", currentLatLng);
            bundle.putString("subLocality", subLocality);
            bundle.putString("formatted_address", formattedAddress);
            mainMapFragment.setArguments(bundle);
        }
        return mainMapFragment;
    }


    /**
     * Builds the side menu: full-screen background, open listener, items in a fixed order, the
     * profile header tap and the home button that opens it; swipe opening is turned off.
     */
    private void setUpMenu() {

        resideMenu = new ResideMenu(this);
        resideMenu.setUse3D(false);
        DisplayMetrics displaymetrics = new DisplayMetrics();

        //noinspection deprecation
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_drawer);
        // The drawer image is stretched to the display size, e.g. 1080 × 1920 pixels, without
        // keeping its aspect ratio.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, width, height, true);
        BitmapDrawable menuBackground = new BitmapDrawable(getResources(), scaledBitmap);
        resideMenu.setBackgroundDrawable(menuBackground);
        resideMenu.attachToActivity(this);
        resideMenu.setMenuListener(menuListener);
        //valid scale factor is between 0.0f and 1.0f.
        resideMenu.setScaleValue(0.6f);

        // create menu items;
        itemBookNow = new ResideMenuItem(this, R.mipmap.reside_book, getResources().getString(R.string.book_now), null);
        itemHistory = new ResideMenuItem(this, R.mipmap.reside_history, getResources().getString(R.string.history), null);
        // The wallet item shows the balance text built in onCreate, which may be null.
        itemWallet = new ResideMenuItem(this, R.mipmap.reside_wallet, getResources().getString(R.string.wallet), drawerWalletBalance);
        itemFastPay = new ResideMenuItem(this, R.drawable.ic_fastpay, getString(R.string.fastpay), null);
        itemFareChart = new ResideMenuItem(this, R.mipmap.reside_fare, getResources().getString(R.string.fare_chart), null);
        // With referral inactive the item is never created and itemReferEarn stays null; its
        // listener and add steps below are skipped for the same reason.
        if(isReferralActive){
            itemReferEarn = new ResideMenuItem(this, R.mipmap.reside_refer, referEarnDrawerTitle, null);}
        itemWecare = new ResideMenuItem(this, R.mipmap.reside_care, getResources().getString(R.string.we_care), null);
        itemAbout = new ResideMenuItem(this, R.mipmap.reside_about, getResources().getString(R.string.about), null);
        itemFeedBack = new ResideMenuItem(this, R.mipmap.reside_feedback, getResources().getString(R.string.reside_feedback), null);

        itemBookNow.setOnClickListener(this);
        itemHistory.setOnClickListener(this);
        itemWallet.setOnClickListener(this);
        itemFastPay.setOnClickListener(this);
        itemFareChart.setOnClickListener(this);
        if (isReferralActive) {
            itemReferEarn.setOnClickListener(this);
        }
        itemWecare.setOnClickListener(this);
        itemAbout.setOnClickListener(this);
        itemFeedBack.setOnClickListener(this);

        // The add order fixes item positions: book now, history, wallet, fast pay, fare chart,
        // then referral when active; the wallet stays at index 2, which
        // onWalletBalanceUpdateRequested depends on.
        resideMenu.addMenuItem(itemBookNow, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemHistory, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemWallet, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemFastPay, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemFareChart, ResideMenu.DIRECTION_LEFT);
        if(isReferralActive){
            resideMenu.addMenuItem(itemReferEarn, ResideMenu.DIRECTION_LEFT);}
        resideMenu.addMenuItem(itemWecare, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemAbout, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemFeedBack, ResideMenu.DIRECTION_LEFT);
        // Tapping the profile header opens the profile page with the sign-out button, the same
        // setup as deep-link page 7, and closes the menu.
        resideMenu.getProfile_layout().setOnClickListener(click -> {
            toggleAddressInfoOnToolbar(false);
            setIsMainMap(false);
            checkFragmentForBottomView(false);
            elrizo_icon.setVisibility(View.GONE);
            action_title.setText("Profile");
            action_title.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);
            referIcon.setVisibility(View.GONE);
            tcButton.setText("SIGN OUT");
            whyButton.setVisibility(View.GONE);
            tcButton.setVisibility(View.VISIBLE);
            changeFragment(new ViewProfileFragment());
            resideMenu.closeMenu();
            isNotBookingFragment = true;
        });

        // Both swipe directions are disabled, so the menu opens only through the home button.
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);

        // The header is refreshed from the current user before every opening.
        action_home.setOnClickListener(click -> {
            resideMenu.setProfileChanges(AppController.getInstance().getCurrentUser());
            resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
        });
    }

    /**
     * Returns to the map with the home toolbar; the map fragment is recreated from the intent
     * extras.
     */
    public void openMapScreen() {
        setActionBarToDefault();
        changeFragment(getMainMapFragment());
        isNotBookingFragment = false;
        setIsMainMap(true);
    }

    /**
     * Same page setup as the history menu item.
     */
    public void openHistoryScreen() {
        toggleAddressInfoOnToolbar(false);
        setIsMainMap(false);
        MyDrivesFragment myDriveFragment = new MyDrivesFragment();
        elrizo_icon.setVisibility(View.GONE);
        action_title.setText("My Drives");
        action_title.setVisibility(View.VISIBLE);
        shadowView.setVisibility(View.INVISIBLE);
        referIcon.setVisibility(View.GONE);
        tcButton.setVisibility(View.GONE);
        whyButton.setVisibility(View.GONE);
        changeFragment(myDriveFragment);
        isNotBookingFragment = true;
        checkFragmentForBottomView(false);
    }

    /**
     * Every touch goes to resideMenu and its result is returned; the activity's own dispatch is
     * not called here, so all touch delivery goes through ResideMenu.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return resideMenu.dispatchTouchEvent(ev);
    }

    /**
     * Menu item and refer icon clicks; each page branch swaps the fragment and sets the title,
     * icons and toolbar button for that page, and every click ends by closing the menu.
     */
    @Override
    public void onClick(View view) {
        if (view == itemBookNow) {
            // Book now shows the address bars again and opens a new map fragment.
            setIsMainMap(true);
            setActionBarToDefault();
            toggleAddressInfoOnToolbar(true);
            changeFragment(getMainMapFragment());
            isNotBookingFragment = false;
        } else if (view == itemFareChart) {
            setIsMainMap(false);
            toggleAddressInfoOnToolbar(false);
            elrizo_icon.setVisibility(View.GONE);
            action_title.setText("Fare Chart");
            action_title.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);
            referIcon.setVisibility(View.GONE);
            tcButton.setVisibility(View.GONE);
            whyButton.setVisibility(View.GONE);
            changeFragment(new FareChartFragment());
            isNotBookingFragment = true;
            checkFragmentForBottomView(false);
        } else if (view == itemWecare) {
            setIsMainMap(false);
            toggleAddressInfoOnToolbar(false);
            tcButton.setVisibility(View.GONE);
            whyButton.setVisibility(View.GONE);
            changeFragment(new WeCareFragmentMain());
            isNotBookingFragment = true;
            checkFragmentForBottomView(false);
        } else if (view == itemHistory) {
            setIsMainMap(false);
            toggleAddressInfoOnToolbar(false);
            MyDrivesFragment myDriveFragment = new MyDrivesFragment();
            elrizo_icon.setVisibility(View.GONE);
            action_title.setText("My Drives");
            action_title.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.INVISIBLE);
            referIcon.setVisibility(View.GONE);
            tcButton.setVisibility(View.GONE);
            whyButton.setVisibility(View.GONE);
            changeFragment(myDriveFragment);
            isNotBookingFragment = true;
            checkFragmentForBottomView(false);
        } else if (view == itemReferEarn || view == referIcon) {
            setIsMainMap(false);
            toggleAddressInfoOnToolbar(false);
            elrizo_icon.setVisibility(View.GONE);
            action_title.setText(referEarnTitle);
            action_title.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);
            referIcon.setVisibility(View.GONE);
            tcButton.setText(getString(R.string.tc));
            tcButton.setVisibility(View.VISIBLE);
            whyButton.setVisibility(View.GONE);
            changeFragment(new ReferralFragment());
            isNotBookingFragment = true;
            checkFragmentForBottomView(false);

        } else if (view == itemWallet) {
            setIsMainMap(false);
            toggleAddressInfoOnToolbar(false);
            // Stored before changeFragment so the reference survives and menuListener can notify
            // the page.
            duWalletFragment = new DuWalletFragment();
            elrizo_icon.setVisibility(View.GONE);
            action_title.setText("DU Money");
            action_title.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.INVISIBLE);
            referIcon.setVisibility(View.GONE);
            tcButton.setVisibility(View.GONE);
            whyButton.setVisibility(View.GONE);
            changeFragment(duWalletFragment);
            isNotBookingFragment = true;
            checkFragmentForBottomView(false);
        } else if (view == itemFastPay) {
            setIsMainMap(false);
            toggleAddressInfoOnToolbar(false);
            elrizo_icon.setImageResource(R.drawable.logo_fastpay);
            elrizo_icon.setVisibility(View.VISIBLE);
            action_title.setVisibility(View.GONE);
            shadowView.setVisibility(View.VISIBLE);
            referIcon.setVisibility(View.GONE);
            tcButton.setVisibility(View.GONE);
            whyButton.setVisibility(View.VISIBLE);
            changeFragment(new FastPayFragment());
            isNotBookingFragment = true;
            checkFragmentForBottomView(false);
        } else if (view == itemAbout) {
            setIsMainMap(false);
            toggleAddressInfoOnToolbar(false);
            elrizo_icon.setVisibility(View.GONE);
            action_title.setText("About Us");
            action_title.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);
            referIcon.setVisibility(View.GONE);
            tcButton.setVisibility(View.GONE);
            whyButton.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            AboutUsFragment aboutUsFragment = new AboutUsFragment();
            bundle.putString(getResources().getString(R.string.webview_url), "http://www.company.example/mobileabout.html");
            aboutUsFragment.setArguments(bundle);
            changeFragment(aboutUsFragment);
            isNotBookingFragment = true;
            checkFragmentForBottomView(false);
        } else if (view == itemFeedBack) {
            setIsMainMap(false);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setCancelable(false);
            GiveFeedbackDialogView giveFeedbackDialogView = new GiveFeedbackDialogView(getApplicationContext(), new GiveFeedbackDialogActionListener() {
                @Override
                public void onYesSelected() {
                    // mDialog is dismissed before it is reassigned to the second dialog, so the
                    // field refers to the dialog on screen.
                    mDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(LaunchBaseDrawerActivity.this);
                    builder.setCancelable(false);
                    RateUsDialogView rateUsDialogView = new RateUsDialogView(getApplicationContext(), new GiveFeedbackDialogActionListener() {
                        @Override
                        public void onYesSelected() {
                            // Opens the store app's listing for this package; without a store app
                            // the same listing opens as a web page instead.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            // NO_HISTORY keeps the store screen out of the history once left, and
                            // the document and multiple-task flags open it as its own task entry.
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                            }
                            mDialog.dismiss();
                        }

                        @Override
                        public void onNoSelected() {
                            mDialog.dismiss();
                        }
                    });
                    builder.setView(rateUsDialogView);
                    mDialog = builder.create();
                    mDialog.show();
                }

                @Override
                public void onNoSelected() {

                    User currentUser = AppController.getInstance().getCurrentUser();
                    Map<String, String> userMeta = new HashMap<>();

                    // Without a current booking a fixed placeholder text is sent instead of an id.
                    if (AppController.getInstance().getBooking() == null) {
                        userMeta.put("BookingResponse Id", "No BookingResponse made at this moment");
                    } else {
                        userMeta.put("BookingResponse Id", AppController.getInstance().getBooking().getBookingId());
                    }
                    userMeta.put("User ID", currentUser.getUserId().toString());
                    userMeta.put("User Name", currentUser.getName());
                    userMeta.put("Mobile Number", currentUser.getMobile());
                    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // Same stored GCM token as in onCreate; an empty value means none and is left
                    // out.
                    String gcm_token = preferences.getString(ElriZoConstants.TAG_GCM_ID, "");
                    if (!gcm_token.equalsIgnoreCase("")) {
                        userMeta.put("GCM ID", gcm_token);
                    }
                    try {
                        Hotline.getInstance(getApplicationContext()).updateUserProperties(userMeta);
                    } catch (Exception e) {

                    }

                    try {
                        Hotline.getInstance(getApplicationContext()).updateUserProperties(userMeta);
                        Hotline.showConversations(getApplicationContext());
                    } catch (Exception e) {
                        Log.e("HotLine Exception", e.toString());
                    }


                    mDialog.dismiss();
                }
            });
            dialogBuilder.setView(giveFeedbackDialogView);
            mDialog = dialogBuilder.create();
            mDialog.show();


        }
        // Reached after every click, including ones that match no item.
        resideMenu.closeMenu();

    }

    /**
     * Home look of the toolbar: logo shown, title hidden, refer icon only with active referral,
     * both text buttons hidden.
     */
    private void setActionBarToDefault() {
        action_title.setVisibility(View.GONE);
        elrizo_icon.setImageResource(R.mipmap.ic_elrizo);
        elrizo_icon.setVisibility(View.VISIBLE);
        shadowView.setVisibility(View.VISIBLE);

        if(isReferralActive)
        {referIcon.setVisibility(View.VISIBLE);}

        tcButton.setVisibility(View.GONE);
        whyButton.setVisibility(View.GONE);
    }

    /**
     * Method to change fragment when drawer item selected by user
     *
     * @param targetFragment to be changed
     */
    public void changeFragment(Fragment targetFragment) {
        // Swaps the content fragment without adding it to the back stack, tagged with the class's
        // simple name so other code can find "SummaryFragment", "ReferralFragment" or
        // "ViewProfileFragment". The wallet reference is dropped for any other target.
        // commitAllowingStateLoss lets this run after the state is saved, as from network
        // callbacks, at the cost that the change can be lost if the activity is restored.
        if(targetFragment!=duWalletFragment&&duWalletFragment!=null)
        {duWalletFragment=null;}
        Log.e("target", targetFragment.getClass().getSimpleName());
        if (targetFragment != null) {
            resideMenu.clearIgnoredViewList();
            if (getSupportFragmentManager() != null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.main_fragment, targetFragment, targetFragment.getClass().getSimpleName())
                        .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commitAllowingStateLoss();

            }
        }
    }

    public ResideMenu getResideMenu() {
        return resideMenu;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    private String drawerWalletBalance;
    private boolean isReferralActive;
    private String referEarnTitle;
    private String referEarnDrawerTitle;
    @Bind(R.id.loaderScreen)
    RelativeLayout loaderScreen;


    public ImageView getHomeIcon(){
        return action_home;
    }

    public ImageView getActionBack(){
        return actionBack;
    }

    public ImageView getDriveUicon() {
        return elrizo_icon;
    }

    public ImageView getreferIconicon() {
        return referIcon;
    }

    public TextView getToolTextview(){
        return action_title;
    }

    Animation slide_down;
    Animation slide_up;

    /**
     * Shows or hides the top layout at once, with no animation.
     */
    public void showToolBar(boolean isVisible) {

        slide_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_hide_show_slide_down);
        slide_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_hide_show_slide_up);

        if (isVisible) {
            layoutTop.setVisibility(View.VISIBLE);
        } else {
            layoutTop.setVisibility(View.GONE);
        }


    }
    public TradeGothicTextView getEtaInfo(){
        return etaInfo;
    }

    public TextView gettcButton(){
        return tcButton;
    }

    /**
     * Looks up the toolbar's child views that later code reads through fields and getters; must
     * run after binding because it uses the bound toolbar and etaInfo, and its setSupportActionBar
     * makes the toolbar the action bar.
     */
    private void initialiseToolbar() {
        action_home = (ImageView) toolbar.findViewById(R.id.action_home);
        actionBack = (ImageView) toolbar.findViewById(R.id.actionBack);

        elrizo_icon = (ImageView) toolbar.findViewById(R.id.elrizo_icon);
        action_title = (TextView) toolbar.findViewById(R.id.action_title);
        referIcon = (ImageView) toolbar.findViewById(R.id.reffer_action_image);
        tcButton = (TextView) toolbar.findViewById(R.id.tcButton);
        whyButton = (TextView) toolbar.findViewById(R.id.whyButton);
        whyButton.setTypeface(FontUtil.getFontHandwriting(LaunchBaseDrawerActivity.this));
        /*for refr to hide*/
        if (!isReferralActive) {
            referIcon.setVisibility(View.GONE);
        }
        etaInfo.setTypeface(FontUtil.getFontBold(this));
        //setting custom toolbar as the action bar to make implementation easier
        setSupportActionBar(toolbar);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void onFeedbackGiven(float rating, String feedback, String feedbackReason) {
        // Sends the rating for the first booking found: the last booking awaiting feedback in the
        // in-memory config, then the active cards' pending action, then the deep-link bookingId.
        // The float rating is truncated, e.g. 4.5 becomes 4. An exception falls back to the
        // deep-link id and skips the dismiss; the thank-you message shows before any reply
        // arrives.
        Timber.d("RateDrive %s", "Rating: " + rating + " Feedback: " + feedback);
        try {
            UserConfigResponse userConfigResponse = AppController.getInstance().getUserConfigResponse();
            if (userConfigResponse.getLastBookingFeedbackPending().getBookingId() != null && !userConfigResponse.getLastBookingFeedbackPending().getBookingId().equalsIgnoreCase("") && !userConfigResponse.getLastBookingFeedbackPending().getBookingId().isEmpty()) {
                // This overload derives the id again from the stored config, which can differ from
                // the in-memory one checked here.
                RateDriverApicall((int) rating, feedback, feedbackReason);
            } else if (AppController.getInstance().getActiveCardsResponse().getPendingActions() != null && !AppController.getInstance().getActiveCardsResponse().getPendingActions().getBookingId().equalsIgnoreCase("") && !AppController.getInstance().getActiveCardsResponse().getPendingActions().getBookingId().isEmpty()) {
                RateDriverApicall((int) rating, feedback, feedbackReason);
            } else {
                RateDriverApicall(bookingId,(int) rating, feedback, feedbackReason);
            }
            rateDriveDialogFragment.dismiss();
        } catch (Exception rate) {
            Log.e("Rate Exception", rate.toString());
            RateDriverApicall(bookingId,(int) rating, feedback, feedbackReason);
        }
        ViewUtil.showMessage(this, getResources().getString(R.string.rate_feed_back));
    }

    /**
     * Closes the activity; SignOutDialog reaches it through getInstance.
     */
    @Override
    public void onCloseActivitySelected() {
        finish();
    }

    /**
     * Referral page requested by a fragment, shown with a fixed title instead of the config title.
     */
    @Override
    public void onSwitchToReferralFragmentCalled() {
        elrizo_icon.setVisibility(View.GONE);
        action_title.setText("Refer & Earn");
        action_title.setVisibility(View.VISIBLE);
        shadowView.setVisibility(View.VISIBLE);
        referIcon.setVisibility(View.GONE);
        tcButton.setText(getString(R.string.tc));
        tcButton.setVisibility(View.VISIBLE);
        changeFragment(new ReferralFragment());
        isNotBookingFragment = true;
    }

    /**
     * Wallet page requested by a fragment; the new fragment is stored before changeFragment so the
     * menu listener can reach it.
     */
    @Override
    public void onSwitchToWalletFragmentCalled() {
        elrizo_icon.setVisibility(View.GONE);
        action_title.setText("DU Money");
        action_title.setVisibility(View.VISIBLE);
        shadowView.setVisibility(View.INVISIBLE);
        referIcon.setVisibility(View.GONE);
        tcButton.setVisibility(View.GONE);
        duWalletFragment = new DuWalletFragment();
        changeFragment(duWalletFragment);
        isNotBookingFragment = true;
    }

    /**
     * Rebuilds the wallet text, e.g. "250" becomes the rupee sign plus "250", and writes it into
     * the item at index 2 of the menu list.
     */
    @Override
    public void onWalletBalanceUpdateRequested(String newWalletBalanceString) {
        drawerWalletBalance = getString(R.string.rupee_sign) + newWalletBalanceString;
        resideMenu.getMenuItems(0).get(2).setNumText(drawerWalletBalance);
    }

    /**
     * Unlike changeFragment, showMainMapFragment adds the map to the back stack. An exception is
     * logged and the flag is then left unchanged.
     */
    @Override
    public void onSwitchToBookingFragmentCalled() {
        try {
            setActionBarToDefault();
            showMainMapFragment();
            isNotBookingFragment = false;

        } catch (Exception e) {
            Log.e("Change Frag Exception", e.toString());
        }
    }

    /**
     * Opens the booking summary with every value packed under fixed string keys.
     * isNotBookingFragment is false here, so back from the summary does not take the return-to-map
     * branch.
     */
    @Override
    public void onSwitchToSummaryFragmentCalled(String tripType, String bookingClass, String driverPhotoUrl, String driverName, String tripStartData, String tripStartAddress, String tripEndData, String tripEndAddress, String usageTime, String fare, String payAmount, String payMode, String friendFare, int numberFreinds, String bookingId, Boolean isPaymentPending) {
        toggleAddressInfoOnToolbar(false);
        checkFragmentForBottomView(false);
        setIsMainMap(false);
        elrizo_icon.setVisibility(View.GONE);
        action_title.setText("Summary");
        action_title.setVisibility(View.VISIBLE);
        shadowView.setVisibility(View.VISIBLE);
        referIcon.setVisibility(View.GONE);
        tcButton.setVisibility(View.GONE);

        Bundle bundle = new Bundle();
        bundle.putString("trip_type", tripType);
        bundle.putString("booking_class", bookingClass);
        bundle.putString("driver_photo_url", driverPhotoUrl);
        bundle.putString("driver_name", driverName);
        bundle.putString("trip_start_data", tripStartData);
        bundle.putString("trip_start_address", tripStartAddress);
        bundle.putString("trip_end_data", tripEndData);
        bundle.putString("trip_end_address", tripEndAddress);
        bundle.putString("usage_time", usageTime);
        bundle.putString("fare", fare);
        bundle.putString("pay_amount", payAmount);
        bundle.putString("pay_mode", payMode);
        bundle.putString("booking_id", bookingId);
        bundle.putBoolean("is_payment_pending", isPaymentPending);
        bundle.putString("friendFare", friendFare);
        bundle.putInt("numberFriends", numberFreinds);

        SummaryFragment summaryFragment = new SummaryFragment();
        summaryFragment.setArguments(bundle);
        changeFragment(summaryFragment);
        isNotBookingFragment = false;
    }

    @Override
    public void onActionBarDefaultRequested() {
    }

    /**
     * A null balance shows the currency symbol followed by 0; only a non-null balance turns the
     * button's clicks off.
     */
    @Override
    public void onActionShowWalletBalanceRequested(String walletBalance) {
        if (walletBalance != null) {
            tcButton.setVisibility(View.VISIBLE);
            tcButton.setText(getResources().getString(R.string.currency_symbol) + walletBalance);
            tcButton.setClickable(false);
            tcButton.setTextColor(getResources().getColor(R.color.text_regular));
        } else {
            tcButton.setVisibility(View.VISIBLE);
            tcButton.setText(getResources().getString(R.string.currency_symbol) + "0");
            tcButton.setTextColor(getResources().getColor(R.color.text_regular));
        }
    }

    /**
     * Hides the button and resets its text colour to the light green used elsewhere.
     */
    @Override
    public void onActionHideWalletBalanceRequested() {
        tcButton.setVisibility(View.GONE);
        tcButton.setTextColor(ContextCompat.getColor(this, R.color.colorLightGreen));
    }

    public void restoreActionBarTextColour() {
        tcButton.setTextColor(ContextCompat.getColor(this, R.color.colorLightGreen));
    }

    /**
     * Set through setIsReviewScreen; makes back return to the map and is cleared there.
     */
    private boolean isReviewScreen = false;


    /**
     * Handles at most one back press per second. Each press undoes only the first matching layer,
     * in this order: open menu, raised bottom panel, address overlays, pre-review, review, edit
     * profile, non-map pages, a saved "other" flag, and finally leaving the app.
     */
    @Override
    public void onBackPressed() {
        if (!this.getIsBackDone()) {
            // Any accepted back press also re-arms the no-driver dialog.
            isNoDriverDialogshown = false;
            setIsBackDone(true);

            // The keyboard is hidden first so it never stays up over the screen the press returns
            // to.
            ViewUtil.toggleSoftInput(this, destinationEditText, false);
            if (resideMenu.isOpened()) {
                resideMenu.closeMenu();
            } else if (slidingUpPanelLayout != null && (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
            // handle overlays
            else if (isPickAddressLayoutVisible && !isChooseOnMapLayoutVisible && !isOnPreReviewScreen) {
                // The plain pick-address overlay: close it, drop the blur, mark the map as current
                // and redraw the bottom panel from the cached active cards.
                hidePickAddressLayout();
                blurLayout.setVisibility(View.GONE);
                setIsMainMap(true);
                setBottomLayout(AppController.getInstance().getActiveCardsResponse());
            } else if (isPickAddressLayoutVisible && isOnPreReviewScreen && !isChooseOnMapLayoutVisible) {
                // An overlay opened from pre-review closes back into pre-review.
                hidePickAddressLayoutFromPreReview();
            } else if (isChooseOnMapLayoutVisible) {
                // Choose-on-map returns to the address list for the same end of the trip.
                toggleChooseOnMapLayout(false, isPickingSourceAddress);
            } else if (isOnPreReviewScreen && !isOnReviewScreen) {
                // Pre-review hands the press to the map fragment.
                MainMapFragment.getInstance().onBackPressed(0);
            } else if (isOnReviewScreen) {
                // Review goes back one step: the review toolbar is removed and the map leaves
                // review mode.
                prepareToolbarForReviewScreen(false, "", null, "");
                MainMapFragment.getInstance().toggleReviewScreen(false);
            } else {
                FragmentManager fm = getSupportFragmentManager();
                // A visible edit-profile fragment is popped from the back stack.
                if (fm.findFragmentByTag("EditProfileFragment") != null && fm.findFragmentByTag("EditProfileFragment").isVisible()) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    // Non-map pages and the review flag return to the map and clear both flags.
                    if (isNotBookingFragment || isReviewScreen) {
                        Timber.d("Case 1");
                        setActionBarToDefault();
                        showMainMapFragment();
                        isNotBookingFragment = false;
                        isReviewScreen = false;
                    } else if (resideMenu.isOpened()) {
                        resideMenu.closeMenu();
                    } else if (!resideMenu.isOpened()) {
                        // The "other" flag in default preferences makes this press pop the back
                        // stack once and clear the flag.
                        Boolean goBack = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("other", false);
                        if (goBack) {
                            getSupportFragmentManager().popBackStack();
                            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("other", false).commit();
                        } else {
                            Timber.d("Case 2");
                            // Otherwise the repeating task is stopped, the task moved to the
                            // background and the process ended.
                            AppController.getInstance().stopRepeatTask();
                            moveTaskToBack(true);
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(1);
                        }
                    } else {
                        super.onBackPressed();
                    }
                }
            }

            // Back presses are accepted again after 1000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setIsBackDone(false);
                }
            }, 1000);
        }
    }

    /**
     * Map fragment tagged "BookNowFragment" and, unlike changeFragment, added to the back stack.
     */
    public void showMainMapFragment() {
        MainMapFragment mainMapFragment = getMainMapFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_fragment, mainMapFragment, "BookNowFragment");
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Rates the booking found in the stored user config's pending feedback, else in the active
     * cards' pending action; with neither, no request is sent. A reply with status "success" also
     * sends the rating as an analytics event, e.g. rating 4 as "4".
     */
    private void RateDriverApicall(int rating, String feedback, String reason) {
        AppPreferences appPreferences = new AppPreferences(this);
        UserConfigResponse userConfigResponse = appPreferences.getUserConfig();
        String bookingid = "";
        if (userConfigResponse.getLastBookingFeedbackPending().getBookingId() != null && !userConfigResponse.getLastBookingFeedbackPending().getBookingId().equalsIgnoreCase("") && !userConfigResponse.getLastBookingFeedbackPending().getBookingId().isEmpty()) {
            bookingid = userConfigResponse.getLastBookingFeedbackPending().getBookingId();
        } else if (AppController.getInstance().getActiveCardsResponse().getPendingActions() != null && AppController.getInstance().getActiveCardsResponse().getPendingActions().getBookingId() != null && !AppController.getInstance().getActiveCardsResponse().getPendingActions().getBookingId().equalsIgnoreCase("") && !AppController.getInstance().getActiveCardsResponse().getPendingActions().getBookingId().isEmpty()) {
            bookingid = AppController.getInstance().getActiveCardsResponse().getPendingActions().getBookingId();
        }
        Timber.d("RateDrive %s", "Rating: " + rating + " Feedback: " + feedback + " reason: " + reason + "BookingResponse Id: " + bookingid);
        // An empty id means neither source had a booking, so nothing is sent.
        if (!bookingid.isEmpty() && !bookingid.equalsIgnoreCase("")) {
            AppController.restAdapter.getElriZoRestService()
                    .RateDriver(AppController.getInstance().getCurrentUser().getUserId(),
                            bookingid, rating, feedback, reason, new retrofit.Callback<BaseApiResponseObject>() {
                        @Override
                        public void success(BaseApiResponseObject baseApiResponseObject, Response response) {
                            // On success the stored user config is rebuilt. The listed fields are
                            // copied from the stored one, pending payments are emptied,
                            // hasPendingBooking becomes false with an empty id, the rated drive's
                            // pending feedback and the message are cleared. Any field not copied
                            // here is saved at the default of a new UserConfigResponse.
                            if (baseApiResponseObject.getStatus().toString().equalsIgnoreCase("success")) {
                                AppPreferences appPreferences = new AppPreferences(LaunchBaseDrawerActivity.this);
                                UserConfigResponse userConfigResponse = new UserConfigResponse();
                                HasPendingBooking hasPendingBooking = new HasPendingBooking();
                                UserConfigResponse storedUserConfig = appPreferences.getUserConfig();

                                userConfigResponse.setStatus(storedUserConfig.getStatus());
                                userConfigResponse.setPendingPayments(new ArrayList<>());
                                userConfigResponse.setShowRatingPopup(storedUserConfig.getShowRatingPopup());
                                userConfigResponse.setUuid(storedUserConfig.getUuid());
                                hasPendingBooking.setStatus(false);
                                hasPendingBooking.setBookingId("");
                                userConfigResponse.setHasPendingBooking(hasPendingBooking);
                                userConfigResponse.setReferralPopupText(storedUserConfig.getReferralPopupText());
                                userConfigResponse.setDuCredits(storedUserConfig.getDuCredits());
                                userConfigResponse.setFavouriteLocations(storedUserConfig.getFavouriteLocations());
                                userConfigResponse.setReferralPopupTitle(storedUserConfig.getReferralPopupTitle());
                                userConfigResponse.setLastBookingFeedbackPending(new LastBookingFeedbackPending());
                                userConfigResponse.setShowReferralPopup(storedUserConfig.getShowReferralPopup());
                                userConfigResponse.setMessage("");
                                appPreferences.saveUserConfig(userConfigResponse);
                                HashMap<String, Object> ratingAction = new HashMap<>();
                                ratingAction.put("Rating", String.valueOf(Math.round(rating)));
                                AppController.getCleverTapAPIInstance().event.push(getResources().getString(R.string.clevertap_rating), ratingAction);
                            }

                        }

                        // Failures are only printed; the stored config keeps its pending feedback.
                        @Override
                        public void failure(RetrofitError error) {
                            error.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Same request and success handling as the other overload, for an id chosen by the caller; an
     * empty id sends nothing.
     */
    private void RateDriverApicall(String bookingId, int rating, String feedback, String reason) {
        AppPreferences appPreferences = new AppPreferences(this);
        UserConfigResponse userConfigResponse = appPreferences.getUserConfig();
        Timber.d("RateDrive %s", "Rating: " + rating + " Feedback: " + feedback + " reason: " + reason + "BookingResponse Id: " + bookingId);
        if (!bookingId.isEmpty() && !bookingId.equalsIgnoreCase("")) {
            AppController.restAdapter.getElriZoRestService()
                    .RateDriver(AppController.getInstance().getCurrentUser().getUserId(),
                            bookingId, rating, feedback, reason, new retrofit.Callback<BaseApiResponseObject>() {
                        @Override
                        public void success(BaseApiResponseObject baseApiResponseObject, Response response) {
                            Timber.e("Rating Response %s", "" + baseApiResponseObject);
                            if (baseApiResponseObject.getStatus().toString().equalsIgnoreCase("success")) {
                                AppPreferences appPreferences = new AppPreferences(LaunchBaseDrawerActivity.this);
                                UserConfigResponse userConfigResponse = new UserConfigResponse();
                                HasPendingBooking hasPendingBooking = new HasPendingBooking();
                                UserConfigResponse storedUserConfig = appPreferences.getUserConfig();

                                userConfigResponse.setStatus(storedUserConfig.getStatus());
                                userConfigResponse.setPendingPayments(new ArrayList<>());
                                userConfigResponse.setShowRatingPopup(storedUserConfig.getShowRatingPopup());
                                userConfigResponse.setUuid(storedUserConfig.getUuid());
                                hasPendingBooking.setStatus(false);
                                hasPendingBooking.setBookingId("");
                                userConfigResponse.setHasPendingBooking(hasPendingBooking);
                                userConfigResponse.setReferralPopupText(storedUserConfig.getReferralPopupText());
                                userConfigResponse.setDuCredits(storedUserConfig.getDuCredits());
                                userConfigResponse.setFavouriteLocations(storedUserConfig.getFavouriteLocations());
                                userConfigResponse.setReferralPopupTitle(storedUserConfig.getReferralPopupTitle());
                                userConfigResponse.setLastBookingFeedbackPending(new LastBookingFeedbackPending());
                                userConfigResponse.setShowReferralPopup(storedUserConfig.getShowReferralPopup());
                                userConfigResponse.setMessage("");
                                appPreferences.saveUserConfig(userConfigResponse);
                                HashMap<String, Object> ratingAction = new HashMap<>();
                                ratingAction.put("Rating", String.valueOf(Math.round(rating)));
                                AppController.getCleverTapAPIInstance().event.push(getResources().getString(R.string.clevertap_rating), ratingAction);
                            }

                        }

                        @Override
                        public void failure(RetrofitError error) {
                            error.printStackTrace();
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code the location-settings prompt was started with.
        // Only that result is handled here; the rest go to super.
        if (requestCode == MainMapFragment.LOCATION_REQUEST_CODE) {
        /* Make sure the request was successful */
            if (resultCode == RESULT_OK) {
                // The user accepted the location prompt, so the map refreshes its location; a
                // declined prompt only shows a message.
                MainMapFragment.getInstance().onLocationRefreshRequested();
            } else {
                ViewUtil.showMessage(this, "Please enable GPS to get current location");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Keeps the last 10 characters of a longer number, e.g. 13 characters lose the first 3,
     * returns exactly 10 characters unchanged, and throws IllegalArgumentException for anything
     * shorter.
     */
    public String getProperPhoneNumber(String mobileNumber) {

        String mobileNumberNew = "";
        if (mobileNumber.length() != 10) {
            if (mobileNumber.length() > 10) {
                mobileNumberNew = mobileNumber.substring(mobileNumber.length() - 10);
            } else {
                throw new IllegalArgumentException("word has less than 3 characters!");
            }
        } else {
            mobileNumberNew = mobileNumber;
        }

        return mobileNumberNew;
    }

    /**
     * Returns the first visible fragment in the support manager's list, or null when none is
     * visible or the list is null.
     */
    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * Non-cancelable sign-out confirmation. Yes clears stored preferences, finishes this activity,
     * resets the app-opened event flag and starts the config screen; no only closes the dialog. A
     * null pointer while building it is logged and no dialog shows.
     */
    private void SignOutDialog() {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setCancelable(false);
            FeedbackDialogMenuitemView deletePaymentDialogView = new FeedbackDialogMenuitemView(this, getResources().getString(R.string.Signout_message), new CancelFeedbackDialogListner() {
                @Override
                public void onyesSelected() {
                    mAppPrefence.clear();
                    LaunchBaseDrawerActivity.getInstance().onCloseActivitySelected();
                    AppController.getInstance().setAppOpenedEventFired(false);
                    Intent launchApp = new Intent(LaunchBaseDrawerActivity.this, ConfigScreenActivity.class);
                    startActivity(launchApp);
                    Signout_alertDialog.dismiss();
                }

                @Override
                public void onNoSelected() {
                    Signout_alertDialog.dismiss();
                }
            });
            dialogBuilder.setView(deletePaymentDialogView);
            Signout_alertDialog = dialogBuilder.create();
            Signout_alertDialog.show();
        } catch (NullPointerException profile) {
            Log.e("Null Exception", profile.toString());
        }
    }

    /**
     * Shows the rating dialog unless one was shown already, marks it shown, clears the
     * payment-summary flag and refreshes the wallet balance. It uses the framework fragment
     * manager, not the support one.
     */
    public void showRateYourDriveDialogPopup() {
        if (!getIsRatingPopUpShown()) {
            try {
                setIsMainMap(false);
                android.app.FragmentManager fm = getFragmentManager();
                rateDriveDialogFragment = new RateDriveDialogFragment();
                rateDriveDialogFragment.show(fm, "RateDrive");
                setIsRatingPopUpShown(true);
                isPaymentPendingShown = false;
                refreshDuWalletBalance();
            } catch (Exception exception) {
                Log.e("Rate Dialog Exception", exception.toString());
            }
        }
    }

    /**
     * Asks the wallet service for the balance and writes it into the in-memory user config; a null
     * balance or a failed request leaves the config unchanged.
     */
    private void refreshDuWalletBalance() {
        AppController.restWalletAdapter.getElriZoRestService().getCustomerWalletBalance(String.valueOf(AppController.getInstance().getCurrentUser().getUserId()), new retrofit.Callback<WalletBalanceResponse>() {
                    @Override
                    public void success(WalletBalanceResponse walletBalanceResponse, Response response) {

                        if (walletBalanceResponse.getWalletBalance() != null) {
                            UserConfigResponse userConfigResponse = AppController.getInstance().getUserConfigResponse();
                            userConfigResponse.setDuCredits(walletBalanceResponse.getWalletBalance());
                            AppController.getInstance().setUserConfigResponse(userConfigResponse);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
    }

    /**
     * Same guard as the other overload, but passes the booking id as an argument and does not
     * refresh the wallet.
     */
    public void showRateYourDriveDialogPopup(String bookingId) {
        if (!getIsRatingPopUpShown()) {
            try {
                setIsMainMap(false);
                android.app.FragmentManager fm = getFragmentManager();
                rateDriveDialogFragment = new RateDriveDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("booking_id", bookingId);
                rateDriveDialogFragment.setArguments(bundle);
                rateDriveDialogFragment.show(fm, "RateDrive");
                setIsRatingPopUpShown(true);
                isPaymentPendingShown = false;
            } catch (Exception exception) {
                Log.e("Rate Dialog Exception", exception.toString());
            }
        }
    }

    public RelativeLayout getLayoutTop() {
        return layoutTop;
    }


    /**
     * Touch events from the map's touch wrapper go to the current MainMapFragment, which must
     * exist.
     */
    @Override
    public void onUpdateMapOnUserTouch() {
        MainMapFragment.getInstance().onMapTouched();


    }

    @Override
    public void onUpdateMapAfterUserInteraction() {
        MainMapFragment.getInstance().onFingerLiftedFromMap();
    }

    @Override
    public void onUpdateMapDoubleTap() {
        MainMapFragment.getInstance().onMapDoubleTapped();
    }

    @Override
    public void onZoomMapPinch(float difference) {
        MainMapFragment.getInstance().onMapPinched(difference);

    }

    /**
     * Clicks pass through RxView with throttleFirst(500 ms): the first click passes and others in
     * the next 500 ms are dropped, e.g. taps at 0, 200 and 600 ms give two clicks.
     */
    private void setupClickListeners() {
        RxView.clicks(backButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> onBackPressed());
        // While picking the pickup outside pre-review this acts as back; otherwise it opens
        // choose-on-map for the current end.
        RxView.clicks(chooseOnMap)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    if (!isOnPreReviewScreen && isPickingSourceAddress) {
                        onBackPressed();
                    } else {
                        toggleChooseOnMapLayout(true, isPickingSourceAddress);
                    }
                });

        RxView.clicks(actionBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> onBackPressed());

        RxView.clicks(selectedDateTimeSection)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> MainMapFragment.getInstance().showDateTimePicker(false, false, false));
        // The error handler consumes a failure here instead of letting it surface as unhandled.
        RxView.clicks(selectedCarTypeSection)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> MainMapFragment.getInstance().showCarTypeDialog(), err -> {
                });

        // Clearing the text runs the watcher, which hides this button.
        RxView.clicks(clearAddressButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> destinationEditText.setText(""));
        RxView.clicks(mSharingWithLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> MainMapFragment.getInstance().openContactsScreen());
        RxView.clicks(reviewWalletChangeCoachmarkView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> reviewWalletChangeCoachmarkView.setVisibility(View.GONE));
    }

    /**
     * Up moves the address bars 35 dp up over 200 ms and sets the bottom layout's height to 0;
     * down restores both.
     */
    public void animateAddressBar(boolean shouldAnimateUp) {
        if (shouldAnimateUp) {
            addressBarsLayout.animate().translationY(-ViewUtil.dpToPixel(35, getResources())).setDuration(200);
            bottomLayout.setLayoutParams(new SlidingUpPanelLayout.LayoutParams(SlidingUpPanelLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            addressBarsLayout.animate().translationY(0).setDuration(200);
            bottomLayout.setLayoutParams(new SlidingUpPanelLayout.LayoutParams(SlidingUpPanelLayout.LayoutParams.MATCH_PARENT, SlidingUpPanelLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Sets the panel height in pixels and derives the map flag from it: 0 means the map is not the
     * active page.
     */
    public void setPanelHeight(int height) {
        if (height == 0) {
            isMainMap = false;
        } else {
            isMainMap = true;
        }
        slidingUpPanelLayout.setPanelHeight(height);
    }

    /**
     * Fades the dim overlay to 60% opacity or out over 500 ms; it is clickable only while shown,
     * so it takes taps instead of the views below.
     */
    private void fadePickAddressOverlay(boolean shouldFadeIn) {
        if (shouldFadeIn) {
            pickAddressOverlay.animate().alpha(0.6f).setDuration(500);
        } else {
            pickAddressOverlay.animate().alpha(0.0f).setDuration(500);
        }
        pickAddressOverlay.setClickable(shouldFadeIn);
    }

    /**
     * Closes the plain overlay in steps: suggestions swapped back for favourites, overlay and bars
     * reset and text cleared now, the list slid up, the entry field faded at 300 ms and the ETA
     * bar back at 500 ms when the booking type shows one. MainMapFragment is told whether a
     * destination was just picked, then that flag resets.
     */
    private void hidePickAddressLayout() {
        switchBetweenAutocompleteAndFavourites(false);
        isPickAddressLayoutVisible = false;
        fadePickAddressOverlay(false);
        animateAddressBar(false);
        // Clearing the text also runs the watcher, which hides the clear button.
        destinationEditText.setText("");



        animatePickLocationLayout(false);
        new Handler().postDelayed(() -> animateEnterDestinationLayout(false), 300);
        if (!isComingFromPickDestinationOverlay) {
            new Handler().postDelayed(() -> {
                if (MainMapFragment.getInstance() != null && MainMapFragment.getInstance().getSelectedBookingType() != null && MainMapFragment.getInstance().getSelectedBookingType().getShowEta())
                    animateEtaLayout(false);

            }, 500);
        }
        MainMapFragment.getInstance().hidePickAddressLayout(isComingFromPickDestinationOverlay);
        isComingFromPickDestinationOverlay = false;

        // A round trip also redraws the bottom panel, unless setShouldShowBottomPanel turned that
        // off.
        if (shouldShowBottomPanel && MainMapFragment.getInstance().isRoundTrip()) {
            setBottomLayout(AppController.getInstance().getActiveCardsResponse());
        }

    }

    /**
     * Hiding slides the ETA bar up by its own height. Showing happens only while the map is
     * visible and no pre-review, review or choose-on-map state is active; the bar becomes visible
     * when the animation starts.
     */
    private void animateEtaLayout(boolean shouldHide) {
        if (shouldHide) {
            etaLayout.animate().translationY(-etaLayout.getHeight()).setDuration(200);
        } else {
            if (MainMapFragment.getInstance() != null && MainMapFragment.getInstance().isVisible() && !isOnPreReviewScreen && !isOnReviewScreen && !isChooseOnMapLayoutVisible)
                etaLayout.animate().translationY(0).setDuration(200).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (etaLayout.getVisibility() != View.VISIBLE)
                            etaLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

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

    /**
     * Dims the address bar to 40% over 100 ms and makes it unclickable while dimmed; fading out
     * restores clicks.
     */
    private void fadeAddressBar(boolean shouldFadeIn) {
        if (shouldFadeIn) {
            addressBarOverlay.animate().alpha(0.4f).setDuration(100);
        } else {
            addressBarOverlay.animate().alpha(0.0f).setDuration(100);
        }
        addressSearchView.setClickable(!shouldFadeIn);
    }

    /**
     * The fade-out runs 300 ms and the view becomes GONE after the same 300 ms, so it disappears
     * when the fade ends.
     */
    private void animateEnterDestinationLayout(boolean shouldAnimateIn) {
        if (shouldAnimateIn) {
            Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            fadeInAnimation.setDuration(300);
            fadeAddressBar(true);
            enterDestinationLayout.setVisibility(View.VISIBLE);
            enterDestinationLayout.startAnimation(fadeInAnimation);
        } else {
            Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            fadeOutAnimation.setDuration(300);
            fadeAddressBar(false);
            enterDestinationLayout.startAnimation(fadeOutAnimation);
            new Handler().postDelayed(() -> enterDestinationLayout.setVisibility(View.GONE), 300);
        }
    }

    /**
     * Does nothing while the summary is visible. The slide-out lasts 200 ms and the section
     * becomes GONE when it ends.
     */
    private void animatePickLocationLayout(boolean shouldAnimateIn) {
        FragmentManager fm = getSupportFragmentManager();
        if ((fm.findFragmentByTag("SummaryFragment") == null || !fm.findFragmentByTag("SummaryFragment").isVisible())) {
            if (shouldAnimateIn) {
                Animation pickLocationAnimation = AnimationUtils.loadAnimation(this, R.anim.toolbar_slide_down);
                pickLocationAnimation.setDuration(200);
                pickLocationSection.setVisibility(View.VISIBLE);
                pickLocationSection.startAnimation(pickLocationAnimation);
            } else {
                Animation pickLocationAnimation = AnimationUtils.loadAnimation(this, R.anim.toolbar_slide_up);
                pickLocationAnimation.setDuration(200);
                pickLocationSection.startAnimation(pickLocationAnimation);
                new Handler().postDelayed(() -> pickLocationSection.setVisibility(View.GONE), 200);
            }
        }
    }

    /**
     * Lists the saved favourites and hides the section when there are none. A pick closes the
     * overlay through onBackPressed, then hands address, sub-locality and position to
     * MainMapFragment with whether it is the pickup.
     */
    private void populateFavourites() {
        favouritesRecyclerView.setHasFixedSize(true);
        favouritesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        favouritesRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewUtil.toggleSoftInput(LaunchBaseDrawerActivity.this, destinationEditText, false);
                return false;
            }
        });
        List<Favourite> savedFavourites = DataUtil.getFavouritesFromUserConfig(AppController.getInstance().getUserConfigResponse());
        if (savedFavourites.size() == 0) {
            favouriteLocations.setVisibility(View.GONE);
        } else {
            favouriteLocations.setVisibility(View.VISIBLE);
        }

        FavouritesRecyclerViewAdapter favouritesRecyclerViewAdapter = new FavouritesRecyclerViewAdapter(this, savedFavourites, selectedFavourite -> {
            // The pre-review state is read before onBackPressed runs, so the value passed on is
            // the state at the time of the tap.
            boolean wasOnPreReviewScreen = isOnPreReviewScreen;

            // Marks a destination pick outside pre-review so the closing code treats it as one.
            if (!isPickingSourceAddress && !wasOnPreReviewScreen)
                isComingFromPickDestinationOverlay = true;

            onBackPressed();

            String pickedAddress = selectedFavourite.getAddress();
            LatLng pickedLatLng = selectedFavourite.getLatLng();
            if (isPickingSourceAddress) {
                MainMapFragment.getInstance().onAddressPicked(pickedAddress, selectedFavourite.getSubLocality(), pickedLatLng, true, wasOnPreReviewScreen);
            } else {
                MainMapFragment.getInstance().onAddressPicked(pickedAddress, selectedFavourite.getSubLocality(), pickedLatLng, false, wasOnPreReviewScreen);
            }
        });
        favouritesRecyclerView.setAdapter(favouritesRecyclerViewAdapter);
    }

    /**
     * Copies the stored recent locations so reversing does not change AppController's list; the
     * copy is reversed, so the last stored location is listed first.
     */
    private void populateRecentLocations() {
        recentLocationsRecyclerView.setHasFixedSize(true);
        recentLocationsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recentLocationsRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewUtil.toggleSoftInput(LaunchBaseDrawerActivity.this, destinationEditText, false);
                return false;
            }
        });
        List<RecentLocation> recentLocationList = new ArrayList<>();
        recentLocationList.addAll(AppController.getInstance().getRecentLocations());
        if (recentLocationList.size() == 0) {
            recentLocations.setVisibility(View.GONE);
        } else {
            recentLocations.setVisibility(View.VISIBLE);
            // Reverse the list order for display
            Collections.reverse(recentLocationList);
        }

        RecentLocationRecyclerViewAdapter recentLocationRecyclerViewAdapter = new RecentLocationRecyclerViewAdapter(this, recentLocationList, pickedLocation -> {
            boolean wasOnPreReviewScreen = isOnPreReviewScreen;

            if (!isPickingSourceAddress && !wasOnPreReviewScreen)
                isComingFromPickDestinationOverlay = true;

            onBackPressed();

            String pickedAddress = pickedLocation.getAddress();
            LatLng pickedLatLng = pickedLocation.getLatLng();
            if (isPickingSourceAddress) {
                MainMapFragment.getInstance().onAddressPicked(pickedAddress, pickedLocation.getSubLocality(), pickedLatLng, true, wasOnPreReviewScreen);
            } else {
                MainMapFragment.getInstance().onAddressPicked(pickedAddress, pickedLocation.getSubLocality(), pickedLatLng, false, wasOnPreReviewScreen);
            }
        });
        recentLocationsRecyclerView.setAdapter(recentLocationRecyclerViewAdapter);
    }

    /**
     * Starts a lookup for the query; its callback replaces the list's contents and refreshes the
     * adapter. An unfinished earlier lookup is cancelled first. THREAD_POOL_EXECUTOR runs it
     * without queueing behind other AsyncTasks on the default serial executor.
     */
    private void fetchAutocompleteAddressList(String autocompleteQuery) {
        FetchAutocompleteAddressTask fetchAutocompleteAddressTask = new FetchAutocompleteAddressTask(addressList -> {
            Timber.d("Autocomplete Results " + addressList);
            autoCompleteAddressList.clear();
            autoCompleteAddressList.addAll(addressList);
            autocompleteRecyclerViewAdapter.notifyDataSetChanged();
        });
        if (lastAutocompleteAddressTask != null && lastAutocompleteAddressTask.getStatus() != AsyncTask.Status.FINISHED) {
            lastAutocompleteAddressTask.cancel(true);
        }
        lastAutocompleteAddressTask = fetchAutocompleteAddressTask;
        try {
            fetchAutocompleteAddressTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new PlaceAutoCompleteQueryObject(autocompleteQuery, null));
        } catch (RejectedExecutionException ignore) {
            // Executor rejected the task; the query is skipped
        }
    }

    /**
     * Built fresh each time the overlay opens. A pick closes the overlay, writes a pickup's
     * description straight into the address bar outside pre-review, switches the map pointer to
     * loading and looks up the position.
     */
    private void setupAutocompleteRecyclerView() {
        autocompleteRecyclerView.setHasFixedSize(true);
        autocompleteRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        autocompleteRecyclerView.setOnTouchListener((view, motionEvent) -> {
            ViewUtil.toggleSoftInput(LaunchBaseDrawerActivity.this, destinationEditText, false);
            return false;
        });
        autoCompleteAddressList = new ArrayList<>();
        autocompleteRecyclerViewAdapter = new AutocompleteRecyclerViewAdapter(this, autoCompleteAddressList, pickedAddress -> {
            boolean wasOnPreReviewScreen = isOnPreReviewScreen;

            if (!isPickingSourceAddress && !wasOnPreReviewScreen)
                isComingFromPickDestinationOverlay = true;

            onBackPressed();

            if (!wasOnPreReviewScreen && isPickingSourceAddress)
                addressSearchView.setAddress(pickedAddress.getDescription());

            MainMapFragment.getInstance().getMapPointerView().switchToLoadingView();
            showPickedLocation(pickedAddress, wasOnPreReviewScreen);
        });
        autocompleteRecyclerView.setAdapter(autocompleteRecyclerViewAdapter);
    }

    /**
     * Looks up the place's position off the main thread, then passes the description and that
     * position to MainMapFragment; a null result shows an error. isPickingSourceAddress is read
     * when the lookup ends, not when it started.
     */
    private void showPickedLocation(AutoCompleteAddress pickedAddress, boolean wasOnPreReviewScreen) {
        AsyncTask<Void, Void, AddressInfo> showLocationTask = new AsyncTask<Void, Void, AddressInfo>() {
            @Override
            protected AddressInfo doInBackground(Void... params) {
                return LocationUtil.getLocationFromAddress(LaunchBaseDrawerActivity.this, AppController.mGoogleApiClient, pickedAddress);
            }

            @Override
            protected void onPostExecute(AddressInfo addressInfo) {
                super.onPostExecute(addressInfo);
                if (addressInfo != null) {
                    if (isPickingSourceAddress) {
                        MainMapFragment.getInstance().onAddressPicked(pickedAddress.getDescription(), addressInfo.getSubLocality(), addressInfo.getLatLng(), true, wasOnPreReviewScreen);
                    } else {
                        MainMapFragment.getInstance().onAddressPicked(pickedAddress.getDescription(), addressInfo.getSubLocality(), addressInfo.getLatLng(), false, wasOnPreReviewScreen);
                    }
                } else {
                    ViewUtil.showMessage(LaunchBaseDrawerActivity.this, getString(R.string.location_pick_error));
                }
            }
        };
        showLocationTask.execute();
    }

    /**
     * Cross-fades over 200 ms: true hides the favourites and recents section and shows the
     * suggestions, false does the reverse.
     */
    private void switchBetweenAutocompleteAndFavourites(boolean isPickingAddress) {
        if (isPickingAddress) {
            pickLocationSection.animate().alpha(0).setDuration(200);
            new Handler().postDelayed(() -> {
                pickLocationSection.setVisibility(View.GONE);
                autocompleteLocations.setVisibility(View.VISIBLE);
                autocompleteLocations.animate().alpha(1).setDuration(200);
            }, 200);
        } else {
            autocompleteLocations.animate().alpha(0).setDuration(200);
            new Handler().postDelayed(() -> {
                autocompleteLocations.setVisibility(View.GONE);
                pickLocationSection.setVisibility(View.VISIBLE);
                pickLocationSection.animate().alpha(1).setDuration(200);
            }, 200);
        }
    }

    /**
     * Replaces any earlier watcher. A change starts a lookup when it adds one character net,
     * removes text with nothing typed, or types a single character; any other change, such as a
     * paste, only shows the clear button.
     */
    private void setupDestinationEditTextListener() {
        if (destinationTextWatcher != null) {
            destinationEditText.removeTextChangedListener(destinationTextWatcher);
        }
        destinationTextWatcher = new TextWatcher() {
            int beforeTextChangedCharCount;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Number of characters about to be replaced; onTextChanged compares it with the
                // number added.
                beforeTextChangedCharCount = count;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Worked cases: typing one letter gives 1 − 0 = 1 and looks up; pasting 7
                // characters into an empty field gives 7 and only shows the clear button; typing
                // over a 10-character selection has count 1 and looks up.
                if ((count - beforeTextChangedCharCount) == 1 || count == 0 || count == 1) {
                    if (s.length() > 0) {
                        fetchAutocompleteAddressList(s.toString());
                        switchBetweenAutocompleteAndFavourites(true);
                        clearAddressButton.setVisibility(View.VISIBLE);
                    } else {
                        clearAddressButton.setVisibility(View.GONE);
                        // An emptied field returns to favourites only when the pickup bar already
                        // has an address.
                        if (!addressSearchView.getAddress().isEmpty()) {
                            switchBetweenAutocompleteAndFavourites(false);
                        }
                    }
                } else {
                    clearAddressButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        destinationEditText.addTextChangedListener(destinationTextWatcher);
    }

    /**
     * After 200 ms shows the choose-on-map text: the destination if set, otherwise the pickup.
     */
    private void showDestinationAddressBar(boolean shouldShow) {
        if (shouldShow) {
            new Handler().postDelayed(() -> {
                if (!destinationAddressSearchView.getAddress().isEmpty()) {
                    destinationFromMap.setText(destinationAddressSearchView.getAddress());
                } else {
                    destinationFromMap.setText(addressSearchView.getAddress());
                }
                destinationFromMap.setVisibility(View.VISIBLE);
            }, 200);
        } else {
            new Handler().postDelayed(() -> destinationFromMap.setVisibility(View.GONE), 200);
        }
    }

    /**
     * Flags switch at once so back presses see the new state, while the visible change is
     * staggered: showing hides keyboard and list, then after 300 ms fades overlay and bars, slides
     * the top bar up by its height and tells the map; hiding reverses this and slides the list
     * back in after 200 ms.
     */
    private void toggleChooseOnMapLayout(boolean shouldShow, boolean isSourceAddress) {
        if (shouldShow) {
            ViewUtil.toggleSoftInput(this, destinationEditText, false);
            isChooseOnMapLayoutVisible = true;
            isPickAddressLayoutVisible = false;
            animatePickLocationLayout(false);
            showDestinationAddressBar(true);
            new Handler().postDelayed(() -> {
                fadePickAddressOverlay(false);
                addressBarsLayout.animate().alpha(0).setDuration(200);
                layoutTop.animate().translationY(-layoutTop.getHeight()).setDuration(200);

                MainMapFragment.getInstance().onChooseOnMapOpened(isSourceAddress);
            }, 300);
        } else {
            isChooseOnMapLayoutVisible = false;
            isPickAddressLayoutVisible = true;
            fadePickAddressOverlay(true);
            layoutTop.animate().translationY(0).setDuration(200);
            showDestinationAddressBar(false);


            MainMapFragment.getInstance().onChooseOnMapClosed(isSourceAddress);
            addressBarsLayout.animate().alpha(1).setDuration(200);
            new Handler().postDelayed(() -> animatePickLocationLayout(true), 200);
        }
    }

    /**
     * Closes the overlay back into pre-review: text and overlay reset now and the map told, the
     * list out at 200 ms, the destination bar back at 300 ms and the entry field out at 500 ms.
     */
    private void hidePickAddressLayoutFromPreReview() {
        destinationEditText.setText("");
        switchBetweenAutocompleteAndFavourites(false);
        isPickAddressLayoutVisible = false;
        fadePickAddressOverlay(false);
        MainMapFragment.getInstance().hidePickAddressLayout(false);
        new Handler().postDelayed(() -> animatePickLocationLayout(false), 200);

        new Handler().postDelayed(() -> animateEnterDestinationLayout(false), 500);
        new Handler().postDelayed(() -> destinationAddressSearchView.setVisibility(View.VISIBLE), 300);
    }

    /**
     * Shows or hides the address bars, ETA bar and spacer together; hiding also puts the share fab
     * back home and hides it, while showing leaves the fab as it is.
     */
    public void toggleAddressInfoOnToolbar(boolean show) {
        if (show) {
            etaLayout.setVisibility(View.VISIBLE);
            addressBarsLayout.setVisibility(View.VISIBLE);
            extraSpace.setVisibility(View.VISIBLE);
        } else {
            extraSpace.setVisibility(View.GONE);
            addressBarsLayout.setVisibility(View.GONE);
            etaLayout.setVisibility(View.GONE);
            restoreShareFabToDefaultPosition();
            mShareFab.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the pick-address overlay: lists and watcher rebuilt, the map dimmed and the ETA bar
     * hidden, then the entry field fades in at 200 ms, the list at 600 ms, and focus with keyboard
     * comes at 800 ms. The bottom panel is hidden and the map flag cleared.
     */
    public void showPickAddressLayout(boolean isSourceAddress) {
        populateFavourites();
        populateRecentLocations();
        setupAutocompleteRecyclerView();
        setupDestinationEditTextListener();

        isPickAddressLayoutVisible = true;
        isPickingSourceAddress = isSourceAddress;
        fadePickAddressOverlay(true);

        animateEtaLayout(true);

        if (isSourceAddress) {
            // Pre-fills the current pickup and selects it so typing replaces it; setting the text
            // adds many characters at once, so the watcher only shows the clear button and starts
            // no lookup.
            destinationEditText.setText(addressSearchView.getAddress());
            destinationEditText.selectAll();
            destinationEditText.setHint(R.string.enter_pickup);


            chooseOnMap.setVisibility(View.GONE);


        } else {
            // Outstation trips get their own destination hint.
            if (MainMapFragment.getInstance().isOutstation()) {
                destinationEditText.setHint(getString(R.string.enter_destination_outstation));
            } else {
                destinationEditText.setHint(R.string.enter_destination);
            }
            // Choose-on-map is offered only for the destination here.
            chooseOnMap.setVisibility(View.VISIBLE);
        }
        new Handler().postDelayed(() -> animateEnterDestinationLayout(true), 200);

        new Handler().postDelayed(() -> animatePickLocationLayout(true), 600);
        new Handler().postDelayed(() -> {
            destinationEditText.requestFocusFromTouch();
            ViewUtil.toggleSoftInput(LaunchBaseDrawerActivity.this, destinationEditText, true);
        }, 800);
        checkFragmentForBottomView(false);
        setIsMainMap(false);
    }

    // region Pre-review screen changes


    public void showPickAddressLayoutFromPreReview(boolean isSourceAddress) {
        // temporarily hide the destination address bar
        destinationAddressSearchView.setVisibility(View.GONE);
        // Same overlay opened from pre-review, with the destination bar hidden meanwhile and
        // choose-on-map offered for both ends. A destination already chosen is pre-filled,
        // otherwise the hint shows; the field fades in at 400 ms and the list and keyboard come at
        // 800 ms.
        populateFavourites();
        populateRecentLocations();
        setupAutocompleteRecyclerView();
        setupDestinationEditTextListener();
        fadePickAddressOverlay(true);
        isPickAddressLayoutVisible = true;
        isPickingSourceAddress = isSourceAddress;
        chooseOnMap.setVisibility(View.VISIBLE);
        if (isSourceAddress) {
            destinationEditText.setText(addressSearchView.getAddress());
            destinationEditText.setHint(R.string.enter_pickup);
        } else {
            String existingDestination = destinationAddressSearchView.getAddress();
            if (existingDestination.isEmpty()) {
                if (MainMapFragment.getInstance().isOutstation()) {
                    destinationEditText.setHint(getString(R.string.enter_destination_outstation));
                } else {
                    destinationEditText.setHint(getString(R.string.enter_destination));
                }
            } else {
                destinationEditText.setText(destinationAddressSearchView.getAddress());
            }
        }
        destinationEditText.selectAll();
        new Handler().postDelayed(() -> animateEnterDestinationLayout(true), 400);

        new Handler().postDelayed(() -> animatePickLocationLayout(true), 800);
        new Handler().postDelayed(() -> {
            destinationEditText.requestFocusFromTouch();
            ViewUtil.toggleSoftInput(LaunchBaseDrawerActivity.this, destinationEditText, true);
        }, 800);
        checkFragmentForBottomView(false);
        setIsMainMap(false);
    }

    /**
     * Shows the destination bar again once a destination is picked.
     */
    public void showPreReviewOnDestinationSelect() {
        destinationAddressSearchView.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves choose-on-map straight into pre-review: the pickup bar shows the dotted line without
     * the favourite mark, bars and destination bar reappear, and the top bar slides back.
     */
    public void openPreReviewFromChooseLocationOnMap() {
        this.isOnPreReviewScreen = true;
        isChooseOnMapLayoutVisible = false;
        addressSearchView.showDottedLine(true);
        addressSearchView.showFavorite(false);

        addressBarsLayout.animate().alpha(1).setDuration(200);
        animateEnterDestinationLayout(false);
        showDestinationAddressBar(false);
        destinationAddressSearchView.setVisibility(View.VISIBLE);
        layoutTop.animate().translationY(0).setDuration(200);
    }
    // endregion

    public TradeGothicTextView getDestinationFromMap() {
        return destinationFromMap;
    }

    public DestinationAddressSearchView getDestinationAddressSearchView() {
        return destinationAddressSearchView;
    }

    /**
     * Entering pre-review hides the ETA bar, shows the trip type as title and swaps the menu
     * button for a back arrow. Leaving restores the home toolbar, shows the ETA bar if the booking
     * type uses one and, unless turned off, brings back the pointer details and redraws the active
     * cards.
     */
    public void prepareToolbarForPreReviewScreen(boolean isOnPreReviewScreen, String tripType) {
        this.isOnPreReviewScreen = isOnPreReviewScreen;

        if (isOnPreReviewScreen) {
            animateEtaLayout(true);
            elrizo_icon.setVisibility(View.GONE);
            action_title.setText(tripType);
            action_title.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);
            referIcon.setVisibility(View.GONE);
            action_home.setVisibility(View.GONE);
            actionBack.setVisibility(View.VISIBLE);
            checkFragmentForBottomView(false);
            setIsMainMap(false);
        } else {
            if (MainMapFragment.getInstance() != null && MainMapFragment.getInstance().getSelectedBookingType() != null && MainMapFragment.getInstance().getSelectedBookingType().getShowEta())
                animateEtaLayout(false);

            action_title.setVisibility(View.GONE);
            shadowView.setVisibility(View.VISIBLE);
            elrizo_icon.setVisibility(View.VISIBLE);
            if (isReferralActive)
                referIcon.setVisibility(View.VISIBLE);
            actionBack.setVisibility(View.GONE);
            action_home.setVisibility(View.VISIBLE);
            if (shouldShowBottomPanel) {
                blurLayout.setVisibility(View.GONE);
                setIsMainMap(true);
                MainMapFragment.getInstance().getMapPointerView().switchToDetailsView();
                setBottomLayout(AppController.getInstance().getActiveCardsResponse());
            }
        }
    }

    /**
     * Errors use a red bar with white text and slide the bar in; normal messages use yellow with
     * dark text and leave its position alone.
     */
    public void setEtaInfoMessage(String etaMessage, boolean isErrorMessage) {
        if (isErrorMessage) {
            etaBackground.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.colorRed)));
            etaInfo.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            animateEtaLayout(false);
        } else {
            etaBackground.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.colorYellow)));
            etaInfo.setTextColor(ContextCompat.getColor(this, R.color.text_dark));
        }
        etaInfo.setText(etaMessage);
    }

    /**
     * Showing sets a normal message and slides the bar in; hiding slides it out without touching
     * the text.
     */
    public void toggleEtaMessage(String message, boolean shouldShow) {
        if (shouldShow) {
            setEtaInfoMessage(message, false);
            animateEtaLayout(false);
        } else {
            animateEtaLayout(true);
        }
    }

    /**
     * Entering review fills date, time and car and hides the destination bar, then after 300 ms
     * fades the address bars over 500 ms, fills the pickup and, when a destination exists, the
     * drop review bar, and shows the details toolbar 300 ms later. Leaving hides those at once,
     * brings the bars back at 300 ms and the destination bar at 600 ms.
     */
    public void prepareToolbarForReviewScreen(boolean isOnReviewScreen, String selectedDateTime, Car selectedCar, String selectedServiceType) {
        this.isOnReviewScreen = isOnReviewScreen;

        if (isOnReviewScreen) {
            pickedDateTime.setText(selectedDateTime);
            setCarType(selectedCar);
            destinationAddressSearchView.setVisibility(View.GONE);
            new Handler().postDelayed(() -> {
                addressBarsLayout.animate().alpha(0).setDuration(500);
                new Handler().postDelayed(() -> addressBarsLayout.setVisibility(View.GONE), 500);
                pickupReview.setText(addressSearchView.getAddress());
                pickupReviewBar.setVisibility(View.VISIBLE);
                if (!destinationAddressSearchView.getAddressTextViewTxt().isEmpty()) {
                    dropReview.setText(destinationAddressSearchView.getAddress());
                    dropReviewBar.setVisibility(View.VISIBLE);
                }
                new Handler().postDelayed(() -> reviewDetailsToolbar.setVisibility(View.VISIBLE), 300);

            }, 300);
        } else {
            reviewDetailsToolbar.setVisibility(View.GONE);
            dropReviewBar.setVisibility(View.GONE);
            pickupReviewBar.setVisibility(View.GONE);
            new Handler().postDelayed(() -> {
                addressBarsLayout.setVisibility(View.VISIBLE);
                addressBarsLayout.animate().alpha(1).setDuration(300);
            }, 300);
            new Handler().postDelayed(() -> destinationAddressSearchView.setVisibility(View.VISIBLE), 600);
        }
    }

    /**
     * Sets the pickup review bar to 40 dp with a drop point and 30 dp without, e.g. 80 or 60
     * pixels at density 2.
     */
    private void adjustPickUpReviewBarSizeBasedOnAddressSize(boolean isDropPointPresent) {
        ViewGroup.LayoutParams pickUpReviewBarParams = pickupReviewBar.getLayoutParams();
        int setHeightInPixel;
        if (isDropPointPresent) {
            setHeightInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        } else {
            setHeightInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        }
        pickUpReviewBarParams.height = setHeightInPixel;
        pickupReviewBar.setLayoutParams(pickUpReviewBarParams);
    }

    public void setSelectedDateTime(String dateTimeString) {
        pickedDateTime.setText(dateTimeString);
    }

    /**
     * Shows "transmission - type" with the car's icon; the car must not be null.
     */
    public void setCarType(Car selectedCar) {
        selectedCarType.setText(selectedCar.getCarTransmission() + " - " + selectedCar.getCarType());
        selectedCarTypeIcon.setImageResource(selectedCar.getCarIcon());
    }

    /**
     * Ends review: sharing section hidden, review bars removed, address bars back after 300 ms,
     * and the home toolbar restored through the pre-review exit.
     */
    public void restoreToolbarToDefaultView() {
        isOnReviewScreen = false;
        toggleSharingWithSection(0, false);
        reviewDetailsToolbar.setVisibility(View.GONE);
        dropReviewBar.setVisibility(View.GONE);
        pickupReviewBar.setVisibility(View.GONE);
        new Handler().postDelayed(() -> {
            addressBarsLayout.setVisibility(View.VISIBLE);
            addressBarsLayout.animate().alpha(1).setDuration(300);
        }, 300);
        prepareToolbarForPreReviewScreen(false, "");
    }

    /**
     * Collapses the panel only if it is expanded or anchored.
     */
    public void closeItemAtBottom() {
        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        }
    }

    /**
     * Same as closeItemAtBottom but 500 ms later; the state is checked now, not when the collapse
     * runs.
     */
    public void closeItemAtBottomAfterSomeTime() {
        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
            new Handler().postDelayed(() -> {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

            }, 500);
        }
    }

    /**
     * After 500 ms also hides the panel, and forces the padding flag on so the padding is animated
     * away.
     */
    public void closeBottomTotally() {
        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
            new Handler().postDelayed(() -> {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                checkFragmentForBottomView(false);
                animDone = true;
                setPaddingAnimator(false);
            }, 500);
        }
    }

    /**
     * Expands the panel 800 ms later when it is collapsed or anchored.
     */
    public void openItemAtBottom() {


        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED || slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
            new Handler().postDelayed(() -> {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }, 800);
        }
    }


    /**
     * TTLs in seconds; previousttl is the value the repeat task was last restarted with and
     * changes only inside the delayed restarts.
     */
    int previousttl;
    int currentttl = 0;

    /**
     * Refreshes the active-booking panel. A TTL that differs from the last applied one schedules,
     * after that many seconds, a restart of AppController's repeat task with the TTL in
     * milliseconds, e.g. 30 s gives 30000. Bookings split into pager cards and no-driver bookings
     * that trigger a dialog; pending actions then choose between payment summary, rating popup and
     * home state. A null response just hides the panel.
     */
    public void setBottomLayout(ActiveCardsResponse activeCardsResponse) {

        if (activeCardsResponse != null) {
            if (previousttl != 0) {
                if (previousttl != currentttl) {

                }
            }

            int adapterPreviousPosition = 0;
            try {
                if (activeCardsResponse.getActiveDrivesTtl() != null) {
                    currentttl = activeCardsResponse.getActiveDrivesTtl();
                    Timber.e("TTl %s", "" + activeCardsResponse.getActiveDrivesTtl());
                    Timber.e("Current TTl %s", "" + currentttl);
                    Timber.e("Previous TTl %s", "" + previousttl);
                    if (previousttl != currentttl) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //Cancel it
                                AppController.getInstance().stopRepeatTask();
                                // Recall
                                AppController.getInstance().runReCheck(activeCardsResponse.getActiveDrivesTtl() * 1000);
                                AppController.getInstance().startRepeatTask();
                                previousttl = activeCardsResponse.getActiveDrivesTtl();
                            }
                        }, activeCardsResponse.getActiveDrivesTtl() * 1000);

                    }
                }
            } catch (NullPointerException api) {
                // A null pointer in the TTL block falls back to 60 s, scheduled the same way.
                Log.e("Active Cards TTL Null ", "Using Defalut time");
                currentttl = 60;
                if (previousttl != currentttl) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //Cancel it
                            AppController.getInstance().stopRepeatTask();
                            // Recall


                            AppController.getInstance().runReCheck(60 * 1000);
                            AppController.getInstance().startRepeatTask();
                            previousttl = 60;
                        }
                    }, 60 * 1000);

                }
            }


            if (activeCardsResponse.getTotalActiveDrives() > 0) {
                bookingDetailText.setText(activeCardsResponse.getFoldText());


                ActiveCardsResponse newActiveResponse = new ActiveCardsResponse();
                List<Booking> bookingResponses = new ArrayList<>();
                List<Booking> noDriverbookingResponses = new ArrayList<>();
                // Bookings with pickNowNoDriversFound false become cards; the rest only feed the
                // no-driver dialog.
                for (int b = 0; b < activeCardsResponse.getBookings().size(); b++) {
                    if (activeCardsResponse.getBookings().get(b).getPickNowNoDriversFound() == false) {
                        bookingResponses.add(activeCardsResponse.getBookings().get(b));
                    } else {
                        noDriverbookingResponses.add(activeCardsResponse.getBookings().get(b));
                    }
                }
                // The copy carries every header field of the response but only the card bookings.
                newActiveResponse.setActiveDrivesTtl(activeCardsResponse.getActiveDrivesTtl());
                newActiveResponse.setFoldText(activeCardsResponse.getFoldText());
                newActiveResponse.setMessage(activeCardsResponse.getMessage());
                newActiveResponse.setShowMoreOptions(activeCardsResponse.getShowMoreOptions());
                newActiveResponse.setStatus(activeCardsResponse.getStatus());
                newActiveResponse.setTotalActiveDrives(activeCardsResponse.getTotalActiveDrives());
                newActiveResponse.setVisibleActiveDrives(activeCardsResponse.getVisibleActiveDrives());
                Timber.e("Size %s", "" + bookingResponses.size());
                newActiveResponse.setBookings(bookingResponses);

                // Keeps the page the user was on across the adapter swap, e.g. page 2 stays page
                // 2; the pager clamps it when fewer cards remain.
                if (viewPager != null) {
                    adapterPreviousPosition = viewPager.getCurrentItem();
                }


                if (newActiveResponse.getBookings() != null && newActiveResponse.getBookings().size() > 0) {
                    adapter = new BottomViewPagerAdapter(getApplicationContext(), newActiveResponse);
                    viewPager.setAdapter(adapter);
                    indicator.setViewPager(viewPager);
                    viewPager.setCurrentItem(adapterPreviousPosition);


                    // 500 ms later the panel is revealed unless it is already 45 dp tall. Opened
                    // from the app on the map, or not opened from the app: a pending payment keeps
                    // it hidden once and clears the flag after 500 ms, otherwise panel and map
                    // padding appear. Opened from the app on another page: it stays hidden.
                    new Handler().postDelayed(() -> {

                        int collapsedHeight = (int) ViewUtil.dpToPixel(45, getResources());
                        if (slidingUpPanelLayout.getPanelHeight() != collapsedHeight) {
                            if(AppController.getInstance().getIsFromAPP()&&getIsMainMap()){

                                if (getIsPendingPayment()) {
                                    checkFragmentForBottomView(false);
                                    setPaddingAnimator(false);
                                    new Handler().postDelayed(() -> {
                                        setIsPendingPayment(false);
                                    }, 500);
                                } else {
                                    checkFragmentForBottomView(true);
                                    setPaddingAnimator(true);
                                }
                            }else if(AppController.getInstance().getIsFromAPP()&&!getIsMainMap()){
                                checkFragmentForBottomView(false);
                                setPaddingAnimator(false);

                            }else {
                                if (getIsPendingPayment()) {
                                    checkFragmentForBottomView(false);
                                    setPaddingAnimator(false);
                                    new Handler().postDelayed(() -> {
                                        setIsPendingPayment(false);
                                    }, 500);
                                } else {
                                    checkFragmentForBottomView(true);
                                    setPaddingAnimator(true);
                                }
                            }

                        }

                    }, 500);


                    // With a raised panel the panel is collapsed first and the dialog waits 800
                    // ms; otherwise the dialog shows at once.
                    if (noDriverbookingResponses != null && noDriverbookingResponses.size() > 0) {
                        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                            if (newActiveResponse.getBookings() != null && newActiveResponse.getBookings().size() > 0) {
                                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                            } else {
                                checkFragmentForBottomView(false);
                                setPaddingAnimator(false);
                            }
                            new Handler().postDelayed(() -> {
                                showNoDriverDialog();

                            }, 800);

                        } else {
                            showNoDriverDialog();
                        }
                    }

                    // Pending action with a booking id: unpaid with no rating popup yet opens the
                    // payment summary and hides home; paid but unrated closes the summary and
                    // shows the rating popup once per booking. No pending action closes the
                    // summary and shows home; a paid and rated action changes nothing.
                    if (activeCardsResponse.getPendingActions() != null && activeCardsResponse.getPendingActions().getBookingId() != null && !activeCardsResponse.getPendingActions().getBookingId().equalsIgnoreCase("")) {
                        if (!activeCardsResponse.getPendingActions().getPaymentDone() && !getIsRatingPopUpShown()) {
                            setPaymentPendingPage(activeCardsResponse.getPendingActions().getBookingId());
                            showHomeMenu(false);
                        } else if (activeCardsResponse.getPendingActions().getPaymentDone() && !activeCardsResponse.getPendingActions().getRatingDone()) {
                            setClosePaymentPendingPage();

                            // Example: previousBookingId null, or "B1" against a pending "B2",
                            // counts as new and opens the popup; the next poll with "B2" does not.
                            boolean isNewPendingBooking = previousBookingId == null || !previousBookingId.equalsIgnoreCase(activeCardsResponse.getPendingActions().getBookingId());
                            try {
                                if (!previousBookingId.equalsIgnoreCase(activeCardsResponse.getPendingActions().getBookingId()))
                                    previousBookingId = activeCardsResponse.getPendingActions().getBookingId();
                            } catch (NullPointerException ye) {
                                previousBookingId = activeCardsResponse.getPendingActions().getBookingId();
                            }

                            currentBookingId = activeCardsResponse.getPendingActions().getBookingId();
                            if (isNewPendingBooking)
                                showRateYourDriveDialogPopup();

                            showHomeMenu(true);
                        }
                    } else {
                        setClosePaymentPendingPage();
                        showHomeMenu(true);
                    }


                } else {
                    // No cards, only no-driver bookings: a raised panel collapses after 200 ms,
                    // pending actions are handled as above, the dialog shows, and the panel is
                    // hidden after 500 ms.
                    if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                        new Handler().postDelayed(() -> {
                            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);


                        }, 200);
                    }
                    if (activeCardsResponse.getPendingActions() != null && activeCardsResponse.getPendingActions().getBookingId() != null && !activeCardsResponse.getPendingActions().getBookingId().equalsIgnoreCase("")) {
                        if (!activeCardsResponse.getPendingActions().getPaymentDone() && !getIsRatingPopUpShown()) {
                            setPaymentPendingPage(activeCardsResponse.getPendingActions().getBookingId());
                            showHomeMenu(false);
                        } else if (activeCardsResponse.getPendingActions().getPaymentDone() && !activeCardsResponse.getPendingActions().getRatingDone()) {
                            setClosePaymentPendingPage();

                            boolean isNewPendingBooking = previousBookingId == null || !previousBookingId.equalsIgnoreCase(activeCardsResponse.getPendingActions().getBookingId());
                            try {
                                if (!previousBookingId.equalsIgnoreCase(activeCardsResponse.getPendingActions().getBookingId()))
                                    previousBookingId = activeCardsResponse.getPendingActions().getBookingId();
                            } catch (NullPointerException ye) {
                                previousBookingId = activeCardsResponse.getPendingActions().getBookingId();
                            }

                            currentBookingId = activeCardsResponse.getPendingActions().getBookingId();
                            if (isNewPendingBooking)
                                showRateYourDriveDialogPopup();

                            showHomeMenu(true);
                        }
                    } else {
                        setClosePaymentPendingPage();
                        showHomeMenu(true);
                    }

                    if (noDriverbookingResponses != null && noDriverbookingResponses.size() > 0) {
                        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                            if (newActiveResponse.getBookings() != null && newActiveResponse.getBookings().size() > 0) {
                                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                            } else {
                                checkFragmentForBottomView(false);
                                setPaddingAnimator(false);
                            }
                            new Handler().postDelayed(() -> {
                                showNoDriverDialog();

                            }, 300);

                        } else {
                            showNoDriverDialog();
                        }
                    }
                    new Handler().postDelayed(() -> {
                        checkFragmentForBottomView(false);
                        setPaddingAnimator(false);
                    }, 500);
                }
            } else {
                // No active drives: a raised panel collapses after 300 ms, pending actions are
                // handled the same way, and the panel is hidden after 500 ms.
                if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    new Handler().postDelayed(() -> {
                        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                    }, 300);
                }

                if (activeCardsResponse.getPendingActions() != null && activeCardsResponse.getPendingActions().getBookingId() != null && !activeCardsResponse.getPendingActions().getBookingId().equalsIgnoreCase("")) {
                    if (!activeCardsResponse.getPendingActions().getPaymentDone() && !getIsRatingPopUpShown()) {
                        setPaymentPendingPage(activeCardsResponse.getPendingActions().getBookingId());
                        showHomeMenu(false);
                    } else if (activeCardsResponse.getPendingActions().getPaymentDone() && !activeCardsResponse.getPendingActions().getRatingDone()) {
                        setClosePaymentPendingPage();

                        boolean isNewPendingBooking = previousBookingId == null || !previousBookingId.equalsIgnoreCase(activeCardsResponse.getPendingActions().getBookingId());
                        try {
                            if (!previousBookingId.equalsIgnoreCase(activeCardsResponse.getPendingActions().getBookingId()))
                                previousBookingId = activeCardsResponse.getPendingActions().getBookingId();
                        } catch (NullPointerException ye) {
                            previousBookingId = activeCardsResponse.getPendingActions().getBookingId();
                        }

                        currentBookingId = activeCardsResponse.getPendingActions().getBookingId();
                        if (isNewPendingBooking)
                            showRateYourDriveDialogPopup();

                        showHomeMenu(true);
                    }
                } else {
                    setClosePaymentPendingPage();
                    showHomeMenu(true);
                }
                new Handler().postDelayed(() -> {
                    checkFragmentForBottomView(false);
                    setPaddingAnimator(false);
                }, 500);
            }

        } else {
            // Null response: a raised panel collapses after 200 ms and the panel is hidden after
            // 500 ms.
            if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                new Handler().postDelayed(() -> {
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                }, 200);
            }
            new Handler().postDelayed(() -> {
                checkFragmentForBottomView(false);
                setPaddingAnimator(false);
            }, 500);
        }
    }

    /**
     * Variant that focuses one booking. It always schedules the repeat-task restart, without
     * comparing TTLs, and the response must not be null. The card whose id matches bookingId,
     * ignoring case, is selected; when found and the activity is resumed the panel appears and
     * expands, and when not found the panel appears with a message.
     */
    public void setBottomLayout(ActiveCardsResponse activeCardsResponse, String bookingId) {
        try {
            if (activeCardsResponse.getActiveDrivesTtl() != null) {
                currentttl = activeCardsResponse.getActiveDrivesTtl();
                Timber.e("TTl %s", "" + activeCardsResponse.getActiveDrivesTtl());
                Timber.e("Current TTl %s", "" + currentttl);
                Timber.e("Previous TTl %s", "" + previousttl);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //Cancel it
                        AppController.getInstance().stopRepeatTask();
                        // Recall
                        AppController.getInstance().runReCheck(activeCardsResponse.getActiveDrivesTtl() * 1000);
                        AppController.getInstance().startRepeatTask();
                        previousttl = activeCardsResponse.getActiveDrivesTtl();


                    }
                }, activeCardsResponse.getActiveDrivesTtl() * 1000);
            }
        } catch (NullPointerException api) {
            Log.e("Active Cards TTL Null ", "Using Defalut time");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //Cancel it
                    AppController.getInstance().stopRepeatTask();
                    // Recall
                    AppController.getInstance().runReCheck(60 * 1000);
                    AppController.getInstance().startRepeatTask();
                    previousttl = 60;


                }
            }, 60 * 1000);
        }


        if (activeCardsResponse.getTotalActiveDrives() > 0) {
            bookingDetailText.setText(activeCardsResponse.getFoldText());


            ActiveCardsResponse newActiveResponse = new ActiveCardsResponse();
            List<Booking> bookingResponses = new ArrayList<>();
            List<Booking> noDriverbookingResponses = new ArrayList<>();
            for (int b = 0; b < activeCardsResponse.getBookings().size(); b++) {
                if (activeCardsResponse.getBookings().get(b).getPickNowNoDriversFound() == false) {
                    bookingResponses.add(activeCardsResponse.getBookings().get(b));
                } else {
                    noDriverbookingResponses.add(activeCardsResponse.getBookings().get(b));
                }
            }
            newActiveResponse.setActiveDrivesTtl(activeCardsResponse.getActiveDrivesTtl());
            newActiveResponse.setFoldText(activeCardsResponse.getFoldText());
            newActiveResponse.setMessage(activeCardsResponse.getMessage());
            newActiveResponse.setShowMoreOptions(activeCardsResponse.getShowMoreOptions());
            newActiveResponse.setStatus(activeCardsResponse.getStatus());
            newActiveResponse.setTotalActiveDrives(activeCardsResponse.getTotalActiveDrives());
            newActiveResponse.setVisibleActiveDrives(activeCardsResponse.getVisibleActiveDrives());
            newActiveResponse.setBookings(bookingResponses);

            if (newActiveResponse.getBookings() != null && newActiveResponse.getBookings().size() > 0) {
                adapter = new BottomViewPagerAdapter(getApplicationContext(), newActiveResponse);
                viewPager.setAdapter(adapter);
                indicator.setViewPager(viewPager);

                Boolean hasBooking = false;
                int position = 0;
                // If several cards share the id, the last one wins.
                for (int i = 0; i < newActiveResponse.getBookings().size(); i++) {
                    if (newActiveResponse.getBookings().get(i).getBookingId().equalsIgnoreCase(bookingId)) {
                        hasBooking = true;
                        position = i;
                    }
                }
                if (hasBooking) {
                    viewPager.setCurrentItem(position);

                    Timber.e("isLaunchOpen %s",""+isLaunchOpen);

                    // A paused activity only selects the card, without revealing the panel.
                    if (isLaunchOpen) {
                        new Handler().postDelayed(() -> {
                            checkFragmentForBottomView(true);
                            setPaddingAnimator(true);
                            setIsBookingState(false);
                            openItemAtBottom();
                        }, 500);
                    }

                } else {
                    new Handler().postDelayed(() -> {
                        checkFragmentForBottomView(true);
                        setPaddingAnimator(true);
                        ViewUtil.showMessage(this, getResources().getString(R.string.booking_info));
                    }, 500);

                }


                // Pending actions are handled as in the single-argument setBottomLayout.
                if (activeCardsResponse.getPendingActions() != null && activeCardsResponse.getPendingActions().getBookingId() != null && !activeCardsResponse.getPendingActions().getBookingId().equalsIgnoreCase("")) {
                    if (!activeCardsResponse.getPendingActions().getPaymentDone() && !getIsRatingPopUpShown()) {
                        setPaymentPendingPage(activeCardsResponse.getPendingActions().getBookingId());
                        showHomeMenu(false);
                    } else if (activeCardsResponse.getPendingActions().getPaymentDone() && !activeCardsResponse.getPendingActions().getRatingDone()) {
                        setClosePaymentPendingPage();

                        boolean isNewPendingBooking = previousBookingId == null || !previousBookingId.equalsIgnoreCase(activeCardsResponse.getPendingActions().getBookingId());
                        try {
                            if (!previousBookingId.equalsIgnoreCase(activeCardsResponse.getPendingActions().getBookingId()))
                                previousBookingId = activeCardsResponse.getPendingActions().getBookingId();
                        } catch (NullPointerException ye) {
                            previousBookingId = activeCardsResponse.getPendingActions().getBookingId();
                        }

                        currentBookingId = activeCardsResponse.getPendingActions().getBookingId();
                        if (isNewPendingBooking)
                            showRateYourDriveDialogPopup();

                        showHomeMenu(true);
                    }
                } else {
                    setClosePaymentPendingPage();
                    showHomeMenu(true);
                }

                if (noDriverbookingResponses != null && noDriverbookingResponses.size() > 0) {
                    Timber.e("No Driver Booking %s", "" + noDriverbookingResponses.size());
                    if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                        if (newActiveResponse.getBookings() != null && newActiveResponse.getBookings().size() > 0) {
                            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                        } else {
                            checkFragmentForBottomView(false);
                            setPaddingAnimator(false);
                        }
                        new Handler().postDelayed(() -> {
                            showNoDriverDialog();

                        }, 300);

                    } else {
                        showNoDriverDialog();
                    }
                }

            } else {
                if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    new Handler().postDelayed(() -> {
                        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);


                    }, 200);
                }
                if (activeCardsResponse.getPendingActions() != null && activeCardsResponse.getPendingActions().getBookingId() != null && !activeCardsResponse.getPendingActions().getBookingId().equalsIgnoreCase("")) {
                    if (!activeCardsResponse.getPendingActions().getPaymentDone() && !getIsRatingPopUpShown()) {
                        setPaymentPendingPage(activeCardsResponse.getPendingActions().getBookingId());
                        showHomeMenu(false);
                    } else if (activeCardsResponse.getPendingActions().getPaymentDone() && !activeCardsResponse.getPendingActions().getRatingDone()) {
                        setClosePaymentPendingPage();

                        boolean isNewPendingBooking = previousBookingId == null || !previousBookingId.equalsIgnoreCase(activeCardsResponse.getPendingActions().getBookingId());
                        try {
                            if (!previousBookingId.equalsIgnoreCase(activeCardsResponse.getPendingActions().getBookingId()))
                                previousBookingId = activeCardsResponse.getPendingActions().getBookingId();
                        } catch (NullPointerException ye) {
                            previousBookingId = activeCardsResponse.getPendingActions().getBookingId();
                        }

                        currentBookingId = activeCardsResponse.getPendingActions().getBookingId();
                        if (isNewPendingBooking)
                            showRateYourDriveDialogPopup();

                        showHomeMenu(true);
                    }
                } else {
                    setClosePaymentPendingPage();
                    showHomeMenu(true);
                }

                new Handler().postDelayed(() -> {
                    checkFragmentForBottomView(false);
                    setPaddingAnimator(false);
                }, 500);
            }

            if (noDriverbookingResponses != null && noDriverbookingResponses.size() > 0) {
                Timber.e("No Driver Booking %s", "" + noDriverbookingResponses.size());
                if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    if (newActiveResponse.getBookings() != null && newActiveResponse.getBookings().size() > 0) {
                        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                    } else {
                        checkFragmentForBottomView(false);
                        setPaddingAnimator(false);
                    }
                    new Handler().postDelayed(() -> {
                        showNoDriverDialog();

                    }, 300);

                } else {
                    showNoDriverDialog();
                }
            }
        } else {
            if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                new Handler().postDelayed(() -> {
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                }, 200);
            }

            if (activeCardsResponse.getPendingActions() != null && activeCardsResponse.getPendingActions().getBookingId() != null && !activeCardsResponse.getPendingActions().getBookingId().equalsIgnoreCase("")) {
                if (!activeCardsResponse.getPendingActions().getPaymentDone() && !getIsRatingPopUpShown()) {
                    setPaymentPendingPage(activeCardsResponse.getPendingActions().getBookingId());
                    showHomeMenu(false);
                } else if (activeCardsResponse.getPendingActions().getPaymentDone() && !activeCardsResponse.getPendingActions().getRatingDone()) {
                    setClosePaymentPendingPage();

                    boolean isNewPendingBooking = previousBookingId == null || !previousBookingId.equalsIgnoreCase(activeCardsResponse.getPendingActions().getBookingId());
                    try {
                        if (!previousBookingId.equalsIgnoreCase(activeCardsResponse.getPendingActions().getBookingId()))
                            previousBookingId = activeCardsResponse.getPendingActions().getBookingId();
                    } catch (NullPointerException ye) {
                        previousBookingId = activeCardsResponse.getPendingActions().getBookingId();
                    }

                    currentBookingId = activeCardsResponse.getPendingActions().getBookingId();
                    if (isNewPendingBooking)
                        showRateYourDriveDialogPopup();

                    showHomeMenu(true);
                }
            } else {
                setClosePaymentPendingPage();
                showHomeMenu(true);
            }

            new Handler().postDelayed(() -> {
                checkFragmentForBottomView(false);
                setPaddingAnimator(false);
            }, 500);
        }
    }

    /**
     * Shows the panel at 45 dp and slides its header in, or sets the height to 0 and slides the
     * header down by its own height; e.g. at density 3, 45 dp is 135 pixels. Unlike setPanelHeight
     * this leaves isMainMap alone.
     */
    public void checkFragmentForBottomView(boolean isRequired) {
        if (isRequired) {
            bottomHeader.animate().translationY(0).setDuration(200).setInterpolator(new AccelerateInterpolator());
            slidingUpPanelLayout.setPanelHeight((int) ViewUtil.dpToPixel(45, getResources()));
        } else {
            bottomHeader.animate().translationY(bottomHeader.getHeight()).setDuration(200).setInterpolator(new AccelerateInterpolator());
            slidingUpPanelLayout.setPanelHeight((int) ViewUtil.dpToPixel(0, getResources()));
        }
    }

    /**
     * Animates the map's bottom padding between 0 and 40 dp over 200 ms, e.g. 0 to 80 pixels at
     * density 2, only when the request differs from animDone. The bottom area comes from the
     * current MainMapFragment, which must exist.
     */
    public void setPaddingAnimator(boolean isRequired) {
        layout = MainMapFragment.getInstance().getBottomArea();
        if (isRequired) {
            if (!animDone) {
                final int padingBottom = (int) ViewUtil.dpToPixel(40, getResources());
                ValueAnimator animator = ValueAnimator.ofInt(0, padingBottom);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        layout.setPadding(0, 0, 0, (Integer) valueAnimator.getAnimatedValue());
                    }
                });
                animator.setDuration(200);
                animator.start();
                animDone = true;
            }
        } else {
            if (animDone) {
                int padingBottom = (int) ViewUtil.dpToPixel(40, getResources());
                ValueAnimator valueAnimator = ValueAnimator.ofInt(padingBottom, 0);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        layout.setPadding(0, 0, 0, (Integer) valueAnimator.getAnimatedValue());
                    }
                });
                valueAnimator.setDuration(200);
                valueAnimator.start();
                animDone = false;
            }
        }
    }

    /**
     * After 300 ms clears the card-click flag and starts the booking states screen with the
     * booking id and whether it came from a card, sliding it in.
     */
    public void openBookingStatesPage(String bookingId,boolean isFromActiveCard) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setAdapterClicked(false);
                Intent i = new Intent(LaunchBaseDrawerActivity.this, BookingStatesActivity.class);
                i.putExtra("from",isFromActiveCard);
                i.putExtra("bookingId", bookingId);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.anim_nothing);
            }
        }, 300);
    }

    /**
     * Cancelled bookings open nothing. Others open the history details after 300 ms, with texts
     * such as "Started <time> <date>", and the friend count only for share bookings.
     */
    public void openHistorySummaryPage(com.elrizo.customer.model.rest.history.historyrides.Booking booking) {
        if (!booking.getStatus().equalsIgnoreCase("cancelled")) {
            new Handler().postDelayed(() -> {
                Intent driveSummaryIntent = new Intent(LaunchBaseDrawerActivity.this, HistoryDetailsActivity.class);
                driveSummaryIntent.putExtra("trip_type", booking.getBookingType());
                driveSummaryIntent.putExtra("booking_class", booking.getServiceType());
                if (booking.getServiceType().equalsIgnoreCase(ElriZoConstants.SERVICE_TYPE_SHARE))
                    driveSummaryIntent.putExtra("numberFriends", booking.getShareBookingDetails().getNumFriends());
                driveSummaryIntent.putExtra("driver_photo_url", booking.getDriverImage());
                driveSummaryIntent.putExtra("driver_name", booking.getDriverFirstName() + " " + booking.getDriverLastName());
                driveSummaryIntent.putExtra("trip_start_data", "Started " + booking.getPickupTimeStr() + " " + booking.getPickupDateStr());
                driveSummaryIntent.putExtra("trip_start_address", booking.getPickupAddress());
                driveSummaryIntent.putExtra("trip_end_data", "Ended " + booking.getDropTimeStr() + " " + booking.getDropDateStr());
                driveSummaryIntent.putExtra("trip_end_address", booking.getDropAddress());
                driveSummaryIntent.putExtra("usage_time", booking.getTripTime());
                driveSummaryIntent.putExtra("fare", String.valueOf(booking.getPaymentSplit().getPayableFare()));
                driveSummaryIntent.putExtra("car_type", booking.getCarType());
                driveSummaryIntent.putExtra("rating", booking.getRating());

                driveSummaryIntent.putExtra("booking_id", booking.getBookingId());
                driveSummaryIntent.putExtra("is_repeatable", booking.getIsRepeatable());

                startActivity(driveSummaryIntent);
                overridePendingTransition(R.anim.slide_in, R.anim.anim_nothing);
            }, 300);
        }
    }

    /**
     * Collapses the panel first and opens the drives page 500 ms later.
     */
    public void openHistoryPage() {
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MyDrivesFragment myDriveFragment = new MyDrivesFragment();

                toggleAddressInfoOnToolbar(false);
                elrizo_icon.setVisibility(View.GONE);
                action_title.setText("My Drives");
                action_title.setVisibility(View.VISIBLE);
                shadowView.setVisibility(View.INVISIBLE);
                referIcon.setVisibility(View.GONE);
                tcButton.setVisibility(View.GONE);
                whyButton.setVisibility(View.GONE);

                changeFragment(myDriveFragment);
                isNotBookingFragment = true;

                setIsMainMap(false);
                checkFragmentForBottomView(false);
            }
        }, 500);

    }

    /**
     * Collapses the panel, sets the fast-pay toolbar and opens the fast-pay page.
     */
    public void openFastPay() {
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        toggleAddressInfoOnToolbar(false);
        elrizo_icon.setImageResource(R.drawable.logo_fastpay);
        elrizo_icon.setVisibility(View.VISIBLE);
        action_title.setVisibility(View.GONE);
        shadowView.setVisibility(View.VISIBLE);
        referIcon.setVisibility(View.GONE);
        tcButton.setVisibility(View.GONE);
        whyButton.setVisibility(View.VISIBLE);

        changeFragment(new FastPayFragment());

        isNotBookingFragment = true;

        setIsMainMap(false);
        checkFragmentForBottomView(false);
    }

    public void setShouldShowBottomPanel(boolean value) {
        shouldShowBottomPanel = value;
    }

    /**
     * Shakes the ETA text once with the shake animation.
     */
    public void shakeEtaInfo() {
        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_shake);
        etaInfo.startAnimation(shakeAnimation);
    }

    /**
     * The dialog on screen from the feedback or no-driver flows; each new dialog replaces the
     * reference.
     */
    private AlertDialog mDialog;

    /**
     * Shows one no-driver dialog at a time; the guard resets when either button is pressed or a
     * back press is accepted. The two message texts are set on the inflated view.
     */
    public void showNoDriverDialog() {
        if (!isNoDriverDialogshown) {
            isNoDriverDialogshown = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            NoDriversDialogView noDriversDialogView = new NoDriversDialogView(this, new NoDriversDialogView.ActionListener() {
                @Override
                public void onYesSelected() {
                    isNoDriverDialogshown = false;
                    mDialog.dismiss();
                }

                @Override
                public void onNoSelected() {
                    isNoDriverDialogshown = false;
                    mDialog.dismiss();
                }
            }, true);
            TextView headerView = (TextView) noDriversDialogView.findViewById(R.id.messageHeader);
            TextView mainText = (TextView) noDriversDialogView.findViewById(R.id.mainMessageTextView);
            TextView subText = (TextView) noDriversDialogView.findViewById(R.id.subMessageTextView);
            mainText.setText(getResources().getString(R.string.no_drive_first));
            subText.setText(getResources().getString(R.string.no_drive_second));
            builder.setView(noDriversDialogView);
            mDialog = builder.create();
            mDialog.show();
        }
    }


    /**
     * Non-null only while the no-internet dialog is up.
     */
    private AlertDialog mNoInternetDialog;

    /**
     * Shows a single non-cancelable dialog whose button opens settings; further calls while it is
     * up do nothing.
     */
    public void onNetworkDisconnected() {
        Timber.d("Network lost! Noooooo!!!!");
        if (mNoInternetDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            NoInternetDialogView noInternetDialogView = new NoInternetDialogView(this, () -> appUtils.openSettings());
            builder.setCancelable(false);
            builder.setView(noInternetDialogView);
            mNoInternetDialog = builder.create();
            mNoInternetDialog.show();
        }
    }

    /**
     * Dismisses the no-internet dialog if shown; either way the field ends null, so the next
     * disconnect shows a new one.
     */
    public void onNetworkConnected() {
        Timber.d("Network back! Hell yeah!!!!");
        if (mNoInternetDialog != null) {
            mNoInternetDialog.dismiss();
            mNoInternetDialog = null;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            NoInternetDialogView noInternetDialogView = new NoInternetDialogView(this, () -> appUtils.openSettings());
            builder.setCancelable(false);
            builder.setView(noInternetDialogView);
            mNoInternetDialog = builder.create();
            mNoInternetDialog.dismiss();
            mNoInternetDialog = null;
        }
    }

    public AddressSearchView getAddressSearchView() {
        return addressSearchView;
    }

    public RelativeLayout getEtaLayout() {
        return etaLayout;
    }


    public RelativeLayout getAddressBarsLayout() {
        return addressBarsLayout;


    }

    public RelativeLayout getMainToolbarArea() {
        return mainToolbarArea;
    }

    public void setIsMainMap(Boolean isMap) {
        isMainMap = isMap;
    }

    public Boolean getIsMainMap() {
        return isMainMap;
    }

    String currentBookingId = "";

    /**
     * Shows the unpaid booking's summary: toolbar info, panel and map flag turn off, and details
     * are fetched only for an id other than the last fetched one, or when none was fetched. E.g.
     * "B1" then "B1" fetches once; "B1" then "B2" fetches twice.
     */
    public void setPaymentPendingPage(String bookingId) {
        summaryBookingCurrent = bookingId;
        toggleAddressInfoOnToolbar(false);
        closeItemAtBottom();
        checkFragmentForBottomView(false);
        setIsMainMap(false);
        if (summaryBookingPrevious != null && !summaryBookingPrevious.equalsIgnoreCase(summaryBookingCurrent)) {
            summaryBookingPrevious = bookingId;
            getBookingInfo(bookingId);
        } else if (summaryBookingPrevious == null) {
            summaryBookingPrevious = bookingId;
            getBookingInfo(bookingId);
        }


    }

    /**
     * Leaves the summary for the map only when the summary is visible.
     */
    public void setClosePaymentPendingPage() {

        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("SummaryFragment") != null && fm.findFragmentByTag("SummaryFragment").isVisible()) {
            setActionBarToDefault();
            changeFragment(getMainMapFragment());
            isNotBookingFragment = false;
            setIsMainMap(true);

        }

    }

    /**
     * Same return to the map without the visibility check.
     */
    public void setCloseSummaryPage() {
        setActionBarToDefault();
        changeFragment(getMainMapFragment());
        isNotBookingFragment = false;
        setIsMainMap(true);
    }

    /**
     * Fetches a booking and opens its summary as payment pending. No network, a reply with status
     * "error" or a failed request hides the loader, finishes the activity and shows a toast.
     * Without share details the friend fare is "" and the friend count 0.
     */
    public void getBookingInfo(String bookingId) {
        if (new AppUtils(this).isNetworkAvailable()) {

            AppController.restAdapter.getElriZoRestService().getNewBookingDetails(bookingId, new retrofit.Callback<BookingResponse>() {
                @Override
                public void success(BookingResponse bookingResponse, Response response) {
                    Timber.e("Booking Response %s", "" + bookingResponse);
                    loaderScreen.setVisibility(View.GONE);
                    if (bookingResponse.getStatus() != null && bookingResponse.getStatus().equalsIgnoreCase("error")) {
                        finish();
                        Toast.makeText(LaunchBaseDrawerActivity.this, bookingResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        onSwitchToSummaryFragmentCalled(bookingResponse.getBookingDetails().getBookingTypeDisplay(), bookingResponse.getBookingDetails().getServiceType(), bookingResponse.getDriverDetails().getPhotoUrl(), bookingResponse.getDriverDetails().getDriverName(), bookingResponse.getTripDetails().getTripStartedAt(), bookingResponse.getPickupDetails().getPickupAddress(), bookingResponse.getTripDetails().getTripEndedAt(), bookingResponse.getDropDetails().getDropAddress(), bookingResponse.getTripDetails().getUsageTime(), String.valueOf(bookingResponse.getPayableFare()), String.valueOf(bookingResponse.getCollectFare()), String.valueOf(bookingResponse.getBookingDetails().getPaymentMode()), bookingResponse.getShareBookingDetails() != null ? bookingResponse.getShareBookingDetails().getFareString() : "", bookingResponse.getShareBookingDetails() != null ? bookingResponse.getShareBookingDetails().getNumFriends() : 0, bookingResponse.getBookingDetails().getBookingId(), true);
                        isPaymentPendingShown = true;

                        showHomeMenu(false);
                        summaryBookingPrevious = bookingResponse.getBookingDetails().getBookingId();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    loaderScreen.setVisibility(View.GONE);
                    finish();
                    try {
                        Log.e("Booking State error", "" + error.getMessage());
                    } catch (Exception bookingStates) {
                        Log.e("Exception", bookingStates.toString());
                    }
                    Toast.makeText(LaunchBaseDrawerActivity.this, getResources().getString(R.string.retofit_error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            loaderScreen.setVisibility(View.GONE);
            finish();
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

        }
    }


    public void setIsBookingState(Boolean isBookingState) {
        isFromBookingState = isBookingState;
    }

    public Boolean getIsBookingState() {
        return isFromBookingState;
    }

    public void setIsRatingPopUpShown(Boolean ratingPopUp) {
        ratingPopUpShown = ratingPopUp;
    }

    public Boolean getIsRatingPopUpShown() {
        return ratingPopUpShown;
    }

    public void setAdapterClicked(Boolean isAdapterClicked) {
        adapterClicked = isAdapterClicked;
    }

    public Boolean getAdapterClicked() {
        return adapterClicked;
    }

    public void setIsSummaryShowing(Boolean isBookingState) {
        isSummaryShowing = isBookingState;
    }

    public Boolean getIsSummaryShowing() {
        return isSummaryShowing;
    }

    /**
     * Home reappears only while the back arrow is hidden, so this never shows both together.
     */
    public void showHomeMenu(Boolean isDisplayed) {

        if (isDisplayed) {
            if (actionBack.getVisibility() == View.GONE)
                action_home.setVisibility(View.VISIBLE);
        } else {
            action_home.setVisibility(View.GONE);
        }
    }

    public void setIsBackDone(Boolean isDone) {
        isBackDone = isDone;
    }

    public Boolean getIsBackDone() {
        return isBackDone;
    }

    public void setIsPendingPayment(boolean isPedingPayment) {
        isPaymentPending = isPedingPayment;
    }

    public Boolean getIsPendingPayment() {
        return isPaymentPending;
    }

    public ShareFab getShareFab() {
        return mShareFab;
    }

    /**
     * Lets the share fab be dragged and tapped. Down records the offset and time; move follows the
     * finger inside the main layout, 5 dp from top, left and right and 50 dp from the bottom; up
     * counts as a tap only within 100 ms of down, accepted at most once per 1000 ms. Other actions
     * are not consumed.
     */
    private void makeShareFabDraggable() {
        mShareFab.setOnTouchListener((view, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    Timber.d("Fab Touched");
                    lastTouchedMillis = System.currentTimeMillis();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Keep the fab inside the main layout, clear of its edges
                    float appUsableScreenBottom = mainLayout.getHeight() - ViewUtil.dpToPixel(50, getResources());

                    // E.g. at density 2 with an 1800-pixel tall layout the fab's bottom edge must
                    // stay above 1700 pixels and its top below 10 pixels.
                    float appUsableScreenTop = ViewUtil.dpToPixel(5f, getResources());
                    float appUsableScreenRight = mainLayout.getWidth() - ViewUtil.dpToPixel(5f, getResources());
                    float appUsableScreenLeft = ViewUtil.dpToPixel(5, getResources());
                    // Each axis is checked on its own, so a move past one edge still follows the
                    // finger on the other axis.
                    if ((event.getRawX() + dX) > appUsableScreenLeft && (event.getRawX() + view.getWidth() + dX) < appUsableScreenRight)
                        view.setX(event.getRawX() + dX);
                    if ((event.getRawY() + dY) > appUsableScreenTop && (event.getRawY() + view.getHeight() + dY) < appUsableScreenBottom)
                        view.setY(event.getRawY() + dY);
                    break;

                case MotionEvent.ACTION_UP:
                    Timber.d("Fab Touch Released");
                    // E.g. down at 0 ms and up at 80 ms is a tap; up at 300 ms only ends a drag.
                    if ((System.currentTimeMillis() - lastTouchedMillis) < 100) {
                        Timber.d("Fab Clicked");
                        if ((System.currentTimeMillis() - lastClickedMillis) > 1000) {
                            lastClickedMillis = System.currentTimeMillis();
                            if (MainMapFragment.getInstance() != null)
                                MainMapFragment.getInstance().onShareFabClicked();
                        }
                    }
                    break;

                default:
                    return false;
            }
            return true;
        });
    }

    /**
     * Showing tints the review bars container, bolds the count and shows the section; hiding
     * restores white and hides it.
     */
    public void toggleSharingWithSection(int friendsCount, boolean showSection) {
        if (showSection) {
            mReviewAddressBarsContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAddressLayoutBack));
            mSharingWithCount.setTypeface(mSharingWithCount.getTypeface(), Typeface.BOLD);
            setSharingWithCount(friendsCount);
            mSharingWithLayout.setVisibility(View.VISIBLE);
        } else {
            mReviewAddressBarsContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
            mSharingWithLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A count of 1 gives "friend"; 0, 2 and any other count give "friends".
     */
    public void setSharingWithCount(int friendsCount) {
        mSharingWithCount.setText(String.valueOf(friendsCount));
        if (friendsCount == 1) {
            mSharingWithCountSuffix.setText("friend");
        } else {
            mSharingWithCountSuffix.setText("friends");
        }
    }

    public View getExtraSpace() {
        return extraSpace;
    }

    /**
     * Puts the fab back at the position from initializeShareFabPosition.
     */
    public void restoreShareFabToDefaultPosition() {
        mShareFab.setX(initialShareFabX);
        mShareFab.setY(initialShareFabY);
    }

    /**
     * Home is 5 dp from the right edge of the usable screen and 150 dp from the top, e.g. width
     * 1080 pixels, density 3 and a 150-pixel fab give x = 1080 − 15 − 150 = 915 and y = 450. The
     * fab must be laid out first, or its width reads 0.
     */
    public void initializeShareFabPosition() {
        initialShareFabX = ViewUtil.getAppUsableScreenSize(this).x - ViewUtil.dpToPixel(5, getResources()) - mShareFab.getWidth();
        initialShareFabY = ViewUtil.dpToPixel(150, getResources());
    }

}
