package com.elrizo.customer.model.wallet;

/**
 * Used to store the information that needs to be shown on the UI while prompting user to signup for
 * other wallet
 */
public class WalletSignup {

    /**
     * {@link #walletProviderLogo} holds the logo resource for the wallet provider to be shown on the UI
     */
    private int walletProviderLogo;

    /**
     * {@link #walletMessage} holds the message that needs to be shown on the UI while prompting
     * user to sign up for other wallets
     */
    private String walletMessage;

    /**
     *  {@link #mobileNumber} holds the contact number of the user
     */
    private String mobileNumber;

    /**
     * {@link #walletSubMessage} holds the sub-message that needs to be shown on the UI while prompting
     * user to sign up for other wallets
     */
    private String walletSubMessage;

    /**
     * {@link #walletSlug} contain information about the wallet provider
     */
    private String walletSlug;

    /**
     * Three String arguments sit in a row: message, mobile number, sub-message. Then comes the
     * slug, also a String. Swapped arguments still compile, so keep this order at every call site.
     * The logo is a resource id. This class is not Parcelable, so it cannot be passed through an
     * Intent or Bundle as it stands.
     */
    public WalletSignup(int walletProviderLogo, String walletMessage, String mobileNumber, String walletSubMessage, String walletSlug) {
        this.walletProviderLogo = walletProviderLogo;
        this.walletMessage = walletMessage;
        this.mobileNumber = mobileNumber;
        this.walletSubMessage = walletSubMessage;
        this.walletSlug = walletSlug;
    }

    public int getWalletProviderLogo() {
        return walletProviderLogo;
    }

    public void setWalletProviderLogo(int walletProviderLogo) {
        this.walletProviderLogo = walletProviderLogo;
    }

    public String getWalletMessage() {
        return walletMessage;
    }

    public void setWalletMessage(String walletMessage) {
        this.walletMessage = walletMessage;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getWalletSubMessage() {
        return walletSubMessage;
    }

    public void setWalletSubMessage(String walletSubMessage) {
        this.walletSubMessage = walletSubMessage;
    }

    public String getWalletSlug() {
        return walletSlug;
    }

    public void setWalletSlug(String walletSlug) {
        this.walletSlug = walletSlug;
    }

    @Override
    public String toString() {
        return "WalletSignup{" +
                "walletProviderLogo=" + walletProviderLogo +
                ", walletMessage='" + walletMessage + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", walletSubMessage='" + walletSubMessage + '\'' +
                ", walletSlug='" + walletSlug + '\'' +
                '}';
    }
}
