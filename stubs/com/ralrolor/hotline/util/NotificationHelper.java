// Stand-in for the Hotline support SDK's notification check: the stand-in's support screens never
// hold back a notification.
package com.ralrolor.hotline.util;

public class NotificationHelper {

    public static boolean shouldNotify(String tag, boolean force) {
        return true;
    }
}
