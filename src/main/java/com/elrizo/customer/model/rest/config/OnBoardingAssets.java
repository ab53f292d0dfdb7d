/*
 * Holds three text values read from a JSON object with the keys first_frame_image,
 * app_launch_image and video_url. Each key is mapped onto a field by its @SerializedName, and the
 * getters and setters only read and write those fields.
 */
package com.elrizo.customer.model.rest.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnBoardingAssets {

    @Expose
    @SerializedName("first_frame_image")
    private String firstFrameImage;

    @Expose
    @SerializedName("app_launch_image")
    private String appLaunchImage;

    @Expose
    @SerializedName("video_url")
    private String videoUrl;

    public String getFirstFrameImage() {
        return firstFrameImage;
    }

    public void setFirstFrameImage(String firstFrameImage) {
        this.firstFrameImage = firstFrameImage;
    }

    public String getAppLaunchImage() {
        return appLaunchImage;
    }

    public void setAppLaunchImage(String appLaunchImage) {
        this.appLaunchImage = appLaunchImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        return "OnBoardingAssets{" +
                "firstFrameImage='" + firstFrameImage + '\'' +
                ", appLaunchImage='" + appLaunchImage + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                '}';
    }
}
