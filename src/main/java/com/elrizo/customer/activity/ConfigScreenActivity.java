/*
 * Runs the startup work and then starts the next screen: onboarding, share onboarding or the map
 * screen. onCreate binds the views, registers three Pacman call groups, checks READ_PHONE_STATE
 * and starts the config calls. It then reads a target page from Yozio metadata and the launch
 * intent into page and booking_id, which every later launch intent copies. For a logged-in user,
 * the user config and active cards replies post to one group and the address lookup and nearest
 * driver reply to another. The network replies arrive asynchronously after onCreate returns, so
 * page is already set when any reply builds an intent.
 */
package com.elrizo.customer.activity;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.elrizo.common.model.BaseApiResponseObject;
import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.adapter.GCMClientAdapter;
import com.elrizo.customer.async.FetchAddressFromLocationTask;
import com.elrizo.customer.listener.UpdateDialogActionListener;
import com.elrizo.customer.model.Address;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.rest.UpdateDialog;
import com.elrizo.customer.model.rest.activecards.ActiveCardsResponse;
import com.elrizo.customer.model.rest.config.AppConfigResponse;
import com.elrizo.customer.model.rest.config.UserConfigResponse;
import com.elrizo.customer.model.rest.location.NearestDriverResponse;
import com.elrizo.customer.util.AdvertisingIdClient;
import com.elrizo.customer.util.AppPreferences;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.util.FileUtil;
import com.elrizo.customer.util.GPSTracker;
import com.elrizo.customer.util.pacman.CallGroup;
import com.elrizo.customer.util.pacman.Pacman;
import com.elrizo.customer.utilLocation.LocationProvider;
import com.elrizo.customer.view.UpdateDialogView;
import com.github.glomadrian.roadrunner.IndeterminateRoadRunner;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.yozio.android.Yozio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Startup screen that decides where the app goes next. It gathers the deep-link target page and
 * runs the config calls. A logged-out user leaves for onboarding; a logged-in user leaves once
 * Pacman reports every call group complete. DeepLinkActivity routes each template below here, as
 * DeepLinkDispatch would, and the {arg} and {arg2} placeholders arrive as string extras "arg" and
 * "arg2".
 */
@DeepLink({
        "android-app://com.elrizo.customer/screen_name={arg}&booking_id={arg2}",
        "android-app://com.elrizo.customer/screen_name={arg}",
        "http://com.elrizo.customer/screen_name={arg}",
        "https://com.elrizo.customer/screen_name={arg}",
        "http://com.elrizo.customer/screen_name={arg}&booking_id={arg2}",
        "https://com.elrizo.customer/screen_name={arg}&booking_id={arg2}",
        "android-app://yozio?screen_name={arg}",
        "android-app://yozio/screen_name={arg}",
        "https://deeplink.yozio.com/0dfa0a19-c237-4d64-bc6b-3350ef242bee"

})

public class ConfigScreenActivity extends Activity implements LocationProvider.LocationCallback {

    // Filled by ButterKnife.bind in onCreate; the animation, cross button and no-network paths all
    // use these fields, so none of them may run before that bind.
    @Bind(R.id.logoImageView)
    ImageView logoImageView;

    @Bind(R.id.materialLogoLoader)
    IndeterminateRoadRunner materialLogoLoader;

    @Bind(R.id.noInternetMessage)
    RelativeLayout noInternetMessage;

    @Bind(R.id.crossButton)
    ImageView crossButton;

    // Both in milliseconds: each launch waits DELAY_LOGO_FADE_IN before starting the logo and
    // loader fades, and DELAY_ACTIVITY_LAUNCH after the loader fade ends before starting the next
    // screen.
    private final int DELAY_LOGO_FADE_IN = 50;
    private final int DELAY_ACTIVITY_LAUNCH = 50;

    //Fetching Current Location
    public static final int LOCATION_REQUEST_CODE = 1000;
    // Request code for ACCESS_FINE_LOCATION, matched in onRequestPermissionsResult, where a grant
    // calls getCurrentLocation again; LOCATION_REQUEST_CODE is the settings-dialog code handled in
    // onActivityResult.
    public static final int ACCESS_LOCATION_CODE = 1629;
    // Created at the end of onCreate with this activity as both context and callback, so the
    // locations it reports reach handleNewLocation; onPause disconnects it.
    private LocationProvider mLocationProvider;
    // Set only when GPSTracker returns a position with both coordinates non-zero; the last known
    // or fallback coordinates used otherwise are not stored, so launchMainMapScreen can pass null
    // as latlng.
    private LatLng mLatLng;
    // Both filled by the address task's callback, which also posts one of the two updates of call
    // group 16992; launchMainMapScreen forwards them as formatted_address and subLocality.
    private String mFormattedAddress;
    private String mSublocality;
    // Kept so the no-button and dismiss listeners can reach the dialog that showUpdateDialog
    // creates.
    private AlertDialog mUpdateDialog;
    private AppUtils mAppUtils;
    // Request code for READ_PHONE_STATE; a grant starts callParallelApis and a denial finishes the
    // screen.
    public static final int READ_PHONE_STATE_CODE = 1768;
    // Created in onCreate before checkForPermissions, because callParallelApis and the app config
    // callback read its login status.
    private AppPreferences mAppPrefences;

    // Reassigned to the default shared preferences right before each write, including from the
    // advertising id thread started in onResume; it carries nothing between uses.
    SharedPreferences preferences;
    // Assigned from the current user only on the logged-in path of callParallelApis, then sent by
    // the user config and active cards calls.
    private String userId;

    // timestamps used for the startup timing logs
    long startupTime;
    // Each timing log prints seconds since startupTime and since lastLogPrintTime, then moves
    // lastLogPrintTime to now; logs at 1200 ms and 3700 ms after start print 1.2 s and 1.2 s, then
    // 3.7 s and 2.5 s.
    long lastLogPrintTime;
    // Written by the two download tasks; each stays null until its image is saved and becomes null
    // after a failed save. openShareOnboardingActivity passes both as extras once both are set.
    private Uri mFirstFrameImageUri;
    private Uri mAppLaunchImageUri;

    int i = 1;


    // setupPacman must come before checkForPermissions, because that call can start the API
    // requests at once, and their callbacks post updates to the call groups registered here.
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // Must follow setContentView, since the binder finds the four ids in the inflated layout;
        // without it findRequiredView fails.
        ButterKnife.bind(this);

        //Set up Pacman
        setupPacman();

        // Set after setupPacman, so the timing logs measure from this point.
        startupTime = System.currentTimeMillis();
        lastLogPrintTime = startupTime;

        Timber.d("CSA, Checking Location Permission");
        Timber.d("CSA");
        Timber.d("CSA");
        Timber.d("CSA");

        // Created before checkForPermissions, because callParallelApis, which it can call at once,
        // reads the login status, and the nearest driver call later uses mAppUtils.
        mAppPrefences = new AppPreferences(this);
        mAppUtils = new AppUtils(this);
        // On API 23 and later without READ_PHONE_STATE this only requests it, and the calls start
        // from onRequestPermissionsResult; otherwise they start here, before the page lookups
        // below.
        checkForPermissions();

