package com.elrizo.customer.listener;

/**
 * Answer of the app-update dialog.
 */
public interface UpdateDialogActionListener {
    void onYesButtonSelected();

    void onNoButtonSelected();
}
