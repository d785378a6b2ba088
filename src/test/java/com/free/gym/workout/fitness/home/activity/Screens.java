package com.free.gym.workout.fitness.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.free.gym.workout.fitness.home.R;
import com.free.gym.workout.fitness.home.classes.Constant;
import com.free.gym.workout.fitness.home.retrofit.APIClient;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as a user does: launcher, taps on views, and the screens those taps start. */
class Screens {

    static MainActivity launch() {
        // A new process: the shared statics start from their defaults.
        Constant.DO_WORK_VIEWPAGER_POSITION = 0;
        Constant.STOP_WORK_VIEWPAGER_POSITION = 0;
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** The workout list of a category and level, reached from the launcher by taps. */
    static WorkOutListByLevelActivity workoutList(String category, int level) {
        MainActivity main = launch();
        String[] categories = main.getResources().getStringArray(R.array.category);
        tapRow(main, R.id.listOfCategory, java.util.Arrays.asList(categories).indexOf(category));
        LevelActivity levels = next(main, LevelActivity.class);
        tapRow(levels, R.id.listOfLevel, level - 1);
        return next(levels, WorkOutListByLevelActivity.class);
    }

    /** The exercise session of a category and level, started from its workout list. */
    static StartStopWorkActivity session(String category, int level) {
        WorkOutListByLevelActivity list = workoutList(category, level);
        tap(list, R.id.btnStart);
        return next(list, StartStopWorkActivity.class);
    }

    /**
     * For a test that stores the ad settings itself: the app's fetch goes to a port where nothing answers, so no
     * reply of a server running on this machine rewrites them.
     */
    static ExternalResource noAdServer() {
        return new ExternalResource() {
            String url;

            @Override
            protected void before() {
                url = APIClient.BASE_URL;
                APIClient.BASE_URL = "http://127.0.0.1:1/";
            }

            @Override
            protected void after() {
                APIClient.BASE_URL = url;
            }
        };
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets that many seconds pass on the main looper's clock. */
    static void seconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }

    /** Draws that many frames 20 ms apart: slides move only as frames are drawn, which the host does not do by itself. */
    static void frames(Activity activity, int count) {
        View screen = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            screen.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void tapRow(Activity activity, int listId, int row) {
        ListView list = activity.findViewById(listId);
        idle();
        View rowView = list.getChildAt(row - list.getFirstVisiblePosition());
        rowView.performClick();
        idle();
    }

    /** The screen that the last tap started, created and shown. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
