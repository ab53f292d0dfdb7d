/*
 * Holds a balance reply parsed by Gson: a list of message lines, a linked flag, a button label,
 * the numeric balance and a low-balance flag. Each value is bound to the JSON key in its
 * @SerializedName. The accessors only read and write fields, and nothing here works out whether
 * the balance is low, because that flag comes straight from the JSON.
 */
package com.elrizo.customer.model.rest.fastpay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetBalanceResponse {

    /**
     * Starts as an empty list, so a missing connect_message key leaves an empty list instead of
     * null.
     */
    @Expose
    @SerializedName("connect_message")
    private List<String> connectMessage = new ArrayList<String>();
    @Expose
    @SerializedName("linked")
    private Boolean linked;
    @Expose
    @SerializedName("button_text")
    private String buttonText;
    /**
     * This is a boxed Double, so it is null when balance is absent, and unboxing it to double then
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("balance")
    private Double balance;
    @Expose
    @SerializedName("is_low_balance")
    private Boolean isLowBalance;

    public List<String> getConnectMessage() {
        return connectMessage;
    }

    public void setConnectMessage(List<String> connectMessage) {
        this.connectMessage = connectMessage;
    }

    public Boolean getLinked() {
        return linked;
    }

    public void setLinked(Boolean linked) {
        this.linked = linked;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Boolean getIsLowBalance() {
        return isLowBalance;
    }

    public void setIsLowBalance(Boolean isLowBalance) {
        this.isLowBalance = isLowBalance;
    }

    @Override
    public String toString() {
        return "GetBalanceResponse{" +
                "connectMessage=" + connectMessage +
                ", linked=" + linked +
                ", buttonText='" + buttonText + '\'' +
                ", balance=" + balance +
                ", isLowBalance=" + isLowBalance +
                '}';
    }
}
