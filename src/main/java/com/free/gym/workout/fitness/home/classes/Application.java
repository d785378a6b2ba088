package com.free.gym.workout.fitness.home.classes;

import android.graphics.Typeface;

/**
 * The app's Application: gives the shared Open Sans face and the app context for Utils' calls
 * that take none.
 */
public class Application extends android.app.Application {
    private static Application instance;
    private static Typeface normalOpenSans;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Application getInstance() {
        return instance;
    }

    public static Typeface getNormalOpenSans() {
        if (normalOpenSans == null) {
            normalOpenSans = Typeface.createFromAsset(instance.getAssets(), "fonts/OpenSans-Regular.ttf");
        }
        return normalOpenSans;
    }
}
