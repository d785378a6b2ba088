/*
 * Full-screen YouTube player: hides the action bar, sets the fullscreen window flag, then
 * initializes the player fragment with Constant.API_KEY. On success it cues the video whose id
 * arrives in the intent under Constant.VIDEO_ID; on failure it shows a toast asking the user to
 * update the YouTube app.
 */
package com.free.gym.workout.fitness.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.free.gym.workout.fitness.home.R;
import com.free.gym.workout.fitness.home.classes.Constant;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

public class VideoPlayerActivity extends AppCompatActivity {
    Context context;
    YouTubePlayerFragment youtubeFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        context = this;
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        playVideo();
    }

    public void playVideo(){
        // The intent is final so the initialization callback can read it after playVideo returns.
        final Intent intent = getIntent();

        // YouTubePlayerFragment is a framework fragment, so it is looked up through
        // getFragmentManager rather than the support fragment manager.
        youtubeFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtubeFragment);
        youtubeFragment.initialize(Constant.API_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                // A restored player keeps its own state, so the video is cued (loaded without
                // autoplay) only on a fresh start.
                if (!wasRestored) {
                    youTubePlayer.cueVideo(intent.getStringExtra(Constant.VIDEO_ID));
                }
            }
            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // The same toast appears whatever the reason for the failure.
                Toast.makeText(context, "Please Update Your Youtube Application", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
