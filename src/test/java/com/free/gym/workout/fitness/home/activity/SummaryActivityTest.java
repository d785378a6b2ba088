/*
 * Checks the summary reached by finishing all three exercises of Shoulder WorkOut level 2, then
 * its share, try-again and back actions, each read from the Intent that the tap started.
 */
package com.free.gym.workout.fitness.home.activity;

import static com.free.gym.workout.fitness.home.activity.Screens.next;
import static com.free.gym.workout.fitness.home.activity.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.free.gym.workout.fitness.home.R;
import com.free.gym.workout.fitness.home.classes.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SummaryActivityTest {
    SummaryActivity summary;

    @Before
    public void finishShoulderLevelTwo() {
        StartStopWorkActivity session = Screens.session("Shoulder WorkOut", 2);
        // All 4 seconds pass before the first done, so the summary's duration reads 00:04.
        Screens.seconds(4);
        for (int i = 0; i < 3; i++) {
            tap(session, R.id.imgNext);
        }
        summary = next(session, SummaryActivity.class);
    }

    String text(int id) {
        return ((TextView) summary.findViewById(id)).getText().toString();
    }

    @Test
    public void showsLevelCountAndDuration() {
        assertEquals("2", text(R.id.txtLevelNo));
        assertEquals("3", text(R.id.txtTotalNoOfLevel));
        assertEquals("00:04", text(R.id.txtDurationTime));
    }

    @Test
    public void shareSendsTheResultPictureWithTheStoreLink() {
        // Sharing writes the result picture under Home Workout in the app's external files dir,
        // here Shoulder_Level_2.jpg, and sends it through the app's provider authority with the
        // store link as text.
        tap(summary, R.id.btnShare);
        Intent share = shadowOf(summary).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.free.gym.workout.fitness.home",
                share.getStringExtra(Intent.EXTRA_TEXT));
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.free.gym.workout.fitness.home.provider", picture.getAuthority());
        File file = new File(summary.getExternalFilesDir(null), "Home Workout/Shoulder_Level_2.jpg");
        assertTrue(picture.getPath().endsWith("Shoulder_Level_2.jpg"));
        assertTrue(file.length() > 0);
    }

    @Test
    public void tryAgainRestartsTheSameWorkoutFromItsFirstExercise() {
        // Try again restarts the same three exercises from Arm Circles at page 0 and finishes the
        // summary.
        tap(summary, R.id.btnTryAgain);
        StartStopWorkActivity again = next(summary, StartStopWorkActivity.class);
        assertEquals(3, again.arrOfWorkListDetails.size());
        assertEquals("Arm Circles", again.arrOfWorkListDetails.get(0).get(Constant.TITLE));
        assertEquals(0, again.viewPagerDoWork.getCurrentItem());
        assertTrue(summary.isFinishing());
    }

    @Test
    public void backButtonsReturnToTheWorkoutList() {
        // next takes started intents in order, so each back action is checked on its own; the
        // views stay usable after finishing, and the level carries to the list as LEVEL 2.
        summary.onBackPressed();
        next(summary, WorkOutListByLevelActivity.class);
        assertTrue(summary.isFinishing());
        tap(summary, R.id.btnBack);
        WorkOutListByLevelActivity list = next(summary, WorkOutListByLevelActivity.class);
        assertEquals("LEVEL 2", ((TextView) list.findViewById(R.id.txtLevelNo)).getText().toString());
    }
}
