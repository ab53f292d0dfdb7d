package com.elrizo.customer.listener;

/**
 * Receives the rating given in the rate-your-drive dialog.
 */
public interface RateDriveDialogActionListener {
    void onFeedbackGiven(float rating, String feedback, String feedbackReason);
}
