/*
 * Gson model that splits a wallet balance into its promotional and non-promotional parts, nested
 * under wallet_components in WalletBalanceResponse; each part maps to its own type.
 */
package com.elrizo.customer.model.rest.wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletComponents {

    @SerializedName("promotional")
    @Expose
    private Promotional promotional;
    @SerializedName("non-promotional")
    @Expose
    private NonPromotional nonPromotional;

    public Promotional getPromotional() {
        return promotional;
    }

    public void setPromotional(Promotional promotional) {
        this.promotional = promotional;
    }

    public NonPromotional getNonPromotional() {
        return nonPromotional;
    }

    public void setNonPromotional(NonPromotional nonPromotional) {
        this.nonPromotional = nonPromotional;
    }

    @Override
    public String toString() {
        return "WalletComponent{" +
                "Promotional='" + promotional + '\'' +
                "non Promotional='" + nonPromotional + '\'' +
                '}';
    }
}
