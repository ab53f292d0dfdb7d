package com.elrizo.customer.model.rest.history.recieptbreakup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Fare breakup of a finished ride: the fare lines, the round-off lines and how it was paid.
 */
public class ReceiptBreakUp {

    @SerializedName("fare_split")
    @Expose
    private List<FareSplit> fareSplit;

    @SerializedName("round_off")
    @Expose
    private List<RoundOff> roundOff;

    @SerializedName("payment_modes")
    @Expose
    private List<PaymentMode> paymentModes;

    public List<FareSplit> getFareSplit() {
        return fareSplit;
    }

    public List<RoundOff> getRoundOff() {
        return roundOff;
    }

    public List<PaymentMode> getPaymentModes() {
        return paymentModes;
    }
}
