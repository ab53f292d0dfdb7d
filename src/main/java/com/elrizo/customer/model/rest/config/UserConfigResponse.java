/*
 * Receives a user configuration reply parsed by Gson, with each field bound to the snake_case key
 * in its @SerializedName. The nested pending_payments, has_pending_booking, favourite_locations,
 * last_booking_feedback_pending and pending_actions values are parsed into their own classes by
 * the same rules. No method derives one field from another, and every getter returns the stored
 * value as is. Apart from the payments list, every field stays null when its key is absent, so
 * readers must check for null before unboxing the Boolean flags.
 */
package com.elrizo.customer.model.rest.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserConfigResponse {
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Starts as an empty ArrayList, so when Gson builds the object through the no-argument
     * constructor and the key is missing, callers get an empty list. An explicit null in the JSON
     * still replaces it with null.
     */
    @Expose
    @SerializedName("pending_payments")
    private List<PendingPayment> pendingPayments = new ArrayList<>();
    @Expose
    @SerializedName("show_rating_popup")
    private Boolean showRatingPopup;
    @Expose
    @SerializedName("uuid")
    private String uuid;
    @Expose
    @SerializedName("has_pending_booking")
    private HasPendingBooking hasPendingBooking;
    @Expose
    @SerializedName("preferred_car_type")
    private String preferredCarType;
    @Expose
    @SerializedName("preferred_payment_mode")
    private String preferredPaymentMode;
    @Expose
    @SerializedName("referral_popup_title")
    private String referralPopupTitle;
    /**
     * Kept as a String rather than a number, so a caller that needs the value numerically has to
     * parse it itself.
     */
    @Expose
    @SerializedName("du_credits")
    private String duCredits;
    @Expose
    @SerializedName("favourite_locations")
    private FavouriteLocations favouriteLocations;
    @Expose
    @SerializedName("referral_popup_text")
    private String referralPopupText;
    @Expose
    @SerializedName("last_booking_feedback_pending")
    private LastBookingFeedbackPending lastBookingFeedbackPending;
    @Expose
    @SerializedName("show_referral_popup")
    private Boolean showReferralPopup;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * This is a boxed Boolean like the other flags, so it is null when the key is missing. An if
     * on its unboxed value throws NullPointerException unless the caller checks for null first.
     */
    @Expose
    @SerializedName("call_active_drives_api")
    private Boolean callActiveDrivesApi;
    /**
     * A nested object parsed from pending_actions, which is null when the server omits that key.
     */
    @Expose
    @SerializedName("pending_actions")
    private PendingActions pendingActions;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this response.
     */
    public List<PendingPayment> getPendingPayments() {
        return pendingPayments;
    }

    /**
     * Stores the given reference as is, null included, and replaces the list the field started
     * with.
     */
    public void setPendingPayments(List<PendingPayment> pendingPayments) {
        this.pendingPayments = pendingPayments;
    }

    public Boolean getShowRatingPopup() {
        return showRatingPopup;
    }

    public void setShowRatingPopup(Boolean showRatingPopup) {
        this.showRatingPopup = showRatingPopup;
    }

    public String getPreferredPaymentMode() {
        return preferredPaymentMode;
    }

    public void setPreferredPaymentMode(String preferredPaymentMode) {
        this.preferredPaymentMode = preferredPaymentMode;
    }

    public String getPreferredCarType() {
        return preferredCarType;
    }

    public void setPreferredCarType(String preferredCarType) {
        this.preferredCarType = preferredCarType;
    }

    public HasPendingBooking getHasPendingBooking() {
        return hasPendingBooking;
    }

    public void setHasPendingBooking(HasPendingBooking hasPendingBooking) {
        this.hasPendingBooking = hasPendingBooking;
    }

    public String getReferralPopupTitle() {
        return referralPopupTitle;
    }

    public void setReferralPopupTitle(String referralPopupTitle) {
        this.referralPopupTitle = referralPopupTitle;
    }

    public LastBookingFeedbackPending getLastBookingFeedbackPending() {
        return lastBookingFeedbackPending;
    }

    public void setLastBookingFeedbackPending(LastBookingFeedbackPending lastBookingFeedbackPending) {
        this.lastBookingFeedbackPending = lastBookingFeedbackPending;
    }

    public String getDuCredits() {
        return duCredits;
    }

    public void setDuCredits(String duCredits) {
        this.duCredits = duCredits;
    }

    public FavouriteLocations getFavouriteLocations() {
        return favouriteLocations;
    }

    public void setFavouriteLocations(FavouriteLocations favouriteLocations) {
        this.favouriteLocations = favouriteLocations;
    }

    public Boolean getCallActiveDrivesApi() {
        return callActiveDrivesApi;
    }

    public void setCallActiveDrivesApi(Boolean callActiveDrivesApi) {
        this.callActiveDrivesApi = callActiveDrivesApi;
    }

    public String getReferralPopupText() {
        return referralPopupText;
    }

    public void setReferralPopupText(String referralPopupText) {
        this.referralPopupText = referralPopupText;
    }

    public Boolean getShowReferralPopup() {
        return showReferralPopup;
    }

    public void setShowReferralPopup(Boolean showReferralPopup) {
        this.showReferralPopup = showReferralPopup;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public PendingActions getPendingActions() {
        return pendingActions;
    }

    public void setPendingActions(PendingActions pendingActions) {
        this.pendingActions = pendingActions;
    }

    @Override
    public String toString() {
        // Prints twelve of the sixteen fields; preferredCarType, preferredPaymentMode,
        // callActiveDrivesApi and pendingActions do not appear. lastBookingFeedbackPending is
        // printed under the label lastBookingFeedbackStatus, so search log output by that label.
        return "UserConfigResponse{" +
                "status='" + status + '\'' +
                ", pendingPayments=" + pendingPayments +
                ", showRatingPopup=" + showRatingPopup +
                ", uuid='" + uuid + '\'' +
                ", hasPendingBooking=" + hasPendingBooking +
                ", referralPopupTitle='" + referralPopupTitle + '\'' +
                ", duCredits='" + duCredits + '\'' +
                ", favouriteLocations=" + favouriteLocations +
                ", referralPopupText='" + referralPopupText + '\'' +
                ", lastBookingFeedbackStatus=" + lastBookingFeedbackPending +
                ", showReferralPopup=" + showReferralPopup +
                ", message='" + message + '\'' +
                '}';
    }
}
