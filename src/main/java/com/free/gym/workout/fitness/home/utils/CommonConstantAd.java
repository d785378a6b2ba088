/*
 * Preloads and shows interstitials, and fills banner containers, for the Google and Facebook ad
 * networks. Each unit id is read from preferences with an empty default. The two preload methods
 * keep their interstitial in a static field that the matching show method checks later, so a load
 * has to come before a show. The caller's AdsCallback learns whether the ad was closed or could
 * not be shown.
 */
package com.free.gym.workout.fitness.home.utils;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Banners and interstitials of the two ad networks, with the unit ids that MainActivity stored from
 * the server.
 */
public class CommonConstantAd {
    private static InterstitialAd googleInterstitialAd;
    private static com.facebook.ads.InterstitialAd facebookInterstitialAd;

    public static void googlebeforeloadAd(Context context) {
        // Each call replaces the held interstitial, so only the most recent load can be shown.
        googleInterstitialAd = new InterstitialAd(context);
        googleInterstitialAd.setAdUnitId(Utils.getPref(context, "GOOGLE_INTERSTITIAL", ""));
        googleInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void facebookbeforeloadFullAd(Context context) {
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(context, Utils.getPref(context, "FB_INTERSTITIAL", ""));
        facebookInterstitialAd.loadAd();
    }

    public static void loadBannerGoogleAd(Context context, RelativeLayout llAdView) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Utils.getPref(context, "GOOGLE_BANNER", ""));
        // Clearing the container first keeps repeated calls from stacking several banners in it.
        llAdView.removeAllViews();
        llAdView.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadFacebookBannerAd(Context context, LinearLayout llAdViewFacebook) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context,
                Utils.getPref(context, "FB_BANNER", ""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        llAdViewFacebook.removeAllViews();
        llAdViewFacebook.addView(adView);
        adView.loadAd();
    }

    /**
     * Shows the preloaded interstitial and calls adClose when it closes; adLoadingFailed when none
     * is loaded.
     */
    public static void showInterstitialAdsGoogle(final AdsCallback adsCallback) {
        // The field is null when no load has run yet; in that case, or while the ad is still
        // loading, the caller gets adLoadingFailed at once and can move on.
        if (googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {
            // The listener is attached at show time so that the callback of this call, and not one
            // from an earlier call, hears the close.
            googleInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    adsCallback.adClose();
                }
            });
            googleInterstitialAd.show();
        } else {
            adsCallback.adLoadingFailed();
        }
    }

    public static void showInterstitialAdsFacebook(final AdsCallback adsCallback) {
        if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
            facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    adsCallback.adLoadingFailed();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    adsCallback.adClose();
                }
            });
            facebookInterstitialAd.show();
        } else {
            adsCallback.adLoadingFailed();
        }
    }
}
