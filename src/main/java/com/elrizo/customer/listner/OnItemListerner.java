package com.elrizo.customer.listner;

import com.elrizo.customer.model.AddressModel;

/**
 * Receives an address picked on the search screen, tagged with the screen that asked for it.
 */
public interface OnItemListerner {
    void onitemclick(String ScreenTag, String address_type, String address, AddressModel addressModel);
}
