// Stand-in for the Hotline support SDK's store of events waiting for upload (read and pruned by
// EventUploadHandler): a JSON array kept in the app's preferences.
package com.ralrolor.hotline.db;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventStore {

    private static final String EVENTS = "events";
    private final SharedPreferences preferences;

    public EventStore(Context context) {
        preferences = context.getSharedPreferences("hotline_events", Context.MODE_PRIVATE);
    }

    public synchronized JSONArray getEvents(Context context) {
        try {
            return new JSONArray(preferences.getString(EVENTS, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /**
     * Removes the first stored event equal to the given one.
     */
    public synchronized void deleteEvent(JSONObject event) {
        JSONArray events = getEvents(null);
        String wanted = event.toString();
        for (int i = 0; i < events.length(); i++) {
            JSONObject stored = events.optJSONObject(i);
            if (stored != null && wanted.equals(stored.toString())) {
                events.remove(i);
                preferences.edit().putString(EVENTS, events.toString()).apply();
                return;
            }
        }
    }
}
