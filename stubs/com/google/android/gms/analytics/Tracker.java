// Stand-in for Google Play services (an app on the phone that cannot run here): an analytics tracker, which the code declares and never uses.
package com.google.android.gms.analytics;

public class Tracker {
}
