/*
 * Holds the configuration reply that Gson decodes from JSON: update prompts and a force-update
 * flag, promo and referral switches, several lists of options and reasons, usage limits and
 * defaults, wallet amounts, and three nested objects. Each JSON key maps to one field through
 * @SerializedName, and the class stores what arrives with no validation or cross-checks between
 * related values. Every list starts as an empty ArrayList, so an omitted key reads as empty, while
 * each Boolean, Integer, Double, String and nested object reads as null when omitted.
 */
package com.elrizo.customer.model.rest.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppConfigResponse {

    /**
     * Boolean fields are boxed: without show_update_available this stays null, and using it
     * directly in an if condition unboxes it and throws NullPointerException, whereas
     * Boolean.TRUE.equals(value) treats null as false.
     */
    @Expose
    @SerializedName("show_update_available")
    private Boolean showUpdateAvailable;
    /**
     * car_types and car_types_v1 are separate keys with element types CarType and CarTypesV1; Gson
     * fills each only from its own key, so one can be empty while the other has entries.
     */
    @Expose
    @SerializedName("car_types")
    private List<CarType> carTypes = new ArrayList<CarType>();
    @Expose
    @SerializedName("is_promo_enabled")
    private Boolean isPromoEnabled;
    /**
     * The round-trip upper and lower limits are independent Integer fields; nothing checks that
     * the lower is at most the upper, so a reply with lower 5 and upper 3 is stored as it is, and
     * either limit may be null.
     */
    @Expose
    @SerializedName("round_trip_usage_upper_limit")
    private Integer roundTripUsageUpperLimit;
    @Expose
    @SerializedName("need_help_options")
    private List<NeedHelpOption> needHelpOptions = new ArrayList<NeedHelpOption>();
    /**
     * After decoding, an empty list here looks the same whether active_cities was absent or sent
     * as [].
     */
    @Expose
    @SerializedName("active_cities")
    private List<ActiveCity> activeCities = new ArrayList<ActiveCity>();
    @Expose
    @SerializedName("round_trip_usage_lower_limit")
    private Integer roundTripUsageLowerLimit;
    /**
     * The outstation days upper limit and the lower limit further down come from separate keys
     * with no ordering check between them, and either may be null.
     */
    @Expose
    @SerializedName("outstation_usage_days_upper_limit")
    private Integer outstationUsageDaysUpperLimit;
    /**
     * Although its element type is named CancellationReasonList, this field holds a List of them,
     * one object per entry of the JSON array; feedbackReasonList below follows the same pattern.
     */
    @Expose
    @SerializedName("cancellation_reason_list")
    private List<CancellationReasonList> cancellationReasonList = new ArrayList<CancellationReasonList>();
    @Expose
    @SerializedName("car_types_v1")
    private List<CarTypesV1> carTypesV1 = new ArrayList<CarTypesV1>();
    /**
     * The default usage values are Double while the matching limits are Integer, so a default such
     * as 1.5 can fall between two whole-number limits, and comparing them mixes double and int
     * after unboxing.
     */
    @Expose
    @SerializedName("outstation_default_usage_days")
    private Double outstationDefaultUsageDays;
    /**
     * fastpay_options and payment_options are filled from different keys and never combined here.
     */
    @Expose
    @SerializedName("fastpay_options")
    private List<FastpayOption> fastpayOptions = new ArrayList<FastpayOption>();
    /**
     * message and status are plain strings copied from the reply; nothing in this class interprets
     * them.
     */
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Holds Integer choices in the order of the JSON array, and stays empty when
     * outstation_usage_hours_choice is absent.
     */
    @Expose
    @SerializedName("outstation_usage_hours_choice")
    private List<Integer> outstationUsageHoursChoice = new ArrayList<Integer>();
    @Expose
    @SerializedName("gear_types_v1")
    private List<GearTypesV1> gearTypesV1 = new ArrayList<GearTypesV1>();
    /**
     * update_available_title and update_available_text are separate strings, so a reply may send
     * one without the other.
     */
    @Expose
    @SerializedName("update_available_title")
    private String updateAvailableTitle;
    @Expose
    @SerializedName("round_trip_default_usage")
    private Double roundTripDefaultUsage;
    @Expose
    @SerializedName("outstation_usage_days_lower_limit")
    private Integer outstationUsageDaysLowerLimit;
    @Expose
    @SerializedName("payment_options")
    private List<PaymentOption> paymentOptions = new ArrayList<PaymentOption>();
    @Expose
    @SerializedName("feedback_reason_list")
    private List<FeedbackReasonList> feedbackReasonList = new ArrayList<FeedbackReasonList>();
    /**
     * The nested objects have no default instance, so onBoardingFlags, onBoardingAssets and
     * referralConfig are null whenever their keys are missing.
     */
    @Expose
    @SerializedName("on_boarding_flags")
    private OnBoardingFlags onBoardingFlags;
    @Expose
    @SerializedName("on_boarding_assets")
    private OnBoardingAssets onBoardingAssets;
    /**
     * referral_config and is_referral_active are separate keys, so a config object can be present
     * while the flag is false or null.
     */
    @Expose
    @SerializedName("referral_config")
    private ReferralConfig referralConfig;
    /**
     * default_car_type is a String that is not checked against the entries of carTypes or
     * carTypesV1.
     */
    @Expose
    @SerializedName("default_car_type")
    private String defaultCarType;
    /**
     * should_force_update is read only from its own key; it neither implies nor depends on
     * showUpdateAvailable.
     */
    @Expose
    @SerializedName("should_force_update")
    private Boolean shouldForceUpdate;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("is_referral_active")
    private Boolean isReferralActive;
    @Expose
    @SerializedName("update_available_text")
    private String updateAvailableText;
    /**
     * Uses the diamond form but behaves like the other lists: an empty ArrayList that Gson keeps
     * when wallet_add_money_options is absent.
     */
    @Expose
    @SerializedName("wallet_add_money_options")
    private List<Integer> walletAddMoneyOptions = new ArrayList<>();

    /**
     * @return Whether to show update available
     */
    public Boolean getShowUpdateAvailable() {
        return showUpdateAvailable;
    }

    /**
     * Assigns directly with no check, so null is accepted.
     */
    public void setShowUpdateAvailable(Boolean showUpdateAvailable) {
        this.showUpdateAvailable = showUpdateAvailable;
    }

    /**
     * @return The carTypes
     */
    public List<CarType> getCarTypes() {
        // Hands out the internal list, not a copy, so changes made through it appear in this
        // object and in toString.
        return carTypes;
    }

    /**
     * @param carTypes The car_types
     */
    public void setCarTypes(List<CarType> carTypes) {
        // Replaces the list reference; a null argument removes the empty default, so later callers
        // of getCarTypes must handle null.
        this.carTypes = carTypes;
    }

    /**
     * @return Whether promo enabled
     */
    public Boolean getIsPromoEnabled() {
        return isPromoEnabled;
    }

    public void setIsPromoEnabled(Boolean isPromoEnabled) {
        this.isPromoEnabled = isPromoEnabled;
    }

    /**
     * @return The roundTripUsageUpperLimit
     */
    public Integer getRoundTripUsageUpperLimit() {
        return roundTripUsageUpperLimit;
    }

    /**
     * @param roundTripUsageUpperLimit upper limit for trip usage
     */
    public void setRoundTripUsageUpperLimit(Integer roundTripUsageUpperLimit) {
        this.roundTripUsageUpperLimit = roundTripUsageUpperLimit;
    }

    /**
     * @return The needHelpOptions
     */
    public List<NeedHelpOption> getNeedHelpOptions() {
        return needHelpOptions;
    }

    /**
     * Returns null when on_boarding_flags was absent, since the field has no initializer.
     */
    public OnBoardingFlags getOnBoardingFlags() {
        return onBoardingFlags;
    }

    public void setOnBoardingFlags(OnBoardingFlags onBoardingFlags) {
        this.onBoardingFlags = onBoardingFlags;
    }

    public OnBoardingAssets getOnBoardingAssets() {
        return onBoardingAssets;
    }

    public void setOnBoardingAssets(OnBoardingAssets onBoardingAssets) {
        this.onBoardingAssets = onBoardingAssets;
    }

    /**
     * @param needHelpOptions The need_help_options
     */
    public void setNeedHelpOptions(List<NeedHelpOption> needHelpOptions) {
        this.needHelpOptions = needHelpOptions;
    }

    /**
     * @return The activeCities
     */
    public List<ActiveCity> getActiveCities() {
        return activeCities;
    }

    /**
     * @param activeCities The active_cities
     */
    public void setActiveCities(List<ActiveCity> activeCities) {
        this.activeCities = activeCities;
    }

    /**
     * @return The roundTripUsageLowerLimit
     */
    public Integer getRoundTripUsageLowerLimit() {
        return roundTripUsageLowerLimit;
    }

    /**
     * @param roundTripUsageLowerLimit The round_trip_usage_lower_limit
     */
    public void setRoundTripUsageLowerLimit(Integer roundTripUsageLowerLimit) {
        this.roundTripUsageLowerLimit = roundTripUsageLowerLimit;
    }

    /**
     * @return The outstationUsageDaysUpperLimit
     */
    public Integer getOutstationUsageDaysUpperLimit() {
        return outstationUsageDaysUpperLimit;
    }

    /**
     * @param outstationUsageDaysUpperLimit The outstation_usage_days_upper_limit
     */
    public void setOutstationUsageDaysUpperLimit(Integer outstationUsageDaysUpperLimit) {
        this.outstationUsageDaysUpperLimit = outstationUsageDaysUpperLimit;
    }

    /**
     * @return The cancellationReasonList
     */
    public List<CancellationReasonList> getCancellationReasonList() {
        return cancellationReasonList;
    }

    /**
     * @param cancellationReasonList The cancellation_reason_list
     */
    public void setCancellationReasonList(List<CancellationReasonList> cancellationReasonList) {
        this.cancellationReasonList = cancellationReasonList;
    }

    /**
     * @return The carTypesV1
     */
    public List<CarTypesV1> getCarTypesV1() {
        // Independent of getCarTypes; the two lists are never merged here.
        return carTypesV1;
    }

    /**
     * @param carTypesV1 The car_types_v1
     */
    public void setCarTypesV1(List<CarTypesV1> carTypesV1) {
        this.carTypesV1 = carTypesV1;
    }

    /**
     * @return The outstationDefaultUsageDays
     */
    public Double getOutstationDefaultUsageDays() {
        return outstationDefaultUsageDays;
    }

    /**
     * @param outstationDefaultUsageDays The outstation_default_usage_days
     */
    public void setOutstationDefaultUsageDays(Double outstationDefaultUsageDays) {
        this.outstationDefaultUsageDays = outstationDefaultUsageDays;
    }

    /**
     * @return The fastpayOptions
     */
    public List<FastpayOption> getFastpayOptions() {
        return fastpayOptions;
    }

    /**
     * @param fastpayOptions The fastpay_options
     */
    public void setFastpayOptions(List<FastpayOption> fastpayOptions) {
        this.fastpayOptions = fastpayOptions;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return The outstationUsageHoursChoice
     */
    public List<Integer> getOutstationUsageHoursChoice() {
        return outstationUsageHoursChoice;
    }

    /**
     * @param outstationUsageHoursChoice The outstation_usage_hours_choice
     */
    public void setOutstationUsageHoursChoice(List<Integer> outstationUsageHoursChoice) {
        this.outstationUsageHoursChoice = outstationUsageHoursChoice;
    }

    /**
     * @return The gearTypesV1
     */
    public List<GearTypesV1> getGearTypesV1() {
        return gearTypesV1;
    }

    /**
     * @param gearTypesV1 The gear_types_v1
     */
    public void setGearTypesV1(List<GearTypesV1> gearTypesV1) {
        this.gearTypesV1 = gearTypesV1;
    }

    /**
     * @return The updateAvailableTitle
     */
    public String getUpdateAvailableTitle() {
        return updateAvailableTitle;
    }

    /**
     * @param updateAvailableTitle The update_available_title
     */
    public void setUpdateAvailableTitle(String updateAvailableTitle) {
        this.updateAvailableTitle = updateAvailableTitle;
    }

    /**
     * @return The roundTripDefaultUsage
     */
    public Double getRoundTripDefaultUsage() {
        return roundTripDefaultUsage;
    }

    /**
     * @param roundTripDefaultUsage The round_trip_default_usage
     */
    public void setRoundTripDefaultUsage(Double roundTripDefaultUsage) {
        this.roundTripDefaultUsage = roundTripDefaultUsage;
    }

    /**
     * @return The outstationUsageDaysLowerLimit
     */
    public Integer getOutstationUsageDaysLowerLimit() {
        return outstationUsageDaysLowerLimit;
    }

    /**
     * @param outstationUsageDaysLowerLimit The outstation_usage_days_lower_limit
     */
    public void setOutstationUsageDaysLowerLimit(Integer outstationUsageDaysLowerLimit) {
        this.outstationUsageDaysLowerLimit = outstationUsageDaysLowerLimit;
    }

    /**
     * @return The paymentOptions
     */
    public List<PaymentOption> getPaymentOptions() {
        return paymentOptions;
    }

    /**
     * @param paymentOptions The payment_options
     */
    public void setPaymentOptions(List<PaymentOption> paymentOptions) {
        // Stores the caller's list itself, so later edits to that list change this config.
        this.paymentOptions = paymentOptions;
    }

    /**
     * @return The feedbackReasonList
     */
    public List<FeedbackReasonList> getFeedbackReasonList() {
        return feedbackReasonList;
    }

    /**
     * @param feedbackReasonList The feedback_reason_list
     */
    public void setFeedbackReasonList(List<FeedbackReasonList> feedbackReasonList) {
        this.feedbackReasonList = feedbackReasonList;
    }

    /**
     * @return The referralConfig
     */
    public ReferralConfig getReferralConfig() {
        return referralConfig;
    }

    /**
     * @param referralConfig The referral_config
     */
    public void setReferralConfig(ReferralConfig referralConfig) {
        this.referralConfig = referralConfig;
    }

    /**
     * @return The defaultCarType
     */
    public String getDefaultCarType() {
        return defaultCarType;
    }

    /**
     * @param defaultCarType The default_car_type
     */
    public void setDefaultCarType(String defaultCarType) {
        this.defaultCarType = defaultCarType;
    }

    /**
     * @return The shouldForceUpdate
     */
    public Boolean getShouldForceUpdate() {
        return shouldForceUpdate;
    }

    /**
     * @param shouldForceUpdate The should_force_update
     */
    public void setShouldForceUpdate(Boolean shouldForceUpdate) {
        // Stores the flag as given, with no link to showUpdateAvailable.
        this.shouldForceUpdate = shouldForceUpdate;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return Whether the referral is active or not
     */
    public Boolean getIsReferralActive() {
        // Returns the boxed flag, which is null when is_referral_active was absent.
        return isReferralActive;
    }

    /**
     * @param isReferralActive The is_referral_active
     */
    public void setIsReferralActive(Boolean isReferralActive) {
        this.isReferralActive = isReferralActive;
    }

    /**
     *
     * @return updateAvailableText
     */
    public String getUpdateAvailableText() {
        return updateAvailableText;
    }

    /**
     *
     * @param updateAvailableText update text
     */
    public void setUpdateAvailableText(String updateAvailableText) {
        this.updateAvailableText=updateAvailableText;
    }

    /**
     *
     * @return walletAddMoneyOptions
     */
    public List<Integer> getWalletAddMoneyOptions() {
        // Returns the Integer amounts exactly as decoded and in array order; for example [100,
        // 500] gives two entries, 100 then 500.
        return walletAddMoneyOptions;
    }

    /**
     *
     * @param walletAddMoneyOptions the amounts
     */
    public void setWalletAddMoneyOptions(List<Integer> walletAddMoneyOptions) {
        this.walletAddMoneyOptions=walletAddMoneyOptions;
    }

    /**
     * Prints every field in declaration order; strings are quoted, while lists and nested objects
     * go through their own toString, so their part of the output depends on those classes.
     */
    @Override
    public String toString() {
        return "AppConfigResponse{" +
                "showUpdateAvailable=" + showUpdateAvailable +
                ", carTypes=" + carTypes +
                ", isPromoEnabled=" + isPromoEnabled +
                ", roundTripUsageUpperLimit=" + roundTripUsageUpperLimit +
                ", needHelpOptions=" + needHelpOptions +
                ", activeCities=" + activeCities +
                ", roundTripUsageLowerLimit=" + roundTripUsageLowerLimit +
                ", outstationUsageDaysUpperLimit=" + outstationUsageDaysUpperLimit +
                ", cancellationReasonList=" + cancellationReasonList +
                ", carTypesV1=" + carTypesV1 +
                ", outstationDefaultUsageDays=" + outstationDefaultUsageDays +
                ", fastpayOptions=" + fastpayOptions +
                ", message='" + message + '\'' +
                ", outstationUsageHoursChoice=" + outstationUsageHoursChoice +
                ", gearTypesV1=" + gearTypesV1 +
                ", updateAvailableTitle='" + updateAvailableTitle + '\'' +
                ", roundTripDefaultUsage=" + roundTripDefaultUsage +
                ", outstationUsageDaysLowerLimit=" + outstationUsageDaysLowerLimit +
                ", paymentOptions=" + paymentOptions +
                ", feedbackReasonList=" + feedbackReasonList +
                ", referralConfig=" + referralConfig +
                ", defaultCarType='" + defaultCarType + '\'' +
                ", shouldForceUpdate=" + shouldForceUpdate +
                ", status='" + status + '\'' +
                ", isReferralActive=" + isReferralActive +
                ", updateAvailableText='" + updateAvailableText + '\'' +
                ", walletAddMoneyOptions=" + walletAddMoneyOptions +
                '}';
    }
}
