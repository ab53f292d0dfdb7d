/*
 * Declares six constants, MAP through RECEIPT, in this fixed order.
 */
package com.elrizo.customer.activity;

public enum PresenterTag {
    MAP, MEET_DRIVER, TRACK_DRIVER, ONGOING_DRIVE, DRIVE_SUMMARY, RECEIPT
}
