/*
 * Carries two on/off flags that Gson parses from the keys share_service_onboarding and
 * app_launch_show_share.
 */
package com.elrizo.customer.model.rest.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnBoardingFlags {

    /**
     * This is a boxed Boolean, not a boolean, so a missing key leaves null rather than false. A
     * caller that unboxes it without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("share_service_onboarding")
    private Boolean shareServiceOnboarding;
    @Expose
    @SerializedName("app_launch_show_share")
    private Boolean appLaunchShowShare;

    public Boolean getShareServiceOnboarding() {
        return shareServiceOnboarding;
    }

    public void setShareServiceOnboarding(Boolean shareServiceOnboarding) {
        this.shareServiceOnboarding = shareServiceOnboarding;
    }

    public Boolean getAppLaunchShowShare() {
        return appLaunchShowShare;
    }

    public void setAppLaunchShowShare(Boolean appLaunchShowShare) {
        this.appLaunchShowShare = appLaunchShowShare;
    }

    @Override
    public String toString() {
        // Prints both flags unquoted, and prints a missing flag as null.
        return "OnBoardingFlags{" +
                "shareServiceOnboarding=" + shareServiceOnboarding +
                ", appLaunchShowShare=" + appLaunchShowShare +
                '}';
    }
}
