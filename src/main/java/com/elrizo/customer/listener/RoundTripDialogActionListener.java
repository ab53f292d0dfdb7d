package com.elrizo.customer.listener;

/**
 * Answer of the round-trip usage time dialog.
 */
public interface RoundTripDialogActionListener {
    void onTimeSelected(String formattedTime);

    void onCancelSelected();
}
