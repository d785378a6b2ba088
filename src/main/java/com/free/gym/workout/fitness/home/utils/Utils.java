package com.free.gym.workout.fitness.home.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.free.gym.workout.fitness.home.classes.Application;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Utils {
    private static final String PREF_NAME = "WorkoutPreferences";
    private static final String ASSET_PREFIX = "file:///android_asset/";

    // The category and level taps move on by themselves, so an ad shown on a tap needs no callback.
    private static final AdsCallback NO_NEXT_SCREEN = new AdsCallback() {
        @Override
        public void onLoaded() {
        }

        @Override
        public void adLoadingFailed() {
        }

        @Override
        public void adClose() {
        }

        @Override
        public void startNextScreen() {
        }
    };

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getPref(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static int getPref(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void setPref(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void setPref(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Application.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Opens an image given as "file:///android_asset/folder/name"; null when it cannot be read.
     */
    public static Drawable getDrawableFromAssets(String path) {
        try (InputStream inputStream = Application.getInstance().getAssets().open(path.replace(ASSET_PREFIX, ""))) {
            return Drawable.createFromStream(inputStream, null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True when the share image may be written on this SDK; otherwise asks for the storage
     * permission and gives false.
     */
    public static boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }

    /**
     * The app's folder of that name in its external files, made if missing.
     */
    public static File createPackageDir(Context context, String name) {
        File dir = new File(context.getExternalFilesDir(null), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Counts the category and level taps. With ads on, the tap that reaches the FIRST_CLICK_COUNT
     * the server sent shows the configured network's interstitial, and counting starts again.
     */
    public static void onClickCategory(Context context) {
        int clickCount = getPref(context, "CATEGORY_CLICK_COUNT", 0) + 1;
        if (getPref(context, "STATUS_ENABLE_DISABLE", "").equals("Enable")
                && clickCount >= Integer.parseInt(getPref(context, "FIRST_CLICK_COUNT", "1"))) {
            clickCount = 0;
            if (getPref(context, "AD_TYPE_FB_GOOGLE", "").equals("google")) {
                CommonConstantAd.showInterstitialAdsGoogle(NO_NEXT_SCREEN);
            } else if (getPref(context, "AD_TYPE_FB_GOOGLE", "").equals("facebook")) {
                CommonConstantAd.showInterstitialAdsFacebook(NO_NEXT_SCREEN);
            }
        }
        setPref(context, "CATEGORY_CLICK_COUNT", clickCount);
    }

    /**
     * Loads the Google banner into the container when the server enabled Google ads.
     */
    public static void loadBannerAdBackEnd(Context context, RelativeLayout llAdView) {
        if (getPref(context, "STATUS_ENABLE_DISABLE", "").equals("Enable")
                && getPref(context, "AD_TYPE_FB_GOOGLE", "").equals("google")) {
            CommonConstantAd.loadBannerGoogleAd(context, llAdView);
        }
    }

    /**
     * A short "loading ad" dialog in front of an interstitial; it closes itself after a second.
     */
    public static void showAdsDialog(Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading Ad...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isDestroyed()) {
                    progressDialog.dismiss();
                }
            }
        }, 1000);
    }
}
