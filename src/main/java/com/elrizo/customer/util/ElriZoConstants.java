package com.elrizo.customer.util;

/**
 * Values shared across the app: the booking statuses and service slug the server sends, the invite
 * status of a friend newly added to a share booking, and preference keys.
 */
public class ElriZoConstants {

    // booking_status values of a booking
    public static final String PENDING_STATUS = "pending";
    public static final String CONFIRM_STATUS = "confirmed";
    public static final String DRIVER_ASSIGNED = "driver_assigned";
    public static final String ON_WAY_STATUS = "driver_on_way";
    public static final String ONGOING_STATUS = "running";
    public static final String DONE_STATUS = "done";
    public static final String CANCEL_STATUS = "cancelled";
    public static final String REJECTED_STATUS = "rejected";

    // service_type slug of a shared drive
    public static final String SERVICE_TYPE_SHARE = "share";

    // invite_status and invite_status_message of a friend not yet asked
    public static final String NEW_INVITE_STATUS = "new";
    public static final String NEW_INVITE_STATUS_MESSAGE = "INVITED";

    // keys in the default shared preferences
    public static final String TAG_GCM_ID = "gcm_id";
    public static final String GCM_SHOW = "gcm_show";
    public static final String ADVERTISER_ID = "advertiser_id";
    public static final String CONVERSION_DATA = "conversion_data";
}
