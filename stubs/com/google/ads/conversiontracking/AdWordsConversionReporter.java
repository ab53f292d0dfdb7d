// Stand-in for the AdWords conversion tracking SDK (ad service, not served): reports nothing.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.net.Uri;

public class AdWordsConversionReporter {

    public static void reportWithConversionId(Context context, String conversionId, String label, String value, boolean repeatable) {
    }

    public static void registerReferrer(Context context, Uri uri) {
    }
}
