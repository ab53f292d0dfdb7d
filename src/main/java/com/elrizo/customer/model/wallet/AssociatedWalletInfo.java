package com.elrizo.customer.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link AssociatedWalletInfo} is used to store information for a wallet that has been already associated with
 * the user
 */
public class AssociatedWalletInfo implements Parcelable {

    /**
     * {@link #walletProviderLogo} contains the logo resource that can be shown on the UI
     */
    private int walletProviderLogo;

    /**
     * {@link #walletBalance} holds the balance in the wallet
     */
    private double walletBalance;

    /**
     * {@link #associatedNumber} is the contact number which is associated with this wallet.
     */
    private String associatedNumber;

    /**
     * {@link #walletSlug} contain information about the wallet provider
     */
    private String walletSlug;

    /**
     * walletProviderLogo is a resource id for the UI. walletSlug identifies the provider. The
     * balance is kept as a double, not as the string the server sends.
     */
    public AssociatedWalletInfo(int walletProviderLogo, double walletBalance, String associatedNumber, String walletSlug) {
        this.walletProviderLogo = walletProviderLogo;
        this.walletBalance = walletBalance;
        this.associatedNumber = associatedNumber;
        this.walletSlug = walletSlug;
    }

    public int getWalletProviderLogo() {
        return walletProviderLogo;
    }

    public void setWalletProviderLogo(int walletProviderLogo) {
        this.walletProviderLogo = walletProviderLogo;
    }

    public double getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(double walletBalance) {
        this.walletBalance = walletBalance;
    }

    public String getAssociatedNumber() {
        return associatedNumber;
    }

    public void setAssociatedNumber(String associatedNumber) {
        this.associatedNumber = associatedNumber;
    }

    public String getWalletSlug() {
        return walletSlug;
    }

    public void setWalletSlug(String walletSlug) {
        this.walletSlug = walletSlug;
    }

    @Override
    public String toString() {
        return "AssociatedWalletInfo{" +
                "walletProviderLogo=" + walletProviderLogo +
                ", walletBalance=" + walletBalance +
                ", associatedNumber='" + associatedNumber + '\'' +
                ", walletSlug='" + walletSlug + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Fields are written in a fixed order: logo, balance, number, slug. The Parcel constructor
     * must read them back in exactly this order. Reordering or adding a field on one side only
     * shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.walletProviderLogo);
        dest.writeDouble(this.walletBalance);
        dest.writeString(this.associatedNumber);
        dest.writeString(this.walletSlug);
    }

    /**
     * Mirror of writeToParcel. The read order must match the write order field for field.
     */
    protected AssociatedWalletInfo(Parcel in) {
        this.walletProviderLogo = in.readInt();
        this.walletBalance = in.readDouble();
        this.associatedNumber = in.readString();
        this.walletSlug = in.readString();
    }

    /**
     * Android finds this by the name CREATOR through reflection, so the field must stay public,
     * static and keep this name.
     */
    public static final Creator<AssociatedWalletInfo> CREATOR = new Creator<AssociatedWalletInfo>() {
        @Override
        public AssociatedWalletInfo createFromParcel(Parcel source) {
            return new AssociatedWalletInfo(source);
        }

        @Override
        public AssociatedWalletInfo[] newArray(int size) {
            return new AssociatedWalletInfo[size];
        }
    };
}
