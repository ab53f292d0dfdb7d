package com.elrizo.customer.listener;

/**
 * Told when the server rejects an entered promo code.
 */
public interface PromoCodeApiActionListener {
    void onInvalidPromoCodeEntered();
}
