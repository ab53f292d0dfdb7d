/*
 * Holds the title and message for a referral dialog, set in the constructor and changeable through
 * setters.
 */
package com.elrizo.customer.model.rest;

public class ReferDialog {
    private String referTitle;
    private String referMessage;

    /**
     * No argument is checked, so a null title or message is stored as given.
     */
    public ReferDialog(String referTitle, String referMessage) {
        this.referTitle = referTitle;
        this.referMessage = referMessage;
    }

    public String getReferTitle() {
        return referTitle;
    }

    public void setReferTitle(String referTitle) {
        this.referTitle = referTitle;
    }

    public String getReferMessage() {
        return referMessage;
    }

    public void setReferMessage(String referMessage) {
        this.referMessage = referMessage;
    }

    @Override
    public String toString() {
        return "ReferDialog{" +
                "referTitle='" + referTitle + '\'' +
                ", referMessage='" + referMessage + '\'' +
                '}';
    }
}
