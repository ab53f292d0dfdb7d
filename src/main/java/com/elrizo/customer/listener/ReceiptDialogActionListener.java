package com.elrizo.customer.listener;

/**
 * Close of the receipt dialog.
 */
public interface ReceiptDialogActionListener {
    void onCloseSelected();
}
