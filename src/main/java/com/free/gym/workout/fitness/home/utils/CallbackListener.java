/*
 * The three outcomes a caller reports back: success, retry or cancel.
 */
package com.free.gym.workout.fitness.home.utils;

public interface CallbackListener {
    void onSuccess();

    void onRetry();

    void onCancel();
}
