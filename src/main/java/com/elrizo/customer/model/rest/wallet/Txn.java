/*
 * Gson model of one transaction row, filled from the reply's JSON and read through four plain
 * getters.
 */
package com.elrizo.customer.model.rest.wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wallet transaction; its type is "Earned" for money added.
 */
public class Txn {

    /**
     * The amount arrives as text, not a number, so any sum or comparison needs parsing first.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    /**
     * Kept as the server's text; nothing here parses it into a date.
     */
    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("desc")
    @Expose
    private String desc;

    @SerializedName("type")
    @Expose
    private String type;

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }
}
