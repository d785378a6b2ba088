/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt here): only the members that
 * CommonConstantAd calls. It never fills: nothing is shown and an interstitial load fails.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
