package com.elrizo.customer.listener;

/**
 * OK of the server message dialog.
 */
public interface DisplayMessageDialogActionListener {
    void onOkSelected();
}
