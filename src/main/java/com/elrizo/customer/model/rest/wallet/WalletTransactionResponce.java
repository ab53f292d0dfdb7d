/*
 * Gson model of the wallet transaction reply, holding the transaction list and the balance
 * components.
 */
package com.elrizo.customer.model.rest.wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply of /wallet/transaction/customer/{id}/: the transactions and the balance parts.
 */
public class WalletTransactionResponce {

    /**
     * Null, not an empty list, when the reply has no txns key, so check before iterating.
     */
    @SerializedName("txns")
    @Expose
    private List<Txn> txns;

    @SerializedName("wallet_components")
    @Expose
    private WalletComponents walletComponents;

    public List<Txn> getTxns() {
        return txns;
    }

    public WalletComponents getWalletComponents() {
        return walletComponents;
    }
}
