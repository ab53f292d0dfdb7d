/*
 * Gson model for one entry of a messages list. It holds one text per sharing channel plus a
 * default text, and SerializedName binds each field to its JSON key.
 */
package com.elrizo.customer.model.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message {
    /**
     * Expose matters only to a Gson built to exclude fields without it; a plain Gson reads every
     * field either way.
     */
    @SerializedName("fb_messenger")
    @Expose
    private String fbMessenger;

    /**
     * The JSON key default is a Java keyword, so the field is named _default and is reached
     * through getDefault and setDefault.
     */
    @SerializedName("default")
    @Expose
    private String _default;

    @SerializedName("twitter")
    @Expose
    private String twitter;

    @SerializedName("facebook")
    @Expose
    private String facebook;

    @SerializedName("hangouts")
    @Expose
    private String hangouts;

    public String getFbMessenger() {
        return fbMessenger;
    }

    public void setFbMessenger(String fbMessenger) {
        this.fbMessenger = fbMessenger;
    }

    public String getDefault() {
        return _default;
    }

    public void setDefault(String _default) {
        this._default = _default;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getHangouts() {
        return hangouts;
    }

    public void setHangouts(String hangouts) {
        this.hangouts = hangouts;
    }
}
