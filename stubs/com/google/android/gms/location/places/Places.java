// Stand-in for Google Play services (an app on the phone that cannot run here): the places service a client adds.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {
    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API = new Api<>();

    private Places() {
    }
}
