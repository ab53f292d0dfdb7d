package com.elrizo.customer.listener;

/**
 * Answer of the give-feedback and rate-us dialogs.
 */
public interface GiveFeedbackDialogActionListener {
    void onYesSelected();

    void onNoSelected();
}
