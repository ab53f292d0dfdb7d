// Stand-in for the Hotline support SDK's logger: writes to Android's log.
package com.ralrolor.hotline.util;

import android.util.Log;

public class LogUtils {

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
