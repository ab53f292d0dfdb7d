/*
 * Holds a message title and text together with a flag that says whether to show them.
 */
package com.elrizo.customer.model.rest;

public class DisplayMessage {
    private String displayMessageText;
    private String displayTitle;
    /**
     * Defaults to false, so a new instance reports nothing to display until
     * setDisplayMessage(true) is called, even when text and title are set.
     */
    private boolean displayMessage = false;

    public String getDisplayMessageText() {
        return displayMessageText;
    }

    public void setDisplayMessageText(String displayMessageText) {
        this.displayMessageText = displayMessageText;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public boolean isDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(boolean displayMessage) {
        this.displayMessage = displayMessage;
    }

    @Override
    public String toString() {
        return "DisplayMessage{" +
                "displayMessageText='" + displayMessageText + '\'' +
                ", displayTitle='" + displayTitle + '\'' +
                ", displayMessage=" + displayMessage +
                '}';
    }
}
