package com.free.gym.workout.fitness.home.utils;

/**
 * The outcomes of an interstitial; each screen moves on from any of them.
 */
public interface AdsCallback {
    void onLoaded();

    void adLoadingFailed();

    void adClose();

    void startNextScreen();
}
