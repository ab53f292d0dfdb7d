// Stand-in for the Hotline support SDK's stored config, read by ApiUrls: the app id and key given to
// Hotline.init, and a user alias kept for this install.
package com.ralrolor.hotline.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class HotlineConfig {

    private static HotlineConfig instance;

    private final SharedPreferences preferences;
    private String appId;
    private String appKey;

    private HotlineConfig(Context context) {
        preferences = context.getSharedPreferences("hotline_config", Context.MODE_PRIVATE);
    }

    public static synchronized HotlineConfig getInstance(Context context) {
        if (instance == null) {
            instance = new HotlineConfig(context.getApplicationContext());
        }
        return instance;
    }

    public void update(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * No support server is set up, so there is no domain.
     */
    public String getDomain() {
        return "";
    }

    public synchronized String getUserAlias() {
        String alias = preferences.getString("user_alias", null);
        if (alias == null) {
            alias = UUID.randomUUID().toString();
            preferences.edit().putString("user_alias", alias).apply();
        }
        return alias;
    }

    /**
     * FAQs are never synced, so no sync time is stored.
     */
    public String getLastFaqSyncTime() {
        return "";
    }
}
