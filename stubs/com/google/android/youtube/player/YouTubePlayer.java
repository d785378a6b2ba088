/*
 * Stand-in for the YouTube Android Player API (a player is not rebuilt here): only the members that
 * VideoPlayerActivity calls. Initialisation always succeeds and the cued video id shows as text.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void cueVideo(String videoId);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
