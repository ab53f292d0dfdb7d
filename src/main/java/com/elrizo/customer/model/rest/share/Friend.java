package com.elrizo.customer.model.rest.share;

/**
 * A friend a ride is shared with, as the friend list shows it: photo (a contact photo URI, or
 * null), name, invite status with its message, and phone number.
 */
public class Friend {
    private String friendPhoto;
    private String friendName;
    private String friendInviteStatus;
    private String friendInviteStatusMessage;
    private String friendPhoneNumber;

    public Friend(String friendPhoto, String friendName, String friendInviteStatus, String friendInviteStatusMessage, String friendPhoneNumber) {
        this.friendPhoto = friendPhoto;
        this.friendName = friendName;
        this.friendInviteStatus = friendInviteStatus;
        this.friendInviteStatusMessage = friendInviteStatusMessage;
        this.friendPhoneNumber = friendPhoneNumber;
    }

    public String getFriendPhoto() {
        return friendPhoto;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getFriendInviteStatus() {
        return friendInviteStatus;
    }

    public String getFriendInviteStatusMessage() {
        return friendInviteStatusMessage;
    }

    public String getFriendPhoneNumber() {
        return friendPhoneNumber;
    }
}
