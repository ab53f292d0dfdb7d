package com.elrizo.customer.listener;

/**
 * Answer of the delete-address dialog.
 */
public interface DeleteAddressDialogActionListener {
    void onDeleteSelected();

    void onCancelSelected();
}
