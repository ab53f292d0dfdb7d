/*
 * Holds referral texts and an on/off switch parsed by Gson. The three display strings come from
 * invite_button_text, refer_page_title and drawer_menu_title, and the flag comes from
 * is_referral_active. Every field starts null and is filled only from keys present in the JSON.
 */
package com.elrizo.customer.model.rest.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralConfig {


    @Expose
    @SerializedName("invite_button_text")
    private String inviteButtonText;
    @Expose
    @SerializedName("refer_page_title")
    private String referPageTitle;
    @Expose
    @SerializedName("drawer_menu_title")
    private String drawerMenuTitle;
    @Expose
    @SerializedName("is_referral_active")
    private Boolean isReferralActive;

    public String getInviteButtonText() {
        return inviteButtonText;
    }

    public void setInviteButtonText(String inviteButtonText) {
        this.inviteButtonText = inviteButtonText;
    }

    public String getReferPageTitle() {
        return referPageTitle;
    }

    public void setReferPageTitle(String referPageTitle) {
        this.referPageTitle = referPageTitle;
    }

    public String getDrawerMenuTitle() {
        return drawerMenuTitle;
    }

    public void setDrawerMenuTitle(String drawerMenuTitle) {
        this.drawerMenuTitle = drawerMenuTitle;
    }

    public Boolean getIsReferralActive() {
        return isReferralActive;
    }

    public void setIsReferralActive(Boolean isReferralActive) {
        this.isReferralActive = isReferralActive;
    }

    @Override
    public String toString() {
        // Wraps the three strings in single quotes and prints the flag bare.
        return "ReferralConfig{" +
                "inviteButtonText='" + inviteButtonText + '\'' +
                ", referPageTitle='" + referPageTitle + '\'' +
                ", drawerMenuTitle='" + drawerMenuTitle + '\'' +
                ", isReferralActive=" + isReferralActive +
                '}';
    }
}
