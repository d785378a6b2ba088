/*
 * Checks the exercise session of Abs WorkOut level 1, reached by taps from the launcher before
 * each test, with the looper clock moved by hand through Screens.seconds. The tests follow the
 * workout clock, the 30-second rest between exercises, the dialogs that hold the clock, speech,
 * and the quit path that may try an interstitial ad. The shown Google InterstitialAd posts a load
 * failure on the main looper, so a quit must still end the screen once that failure arrives.
 */
package com.free.gym.workout.fitness.home.activity;

import static com.free.gym.workout.fitness.home.activity.Screens.idle;
import static com.free.gym.workout.fitness.home.activity.Screens.next;
import static com.free.gym.workout.fitness.home.activity.Screens.seconds;
import static com.free.gym.workout.fitness.home.activity.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.free.gym.workout.fitness.home.R;
import com.free.gym.workout.fitness.home.classes.Constant;
import com.free.gym.workout.fitness.home.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class StartStopWorkActivityTest {
    /**
     * Points the app's ad-settings fetch at a port where nothing answers, so the ad preferences
     * stored in the exit test stay as the test set them.
     */
    @Rule
    public ExternalResource noAdServer = Screens.noAdServer();
    StartStopWorkActivity session;

    @Before
    public void startAbsLevelOne() {
        // Screens.session also resets the shared pager positions in Constant to 0, so each test
        // starts on the first exercise.
        session = Screens.session("Abs WorkOut", 1);
    }

    String text(int id) {
        return ((TextView) session.findViewById(id)).getText().toString();
    }

    boolean shown(int id) {
        return session.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void doneRestsThenMovesOnAndTheLastDoneOpensTheSummary() {
        seconds(3);
        assertEquals("00:03", text(R.id.txtTimer));
        // Speech announces the exercise on screen at the start and the coming one during the rest.
        ShadowTextToSpeech speech = shadowOf(session.textToSpeech);
        assertEquals("Jumping Jacks", speech.getLastSpokenText());
        // The first exercise has no previous one, so its back arrow is hidden.
        assertFalse(shown(R.id.imgPrev));

        tap(session, R.id.imgNext);
        assertTrue(shown(R.id.rltStopWork));
        assertFalse(shown(R.id.rltDoWork));
        assertEquals("30", text(R.id.txtCountDown));
        seconds(5);
        assertEquals("25", text(R.id.txtCountDown));
        assertEquals(6, ((ProgressBar) session.findViewById(R.id.progressBar)).getProgress());
        assertEquals("the clock stands during the rest", "00:03", text(R.id.txtTimer));
        assertEquals("Crunches", speech.getLastSpokenText());

        // 25 more seconds complete the 30-second rest, which must end without a tap.
        seconds(25);
        assertTrue("the rest ends by itself", shown(R.id.rltDoWork));
        seconds(2);
        assertEquals("00:05", text(R.id.txtTimer));

        // Starts at 1 because the first exercise is already done: three taps finish exercises two
        // to four of the four, and the last done starts SummaryActivity and finishes the session.
        for (int i = 1; i < 4; i++) {
            tap(session, R.id.imgNext);
        }
        SummaryActivity summary = next(session, SummaryActivity.class);
        assertEquals("4", ((TextView) summary.findViewById(R.id.txtTotalNoOfLevel)).getText().toString());
        assertEquals("00:05", ((TextView) summary.findViewById(R.id.txtDurationTime)).getText().toString());
        assertTrue(session.isFinishing());
    }

    @Test
    public void skipEndsTheRestAndPauseHoldsItUntilResume() {
        tap(session, R.id.imgNext);
        // Two seconds of rest bring the countdown from 30 to 28.
        seconds(2);
        tap(session, R.id.txtPause);
        Dialog pause = ShadowDialog.getLatestDialog();
        assertEquals("Crunches", ((TextView) pause.findViewById(R.id.txtDescTitle)).getText().toString());
        // Five seconds under the pause dialog leave 28; after Resume the countdown goes on from
        // there, so one second gives 27.
        seconds(5);
        assertEquals("28", text(R.id.txtCountDown));
        pause.findViewById(R.id.txtResume).performClick();
        seconds(1);
        assertEquals("27", text(R.id.txtCountDown));

        // Skip ends the rest at once; no time passed before the first tap, so the workout clock
        // was at 00:00 and one second gives 00:01.
        tap(session, R.id.txtSkip);
        assertTrue(shown(R.id.rltDoWork));
        assertFalse(shown(R.id.rltStopWork));
        seconds(1);
        assertEquals("00:01", text(R.id.txtTimer));
    }

    @Test
    public void prevStepsBackToTheFirstExerciseOnly() {
        tap(session, R.id.imgNext);
        tap(session, R.id.txtSkip);
        assertTrue(shown(R.id.imgPrev));
        tap(session, R.id.imgPrev);
        // Prev must move both the shared static position and the pager back.
        assertEquals(0, Constant.DO_WORK_VIEWPAGER_POSITION);
        assertEquals(0, session.viewPagerDoWork.getCurrentItem());
        assertFalse(shown(R.id.imgPrev));
        // performClick runs the listener even on a hidden view, so this second tap at position 0
        // checks that the code itself keeps the position from going below 0.
        tap(session, R.id.imgPrev);
        assertEquals(0, Constant.DO_WORK_VIEWPAGER_POSITION);
    }

    @Test
    public void soundButtonMutesAndUnmutes() {
        ShadowTextToSpeech speech = shadowOf(session.textToSpeech);
        tap(session, R.id.imgSound);
        // The icon swaps to ic_sound_off while muted.
        assertEquals(R.drawable.ic_sound_off, shadowOf(((android.widget.ImageView) session.findViewById(R.id.imgSound)).getDrawable()).getCreatedFromResId());
        tap(session, R.id.imgNext);
        assertEquals("", speech.getLastSpokenText());
        tap(session, R.id.imgSound);
        // Unmuting during the rest speaks the coming exercise at once.
        assertEquals("Crunches", speech.getLastSpokenText());
    }

    @Test
    public void descriptionDialogHoldsTheClockAndOpensTheVideo() {
        tap(session, R.id.btnDesc);
        Dialog description = ShadowDialog.getLatestDialog();
        assertEquals("Jumping Jacks", ((TextView) description.findViewById(R.id.txtDescTitle)).getText().toString());
        // While the description dialog is open the clock stays at 00:00; Cancel lets it run again.
        seconds(3);
        assertEquals("00:00", text(R.id.txtTimer));
        description.findViewById(R.id.btnCancel).performClick();
        seconds(1);
        assertEquals("00:01", text(R.id.txtTimer));

        tap(session, R.id.btnDesc);
        // The video button starts VideoPlayerActivity with the current exercise's video id in the
        // VIDEO_ID extra.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnVideo).performClick();
        Intent video = shadowOf(session).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("vid01jacks", video.getStringExtra(Constant.VIDEO_ID));
    }

    @Test
    public void exitDialogContinuesOrQuitsAndEverySecondQuitTriesAnAd() {
        // Enabled ads of Google type send the quit path to a Google interstitial; the noAdServer
        // rule keeps a fetched reply from overwriting these two values.
        Utils.setPref(session, "STATUS_ENABLE_DISABLE", "Enable");
        Utils.setPref(session, "AD_TYPE_FB_GOOGLE", "google");
        session.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // The exit dialog holds the clock like the other dialogs.
        seconds(2);
        assertEquals("00:00", text(R.id.txtTimer));
        exit.findViewById(R.id.btnContinue).performClick();
        assertFalse(exit.isShowing());
        seconds(1);
        assertEquals("00:01", text(R.id.txtTimer));

        // The on-screen back button opens the same dialog, and its close button resumes like
        // Continue: one second more gives 00:02.
        tap(session, R.id.btnBack);
        ShadowDialog.getLatestDialog().findViewById(R.id.imgbtnClose).performClick();
        seconds(1);
        assertEquals("00:02", text(R.id.txtTimer));

        tap(session, R.id.btnBack);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnQuite).performClick();
        assertTrue(session.isFinishing());
        // exit_btn_count is read with default 1; the first quit leaves it at 2 and the second at
        // 1, the one that tries an ad.
        assertEquals(2, Utils.getPref(session, "exit_btn_count", 1));
        assertNull("Quit opens no summary", shadowOf(session).getNextStartedActivity());

        // A fresh session built from the same intent stands for the next visit; the count carries
        // over in the preferences.
        ActivityController<StartStopWorkActivity> again = Robolectric.buildActivity(StartStopWorkActivity.class, session.getIntent()).setup();
        session = again.get();
        session.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnQuite).performClick();
        // idle delivers the load failure that InterstitialAd posts, after which the screen must
        // still be finishing.
        idle();
        assertTrue("the failed ad still quits", session.isFinishing());
        assertEquals(1, Utils.getPref(session, "exit_btn_count", 1));

        // Destroying the screen must remove the pending clock tick (messages with what 0) and shut
        // speech down.
        again.pause().stop().destroy();
        assertFalse("the clock's tick goes with the screen", session.handler.hasMessages(0));
        assertTrue("speech goes with it too", shadowOf(session.textToSpeech).isShutdown());
    }
}
