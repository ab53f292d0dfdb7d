/*
 * Serves as the process-wide application object: onCreate builds the shared REST adapters and
 * loads the stored user and recent locations. It then connects a Google API client and starts
 * crash reporting, fonts, deep-link, attribution, analytics and Hotline support, and registers
 * itself and a separate producer object on the Otto bus. Other code reaches the shared state
 * through the static getInstance(), which is null until onCreate runs. Config, card and booking
 * responses are kept through AppPreferences, while user, location, contacts and driver data stay
 * in memory. A Handler loop (runReCheck, then startRepeatTask, ended by stopRepeatTask) polls
 * active cards and routes each result to LaunchBaseDrawerActivity or FastPayActivity, depending on
 * whether an activity is visible.
 */
package com.elrizo.customer;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.DebugLogQueue;
import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.crashlytics.android.Crashlytics;
import com.elrizo.common.App;
import com.elrizo.common.event.MenuItemClickedEvent;
import com.elrizo.common.util.AppUtils;
import com.elrizo.common.util.BusProvider;
import com.elrizo.customer.activity.FastPayActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.contactslibrary.Contacts;
import com.elrizo.customer.event.LocationUpdateEvent;
import com.elrizo.customer.event.UserSignInSuccessEvent;
import com.elrizo.customer.fragment.MainMapFragment;
import com.elrizo.customer.model.RecentLocation;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.contacts.ReArrangeContacts;
import com.elrizo.customer.model.rest.DisplayMessage;
import com.elrizo.customer.model.rest.activecards.ActiveCardsResponse;
import com.elrizo.customer.model.rest.config.AppConfigResponse;
import com.elrizo.customer.model.rest.config.UserConfigResponse;
import com.elrizo.customer.model.rest.history.historyrides.Booking;
import com.elrizo.customer.model.rest.location.NearestDriverResponse;
import com.elrizo.customer.persistance.UserDao;
import com.elrizo.customer.receiver.DeepLinkReceiver;
import com.elrizo.customer.rest.ElriZoRestAdapter;
import com.elrizo.customer.rest.ElriZoRestReferralAdapter;
import com.elrizo.customer.rest.ElriZoRestWalletAdapter;
import com.elrizo.customer.rest.GoogleMapsApiAdapter;
import com.elrizo.customer.util.AppPreferences;
import com.elrizo.customer.util.DataUtil;
import com.facebook.FacebookSdk;
import com.ralrolor.hotline.Hotline;
import com.ralrolor.hotline.HotlineConfig;
import com.ralrolor.hotline.HotlineUser;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;
import com.google.gson.Gson;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import io.fabric.sdk.android.Fabric;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Acts as its own GoogleApiClient connection listener, so the last location is captured in
 * onConnected without any activity involved.
 */
