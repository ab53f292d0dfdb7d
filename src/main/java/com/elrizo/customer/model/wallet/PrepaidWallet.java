/*
 * Parcelable model of a prepaid wallet shown to the user: its logo, title, slug, balance, whether
 * it is added, a low-balance flag and its offers. Identity rests on the slug alone: equals
 * compares slugs ignoring case, and hashCode folds case the same way, so wallets can be found in
 * lists or sets by slug. writeToParcel and the Parcel constructor must keep the same field order
 * for instances to survive being passed between Android components.
 */
package com.elrizo.customer.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PrepaidWallet implements Parcelable {

    /**
     * {@link #paymentLogo} holds the payment logo that is to be shown on the UI
     */
    private int paymentLogo;

    /**
     * Display title of the wallet; it takes no part in equality.
     */
    private String paymentTitle;

    /**
     * {@link #paymentSlug} identifies the wallet provider
     */
    private String paymentSlug;

    /**
     * {@link #paymentBalance} holds information about the balance in the payment wallet
     */
    private double paymentBalance;

    /**
     * {@link #isAdded} is true if user has already added this wallet to app
     */
    private boolean isAdded;

    /**
     * {@link #isLowBalance} is true if the balance in this wallet is low
     */
    private boolean isLowBalance;

    /**
     * {@link #offers} provide information about ongoing offers on this wallet
     */
    private List<Offer> offers;

    public PrepaidWallet() {

    }

    /**
     * Sets only the slug, which is all that equals and hashCode read, so this instance can stand
     * in as a lookup key against fully built wallets.
     */
    public PrepaidWallet(String paymentSlug) {
        this.paymentSlug = paymentSlug;
    }

    public PrepaidWallet(int paymentLogo, String paymentTitle, String paymentSlug, double paymentBalance, boolean isAdded, boolean isLowBalance, List<Offer> offers) {
        this.paymentLogo = paymentLogo;
        this.paymentTitle = paymentTitle;
        this.paymentSlug = paymentSlug;
        this.paymentBalance = paymentBalance;
        this.isAdded = isAdded;
        this.isLowBalance = isLowBalance;
        this.offers = offers;
    }

    public int getPaymentLogo() {
        return paymentLogo;
    }

    public void setPaymentLogo(int paymentLogo) {
        this.paymentLogo = paymentLogo;
    }

    public String getPaymentTitle() {
        return paymentTitle;
    }

    public void setPaymentTitle(String paymentTitle) {
        this.paymentTitle = paymentTitle;
    }

    public double getPaymentBalance() {
        return paymentBalance;
    }

    public void setPaymentBalance(double paymentBalance) {
        this.paymentBalance = paymentBalance;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public void setOffers(List<Offer> offer) {
        this.offers = offer;
    }

    public String getPaymentSlug() {
        return paymentSlug;
    }

    public void setPaymentSlug(String paymentSlug) {
        this.paymentSlug = paymentSlug;
    }

    public boolean isLowBalance() {
        return isLowBalance;
    }

    public void setLowBalance(boolean lowBalance) {
        isLowBalance = lowBalance;
    }

    @Override
    public String toString() {
        return "PrepaidWallet{" +
                "paymentLogo=" + paymentLogo +
                ", paymentTitle='" + paymentTitle + '\'' +
                ", paymentSlug='" + paymentSlug + '\'' +
                ", paymentBalance=" + paymentBalance +
                ", isAdded=" + isAdded +
                ", isLowBalance=" + isLowBalance +
                ", offers=" + offers +
                '}';
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }
        // Requires an exact class match, so a subclass instance is never equal to a PrepaidWallet,
        // even with the same slug.
        if ((obj == null) || (obj.getClass() != this.getClass())) {
            return false;
        }
        // object must be PrepaidWallet at this point
        PrepaidWallet wallet = (PrepaidWallet) obj;
        String slug = wallet.getPaymentSlug();
        // Only the slug decides equality, and case is ignored: "abc" equals "ABC", and a null slug
        // equals only another null slug. Logo, balance, flags and offers are ignored.
        return slug == null ? this.getPaymentSlug() == null : slug.equalsIgnoreCase(this.getPaymentSlug());
    }

    /**
     * Hashes the slug with case folded per character, so wallets that are equal share a hash.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        if (paymentSlug != null) {
            for (int i = 0; i < paymentSlug.length(); i++) {
                // Mapping each char to upper case and then to lower case gives the same code to
                // any pair that equalsIgnoreCase accepts. For example, "Ab" and "aB" both give
                // 31*97+98 = 3105, and a null or empty slug hashes to 0.
                hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(paymentSlug.charAt(i)));
            }
        }
        return hash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // order; adding or reordering a field needs the same change in both places.
        dest.writeInt(this.paymentLogo);
        dest.writeString(this.paymentTitle);
        dest.writeString(this.paymentSlug);
        dest.writeDouble(this.paymentBalance);
        // Each boolean travels as one byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        dest.writeByte(this.isAdded ? (byte) 1 : (byte) 0);
        dest.writeByte((byte) (this.isLowBalance ? 1 : 0));
        dest.writeTypedList(this.offers);
    }

    protected PrepaidWallet(Parcel in) {
        this.paymentLogo = in.readInt();
        this.paymentTitle = in.readString();
        this.paymentSlug = in.readString();
        this.paymentBalance = in.readDouble();
        this.isAdded = in.readByte() != 0;
        this.isLowBalance = in.readByte() != 0;
        // Offers are rebuilt with Offer.CREATOR, so Offer must itself be Parcelable; a list
        // written as null comes back null.
        this.offers = in.createTypedArrayList(Offer.CREATOR);
    }

    /**
     * Factory that Android uses to rebuild instances from a Parcel through the protected
     * constructor, and to allocate typed arrays.
     */
    public static final Creator<PrepaidWallet> CREATOR = new Creator<PrepaidWallet>() {
        @Override
        public PrepaidWallet createFromParcel(Parcel source) {
            return new PrepaidWallet(source);
        }

        @Override
        public PrepaidWallet[] newArray(int size) {
            return new PrepaidWallet[size];
        }
    };
}
