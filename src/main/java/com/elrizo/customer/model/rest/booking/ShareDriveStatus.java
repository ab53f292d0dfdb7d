package com.elrizo.customer.model.rest.booking;

/**
 * share_drive_status part of a booking. The app reads none of its fields.
 */
public class ShareDriveStatus {
}
