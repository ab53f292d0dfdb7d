/*
 * Mutable record for one contact entry: display name, phone number, photo URI, a second
 * phone-number field, a show flag, and invite status with its message. There is no constructor
 * with arguments, so every field starts null and is filled only through setters.
 */
package com.elrizo.customer.model.contacts;

public class ReArrangeContacts {
    private String displayName;
    private String phoneNumber;
    private String photoUri;
    /**
     * Stored apart from phoneNumber; setting one never updates the other.
     */
    private String nutralisePhoneNumber;
    /**
     * Boxed Boolean, so getShow returns null until setShow is called, and unboxing it in a
     * condition before then throws NullPointerException.
     */
    private Boolean show;
    private String inviteStatus;
    private String inviteStatusMessage;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public void setNutralisePhoneNumber(String nutralisePhoneNumber) {
        this.nutralisePhoneNumber = nutralisePhoneNumber;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNutralisePhoneNumber() {
        return nutralisePhoneNumber;
    }

    public Boolean getShow() {
        return show;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public String getInviteStatus() {
        return inviteStatus;
    }

    public void setInviteStatus(String inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    public String getInviteStatusMessage() {
        return inviteStatusMessage;
    }

    public void setInviteStatusMessage(String inviteStatusMessage) {
        this.inviteStatusMessage = inviteStatusMessage;
    }
}
