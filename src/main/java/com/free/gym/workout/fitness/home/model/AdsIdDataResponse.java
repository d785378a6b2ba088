package com.free.gym.workout.fitness.home.model;

/**
 * One entry of the ad settings that the server sends, as Gson reads it.
 */
public class AdsIdDataResponse {
    public String status;
    public String advertisementType;
    public String facebookBanner;
    public String facebookInterstitial;
    public String facebookRewardedVideo;
    public String facebookMediumRectangle;
    public String firstClickCount;
    public String bannerKey;
    public String interstitialKey;
    public String rewardedVideo;
    public String advertiseKey;
    public Integer versionCode;
    private boolean forceFullyUpdate;

    public boolean isForceFullyUpdate() {
        return forceFullyUpdate;
    }
}
