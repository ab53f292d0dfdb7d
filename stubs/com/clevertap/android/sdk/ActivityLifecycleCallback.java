// Stand-in for CleverTap's ActivityLifecycleCallback (analytics service, not served in a fitting form): registers nothing.
package com.clevertap.android.sdk;

import android.app.Application;

public class ActivityLifecycleCallback {

    public static void register(Application application) {
    }
}
