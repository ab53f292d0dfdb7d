package com.elrizo.customer.listener;

/**
 * Answer of the pickup date-time dialog.
 */
public interface DateTimeDialogActionListener {
    void onDateTimeSelected(String dateTime);

    void onCancelSelected();
}
