// Stand-in for Google Play services (an app on the phone that cannot run here): why a client failed to connect, which it never does here.
package com.google.android.gms.common;

public final class ConnectionResult {
}
