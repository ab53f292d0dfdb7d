package com.elrizo.customer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import timber.log.Timber;

/**
 * Registers this install for push messages from the given sender once, and keeps the token. Later
 * calls hand back the kept token at once; the first asks the push service for one in the
 * background and reports it as new.
 */
public class GCMClientAdapter {
    private static final String PREFS_NAME = "gcm_client";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private final Context mContext;
    private final String mSenderId;

    public GCMClientAdapter(Context context, String senderId) {
        mContext = context.getApplicationContext();
        mSenderId = senderId;
    }

    public void registerIfNeeded(final RegistrationCompletedHandler handler) {
        final SharedPreferences preferences = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String registrationId = preferences.getString(KEY_REGISTRATION_ID, "");
        if (!registrationId.isEmpty()) {
            handler.onSuccess(registrationId, false);
            return;
        }
        new AsyncTask<Void, Void, String>() {
            private String mError;

            @Override
            protected String doInBackground(Void... params) {
                try {
                    return InstanceID.getInstance(mContext).getToken(mSenderId, "GCM");
                } catch (IOException e) {
                    mError = e.getMessage();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String token) {
                if (token == null) {
                    handler.onFailure(mError);
                    return;
                }
                preferences.edit().putString(KEY_REGISTRATION_ID, token).apply();
                handler.onSuccess(token, true);
            }
        }.execute();
    }

    /**
     * Result of registerIfNeeded, delivered on the main thread.
     */
    public static abstract class RegistrationCompletedHandler {
        public abstract void onSuccess(String registrationId, boolean isNewRegistration);

        public void onFailure(String ex) {
            Timber.e("Push registration failed: %s", ex);
        }
    }
}
