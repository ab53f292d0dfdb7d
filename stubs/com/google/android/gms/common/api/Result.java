// Stand-in for Google Play services (an app on the phone that cannot run here): the answer to a call.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
