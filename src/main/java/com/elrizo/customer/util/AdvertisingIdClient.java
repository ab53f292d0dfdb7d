package com.elrizo.customer.util;

import android.content.Context;

/**
 * Stand-in for the Google Play services advertising-id lookup, which this build does not have.
 * It answers as a device without Play services would: no advertising id, and ad tracking limited.
 * Callers then send an empty googleAdvertiserId.
 */
public final class AdvertisingIdClient {

    public static final class AdInfo {
        private final String advertisingId;
        private final boolean limitAdTrackingEnabled;

        AdInfo(String advertisingId, boolean limitAdTrackingEnabled) {
            this.advertisingId = advertisingId;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return advertisingId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }

    private AdvertisingIdClient() {
    }

    public static AdInfo getAdvertisingIdInfo(Context context) {
        return new AdInfo(null, true);
    }
}