        // Yozio is initialized before its metadata getters. Three sources then can set page in
        // this order: the current intent's metadata, the install metadata and the last deep-link
        // metadata, so a later numeric screen_name overwrites an earlier one; the intent extras
        // read after them can overwrite all three.
        Yozio.initialize(this);
        Intent intent = getIntent();
        HashMap<String, Object> metaData = Yozio.getMetaData(intent);
        HashMap<String, Object> installMetaData = Yozio.getInstallMetaDataAsHash(getApplicationContext());
        yozioMetaData = new HashMap<>();
        yozioMetaData = Yozio.getLastDeeplinkMetaDataAsHash(getApplicationContext());
        yozioMetaDataString = Yozio.getLastDeeplinkMetaDataAsUrlParameterString(getApplicationContext());
        showMetaData(metaData);
        // Only the logging is guarded; the show* calls before and after it run outside the try.
        try {
            Timber.e("Meta Data %s","" + installMetaData);
            Timber.e("Last Meta Data %s","" + yozioMetaData);
            Timber.e("Last Meta Data String %s",yozioMetaDataString);
        }
        catch (Exception e) {
            Timber.e("Yozio Exception %s",e.toString());
        }
        showInstallMetaData(installMetaData);
        showLastDeepLinkMetaData(yozioMetaData);


        // Links dispatched by DeepLinkActivity carry is_deep_link_flag. page comes from "arg", and
        // only page 5 reads a booking id from "arg2".
        if(getIntent().getBooleanExtra("is_deep_link_flag",false)) {
            Bundle parameters = getIntent().getExtras();
            Timber.e("Parameter of deep link %s", parameters.toString());
            //Read the page number from the deep link parameters
            if (parameters != null && parameters.getString("arg") != null) {
                try {
                    // A non-numeric arg throws before the GCM_SHOW write, so page keeps its
                    // earlier value and the flag is not stored; arg "5" sets page to 5 and, below,
                    // reads arg2 as booking_id.
                    page = Integer.valueOf(parameters.getString("arg"));
                    // As with a page from Yozio's metadata, the home screen opens it once.
                    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // commit writes synchronously, so the flag is stored before any next screen
                    // starts.
                    preferences.edit().putBoolean(ElriZoConstants.GCM_SHOW, true).commit();
                } catch (NumberFormatException e) {
                    Timber.e("Page Exception %s", e.toString());
                }
                Timber.e("Page No Config Screen %s", "" + page);
                // When arg did not parse, page may still hold a value from the Yozio methods, and
                // a 5 from them also reads arg2 here.
                if (page == 5) {
                    booking_id = parameters.getString("arg2");
                }
            }
        }
        else if (getIntent() != null) {
            // Other intents use the pageNo and booking_id keys that this screen also puts on the
            // intents it starts. Extras without pageNo reset page to -1, dropping a page set by
            // the Yozio methods; null extras make getExtras() throw, and the catch logs it while
            // page keeps its value.
            try {
                //Get the deep link landing activity if it was the deep link that started this Activity
                page = getIntent().getExtras().getInt("pageNo", -1);
                if(page == 5) {
                    booking_id = getIntent().getExtras().getString("booking_id", "");
                }
            }
            catch (Exception e) {
                Timber.e("Page Exception %s",""+ e.toString());
            }
        }
        // Both only register asynchronous listeners; their results go to shared preferences or the
        // server, and no call group waits for them.
        getAppsFlyerData(this);
        getGCMInstanceID();

        Timber.e("Google %s", "AdWords Tracking");
        AdWordsConversionReporter.reportWithConversionId(this.getApplicationContext(),
                "YOUR_ADWORDS_CONVERSION_ID",
                "YOUR_ADWORDS_CONVERSION_LABEL",
                "0.00",
                true);

        // Passed this activity as context and as LocationCallback, so the provider's locations
        // arrive in handleNewLocation.
        mLocationProvider = new LocationProvider(this, this);
        // The cross button leaves through onBackPressed, which this class does not override, so
        // the screen finishes.
        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    // Disconnects on every pause; onResume does not reconnect, and only getCurrentLocation's
    // zero-coordinate branch and handleNewLocation call connect.
    @Override
    protected void onPause() {
        super.onPause();
        mLocationProvider.disconnect();
    }

    // Runs on each resume: the referrer is registered from the launch intent's data URI, and a new
    // thread reads the advertising id off the main thread and stores it under ADVERTISER_ID; any
    // exception on that thread is only printed.
    @Override
    protected void onResume() {
        super.onResume();
        AdWordsConversionReporter.registerReferrer(this.getApplicationContext(), getIntent().getData());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.AdInfo adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ConfigScreenActivity.this);
                    String advertisingId = adInfo.getId();
                    Timber.e("advertisingId %s",advertisingId);
                    adInfo.isLimitAdTrackingEnabled();
                    preferences = PreferenceManager.getDefaultSharedPreferences(ConfigScreenActivity.this);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(ElriZoConstants.ADVERTISER_ID, advertisingId);
                    editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // Registers three call groups with counts 1, 1 and 2 and the completion listener. Updates come
    // from these places: 19864 on a successful app config reply; 19720 from the user config path,
    // whose active-cards branches first call postCallGroupUpdate(19720L, 1) and leave the plain
    // update to the active cards reply; 16992 once from the address callback and once from the
    // nearest driver reply.
    private void setupPacman() {
        List<CallGroup> callGroups = new ArrayList<>();
        callGroups.add(new CallGroup(19864L, 1));
        callGroups.add(new CallGroup(19720L, 1));
        callGroups.add(new CallGroup(16992L, 2));

        Pacman.initialize(callGroups, new Pacman.OnCallsCompleteListener() {
            @Override
            public void onCallsCompleted() {
                checkForAppUpdates();
            }
        });
    }

    // App config is requested before userId is assigned below, so on first start its request
    // carries the field's null. The rest runs only when the login flag is set, and getCurrentUser
    // must then return a user or getUserId throws. User config and location start together, so
    // their replies can arrive in either order.
    private void callParallelApis() {
        callAppConfigApi();
        if (mAppPrefences.getloginstatus()) {
            User user = AppController.getInstance().getCurrentUser();
            userId = String.valueOf(user.getUserId());
            Timber.e("USER ID %s", userId);
            callUserConfigApi();
            getCurrentLocation();
        }
    }


