// Stand-in for Google Play services (an app on the phone that cannot run here): hears an answer.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
