package com.elrizo.customer.listener;

/**
 * Answer of the turn-on-location dialog.
 */
public interface TurnOnLocationDialogActionListener {
    void onTurnOnSelected();

    void onCloseSelected();
}
