/*
 * Keeps the running Application in a static field, set in onCreate, for code that needs an
 * application Context.
 */
package com.elrizo.common;

import android.app.Application;

import timber.log.Timber;

public class App extends Application {
    private static App instance;


    @Override
    public void onCreate() {
        Timber.d("onCreate ");
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

}
