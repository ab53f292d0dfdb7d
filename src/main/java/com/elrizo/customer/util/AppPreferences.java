package com.elrizo.customer.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrizo.customer.model.rest.activecards.ActiveCardsResponse;
import com.elrizo.customer.model.rest.booking.Booking;
import com.elrizo.customer.model.rest.config.AppConfigResponse;
import com.elrizo.customer.model.rest.config.UserConfigResponse;
import com.google.gson.Gson;

/**
 * The app's own preferences file: the last app config, user config, active cards and booking, each
 * kept as one JSON string, and the sign-in and onboarding flags. Every instance reads the same file,
 * so a value saved through one is seen by the next. Saving null removes the entry.
 */
public class AppPreferences {
    public static final String PREF_FILE = "app_preferences";
    private static final String APP_CONFIG = "app_config";
    private static final String USER_CONFIG = "user_config";
    private static final String ACTIVE_CARDS = "active_cards";
    private static final String BOOKING = "booking";
    private static final String LOGIN_STATUS = "login_status";
    private static final String ONBOARDING_STATUS = "onboarding_status";
    private static final String SIGNIN_CLICK_STATUS = "signin_click_status";
    private static final String REVIEW_COACHMARK_STATUS = "review_coachmark_status";

    public SharedPreferences preference;
    public SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        preference = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        editor = preference.edit();
    }

    private void saveJson(String key, Object value) {
        if (value == null) {
            editor.remove(key).commit();
        } else {
            editor.putString(key, new Gson().toJson(value)).commit();
        }
    }

    private <T> T fromJson(String key, Class<T> cls) {
        String json = preference.getString(key, null);
        return json != null ? new Gson().fromJson(json, cls) : null;
    }

    public void saveConfig(AppConfigResponse appConfigResponse) {
        saveJson(APP_CONFIG, appConfigResponse);
    }

    public AppConfigResponse getConfig() {
        return fromJson(APP_CONFIG, AppConfigResponse.class);
    }

    public void saveUserConfig(UserConfigResponse userConfigResponse) {
        saveJson(USER_CONFIG, userConfigResponse);
    }

    public UserConfigResponse getUserConfig() {
        return fromJson(USER_CONFIG, UserConfigResponse.class);
    }

    public void saveActiveCardsResponce(ActiveCardsResponse activeCardsResponse) {
        saveJson(ACTIVE_CARDS, activeCardsResponse);
    }

    public ActiveCardsResponse getActiveCardsResponce() {
        return fromJson(ACTIVE_CARDS, ActiveCardsResponse.class);
    }

    public void saveBooking(Booking booking) {
        saveJson(BOOKING, booking);
    }

    public Booking getBookingPref() {
        return fromJson(BOOKING, Booking.class);
    }

    public void saveloginstatus(boolean isLoggedIn) {
        editor.putBoolean(LOGIN_STATUS, isLoggedIn).commit();
    }

    public boolean getloginstatus() {
        return preference.getBoolean(LOGIN_STATUS, false);
    }

    public void saveonBordingStatus(boolean isOnboardingSeen) {
        editor.putBoolean(ONBOARDING_STATUS, isOnboardingSeen).commit();
    }

    /**
     * True when the user chose "Sign in" rather than "Sign up" on the onboarding screens.
     */
    public void saveSigninClickstatus(boolean isSignInClicked) {
        editor.putBoolean(SIGNIN_CLICK_STATUS, isSignInClicked).commit();
    }

    public boolean getSigninClickstatus() {
        return preference.getBoolean(SIGNIN_CLICK_STATUS, false);
    }

    /**
     * Marks the review screen's wallet coachmark as shown.
     */
    public void saveReviewCoachmarkStatus() {
        editor.putBoolean(REVIEW_COACHMARK_STATUS, true).commit();
    }

    public boolean getReviewWalletCoachmarkStatus() {
        return preference.getBoolean(REVIEW_COACHMARK_STATUS, false);
    }

    /**
     * Sign out: drops everything this file holds, so the next start is a logged-out one.
     */
    public void clear() {
        editor.clear().commit();
    }
}
