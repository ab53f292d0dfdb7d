package com.elrizo.customer.listener;

/**
 * Answer of the promo-code dialog.
 */
public interface PromoCodeDialogActionListener {
    void onApplySelected(String promoCode);

    void onCancelSelected();
}