    // Below API 23 there are no runtime permissions, so the calls start at once. On newer versions
    // READ_PHONE_STATE gates every startup call, including app config; sendRegistrationToServer
    // checks it again before sending the device log.
    private void checkForPermissions() {
        Timber.d("Checking for permission");
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M ) {
            int hasReadPhoneStatePermission = ContextCompat.checkSelfPermission(ConfigScreenActivity.this, Manifest.permission.READ_PHONE_STATE);
            if (hasReadPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                Timber.d("Oops! Thou need to give me permission");
                // The answer comes back in onRequestPermissionsResult; until then no API call has
                // started.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE_CODE);
            } else {
                callParallelApis();
            }
        } else {
            //No need to check for permissions
            callParallelApis();
        }
    }

    // An empty grantResults, as after an interrupted request, counts as denied. A location denial
    // only shows a toast and does not finish the screen, while a phone-state denial finishes it.
    // Other request codes match no case and are ignored.
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case ACCESS_LOCATION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCurrentLocation();
                } else {
                    Toast.makeText(this, "You need to allow location permission to proceed", Toast.LENGTH_LONG).show();
                }
                break;
            case READ_PHONE_STATE_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("Phone state permission granted");
                    callParallelApis();
                } else {
                    Timber.d("Phone state permission denied");
                    Toast.makeText(getApplicationContext(), "Phone state permission denied", Toast.LENGTH_SHORT).show();
                    // A denial ends startup before any API call has been made.
                    finish();
                }
                break;
        }
    }


    // Checks, through AppController's shared GoogleApiClient, whether a high-accuracy request can
    // be met. SUCCESS and SETTINGS_CHANGE_UNAVAILABLE only log, so neither calls
    // getCurrentLocation nor finishes the screen; only RESOLUTION_REQUIRED leads on, through
    // onActivityResult.
    private void turnGPSOn(){

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Intervals are in milliseconds: 30 * 1000 = 30000 ms, and the fastest is 5 * 1000 = 5000
        // ms.
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        // always show the dialog to turn on location
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(AppController.mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {

                final com.google.android.gms.common.api.Status status = result.getStatus();
                result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Timber.d("Success, Location Turned On!");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            Timber.d("Problem, Location Not Turned On!");
                            // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                            status.startResolutionForResult(ConfigScreenActivity.this, LOCATION_REQUEST_CODE);
                            // Logged as soon as the dialog is launched, before the user has
                            // answered.
                            Timber.d("Resolved, Location Turned On!");
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Timber.d("Oops, Location Cannot be Turned On!");
                        //Location settings are not satisfied. However, we have no way to fix the
                        //settings so we won't show the dialog.
                        break;
                }
            }
        });

    }

    // RESULT_OK restarts the location step from its permission check; any other result, including
    // backing out of the dialog, ends the startup. Other request codes go to the superclass.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        switch (requestCode) {
            case LOCATION_REQUEST_CODE:
                if(resultCode == RESULT_OK) {
                    // All required changes were successfully made
                    getCurrentLocation();
                }
                else {
                    //GPS is NOT ON so we tell user to do so
                    // The user was asked to change settings, but chose not to
                    Toast.makeText(this, R.string.turn_on_gps, Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }


    // Outside debug mode the SDK's debug log is switched off; in debug mode that setting is left
    // alone. Only install conversion data is kept, stored as the map's toString under
    // CONVERSION_DATA with apply, which writes in the background; the other three callbacks and
    // any exception from registering are ignored.
    public void getAppsFlyerData(Context context) {

        if (!AppController.getInstance().isDebugMode()) {
            AppsFlyerLib.getInstance().setDebugLog(false);
        }

        // To get conversion data
        try {
            AppsFlyerLib.getInstance().registerConversionListener(context, new AppsFlyerConversionListener() {
                @Override
                public void onInstallConversionDataLoaded(Map<String, String> map) {
                    Timber.e("map %s", map.toString());
                    preferences = PreferenceManager.getDefaultSharedPreferences(ConfigScreenActivity.this);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(ElriZoConstants.CONVERSION_DATA, map.toString());
                    editor.apply();
                    Timber.e("SAVE DATA %s","APPSFLYER SAVED");
                }

                @Override
                public void onInstallConversionFailure(String s) {

                }

                @Override
                public void onAppOpenAttribution(Map<String, String> map) {

                }

                @Override
                public void onAttributionFailure(String s) {

                }
            });
        } catch (Exception e) {

        }


    }

    // The sender id comes from the google_app_id string resource. onSuccess stores and sends the
    // id whether or not the registration is new; a failure is only logged.
    public void getGCMInstanceID() {
        GCMClientAdapter pushClientManager = new GCMClientAdapter(ConfigScreenActivity.this, getResources().getString(R.string.google_app_id));
        pushClientManager.registerIfNeeded(new GCMClientAdapter.RegistrationCompletedHandler() {

            @Override
            public void onSuccess(String registrationId, boolean isNewRegistration) {
                Timber.d("Registration id %s", registrationId);
                Timber.d("In New Registration id %s", "" + isNewRegistration);
                sendRegistrationToServer(registrationId);

            }
            @Override
            public void onFailure(String ex) {
                super.onFailure(ex);
                Timber.e("GCM Error %s", ex);

            }
        });
    }

    // The token is stored first, so it is kept even without network or READ_PHONE_STATE. The
    // device log call runs only when both are available, and it sends getIMEI, the device name and
    // the version code. Its reply is only logged either way.
    private void sendRegistrationToServer(String token) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ElriZoConstants.TAG_GCM_ID, token);
        editor.commit();
        Timber.e("SAVE DATA %s","GCM SAVED");

        /*FETCH DEVICE DETAILS*/
        if (new AppUtils(getApplicationContext()).isNetworkAvailable()) {
            AppUtils utils = new AppUtils(getApplicationContext());
            int hasReadPhoneStatePermission = ContextCompat.checkSelfPermission(ConfigScreenActivity.this,
                    Manifest.permission.READ_PHONE_STATE);
            if (hasReadPhoneStatePermission == PackageManager.PERMISSION_GRANTED) {
                AppController.restAdapter.getElriZoRestService().sendDeviceLog(
                        utils.getIMEI(),
                        token,
                        utils.getDeviceName(),
                        String.valueOf(utils.getAppVersionCode()),
                        new Callback<BaseApiResponseObject>() {
                            @Override
                            public void success(BaseApiResponseObject baseApiResponseObject, Response response) {
                                Timber.d("CSA, GCM Token: Data sent successfully to server");
                            }
                            @Override
                            public void failure(RetrofitError error) {
                                Timber.d("CSA, GCM Token: Data not sent successfully to server");
                            }
                        }
                );
            }
        }
    }

    // Without network it only shows noInternetMessage and starts no request, so no call group
    // update comes from here and nothing retries. A reply whose status is "success", ignoring
    // case, is stored in AppController and preferences before group 19864 is posted. Any other
    // status shows the server message and finishes after 1500 ms, and a Retrofit failure finishes
    // at once.
    public void callAppConfigApi() {
        if (new AppUtils(getApplicationContext()).isNetworkAvailable()) {
            double timeDiffFromStartup = (System.currentTimeMillis() - startupTime) / 1000.0;
            double timeDiffFromLastLogPrint = (System.currentTimeMillis() - lastLogPrintTime) / 1000.0;
            Timber.d("CSA, onAppConfigCalled: Time Diff (from startup) - %s s, Time Diff (from last log print) - %s s", timeDiffFromStartup, timeDiffFromLastLogPrint);
            lastLogPrintTime=System.currentTimeMillis();

            Timber.d("CSA");
            Timber.d("CSA");
            Timber.d("CSA");
            AppController.restAdapter.getElriZoRestService().appConfig(userId, new Callback<AppConfigResponse>() {
                @Override
                public void success(final AppConfigResponse appConfigResponse, Response response) {
                    if (appConfigResponse.getStatus().equalsIgnoreCase("success")) {
                        double timeDiffFromStartup = (System.currentTimeMillis() - startupTime) / 1000.0;
                        double timeDiffFromLastLogPrint = (System.currentTimeMillis() - lastLogPrintTime) / 1000.0;
                        Timber.d("CSA, onAppConfigResponse: Time Diff (from startup) - %s s, Time Diff (from last log print) - %s s", timeDiffFromStartup, timeDiffFromLastLogPrint);
                        lastLogPrintTime=System.currentTimeMillis();

                        Timber.d("CSA");
                        Timber.d("CSA");
                        Timber.d("CSA");

                        AppController.getInstance().setAppConfigResponse(appConfigResponse);

                        AppPreferences appPreferences = new AppPreferences(ConfigScreenActivity.this);
                        appPreferences.saveConfig(appConfigResponse);

                        // Posted after both stores, so the stored config is in place whenever the
                        // completion listener reads it.
                        Pacman.postCallGroupUpdate(19864L);


                        //For onboarding Flow
                        if (!mAppPrefences.getloginstatus()) {
                            // Logged-out users are launched from this callback. page, and for page
                            // 5 booking_id, are copied only when page is positive, so -1 or 0 adds
                            // no pageNo; page 5 with a null booking_id still adds the key.
                            final Intent i = new Intent(ConfigScreenActivity.this, OnboardingActivity.class);
                            if (page > 0) {
                                i.putExtra("pageNo", page);
                                if (page == 5) {
                                    i.putExtra("booking_id", booking_id);
                                }
                            }

                            // When AppLaunchShowShare is set, that path replaces this one and i is
                            // never started; null OnBoardingFlags fall through to the plain
                            // launch.
                            if (appConfigResponse.getOnBoardingFlags() != null
                                    && appConfigResponse.getOnBoardingFlags().getAppLaunchShowShare()) {
                                loadImageAndOpenShareOnboarding(appConfigResponse);
                            } else {
                                //the logo fade in animation
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The logo fades in over 500 ms and the loader out over
                                        // 200 ms. The launch hangs off the loader's end, so it
                                        // comes about 50 + 200 + 50 = 300 ms after the call,
                                        // before the logo has fully appeared.
                                        logoImageView.animate().alpha(1.0f).setDuration(500);
                                        materialLogoLoader.animate().alpha(0.0f).setDuration(200).setListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animation) {
                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                new Handler().postDelayed(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        // Finishing after the start removes this screen, so
                                                        // going back from onboarding does not return here.
                                                        startActivity(i);
                                                        finish();
                                                    }
                                                }, DELAY_ACTIVITY_LAUNCH);
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animation) {
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animation) {
                                            }
                                        });
                                    }
                                }, DELAY_LOGO_FADE_IN);
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), appConfigResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1500);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Timber.e("Config Error %s", error.toString());
                    finish();
                }
            });
        } else {
            // No request is made and nothing retries; nothing in this class hides the message
            // again.
            noInternetMessage.setVisibility(View.VISIBLE);
        }
    }


    // Both asset paths must be present; otherwise nothing is downloaded or opened from here. The
    // two downloads run in parallel. Each completion checks that both URIs are set, so whichever
    // finishes second opens ShareOnboardingActivity. A failed download or file write closes the
    // screen, as a failed config call does.
    private void loadImageAndOpenShareOnboarding(AppConfigResponse appConfigResponse) {
        if (appConfigResponse.getOnBoardingAssets() != null
                && appConfigResponse.getOnBoardingAssets().getFirstFrameImage() != null
                && appConfigResponse.getOnBoardingAssets().getAppLaunchImage() != null) {
            // Both paths are read back from AppController, where callAppConfigApi stored this
            // response just before. The file name is the text after the last '/', so a path ending
            // in /img/frame.png gives frame.png; a path without '/' is kept whole, because
            // lastIndexOf returns -1 and substring starts at 0.
            String firstFrameImagePath = AppController.getInstance().getAppConfigResponse().getOnBoardingAssets().getFirstFrameImage();
            final String firstFrameImageName = firstFrameImagePath.substring(firstFrameImagePath.lastIndexOf("/") + 1);

            String appLaunchImagePath = AppController.getInstance().getAppConfigResponse().getOnBoardingAssets().getAppLaunchImage();
            final String appLaunchImageName = appLaunchImagePath.substring(appLaunchImagePath.lastIndexOf("/") + 1);

            AppController.restAdapter
                    .getElriZoRestService()
                    .downloadOnboardingImage(firstFrameImageName, new Callback<Response>() {
                        @Override
                        public void success(Response response, final Response responseBody) {
                            // The body stream is written to a file on a background thread, and an
                            // IOException leaves the URI null. onPostExecute runs on the main
                            // thread, so both downloads update the URI fields on one thread and
                            // the both-set check sees a consistent pair.
                            new AsyncTask<Void, Void, Uri>() {
                                @Override
                                protected Uri doInBackground(Void... params) {
                                    Uri fileUri = null;
                                    try {
                                        fileUri = FileUtil.getFileUriFromInputStream(ConfigScreenActivity.this, responseBody.getBody().in(), firstFrameImageName);
                                    } catch (IOException e) {
                                    }
                                    return fileUri;
                                }

                                @Override
                                protected void onPostExecute(Uri uri) {
                                    super.onPostExecute(uri);
                                    mFirstFrameImageUri = uri;
                                    // A null URI finishes the screen; the pair check below still
                                    // runs but cannot pass, since this field was just set to null.
                                    if (uri == null) {
                                        finish();
                                    }
                                    if (mFirstFrameImageUri != null && mAppLaunchImageUri != null) {
                                        openShareOnboardingActivity();
                                    }
                                }
                            }.execute();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            finish();
                        }
                    });

            // Same handling as the first download, for the app launch image, writing
            // mAppLaunchImageUri.
            AppController.restAdapter
                    .getElriZoRestService()
                    .downloadOnboardingImage(appLaunchImageName, new Callback<Response>() {
                        @Override
                        public void success(Response response, final Response responseBody) {
                            new AsyncTask<Void, Void, Uri>() {
                                @Override
                                protected Uri doInBackground(Void... params) {
                                    Uri fileUri = null;
                                    try {
                                        fileUri = FileUtil.getFileUriFromInputStream(ConfigScreenActivity.this, responseBody.getBody().in(), appLaunchImageName);
                                    } catch (IOException e) {
                                    }
                                    return fileUri;
                                }

                                @Override
                                protected void onPostExecute(Uri uri) {
                                    super.onPostExecute(uri);
                                    mAppLaunchImageUri = uri;
                                    if (uri == null) {
                                        finish();
                                    }
                                    if (mFirstFrameImageUri != null && mAppLaunchImageUri != null) {
                                        openShareOnboardingActivity();
                                    }
                                }
                            }.execute();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            finish();
                        }
                    });
        }
    }


    // Uses the same delays and fades as the plain onboarding launch, but builds the intent inside
    // the last runnable, so the URI fields and page are read at launch time, about 300 ms after
    // this call.
    private void openShareOnboardingActivity() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                logoImageView.animate().alpha(1.0f).setDuration(500);
                materialLogoLoader.animate().alpha(0.0f).setDuration(200).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                Intent shareOnboarding = new Intent(ConfigScreenActivity.this, ShareOnboardingActivity.class);
                                // The first frame image goes under onboarding_image_uri and the
                                // app launch image under onboarding_image_uri_2.
                                shareOnboarding.putExtra("onboarding_image_uri", mFirstFrameImageUri);
                                shareOnboarding.putExtra("onboarding_image_uri_2", mAppLaunchImageUri);
                                if (page > 0) {
                                    shareOnboarding.putExtra("pageNo", page);
                                    if (page == 5) {
                                        shareOnboarding.putExtra("booking_id", booking_id);
                                    }
                                }

                                startActivity(shareOnboarding);
                                finish();
                            }
                        }, DELAY_ACTIVITY_LAUNCH);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
        }, DELAY_LOGO_FADE_IN);

    }

    // The reply is stored before branching. When getCallActiveDrivesApi is true, or a pending
    // booking id exists with payment not done, this posts postCallGroupUpdate(19720L, 1) and
    // fetches active cards, whose reply posts the plain update. Otherwise the cached booking and
    // active cards are cleared and the plain update is posted here. For example,
    // callActiveDrivesApi null with a booking id and paymentDone false reaches the last branch.
    // Network loss, other statuses and failures behave as in callAppConfigApi.
    public void callUserConfigApi() {
        if (new AppUtils(getApplicationContext()).isNetworkAvailable()) {
            double timeDiffFromStartup = (System.currentTimeMillis() - startupTime) / 1000.0;
            double timeDiffFromLastLogPrint = (System.currentTimeMillis() - lastLogPrintTime) / 1000.0;
            Timber.d("CSA, onUserConfigCalled: Time Diff (from startup) - %s s, Time Diff (from last log print) - %s s", timeDiffFromStartup, timeDiffFromLastLogPrint);
            lastLogPrintTime=System.currentTimeMillis();

            Timber.d("CSA");
            Timber.d("CSA");
            Timber.d("CSA");

            AppController.restAdapter.getElriZoRestService().userConfig(userId, new retrofit.Callback<UserConfigResponse>() {
                @Override
                public void success(final UserConfigResponse userConfigResponse, Response response) {
                    Timber.e("User Config Response %s","" + userConfigResponse);
                    if (userConfigResponse.getStatus().equalsIgnoreCase("success")) {
                        double timeDiffFromStartup = (System.currentTimeMillis() - startupTime) / 1000.0;
                        double timeDiffFromLastLogPrint = (System.currentTimeMillis() - lastLogPrintTime) / 1000.0;
                        Timber.d("CSA, onUserConfigResponse: Time Diff (from startup) - %s s, Time Diff (from last log print) - %s s", timeDiffFromStartup, timeDiffFromLastLogPrint);
                        lastLogPrintTime=System.currentTimeMillis();

                        Timber.d("CSA");
                        Timber.d("CSA");
                        Timber.d("CSA");

                        AppController.getInstance().setUserConfigResponse(userConfigResponse);
                        AppPreferences appPreferences = new AppPreferences(ConfigScreenActivity.this);
                        appPreferences.saveUserConfig(userConfigResponse);
                        // A null flag counts as false, so the pending-actions test decides.
                        if(userConfigResponse.getCallActiveDrivesApi()!=null && userConfigResponse.getCallActiveDrivesApi()) {
                            Pacman.postCallGroupUpdate(19720L, 1);
                            getActiveCardsDetailsFromAPI();
                        } else if(userConfigResponse.getPendingActions()==null
                                || userConfigResponse.getPendingActions().getBookingId()==null
                                || userConfigResponse.getPendingActions().getPaymentDone()){
                            AppController.getInstance().setBooking(null);
                            AppController.getInstance().setActiveCardsResponce(null);
                            final Intent i = new Intent(ConfigScreenActivity.this, BaseSignInSignUpActivity.class);
                            if (page > 0) {
                                i.putExtra("pageNo", page);
                                if(page == 5) {
                                    i.putExtra("booking_id",booking_id);
                                }
                            }
                            Pacman.postCallGroupUpdate(19720L);
                        } else {
                            Pacman.postCallGroupUpdate(19720L, 1);
                            //There are some payments pending, handle that
                            getActiveCardsDetailsFromAPI();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), userConfigResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1500);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Timber.e("User Config Error %s", error.toString());
                    finish();
                }
            });
        } else {
            noInternetMessage.setVisibility(View.VISIBLE);
        }
    }

    // On a "success" reply the response is kept when it has at least one active drive or a
    // non-empty pending booking id, and cleared otherwise. In every success case the booking is
    // cleared and 19720 gets its plain update; for example, 0 active drives with booking id ""
    // stores null. Other statuses and failures end the screen as in the config calls.
    private void getActiveCardsDetailsFromAPI() {
        if (new AppUtils(getApplicationContext()).isNetworkAvailable()) {
            double timeDiffFromStartup = (System.currentTimeMillis() - startupTime) / 1000.0;
            double timeDiffFromLastLogPrint = (System.currentTimeMillis() - lastLogPrintTime) / 1000.0;
            Timber.d("CSA, onActiveDrivesApiCalled: Time Diff (from startup) - %s s, Time Diff (from last log print) - %s s", timeDiffFromStartup, timeDiffFromLastLogPrint);
            lastLogPrintTime=System.currentTimeMillis();

            Timber.d("CSA");
            Timber.d("CSA");
            Timber.d("CSA");

            AppController.restAdapter.getElriZoRestService().getActiveCardsInfo(userId, new retrofit.Callback<ActiveCardsResponse>() {
                @Override
                public void success(final ActiveCardsResponse activeCardsResponce, Response response) {
                    Timber.e("ActiveCardresponce %s","" + activeCardsResponce);
                    if (activeCardsResponce.getStatus().equalsIgnoreCase("success")) {
                        double timeDiffFromStartup = (System.currentTimeMillis() - startupTime) / 1000.0;
                        double timeDiffFromLastLogPrint = (System.currentTimeMillis() - lastLogPrintTime) / 1000.0;
                        Timber.d("CSA, onActiveDrivesApiResponse: Time Diff (from startup) - %s s, Time Diff (from last log print) - %s s", timeDiffFromStartup, timeDiffFromLastLogPrint);
                        lastLogPrintTime=System.currentTimeMillis();

                        Timber.d("CSA");
                        Timber.d("CSA");
                        Timber.d("CSA");

                        if(activeCardsResponce.getTotalActiveDrives() > 0) {
                            AppController.getInstance().setActiveCardsResponce(activeCardsResponce);
                        }
                        else if (activeCardsResponce.getPendingActions() != null
                                && activeCardsResponce.getPendingActions().getBookingId() != null
                                && !activeCardsResponce.getPendingActions().getBookingId().equalsIgnoreCase("")
                                && !activeCardsResponce.getPendingActions().getBookingId().isEmpty()) {
                            //Payment due case
                            AppController.getInstance().setActiveCardsResponce(activeCardsResponce);
                        }
                        else {
                            AppController.getInstance().setActiveCardsResponce(null);
                        }
                        AppController.getInstance().setBooking(null);
                        final Intent i = new Intent(ConfigScreenActivity.this, BaseSignInSignUpActivity.class);
                        if (page > 0) {
                            i.putExtra("pageNo", page);
                            if(page == 5) {
                                i.putExtra("booking_id",booking_id);
                            }
                        }
                        Pacman.postCallGroupUpdate(19720L);
                    } else {
                        Toast.makeText(getApplicationContext(), activeCardsResponce.getMessage(), Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1500);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Timber.e("Active Cards Error %s", error.toString());
                    finish();
                }
            });
        } else {
            noInternetMessage.setVisibility(View.VISIBLE);
        }
    }

    // Reads the config stored in AppController, which checkForAppUpdates has already checked for
    // null. With force update the dialog cannot be cancelled, the second button reads Close and
    // every exit goes through onBackPressed. Otherwise the second button reads Cancel and any
    // dismissal opens the map screen. The yes button calls openPlayStoreDescription with the
    // package name, then backs out.
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final AppConfigResponse appConfigResponse = AppController.getInstance().getAppConfigResponse();
        UpdateDialog actionListener;

        if (appConfigResponse.getShouldForceUpdate()) {
            actionListener = new UpdateDialog(appConfigResponse.getUpdateAvailableTitle(),
                    appConfigResponse.getUpdateAvailableText(), "Close");
            builder.setCancelable(false);
        } else {
            actionListener = new UpdateDialog(appConfigResponse.getUpdateAvailableTitle(),
                    appConfigResponse.getUpdateAvailableText(), "Cancel");
        }

        builder.setView(new UpdateDialogView(this, actionListener, new UpdateDialogActionListener() {
            @Override
            public void onYesButtonSelected() {
                mAppUtils.openPlayStoreDescription(getPackageName());
                onBackPressed();
            }

            @Override
            public void onNoButtonSelected() {
                if (appConfigResponse.getShouldForceUpdate()) {
                    onBackPressed();
                } else {
                    // The dismiss listener launches home.
                    mUpdateDialog.dismiss();
                }
            }
        }));

        mUpdateDialog = builder.create();
        // On the non-forced path this listener is where startup continues, whether the dialog
        // closed through Cancel or was cancelled.
        mUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (appConfigResponse.getShouldForceUpdate()) {
                    onBackPressed();
                } else {
                    launchMainMapScreen();
                    mUpdateDialog.dismiss();
                }
            }
        });
        mUpdateDialog.show();
    }

    // Without ACCESS_FINE_LOCATION it only requests it, and a grant calls this method again. With
    // it, turnGPSOn runs when both the GPS and network providers are off or when the tracker
    // cannot get a location; otherwise the address lookup and nearest driver call start. Any
    // exception inside is logged and swallowed, and then neither of those two calls runs.
    private void getCurrentLocation() {
        // Check for new location if GPS is turned on
        if (ContextCompat.checkSelfPermission(ConfigScreenActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                double timeDiffFromStartup = (System.currentTimeMillis() - startupTime) / 1000.0;
                double timeDiffFromLastLogPrint = (System.currentTimeMillis() - lastLogPrintTime) / 1000.0;
                Timber.d("CSA, onGetCurrentLocationCalled: Time Diff (from startup) - %s s, Time Diff (from last log print) - %s s", timeDiffFromStartup, timeDiffFromLastLogPrint);
                lastLogPrintTime=System.currentTimeMillis();

                Timber.d("CSA");
                Timber.d("CSA");
                Timber.d("CSA");

                LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (!isGPSEnabled && !isNetworkEnabled) {
                    turnGPSOn();
                } else {
                    GPSTracker gpsTracker = new GPSTracker(this);
                    if (gpsTracker.canGetLocation()) {
                        //GPS is turned on and we have found new location
                        timeDiffFromStartup = (System.currentTimeMillis() - startupTime) / 1000.0;
                        timeDiffFromLastLogPrint = (System.currentTimeMillis() - lastLogPrintTime) / 1000.0;
                        Timber.d("CSA, onCurrentLocationFetched: Time Diff (from startup) - %s s, Time Diff (from last log print) - %s s", timeDiffFromStartup, timeDiffFromLastLogPrint);
                        lastLogPrintTime=System.currentTimeMillis();

                        Timber.d("CSA");
                        Timber.d("CSA");
                        Timber.d("CSA");

                        Timber.d("lat, %s", gpsTracker.getLatitude()+", "+gpsTracker.getLongitude());
                        // Both coordinates must be non-zero: a reading of (0.0, 77.5) goes to the
                        // fallback branch.
                        if (gpsTracker.getLatitude() != 0 && gpsTracker.getLongitude() != 0) {
                            LatLng latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                            mLatLng = latLng;

                            fetchFormattedAddressFromLatLng(mLatLng);
                            callNearestDriverApi(mLatLng);
                        } else {
                            //GPS all set, but location received is 0.0. Trying fetching the location via play services
                            mLocationProvider.connect();
                            // Whatever connect later delivers goes to handleNewLocation, which
                            // stores no coordinate. The two calls below therefore use
                            // AppController's last known location or, if that is null, the fixed
                            // coordinate, and neither is kept in mLatLng.
                            Location lastKnownLocation = AppController.getInstance().getDeviceLastKnownLocation();
                            LatLng latLng;
                            if (lastKnownLocation != null) {
                                latLng = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
                            } else {
                                // Fixed fallback coordinate, used when there is neither a reading
                                // nor a last known location.
                                latLng = new LatLng(12.9695432, 77.5909733);
                            }
                            fetchFormattedAddressFromLatLng(latLng);
                            callNearestDriverApi(latLng);
                        }
                    } else {
                        //GPS can't provide a location, ask to turn it on
                        turnGPSOn();
                    }
                }
            } catch (Exception e) {
                Timber.e("Exception %s", e.toString());
            }
        }  else {
            ActivityCompat.requestPermissions(ConfigScreenActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    ACCESS_LOCATION_CODE);
        }
    }

    // A null address leaves mFormattedAddress and mSublocality unchanged and posts no 16992
    // update. The task runs on the shared thread pool rather than the serial default executor, so
    // it can overlap other tasks. A rejected execution is printed and also posts nothing.
    private void fetchFormattedAddressFromLatLng(LatLng latLng) {
        final FetchAddressFromLocationTask fetchAddressFromLocationTask;
        fetchAddressFromLocationTask = new FetchAddressFromLocationTask(new FetchAddressFromLocationTask.OnAddressFetchedListener() {
            @Override
            public void onAddressFetched(Address address) {
                if (address != null) {
                    double timeDiffFromStartup = (System.currentTimeMillis() - startupTime) / 1000.0;
                    double timeDiffFromLastLogPrint = (System.currentTimeMillis() - lastLogPrintTime) / 1000.0;
                    Timber.d("CSA, onFetchLocationTaskFinished: Time Diff (from startup) - %s s, Time Diff (from last log print) - %s s", timeDiffFromStartup, timeDiffFromLastLogPrint);
                    lastLogPrintTime=System.currentTimeMillis();

                    Timber.d("CSA");
                    Timber.d("CSA");
                    Timber.d("CSA");

                    mFormattedAddress = address.getFormattedAddress();
                    mSublocality = address.getSubLocality();
                    Pacman.postCallGroupUpdate(16992L);
                }
            }
        });
        if (fetchAddressFromLocationTask.getStatus() == AsyncTask.Status.RUNNING) {
            fetchAddressFromLocationTask.cancel(true);
        }
        try {
            double timeDiffFromStartup = (System.currentTimeMillis() - startupTime) / 1000.0;
            double timeDiffFromLastLogPrint = (System.currentTimeMillis() - lastLogPrintTime) / 1000.0;
            Timber.d("CSA, onFetchLocationTaskCalled: Time Diff (from startup) - %s s, Time Diff (from last log print) - %s s", timeDiffFromStartup, timeDiffFromLastLogPrint);
            lastLogPrintTime=System.currentTimeMillis();

            Timber.d("CSA");
            Timber.d("CSA");
            Timber.d("CSA");

            fetchAddressFromLocationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, latLng);
        } catch (RejectedExecutionException rEx) {
            rEx.printStackTrace();
        }
    }


    // Counts non-success nearest-driver replies for the life of this screen; it is only ever
    // incremented.
    int nearestDriverRetries = 0;
    // A zero latitude is treated like no network and shows noInternetMessage. Unlike the config
    // calls, the status check here is case-sensitive. A non-success status retries through
    // getCurrentLocation while nearestDriverRetries is 0, 1 or 2, so three retries are made and the fourth
    // non-success reply closes the screen, as a transport failure does at once.
    private void callNearestDriverApi(LatLng latLng) {
        if (mAppUtils.isNetworkAvailable() && latLng.latitude != 0) {
            double timeDiffFromStartup = (System.currentTimeMillis() - startupTime) / 1000.0;
            double timeDiffFromLastLogPrint = (System.currentTimeMillis() - lastLogPrintTime) / 1000.0;
            Timber.d("CSA, onNearestDriverApiCalled: Time Diff (from startup) - %s s, Time Diff (from last log print) - %s s", timeDiffFromStartup, timeDiffFromLastLogPrint);
            lastLogPrintTime=System.currentTimeMillis();

            Timber.d("CSA");
            Timber.d("CSA");
            Timber.d("CSA");

            AppController.restAdapter.getElriZoRestService().nearestDriver(latLng.latitude, latLng.longitude, new Callback<NearestDriverResponse>() {
                @Override
                public void success(NearestDriverResponse nearestDriverResponse, Response response) {
                    if (nearestDriverResponse.getStatus().equals("success")) {
                        double timeDiffFromStartup = (System.currentTimeMillis() - startupTime) / 1000.0;
                        double timeDiffFromLastLogPrint = (System.currentTimeMillis() - lastLogPrintTime) / 1000.0;
                        Timber.d("CSA, onNearestDriverApiResponse: Time Diff (from startup) - %s s, Time Diff (from last log print) - %s s", timeDiffFromStartup, timeDiffFromLastLogPrint);
                        lastLogPrintTime=System.currentTimeMillis();

                        Timber.d("CSA");
                        Timber.d("CSA");
                        Timber.d("CSA");

                        // Stored before posting, so it is in place whenever the completion
                        // listener runs.
                        AppController.getInstance().setNearestDriverResponse(nearestDriverResponse);
                        Pacman.postCallGroupUpdate(16992L);
                    } else {
                        if (nearestDriverRetries < 3) {
                            Timber.d("CSA, %s",nearestDriverResponse.toString());
                            nearestDriverRetries++;
                            // A retry repeats the whole location step, so the address task also
                            // runs again and its callback posts another 16992 update.
                            getCurrentLocation();
                        } else {
                            finish();
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Timber.d("CSA, %s", error.toString());
                    finish();
                }
            });
        } else {
            noInternetMessage.setVisibility(View.VISIBLE);
        }

    }


    // Completion listener registered in setupPacman. A null stored config skips the update dialog
    // and goes straight to the map screen.
    final void checkForAppUpdates() {
        //app config call here regarding pop up
        if (AppController.getInstance().getAppConfigResponse() != null
                && AppController.getInstance().getAppConfigResponse().getShowUpdateAvailable()) {
            showUpdateDialog();
        } else {
            launchMainMapScreen();
        }
    }

    // Extras are copied when the intent is built here, so values that arrive later are not
    // included. The loader fades over 100 ms, so the start comes about 50 + 100 = 150 ms after
    // this call. On API 21 and later this screen is not finished here; below that it finishes 500
    // ms after starting the next screen. A failed start is only logged.
    private void launchMainMapScreen() {
        Intent intent = new Intent(ConfigScreenActivity.this, LaunchBaseDrawerActivity.class);
        intent.putExtra("latlng", mLatLng);
        intent.putExtra("subLocality", mSublocality);
        intent.putExtra("formatted_address", mFormattedAddress);
        if (page > 0) {
            intent.putExtra("pageNo", page);
            if(page == 5) {
                intent.putExtra("booking_id",booking_id);
            }
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                logoImageView.animate().alpha(1.0f).setDuration(200);
                materialLogoLoader.animate().alpha(0.0f).setDuration(100).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            try {
                                double timeDiffFromStartup = (System.currentTimeMillis() - startupTime) / 1000.0;
                                double timeDiffFromLastLogPrint = (System.currentTimeMillis() - lastLogPrintTime) / 1000.0;
                                Timber.d("CSA, Launching LaunchBaseDrawerActivity: Time Diff (from startup) - %s s, Time Diff (from last log print) - %s s", timeDiffFromStartup, timeDiffFromLastLogPrint);
                                lastLogPrintTime=System.currentTimeMillis();

                                Timber.d("CSA");
                                Timber.d("CSA");
                                Timber.d("CSA");

                                // makeSceneTransitionAnimation needs API 21, hence the version
                                // check above.
                                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(ConfigScreenActivity.this).toBundle());
                            } catch (Exception e) {
                                Timber.e("Config Exception %s", e.toString());
                            }
                        } else {
                            try {
                                startActivity(intent);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 500);
                            } catch (Exception e) {
                                Timber.e("Config Exception %s", e.toString());
                            }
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
        }, DELAY_LOGO_FADE_IN);
    }


    // Set as the intent action by the two static factories below, one for each route.
    private static final String ACTION_DEEP_LINK_METHOD = "deep_link_method";
    private static final String ACTION_DEEP_LINK_COMPLEX = "deep_link_complex";


    // DeepLinkActivity calls these static factories for a matching URI, and the intent they return
    // is the one started.
    @DeepLink("android-app://methodDeepLink/{param1}")
    public static Intent intentForDeepLinkMethod(Context context) {
        Intent intent = new Intent(context, ConfigScreenActivity.class);
        intent.setAction(ACTION_DEEP_LINK_METHOD);
        return intent;
    }


    @DeepLink("android-app://host/somePath/{arbitraryNumber}")
    public static Intent intentForComplexMethod(Context context) {
        Intent intent = new Intent(context, ConfigScreenActivity.class);
        intent.setAction(ACTION_DEEP_LINK_COMPLEX);
        return intent;
    }


    // -1 means no target page; every launch copies page only when it is positive, and copies
    // booking_id only when page is 5.
    int page = -1;
    String booking_id = null;
    // Set in onCreate from the last deep-link metadata and logged with its URL-parameter string;
    // showLastDeepLinkMetaData receives the same map.
    HashMap<String, Object> yozioMetaData;
    String yozioMetaDataString;

    // Sets page only when screen_name differs from the stored metaPage and __ysurl differs from
    // the stored metaURL, both compared as strings ignoring case. So a new URL carrying the same
    // screen_name is skipped. String.valueOf turns a missing __ysurl into the text "null", so two
    // maps that both lack it count as the same URL. Past that check, the metadata and GCM_SHOW are
    // saved and the pair goes to the META preferences, even when screen_name is not a number.
    public void showMetaData(final HashMap<String, Object> metaData) {
        String strMsg;
        String strTitle;
        Timber.e("Received from Yozio: %s", "Received Meta Data from Yozio:");
        strMsg = metaData.toString();
        strTitle = "Received Data %s";
        Timber.e(strTitle, "from Yozio:" + strMsg);
        SharedPreferences meta = getSharedPreferences("META", MODE_PRIVATE);
        final String getMetaPage = meta.getString("metaPage", "");
        final String getMetaUrl = meta.getString("metaURL", "");
        if (metaData.get("screen_name") != null) {
            if (!getMetaPage.equalsIgnoreCase(String.valueOf(metaData.get("screen_name"))) && !getMetaUrl.equalsIgnoreCase(String.valueOf(metaData.get("__ysurl")))) {
                try {
                    page = Integer.valueOf(String.valueOf(metaData.get("screen_name")));
                } catch (NumberFormatException e) {
                    Timber.e("Page Exception %s", e.toString());
                }
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("metadata", strMsg);
                editor.putBoolean(ElriZoConstants.GCM_SHOW, true);
                editor.commit();
                SharedPreferences metaSH = getSharedPreferences("META", MODE_PRIVATE);
                SharedPreferences.Editor metaEditor = metaSH.edit();
                metaEditor.putString("metaPage", String.valueOf(metaData.get("screen_name")));
                metaEditor.putString("metaURL", String.valueOf(metaData.get("__ysurl")));
                metaEditor.commit();
            }
        }
        Timber.e("Received Meta Data %s", "from Yozio:" + strMsg);
        // Separate from the check above, any metadata whose text contains deep_link_uri is saved
        // with GCM_SHOW, even when its screen_name was a repeat.
        if (strMsg != null && !strMsg.isEmpty()) {
            if (strMsg.contains("deep_link_uri")) {
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("metadata", strMsg);
                editor.putBoolean(ElriZoConstants.GCM_SHOW, true);
                editor.commit();
            }
        }
    }
    // Install metadata has no repeat check: a numeric screen_name sets page on every call where it
    // is present.
    public void showInstallMetaData(final HashMap<String, Object> metaData) {
        String strMsg;
        String strTitle;
        Timber.e("Received Instal Yozio: %s", "Received Meta Data from Yozio:");

        strMsg = metaData.toString();

        strTitle = "Received Installed Data %s";

        Timber.e(strTitle, "from Yozio:" + strMsg);
        // A non-numeric screen_name leaves page as it was but still saves the metadata and the
        // flag.
        if (metaData.get("screen_name") != null) {
            try {
                page = Integer.valueOf(String.valueOf(metaData.get("screen_name")));
            } catch (NumberFormatException e) {
                Timber.e("Page Exception %s", e.toString());
            }
            preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("metadata", strMsg);
            editor.putBoolean(ElriZoConstants.GCM_SHOW, true);
            editor.commit();

        }
        Timber.e("Received Meta Data %s", "from Yozio:" + strMsg);
        if (strMsg != null && !strMsg.isEmpty()) {
            // When screen_name is present, this branch repeats the parse and save above with the
            // same values. When screen_name is absent but the text mentions deep_link_uri, it is
            // the only save.
            if (strMsg.contains("deep_link_uri")) {
                if (metaData.get("screen_name") != null) {
                    try {
                        page = Integer.valueOf(String.valueOf(metaData.get("screen_name")));
                    } catch (NumberFormatException e) {
                        Timber.e("Page Exception %s", e.toString());
                    }
                }
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("metadata", strMsg);
                editor.putBoolean(ElriZoConstants.GCM_SHOW, true);
                editor.commit();
            }
        }
    }

    // Compares screen_name with the "metadata" preference, the key where the two methods above
    // store the whole metadata string, then overwrites that key with only the screen_name. For
    // example, a stored "4" and a screen_name of 4 are skipped; if showMetaData has just written
    // the full text, the strings differ and page is set again.
    public void showLastDeepLinkMetaData(final HashMap<String, Object> metaData) {
        if (metaData.get("screen_name") != null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            final String getMeta = preferences.getString("metadata", "");
            if (!getMeta.equalsIgnoreCase(String.valueOf(metaData.get("screen_name")))) {
                try {
                    page = Integer.valueOf(String.valueOf(metaData.get("screen_name")));
                } catch (NumberFormatException e) {
                    Timber.e("Page Exception %s", e.toString());
                }
                Timber.e("Page %s","" + page);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("metadata", String.valueOf(metaData.get("screen_name")));
                editor.putBoolean(ElriZoConstants.GCM_SHOW, true);
                editor.commit();
            }
        }
    }

    // Acts only on a location with a zero latitude or longitude: the provider is disconnected and
    // reconnected 500 ms later. Any other location is neither stored nor forwarded, so mLatLng
    // keeps what getCurrentLocation set.
    @Override
    public void handleNewLocation(Location location) {
        new LatLng(location.getLatitude(), location.getLongitude());
        if (location.getLatitude() == 0.0 || location.getLongitude() == 0.0) {
            //Invalid location, reconnect after a short delay
            mLocationProvider.disconnect();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLocationProvider.connect();
                }
            }, 500);
        }
    }
}
