// Stand-in for CleverTap's CleverTapAPI (analytics service, not served in a fitting form): one
// instance per process; events, profile updates and push tokens are taken and dropped.
package com.clevertap.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;

import java.util.Map;
import java.util.UUID;

public class CleverTapAPI {

    private static CleverTapAPI instance;

    public final EventHandler event = new EventHandler();
    public final ProfileHandler profile = new ProfileHandler();
    public final DataHandler data = new DataHandler();
    private final String attributionId;

    private CleverTapAPI(Context context) {
        // The attribution id names this install, so it is kept across starts.
        SharedPreferences preferences = context.getSharedPreferences("clevertap_standin", Context.MODE_PRIVATE);
        String id = preferences.getString("attribution_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("attribution_id", id).apply();
        }
        attributionId = id;
    }

    public static synchronized CleverTapAPI getInstance(Context context)
            throws CleverTapMetaDataNotFoundException, CleverTapPermissionsNotSatisfied {
        // This stub never throws the declared exceptions; CleverTap's SDK throws when the account
        // keys are missing from the manifest.
        if (instance == null) {
            instance = new CleverTapAPI(context.getApplicationContext());
        }
        return instance;
    }

    public static void setDebugLevel(int level) {
    }

    public void enablePersonalization() {
    }

    public String getCleverTapAttributionIdentifier() {
        return attributionId;
    }

    public void pushInstallReferrer(String source, String medium, String campaign) {
    }

    public static class EventHandler {
        /**
         * Events are dropped here, whereas CleverTap's SDK records them to send to its servers.
         */
        public void push(String eventName) {
        }

        public void push(String eventName, Map<String, Object> properties) {
        }
    }

    public static class ProfileHandler {
        public void push(Map<String, Object> profile) {
        }
    }

    public static class DataHandler {
        public void pushGcmRegistrationId(String token, boolean register) {
        }
    }
}
