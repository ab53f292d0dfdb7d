/*
 * Gson model of a referral reply. It holds a list of per-channel Message entries, a page link, a
 * banner image link, a referral code, page text, a status, button text, a terms link, an Email
 * object and a list of share medium names. SerializedName binds each field to its JSON key. Some
 * accessors keep the JSON's underscore names, such as getReferral_code, while others use camel
 * case.
 */
package com.elrizo.customer.model.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReferralMessages {

    @SerializedName("messages")
    @Expose
    private List<Message> messages = new ArrayList<Message>();

    @SerializedName("html_url")
    @Expose
    private String htmlUrl;

    @SerializedName("banner_image_link")
    @Expose
    private String banner_image_link;

    @SerializedName("referral_code")
    @Expose
    private String referral_code;

    @SerializedName("app_referral_page_text")
    @Expose
    private String app_referral_page_text;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("button_text")
    @Expose
    private String buttonText;

    @SerializedName("tnc_url")
    @Expose
    private String tncUrl;

    @SerializedName("email")
    @Expose
    private Email email;

    @SerializedName("share_mediums_list")
    @Expose
    private List<String> shareMediumsList = new ArrayList<String>();

    public String getBanner_image_link() {
        return banner_image_link;
    }

    public void setBanner_image_link(String banner_image_link) {
        this.banner_image_link = banner_image_link;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public String getApp_referral_page_text() {
        return app_referral_page_text;
    }

    public void setApp_referral_page_text(String app_referral_page_text) {
        this.app_referral_page_text = app_referral_page_text;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the held list itself, so changes the caller makes show up in this object.
     */
    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getTncUrl() {
        return tncUrl;
    }

    public void setTncUrl(String tncUrl) {
        this.tncUrl = tncUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public Email getEmail() {
        return email;
    }

    public void setEmail(Email email) {
        this.email = email;
    }

    public List<String> getShareMediumsList() {
        return shareMediumsList;
    }

    /**
     * Stores the given list as is; passing null makes getShareMediumsList return null.
     */
    public void setShareMediumsList(List<String> share_mediums_list) {
        this.shareMediumsList = share_mediums_list;
    }
}
