package com.elrizo.customer.model.rest.wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Promotional part of the wallet balance, with its expiry text.
 */
public class Promotional {

    @SerializedName("balance")
    @Expose
    private String balance;

    @SerializedName("expiry")
    @Expose
    private String expiry;

    public String getBalance() {
        return balance;
    }

    public String getExpiry() {
        return expiry;
    }
}
