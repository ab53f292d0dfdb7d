package com.elrizo.customer.listener;

/**
 * Answer of the refer dialog.
 */
public interface ReferDialogActionListener {
    void onOkButtonSelected();

    void onCancelButtonSelected();
}
