// Stand-in for AppsFlyer's DebugLogQueue, which the served af-android-sdk 4.8.13 lacks: debug
// lines are taken and dropped.
package com.appsflyer;

public class DebugLogQueue {

    private static final DebugLogQueue INSTANCE = new DebugLogQueue();

    public static DebugLogQueue getInstance() {
        return INSTANCE;
    }

    public void push(String message) {
    }
}
