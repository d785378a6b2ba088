package com.free.gym.workout.fitness.home.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    // The ad-settings server; by default the stand-in of stubs/server on this machine.
    public static String BASE_URL = "http://127.0.0.1:8000/";

    public static Retrofit getClient() {
        // Replies are handed to the main thread, where the screens take them.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
