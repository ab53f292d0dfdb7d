// Stand-in for the Hotline support SDK's device checks.
package com.ralrolor.hotline.util;

import android.os.Build;

public class DeviceUtils {

    /**
     * Exclusive transient audio focus exists from KitKat (API 19) on.
     */
    public static boolean supportsExclusiveAudioFocus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
