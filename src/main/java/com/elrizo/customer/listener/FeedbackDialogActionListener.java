package com.elrizo.customer.listener;

/**
 * Text entered in the feedback dialog.
 */
public interface FeedbackDialogActionListener {
    void onFeedbackGiven(String feedback);
}
