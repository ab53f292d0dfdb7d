package com.elrizo.customer.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A top-up of a linked prepaid wallet: whose, which wallet (its slug) and how much. Parcelable,
 * as it goes to the payment screen in an Intent under "add_money".
 */
public class AddMoney implements Parcelable {

    private Integer userId;
    private String walletSlug;
    private int amount;

    public AddMoney(Integer userId, String walletSlug, int amount) {
        this.userId = userId;
        this.walletSlug = walletSlug;
        this.amount = amount;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getWalletSlug() {
        return walletSlug;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeValue(this.userId);
        dest.writeString(this.walletSlug);
        dest.writeInt(this.amount);
    }

    protected AddMoney(Parcel in) {
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.walletSlug = in.readString();
        this.amount = in.readInt();
    }

    public static final Parcelable.Creator<AddMoney> CREATOR = new Parcelable.Creator<AddMoney>() {
        @Override
        public AddMoney createFromParcel(Parcel source) {
            return new AddMoney(source);
        }

        @Override
        public AddMoney[] newArray(int size) {
            return new AddMoney[size];
        }
    };
}
