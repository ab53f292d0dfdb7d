/*
 * Gson model for a wallet balance reply: it carries the total balance as a string and a
 * WalletComponents breakdown, and inherits the shared response fields of BaseApiResponseObject.
 * Only @Expose fields are mapped, each to its snake_case JSON key.
 */
package com.elrizo.customer.model.rest.wallet;

import com.elrizo.common.model.BaseApiResponseObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletBalanceResponse extends BaseApiResponseObject {

    @SerializedName("wallet_balance")
    @Expose
    private String walletBalance;

    /**
     * Nested object holding the promotional and non-promotional parts; it stays null when the key
     * is absent from the JSON.
     */
    @SerializedName("wallet_components")
    @Expose
    private WalletComponents walletComponents;

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public WalletComponents getWalletComponents() {
        return walletComponents;
    }

    public void setWalletComponents(WalletComponents walletComponents) {
        this.walletComponents = walletComponents;
    }

    @Override
    public String toString() {
        return "WalletBalanceResponse{" +
                "Wallet Balance='" + walletBalance + '\'' +
                "wallet Components='" + walletComponents + '\'' +
                '}';
    }
}
