// Stand-in for the Hotline support SDK's error reporter: without its server, errors go to Android's log.
package com.demach.konotor.common;

import android.util.Log;

public class ErrorReporter {

    public static void report(Exception exception) {
        Log.e("HOTLINE", "Reported error", exception);
    }
}
