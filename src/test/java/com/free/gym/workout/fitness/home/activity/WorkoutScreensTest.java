/*
 * Walks the screens before a session: the category list, the ten levels of a category, a level's
 * workout list with its start button, and the description pager with its video. Screens.tapRow
 * clicks rows the list has laid out, while adapter.getView builds rows directly where every row
 * matters. The noAdServer rule keeps the app's ad-settings fetch from overwriting the preferences
 * a test sets.
 */
package com.free.gym.workout.fitness.home.activity;

import static com.free.gym.workout.fitness.home.activity.Screens.launch;
import static com.free.gym.workout.fitness.home.activity.Screens.next;
import static com.free.gym.workout.fitness.home.activity.Screens.tap;
import static com.free.gym.workout.fitness.home.activity.Screens.tapRow;
import static com.free.gym.workout.fitness.home.activity.Screens.workoutList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.free.gym.workout.fitness.home.R;
import com.free.gym.workout.fitness.home.classes.Constant;
import com.free.gym.workout.fitness.home.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkoutScreensTest {
    @Rule
    public ExternalResource noAdServer = Screens.noAdServer();

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryOpensItsTenLevelsAndALevelItsWorkoutList() {
        MainActivity main = launch();
        // Row 1 of the category list is Arm Chest WorkOut.
        tapRow(main, R.id.listOfCategory, 1);
        LevelActivity levels = next(main, LevelActivity.class);
        assertEquals("Arm Chest WorkOut", text(levels.getWindow().getDecorView(), R.id.txtActivityTitle));
        ListView list = levels.findViewById(R.id.listOfLevel);
        ListAdapter adapter = list.getAdapter();
        assertEquals(10, adapter.getCount());
        // getView with no recycled view builds every row whether or not the list laid it out,
        // unlike getChildAt.
        for (int row = 0; row < 10; row++) {
            View rowView = adapter.getView(row, null, list);
            assertEquals(String.valueOf(row + 1), text(rowView, R.id.txtLevel));
            assertEquals("Level " + (row + 1), text(rowView, R.id.txtLevelNo));
        }
        tapRow(levels, R.id.listOfLevel, 1);
        // Rows count from 0 and levels from 1, so row 1 sets level 2.
        assertEquals(2, Constant.LEVEL_NO);
        WorkOutListByLevelActivity workouts = next(levels, WorkOutListByLevelActivity.class);
        assertEquals("Arm Chest WorkOut", text(workouts.getWindow().getDecorView(), R.id.txtCategoryName));

        // The level screen's back button finishes it.
        tap(levels, R.id.btnBack);
        assertTrue(levels.isFinishing());
    }

    @Test
    public void workoutListShowsTheLevelsExercisesWithTimesAndFrames() {
        WorkOutListByLevelActivity workouts = workoutList("Abs WorkOut", 3);
        View screen = workouts.getWindow().getDecorView();
        assertEquals("LEVEL 3", text(screen, R.id.txtLevelNo));
        // Abs level 3 lists four exercises: a timed one shows mm:ss followed by s, a counted one a
        // count followed by x.
        assertEquals("4 Workouts", text(screen, R.id.txtWorkOutsNo));
        ListView list = workouts.findViewById(R.id.listOfWorkouts);
        View seconds = list.getChildAt(0);
        assertEquals("Jumping Jacks", text(seconds, R.id.txtWorkOutsName));
        assertEquals("00:27 s", text(seconds, R.id.txtTime));
        assertEquals("12x", text(list.getChildAt(1), R.id.txtTime));
        // Each row's picture is a running two-frame AnimationDrawable.
        AnimationDrawable frames = (AnimationDrawable) seconds.findViewById(R.id.imgWorkOuts).getBackground();
        assertEquals(2, frames.getNumberOfFrames());
        assertTrue(frames.isRunning());
    }

    @Test
    public void everyOtherStartTriesAnAdAndEachOpensTheSession() {
        WorkOutListByLevelActivity workouts = workoutList("Leg WorkOut", 1);
        // With Google ads enabled the start button keeps start_btn_count, read with default 1: the
        // first start leaves 0 and the second 1, and both still open the session and finish the
        // list.
        Utils.setPref(workouts, "STATUS_ENABLE_DISABLE", "Enable");
        Utils.setPref(workouts, "AD_TYPE_FB_GOOGLE", "google");
        tap(workouts, R.id.btnStart);
        StartStopWorkActivity session = next(workouts, StartStopWorkActivity.class);
        assertEquals(3, session.arrOfWorkListDetails.size());
        assertEquals(0, Utils.getPref(workouts, "start_btn_count", 1));
        assertTrue(workouts.isFinishing());

        // A second list screen, built directly, stands for the next visit; the count stays in the
        // preferences.
        WorkOutListByLevelActivity again = Robolectric.buildActivity(WorkOutListByLevelActivity.class).setup().get();
        tap(again, R.id.btnStart);
        next(again, StartStopWorkActivity.class);
        assertEquals(1, Utils.getPref(again, "start_btn_count", 1));
    }

    @Test
    public void descriptionsOpenOnTheTappedExerciseStopAtTheEndsAndPlayTheShownVideo() {
        WorkOutListByLevelActivity workouts = workoutList("Abs WorkOut", 1);
        // Row 2 opens the pager on exercise 3 of 4.
        tapRow(workouts, R.id.listOfWorkouts, 2);
        WorkDescriptionActivity descriptions = next(workouts, WorkDescriptionActivity.class);
        View screen = descriptions.getWindow().getDecorView();
        assertEquals("3/4", text(screen, R.id.txtNoOfWorkOut));
        tap(descriptions, R.id.btnNext);
        tap(descriptions, R.id.btnNext);
        assertEquals("4/4", text(screen, R.id.txtNoOfWorkOut));
        assertEquals(3, descriptions.viewPager.getCurrentItem());

        // The pager's last child is taken as the page on screen; the video screen's player shows
        // the cued id as text, here vid04climb.
        View page = descriptions.viewPager.getChildAt(descriptions.viewPager.getChildCount() - 1);
        page.findViewById(R.id.imgVideo).performClick();
        VideoPlayerActivity video = next(descriptions, VideoPlayerActivity.class);
        assertEquals("vid04climb", text(video.getWindow().getDecorView(), R.id.youtubeFragment));

        // Four taps from item 3 go one past the first page, which must still leave 1/4 and item 0.
        for (int i = 0; i < 4; i++) {
            tap(descriptions, R.id.btnPrev);
        }
        assertEquals("1/4", text(screen, R.id.txtNoOfWorkOut));
        assertEquals(0, descriptions.viewPager.getCurrentItem());

        // Slides move only as frames are drawn: 40 frames let any earlier slide finish, then after
        // one next only 2 frames of 20 ms pass, so the second tap lands mid-slide and must count
        // on from page 2 to 3/4.
        Screens.frames(descriptions, 40);
        tap(descriptions, R.id.btnNext);
        Screens.frames(descriptions, 2);
        tap(descriptions, R.id.btnNext);
        assertEquals("a tap during the slide goes on from its new page", "3/4", text(screen, R.id.txtNoOfWorkOut));
    }
}
