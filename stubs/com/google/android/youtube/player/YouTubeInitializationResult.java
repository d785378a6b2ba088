/*
 * Stand-in for the YouTube Android Player API (a player is not rebuilt here): only the members that
 * VideoPlayerActivity calls. Initialisation always succeeds and the cued video id shows as text.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING
}
