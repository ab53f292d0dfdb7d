package com.elrizo.customer.listener;

/**
 * Answer of the delete-payment dialog.
 */
public interface DeletePaymentDialogActionListener {
    void onDeleteSelected();

    void onCancelSelected();
}
