// Stand-in for Google Play services' instance ID (push tokens come from Google's servers, which
// cannot be reached here): each install gets one random token per sender, kept in preferences.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        preferences = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        String token = preferences.getString(authorizedEntity, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(authorizedEntity, token).apply();
        }
        return token;
    }
}
