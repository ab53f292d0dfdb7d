package com.elrizo.customer.listener;

/**
 * Answer of the cancel-booking dialog; yes carries the chosen reason and its slug.
 */
public interface CancelDialogActionListener {
    void onYesSelected(String reason, String reasonSlug);

    void onNoSelected();
}
