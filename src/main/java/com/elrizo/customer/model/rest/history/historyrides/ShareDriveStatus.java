package com.elrizo.customer.model.rest.history.historyrides;

/**
 * share_drive_status part of a past or active ride. The app reads none of its fields.
 */
public class ShareDriveStatus {
}
