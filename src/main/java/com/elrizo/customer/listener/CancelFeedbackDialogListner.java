package com.elrizo.customer.listener;

/**
 * Answer of the confirm dialog shown from the menu.
 */
public interface CancelFeedbackDialogListner {
    void onyesSelected();

    void onNoSelected();
}
