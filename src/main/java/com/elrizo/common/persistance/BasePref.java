/*
 * Base for preference stores that opens a private SharedPreferences file through the App
 * singleton, keeps one shared editor, and converts objects to and from JSON with Gson.
 */
package com.elrizo.common.persistance;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrizo.common.App;
import com.google.gson.Gson;

public abstract class BasePref {
    public SharedPreferences preference;
    public SharedPreferences.Editor editor;
    String prefFile;

    /**
     * Must run after App.onCreate, since it reads App.getInstance().
     */
    protected BasePref(String prefFile) {
        super();
        this.prefFile = prefFile;
        preference = App.getInstance().getSharedPreferences(prefFile, Context.MODE_PRIVATE);
        editor = preference.edit();
    }

    public String toJson(Object obj) {
        return new Gson().toJson(obj);
    }

    public <T> T fromJson(Class<T> cls, String key) {
        Gson gson = new Gson();
        String jsonVal = preference.getString(key, null);
        // A missing key yields null instead of a parsed object.
        return jsonVal != null ? gson.fromJson(jsonVal, cls) : null;
    }

    public void clear() {
        editor.clear().apply();
    }
}
