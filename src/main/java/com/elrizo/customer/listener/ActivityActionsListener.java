/*
 * Callbacks a screen uses to ask its host to close, switch screens or refresh the shown wallet
 * balance.
 */
package com.elrizo.customer.listener;

/**
 * Navigation requests that screens make of the drawer activity.
 */
public interface ActivityActionsListener {
    void onCloseActivitySelected();

    void onSwitchToReferralFragmentCalled();

    void onSwitchToWalletFragmentCalled();

    void onWalletBalanceUpdateRequested(String newWalletBalanceString);

    void onSwitchToBookingFragmentCalled();

    /**
     * Carries the whole finished trip, mostly as ready-made strings. isPaymentPending is a boxed
     * Boolean, so an implementation must allow for null.
     */
    void onSwitchToSummaryFragmentCalled(String tripType, String bookingClass, String driverPhotoUrl, String driverName,
                                         String tripStartData, String tripStartAddress, String tripEndData, String tripEndAddress,
                                         String usageTime, String fare, String payAmount, String payMode, String friendFare,
                                         int numberFreinds, String bookingId, Boolean isPaymentPending);
}
