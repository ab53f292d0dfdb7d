// Stand-in for the Yozio deep-link attribution SDK (not served): no attribution server, so no
// link metadata is ever known.
package com.yozio.android;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class Yozio {

    public static void initialize(Context context) {
    }

    public static HashMap<String, Object> getMetaData(Intent intent) {
        return new HashMap<>();
    }

    public static HashMap<String, Object> getInstallMetaDataAsHash(Context context) {
        return new HashMap<>();
    }

    public static HashMap<String, Object> getLastDeeplinkMetaDataAsHash(Context context) {
        return new HashMap<>();
    }

    public static String getLastDeeplinkMetaDataAsUrlParameterString(Context context) {
        return null;
    }
}
