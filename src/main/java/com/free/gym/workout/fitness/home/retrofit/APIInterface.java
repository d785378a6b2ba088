/*
 * Declares the one GET call to advertisement.json, which Gson turns into a list of ad-setting
 * entries.
 */
package com.free.gym.workout.fitness.home.retrofit;

import com.free.gym.workout.fitness.home.model.AdsIdDataResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIInterface {

    @GET("advertisement.json")
    Call<ArrayList<AdsIdDataResponse>> getAdvertisement();
}
