package com.elrizo.customer.listener;

/**
 * Toolbar states the drawer activity shows for the wallet screens.
 */
public interface ActionBarChangeListener {
    void onActionBarDefaultRequested();

    void onActionShowWalletBalanceRequested(String walletBalance);

    void onActionHideWalletBalanceRequested();
}
