package com.elrizo.customer.listener;

/**
 * Item picked in a list dialog, with its position.
 */
public interface GeneralListDialogActionListener {
    void onListItemSelected(String item, int position);
}