public class AppController extends App implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final boolean ENABLE_LOGS = true;
    /**
     * Built and connected in onCreate. getLastKnownLocation checks isConnected before reading from
     * it, because connecting is asynchronous.
     */
    public static GoogleApiClient mGoogleApiClient;
    /**
     * This and the two adapters below are created once in onCreate and stay null before that.
     */
    public static ElriZoRestAdapter restAdapter;
    public static ElriZoRestWalletAdapter restWalletAdapter;
    public static ElriZoRestReferralAdapter restReferralAdapter;
    GoogleMapsApiAdapter googleMapsApiAdapter;
    /**
     * Assigned in onCreate right after super.onCreate(). Any static access before then sees null.
     */
    private static AppController instance;
    private AppPreferences mAppPreferences;
    private Gson gson;
    /**
     * Loaded from DataUtil at startup. setRecentLocations replaces the reference and does not copy
     * the list.
     */
    private List<RecentLocation> mRecentLocations;
    /**
     * Set only by onConnected, and only when fine location is granted. Otherwise it stays null.
     */
    private Location mLastKnownLocation;
    private LocationUpdateEvent locationUpdateEvent;
    /**
     * Loaded from UserDao at startup, which may give null. Later it is replaced only by setUser.
     */
    private User user;
    /**
     * This flag and the next one live only in memory, so each new process starts with false.
     */
    private boolean isNewUser = false;
    private boolean isAppOpenedEventFired = false;
    /**
     * In-memory caches with plain setters. They are lost when the process ends.
     */
    private NearestDriverResponse mNearestDriverResponse;
    private DisplayMessage mDisplayMessage;
    /**
     * Holds "N/A" until setVerifiedBy is called.
     */
    private String mVerifiedBy = "N/A";
    /**
     * setContactsList keeps this either null or non-empty, never an empty list.
     */
    private List<ReArrangeContacts> contactsList;
    /**
     * The handler and task are created together by runReCheck and cleared together by
     * stopRepeatTask.
     */
    Handler handler;
    Runnable mHandlerTask;
    //clever tap

    private static CleverTapAPI cleverTap;
    /**
     * Static flag toggled by activityResumed and activityPaused. The active-cards callback reads
     * it to decide between drawer and FastPay handling.
     */
    private static boolean activityVisible;
    /**
     * Set to true on every active-cards response whose status is "success". Nothing shown here
     * sets it back to false.
     */
    boolean fromApp = false;
    /**
     * A separate object registered on the bus in onCreate, so removeProducers can detach it
     * without unregistering the application itself.
     */
    public Object producers = new Object() {
        private String getUserEmail() {
            List<String> registeredEmailIds = new AppUtils(instance).getRegisteredEmailIds();
            String userEmailId = "";
            for (String email : registeredEmailIds) {
                if (email.contains("@gmail.com")) {
                    userEmailId = email;
                    break;
                }
            }
            if (TextUtils.isEmpty(userEmailId) && !registeredEmailIds.isEmpty()) {
                userEmailId = registeredEmailIds.get(0);
            }
            return userEmailId;
        }
    };

    /**
     * Builds a fresh AppPreferences wrapper on each call and returns whatever saveConfig last
     * stored through it.
     */
    public AppConfigResponse getAppConfigResponse() {
        AppPreferences appPreference = new AppPreferences(getInstance());
        AppConfigResponse appConfigResponse = new AppConfigResponse();
        return appPreference.getConfig();
    }

    /**
     * Stores the value that getAppConfigResponse reads back.
     */
    public void setAppConfigResponse(AppConfigResponse appConfigResponse) {
        AppPreferences appPreference = new AppPreferences(getInstance());
        appPreference.saveConfig(appConfigResponse);
    }

    /**
     * Same pattern as the app config, but for the per-user config stored through AppPreferences.
     */
    public UserConfigResponse getUserConfigResponse() {
        AppPreferences appPreference = new AppPreferences(getInstance());
        UserConfigResponse userConfigResponse = new UserConfigResponse();
        return appPreference.getUserConfig();
    }

    public void setUserConfigResponse(UserConfigResponse userConfigResponse) {
        AppPreferences appPreference = new AppPreferences(getInstance());
        appPreference.saveUserConfig(userConfigResponse);
    }

    /**
     * Reads the cached active-cards response that getActiveCardsDetailsFromAPI stores on every
     * successful poll.
     */
    public ActiveCardsResponse getActiveCardsResponse() {
        AppPreferences appPreference = new AppPreferences(getInstance());
        ActiveCardsResponse activeCardsResponse = new ActiveCardsResponse();
        return appPreference.getActiveCardsResponce();
    }

    public void setActiveCardsResponce(ActiveCardsResponse activeCardsResponse) {
        AppPreferences appPreference = new AppPreferences(getInstance());
        appPreference.saveActiveCardsResponce(activeCardsResponse);
    }

    /**
     * Kept in memory only, unlike the preference-backed responses above.
     */
    public void setNearestDriverResponse(NearestDriverResponse driverResponse) {
        mNearestDriverResponse = driverResponse;
    }

    public NearestDriverResponse getNearestDriverResponse() {
        return mNearestDriverResponse;
    }

    public DisplayMessage getDisplayMessage() {
        return mDisplayMessage;
    }

    public void setDisplayMessage(DisplayMessage displayMessage) {
        mDisplayMessage = displayMessage;
    }

    public User getCurrentUser() {
        return user;
    }

    public static AppController getInstance() {
        return instance;
    }

    /**
     * Hard-coded to false, so onCreate plants no Timber DebugTree and turns AppsFlyer debug
     * logging off.
     */
    public boolean isDebugMode() {
        return false;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public boolean isAppOpenedEventFired() {
        return isAppOpenedEventFired;
    }

    public void setAppOpenedEventFired(boolean isAppOpenedEventFired) {
        this.isAppOpenedEventFired = isAppOpenedEventFired;
    }

    /**
     * Registers the CleverTap lifecycle callback before super.onCreate(), so it is in place before
     * any activity is created.
     */
    @Override
    public void onCreate() {

        ActivityLifecycleCallback.register(this);
        super.onCreate();

        // Must come before the helpers below, because getCleverTapAPIInstance, AppPreferences
        // users and getUserEmail all go through the static instance.
        instance = this;
        mAppPreferences = new AppPreferences(this);
        gson = new Gson();
        restAdapter = new ElriZoRestAdapter();
        restWalletAdapter = new ElriZoRestWalletAdapter();
        restReferralAdapter = new ElriZoRestReferralAdapter();
        googleMapsApiAdapter = new GoogleMapsApiAdapter();
        // This filter is used further down to register DeepLinkReceiver on the local broadcast
        // manager.
        IntentFilter filter = new IntentFilter("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION");
        UserDao userDao = new UserDao();
        // May be null when no user is stored. setUpHotLine handles that case.
        user = userDao.getUser();
        mRecentLocations = DataUtil.getRecentLocations(this);
        // Connecting is asynchronous, so mLastKnownLocation stays null until onConnected fires.
        mGoogleApiClient = new GoogleApiClient.Builder(AppController.this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(Places.GEO_DATA_API)
                .build();
        mGoogleApiClient.connect();
        Fabric.with(this, new Crashlytics());
        Contacts.initialize(this);
        // Sets the default font for views inflated through Calligraphy, using the app's fontPath
        // attribute.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Trade-Gothic-LT.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        if (isDebugMode()) {
            Timber.plant(new Timber.DebugTree());
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(
                new DeepLinkReceiver(), filter);

        FacebookSdk.sdkInitialize(this);

        if (!isDebugMode()) {
            AppsFlyerLib.getInstance().setDebugLog(false);
        }
        // Uses CleverTap's attribution identifier as the AppsFlyer customer user id. It is set
        // before startTracking, so tracked events carry it from the start.
        AppsFlyerLib.getInstance().setCustomerUserId(AppController.getCleverTapAPIInstance().getCleverTapAttributionIdentifier());
        AppsFlyerLib.getInstance().startTracking(this, getString(R.string.appflys_app_id));
        // The install callback logs every attribute, saves media_source and campaign under
        // "Channel" and "Campaign" in the "mediaSource" preferences, and forwards agency, source
        // and campaign to CleverTap as the install referrer.
        AppsFlyerLib.getInstance().registerConversionListener(this, new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                DebugLogQueue.getInstance().push("\nGot conversion data from server");
                for (String attrName : conversionData.keySet()) {
                    Timber.e("AppsFlyer %s", "attribute: " + attrName + " = " + conversionData.get(attrName));
                }

                String source = conversionData.get("media_source");
                String campaign = conversionData.get("campaign");
                String selecteCity = conversionData.get("agency");
                SharedPreferences sharef = getSharedPreferences("mediaSource", MODE_PRIVATE);
                SharedPreferences.Editor editob = sharef.edit();
                editob.putString("Channel", source);
                editob.putString("Campaign", campaign);
                // apply() writes asynchronously, so the callback is not blocked on disk.
                editob.apply();
                AppController.getCleverTapAPIInstance().pushInstallReferrer(selecteCity, source, campaign);
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
                Timber.d("AppsFlyer %s", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                // App-open attribution is only logged and is not stored.
                printMap(attributionData);
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Timber.d("AppsFlyer %s", "error onAttributionFailure : " + errorMessage);
            }

            private void printMap(Map<String, String> map) {
                for (String key : map.keySet()) {
                    Timber.d("AppsFlyer %s", key + "=" + map.get(key));
                }
            }
        });

        // Runs after the user is loaded above, so Hotline gets the stored profile at startup.
        setUpHotLine();
        // Registering the application lets Otto use its @Produce getLastKnownLocation and its
        // @Subscribe handler.
        BusProvider.getBus().register(getInstance());
        BusProvider.getBus().register(producers);

    }

    /**
     * Lazy initialization. If CleverTap throws either exception, the field stays null, this call
     * returns null, and the next call tries again.
     */
    public static CleverTapAPI getCleverTapAPIInstance() {
        if (cleverTap == null) {
            try {
                cleverTap = CleverTapAPI.getInstance(getInstance());
            } catch (CleverTapMetaDataNotFoundException | CleverTapPermissionsNotSatisfied cleverTapMetaDataNotFoundException) {
            }
        }
        return cleverTap;
    }

    /**
     * Otto throws IllegalArgumentException when unregistering an object that is not registered, so
     * a repeated call only logs instead of crashing.
     */
    public void removeProducers() {
        try {
            BusProvider.getBus().unregister(producers);

        } catch (IllegalArgumentException e) {
            Log.e("Exception ", e.toString() + "");
        } catch (Exception ex) {
            Log.e("Exception ", ex.toString() + "");
        }
    }

    public GoogleMapsApiAdapter getGoogleApiAdapter() {
        return googleMapsApiAdapter;

    }

    /**
     * Captures the location once per connection. getLastKnownLocation queries fresh each time but
     * does not update this field.
     */
    @Override
    public void onConnected(Bundle bundle) {

        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLastKnownLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        }
    }

    /**
     * No handling here, so a suspended connection leaves the cached location as it is.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * A failed connection is ignored, and mLastKnownLocation stays null.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {


    }

    /**
     * Otto calls this producer whenever a LocationUpdateEvent subscriber registers, giving it the
     * current fix at once. It returns null when the client is disconnected, the permission is
     * missing or there is no fix, and Otto then delivers nothing.
     */
    @Produce
    public LocationUpdateEvent getLastKnownLocation() {
        Location lastKnownLocation = null;
        if (mGoogleApiClient.isConnected()) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                lastKnownLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            }
        }
        if (lastKnownLocation != null) {
            locationUpdateEvent = new LocationUpdateEvent();
            locationUpdateEvent.setLocation(lastKnownLocation);
            return locationUpdateEvent;
        } else
            return null;
    }

    /**
     * Unregisters the application from the bus, so its producer and subscriber stop working.
     * Nothing shown here registers it again.
     */
    @Override
    public void onLowMemory() {

        try {
            BusProvider.getBus().unregister(getInstance());
        } catch (IllegalArgumentException ex) {
            Log.e("Bus Exception", ex.toString());
        } catch (Exception ex) {
            Log.e("Bus Exception", ex.toString());
        }
        super.onLowMemory();
    }

    /**
     * Empty handler. It still counts as a registered subscriber while the application is on the
     * bus.
     */
    @Subscribe
    public void onSliderItemClicked(MenuItemClickedEvent menuItemClickedEvent) {
    }

    /**
     * The event is posted before the field is assigned. Otto dispatches on the posting thread, so
     * a subscriber that calls getCurrentUser() while handling UserSignInSuccessEvent still sees the
     * previous user.
     */
    public void setUser(User user, boolean updateHotline) {
        BusProvider.getBus().post(new UserSignInSuccessEvent(user));
        this.user = user;
        // When updateHotline is true, the new user's details are pushed to Hotline. When it is
        // false, Hotline keeps its previous profile.
        if (updateHotline) {
            setUpHotLine();
        }
    }

    /**
     * Persists the user only. The in-memory user returned by getCurrentUser changes only through
     * setUser.
     */
    public void saveUser(User user) {
        UserDao userDao = new UserDao();
        userDao.saveUser(user);
    }

    @Override
    protected void attachBaseContext(Context base) {

        super.attachBaseContext(base);
        // Runs after super.attachBaseContext and before onCreate, so classes in secondary dex
        // files can load during startup.
        MultiDex.install(this);
    }

    /**
     * Initializes Hotline on every call, then fills the Hotline user from the current user when
     * there is one. updateUser is called even when user is null, which sends the user unchanged.
     */
    public void setUpHotLine() {
        HotlineConfig hlConfig = new HotlineConfig("YOUR_HOTLINE_APP_ID", "YOUR_HOTLINE_APP_KEY");
        Hotline.getInstance(getApplicationContext()).init(hlConfig);
        HotlineUser hlUser = Hotline.getInstance(getApplicationContext()).getUser();
        if (user != null) {
            if (user.getEmail() == null) {
                // Falls back to a device account address when the profile has no email.
                hlUser.setEmail(getUserEmail());
            } else {
                hlUser.setEmail(user.getEmail());
            }
            hlUser.setName(user.getName());
            // The mobile number is always sent with the "+91" country code.
            hlUser.setPhone("+91", user.getMobile());
            // If getUserId returns null, String.valueOf yields the text "null" as the external id.
            hlUser.setExternalId(String.valueOf(user.getUserId()));
        }
        Hotline.getInstance(getApplicationContext()).updateUser(hlUser);
    }

    // Prefers a Gmail account, otherwise the first registered one
    private String getUserEmail() {
        List<String> registeredEmailIds = new AppUtils(instance).getRegisteredEmailIds();
        String userEmailId = "";
        for (String email : registeredEmailIds) {
            if (email.contains("@gmail.com")) {
                userEmailId = email;
                break;
            }
        }
        // The first account is used only when no Gmail address matched. With no accounts at all,
        // the result stays "".
        if (TextUtils.isEmpty(userEmailId) && !registeredEmailIds.isEmpty()) {
            userEmailId = registeredEmailIds.get(0);
        }
        return userEmailId;
    }

    /**
     * Returns the booking stored through setBooking, or null when none is stored.
     */
    public com.elrizo.customer.model.rest.booking.Booking getBooking() {

        com.elrizo.customer.model.rest.booking.Booking bookingPref = null;
        AppPreferences appPreference = new AppPreferences(getInstance());
        if (appPreference.getBookingPref() != null) {
            com.elrizo.customer.model.rest.booking.Booking booking = new com.elrizo.customer.model.rest.booking.Booking();
            bookingPref = appPreference.getBookingPref();
        } else if (appPreference.getBookingPref() != null && appPreference.getBookingPref().getStatus() != null && appPreference.getBookingPref().getStatus().equalsIgnoreCase("null")
                && appPreference.getBookingPref().getMessage() != null && appPreference.getBookingPref().getMessage().equalsIgnoreCase("null")) {
            bookingPref = null;
        }

        return bookingPref;
    }

    //Save current Drive Info to Shared preference
    /*
    A null booking removes it from shared preference
    */
    public void setBooking(com.elrizo.customer.model.rest.booking.Booking booking) {
        AppPreferences appPreference = new AppPreferences(getInstance());
        if (booking != null && !booking.getStatus().isEmpty() && booking.getStatus().equalsIgnoreCase("success")) {
            appPreference.saveBooking(booking);
        } else if (booking == null) {
            appPreference.saveBooking(null);
        }
    }

    /**
     * Public in-memory field, so it can also be set directly, bypassing setHistoryBooking.
     */
    public Booking historyBooking;


    /**
     * A null argument stores a new, empty Booking instead of null, so getHistoryBooking then
     * returns that empty object.
     */
    public void setHistoryBooking(Booking bookingPref) {

        if (bookingPref != null) {
            historyBooking = new Booking();
            historyBooking = bookingPref;

        } else {
            historyBooking = new Booking();
        }
    }

    /**
     * Returns null only while historyBooking is null, which means setHistoryBooking has not been
     * called and the field was not set directly.
     */
    public Booking getHistoryBooking() {
        Booking Booking = null;
        if (historyBooking != null) {
            Booking = historyBooking;
        } else {
            return null;
        }
        return Booking;
    }


    /**
     * Returns the fix cached in onConnected, which can be stale or null. It does not query the
     * location service.
     */
    public Location getDeviceLastKnownLocation() {
        return mLastKnownLocation;
    }

    /**
     * Returns the stored list itself, so changes made by callers affect the shared copy.
     */
    public List<RecentLocation> getRecentLocations() {
        return mRecentLocations;
    }

    public void setRecentLocations(List<RecentLocation> recentLocations) {
        mRecentLocations = recentLocations;
    }

    /**
     * Prepares a polling loop but does not start it: each run fetches active cards, then reposts
     * itself after interval milliseconds. Any earlier loop's pending run is cancelled first, so
     * only one chain remains. Example: runReCheck(10000) followed by startRepeatTask() fetches
     * right away and then every 10 s.
     */
    public void runReCheck(final int interval) {

        if (handler == null) {
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one.
            handler = new Handler();
            mHandlerTask = new Runnable() {
                @Override
                public void run() {
                    getActiveCardsDetailsFromAPI();
                    // The fetch is asynchronous, so the delay counts from when the request is
                    // sent, not from when the response arrives.
                    handler.postDelayed(mHandlerTask, interval);
                }
            };
        } else {
            try {
                // Cancels the old chain's pending callback before both references are replaced.
                handler.removeCallbacks(mHandlerTask);
            } catch (Exception e) {
                Log.e("Mhandler Exception", e.toString());
            }
            handler = null;
            mHandlerTask = null;
            handler = new Handler();
            mHandlerTask = new Runnable() {
                @Override
                public void run() {
                    getActiveCardsDetailsFromAPI();
                    handler.postDelayed(mHandlerTask, interval);
                }
            };

        }


    }

    /**
     * Runs the first fetch on the calling thread. It does nothing if runReCheck was never called
     * or after stopRepeatTask. Each call starts one more reposting chain on the same handler, so
     * call it once per runReCheck.
     */
    public void startRepeatTask() {
        if (mHandlerTask != null) {
            mHandlerTask.run();
        }
    }

    /**
     * Cancels pending runs and clears both references. startRepeatTask then does nothing until
     * runReCheck is called again.
     */
    public void stopRepeatTask() {
        if (handler != null) {
            handler.removeCallbacks(mHandlerTask);
        }
        handler = null;
        mHandlerTask = null;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    /**
     * The visibility flag reflects only whichever of these two calls happened last.
     */
    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    /**
     * Polls the active-cards endpoint for the current user. It does nothing when the network is
     * down, there is no user, or the user id is null. Request failures are ignored, and the
     * polling loop keeps going anyway.
     */
    public void getActiveCardsDetailsFromAPI() {
        AppUtils appUtils = new AppUtils(AppController.getInstance());
        if (appUtils.isNetworkAvailable()) {

            if (getCurrentUser() != null) {
                if (getCurrentUser().getUserId() != null) {
                    String userId = AppController.getInstance().getCurrentUser().getUserId().toString();
                    restAdapter.getElriZoRestService().getActiveCardsInfo(userId, new Callback<ActiveCardsResponse>() {
                        @Override
                        public void success(ActiveCardsResponse activeCardsResponse, Response response) {
                            Timber.e("ActiveCardresponce %s", "" + activeCardsResponse);
                            // Any status other than "success" (ignoring case) leaves the stored
                            // cards and the UI as they were.
                            if (activeCardsResponse.getStatus().equalsIgnoreCase("success")) {
                                // The branch for one or more active drives. The else branch
                                // further down repeats this logic and also closes the bottom item.
                                if (activeCardsResponse.getTotalActiveDrives() > 0) {
                                    fromApp = true;
                                    AppController.getInstance().setActiveCardsResponce(activeCardsResponse);
                                    if (LaunchBaseDrawerActivity.getInstance().getIsMainMap()) {
                                        LaunchBaseDrawerActivity.getInstance().setBottomLayout(activeCardsResponse);
                                    }
                                    // When an activity is visible: a non-empty bookingId with
                                    // payment not done opens that booking's payment-pending page
                                    // and hides the home menu. Payment done but rating not done
                                    // closes that page and shows the rating dialog. No bookingId
                                    // closes the page. Payment and rating both done changes
                                    // nothing.
                                    if (isActivityVisible()) {
                                        if (activeCardsResponse.getPendingActions() != null && activeCardsResponse.getPendingActions().getBookingId() != null && !activeCardsResponse.getPendingActions().getBookingId().equalsIgnoreCase("")) {
                                            if (!activeCardsResponse.getPendingActions().getPaymentDone()) {
                                                LaunchBaseDrawerActivity.getInstance().setPaymentPendingPage(activeCardsResponse.getPendingActions().getBookingId());
                                                LaunchBaseDrawerActivity.getInstance().showHomeMenu(false);
                                            } else {
                                                if (activeCardsResponse.getPendingActions() != null && activeCardsResponse.getPendingActions().getPaymentDone() && !activeCardsResponse.getPendingActions().getRatingDone()) {
                                                    LaunchBaseDrawerActivity.getInstance().setClosePaymentPendingPage();
                                                    LaunchBaseDrawerActivity.getInstance().showRateYourDriveDialogPopup();
                                                    LaunchBaseDrawerActivity.getInstance().showHomeMenu(true);
                                                }
                                            }
                                        } else {
                                            LaunchBaseDrawerActivity.getInstance().setClosePaymentPendingPage();
                                            LaunchBaseDrawerActivity.getInstance().showHomeMenu(true);
                                        }
                                    } else {
                                        // When no activity is visible, something happens only if
                                        // FastPay is showing and the payment is done but the
                                        // rating is not. In that case FastPay is closed through
                                        // onBackPressed, and the drawer shows the rating dialog.
                                        if (FastPayActivity.getInstance() != null) {
                                            if (FastPayActivity.getInstance().getIsFastPayShowing() && activeCardsResponse.getPendingActions() != null && activeCardsResponse.getPendingActions().getPaymentDone() != null && activeCardsResponse.getPendingActions().getPaymentDone() && activeCardsResponse.getPendingActions().getRatingDone() != null && !activeCardsResponse.getPendingActions().getRatingDone()) {
                                                FastPayActivity.getInstance().onBackPressed();
                                                LaunchBaseDrawerActivity.getInstance().setClosePaymentPendingPage();
                                                LaunchBaseDrawerActivity.getInstance().showRateYourDriveDialogPopup();
                                                LaunchBaseDrawerActivity.getInstance().showHomeMenu(true);
                                            }
                                        }
                                    }
                                } else {
                                    // The zero-active-drives case. It still caches the response
                                    // and updates the bottom layout, then also closes the bottom
                                    // item.
                                    fromApp = true;
                                    AppController.getInstance().setActiveCardsResponce(activeCardsResponse);
                                    if (LaunchBaseDrawerActivity.getInstance().getIsMainMap()) {
                                        LaunchBaseDrawerActivity.getInstance().setBottomLayout(activeCardsResponse);
                                        LaunchBaseDrawerActivity.getInstance().closeItemAtBottom();
                                    }
                                    if (isActivityVisible()) {
                                        if (activeCardsResponse.getPendingActions() != null && activeCardsResponse.getPendingActions().getBookingId() != null && !activeCardsResponse.getPendingActions().getBookingId().equalsIgnoreCase("")) {
                                            if (!activeCardsResponse.getPendingActions().getPaymentDone()) {
                                                LaunchBaseDrawerActivity.getInstance().setPaymentPendingPage(activeCardsResponse.getPendingActions().getBookingId());
                                                LaunchBaseDrawerActivity.getInstance().showHomeMenu(false);
                                            } else {
                                                if (activeCardsResponse.getPendingActions() != null && activeCardsResponse.getPendingActions().getPaymentDone() && !activeCardsResponse.getPendingActions().getRatingDone()) {
                                                    LaunchBaseDrawerActivity.getInstance().setClosePaymentPendingPage();
                                                    LaunchBaseDrawerActivity.getInstance().showRateYourDriveDialogPopup();
                                                    LaunchBaseDrawerActivity.getInstance().showHomeMenu(true);
                                                }
                                            }
                                        } else {
                                            LaunchBaseDrawerActivity.getInstance().setClosePaymentPendingPage();
                                            LaunchBaseDrawerActivity.getInstance().showHomeMenu(true);
                                        }
                                    } else {
                                        if (FastPayActivity.getInstance() != null) {
                                            if (FastPayActivity.getInstance().getIsFastPayShowing() && activeCardsResponse.getPendingActions() != null && activeCardsResponse.getPendingActions().getPaymentDone() != null && activeCardsResponse.getPendingActions().getPaymentDone() && activeCardsResponse.getPendingActions().getRatingDone() != null && !activeCardsResponse.getPendingActions().getRatingDone()) {
                                                FastPayActivity.getInstance().onBackPressed();
                                                LaunchBaseDrawerActivity.getInstance().setClosePaymentPendingPage();
                                                // Posts the rating popup 500 ms later on the main
                                                // thread, after the back press and page close above
                                                // have run. showHomeMenu below runs right away.
                                                new android.os.Handler().postDelayed(() -> {
                                                    LaunchBaseDrawerActivity.getInstance().showRateYourDriveDialogPopup();
                                                }, 500);

                                                LaunchBaseDrawerActivity.getInstance().showHomeMenu(true);

                                            }

                                        }
                                    }
                                }
                            }

                        }

                        // Failures are dropped silently, so the cached cards and the UI keep their
                        // last state.
                        @Override
                        public void failure(RetrofitError error) {
                        }
                    });
                }
            }

        }

    }

    /**
     * Normalizes null or empty input to null, then pushes the new count to the map fragment and
     * the drawer activity if they exist. Example: an empty list stores null, and both views
     * receive 0.
     */
    public void setContactsList(List<ReArrangeContacts> contactsList) {
        if (contactsList != null && contactsList.size() > 0) {
            this.contactsList = contactsList;
            Timber.e("cotact size %s", "" + this.contactsList.size());

        } else {
            this.contactsList = null;

        }
        if (MainMapFragment.getInstance() != null) {
            MainMapFragment.getInstance().updateShareFab(getContactsCount());
        }
        if (LaunchBaseDrawerActivity.getInstance() != null) {
            LaunchBaseDrawerActivity.getInstance().setSharingWithCount(getContactsCount());
        }

    }

    public List<ReArrangeContacts> getContactsList() {
        return contactsList;
    }

    /**
     * Given the invariant on contactsList, 0 here means the list is null.
     */
    public int getContactsCount() {
        if (contactsList != null) {
            if (contactsList.size() > 0) {
                return contactsList.size();
            } else {

                return 0;
            }

        } else {

            return 0;
        }
    }

    /**
     * Returns false until the first successful active-cards response.
     */
    public Boolean getIsFromAPP() {
        return fromApp;
    }

    /**
     * Replaces the "N/A" default with any string, including null.
     */
    public void setVerifiedBy(String source) {
        mVerifiedBy = source;
    }

    public String getVerifiedBy() {
        return mVerifiedBy;
    }
}
