/*
 * Tests the launcher screen under Robolectric: its title, the Open Sans welcome text, the category
 * list, database creation, back-press handling with the navigation drawer, and what each drawer
 * row starts. settle runs frames until the drawer's slide is done, and tapDrawerRow clicks a menu
 * row and then runs the main looper, so each check sees the result of the action before it.
 */
package com.free.gym.workout.fitness.home.activity;

import static com.free.gym.workout.fitness.home.activity.Screens.idle;
import static com.free.gym.workout.fitness.home.activity.Screens.launch;
import static com.free.gym.workout.fitness.home.activity.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.free.gym.workout.fitness.home.R;
import com.free.gym.workout.fitness.home.classes.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTitleWelcomeAndCategoriesAndCreatesTheDatabase() {
        MainActivity main = launch();
        assertEquals("WorkOut", ((TextView) main.findViewById(R.id.txtActivityTitle)).getText().toString());
        TextView welcome = main.findViewById(R.id.txtWelcome);
        assertEquals("WELCOME TO WORKOUT", welcome.getText().toString());
        assertEquals(Application.getNormalOpenSans(), welcome.getTypeface());

        ListView list = main.findViewById(R.id.listOfCategory);
        String[] categories = main.getResources().getStringArray(R.array.category);
        assertEquals(categories.length, list.getAdapter().getCount());
        // The third row is checked for its name and for an image made from the leg drawable.
        assertEquals(categories[2], ((TextView) list.getChildAt(2).findViewById(R.id.txtCategoryName)).getText().toString());
        ImageView image = list.getChildAt(2).findViewById(R.id.imgCategory);
        assertEquals(R.drawable.leg, shadowOf(image.getDrawable()).getCreatedFromResId());
        // The database file exists once the screen has launched, which shows that launching opens
        // the database.
        assertTrue(main.getDatabasePath("workout.db").exists());
    }

    @Test
    public void backClosesTheDrawerThenLeavesOnASecondPressWithinTwoSeconds() {
        MainActivity main = launch();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        tap(main, R.id.btnMenu);
        settle(main);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        main.onBackPressed();
        settle(main);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // With the drawer closed, the first back press only shows the toast; a second press counts
        // only within two seconds of it.
        main.onBackPressed();
        assertEquals("Please click again to exit", ShadowToast.getTextOfLatestToast());
        // Moving the clock 2.1 s ahead lets that window expire, so the next press only opens a new
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse("more than 2 s apart", main.isFinishing());
        // This press falls inside the window opened by the press just before it, so the screen
        // finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Lets the drawer's slide finish. */
    static void settle(MainActivity main) {
        Screens.frames(main, 40);
    }

    static void tapDrawerRow(MainActivity main, int row) {
        ListView rows = main.findViewById(R.id.listOfMenuItem);
        // The row number is passed as both the position and the id.
        rows.performItemClick(rows.getChildAt(row), row, row);
        idle();
    }

    @Test
    public void drawerRowsDoWhatTheySay() {
        MainActivity main = launch();
        ListView rows = main.findViewById(R.id.listOfMenuItem);
        String[] titles = {"Home", "Contact us", "Share", "Rate", "Exit"};
        for (int row = 0; row < titles.length; row++) {
            assertEquals(titles[row], ((TextView) rows.getChildAt(row).findViewById(R.id.txtItem)).getText().toString());
        }
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        tap(main, R.id.btnMenu);
        settle(main);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        tapDrawerRow(main, 0);
        settle(main);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Home only closes the drawer and starts no activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        tapDrawerRow(main, 1);
        // Contact us targets the Gmail package.
        assertEquals("com.google.android.gm", shadowOf(main).getNextStartedActivity().getPackage());
        tapDrawerRow(main, 2);
        // Share wraps a text intent carrying the store link in a chooser.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.free.gym.workout.fitness.home",
                share.getStringExtra(Intent.EXTRA_TEXT));
        tapDrawerRow(main, 3);
        assertEquals("market://details?id=com.free.gym.workout.fitness.home",
                shadowOf(main).getNextStartedActivity().getDataString());

        // From here on, only activities the package manager can resolve may start, so the Gmail
        // intent now fails with a toast and the rate row needs a target that resolves.
        shadowOf(main.getApplication()).checkActivities(true);
        tapDrawerRow(main, 1);
        assertEquals("Gmail app not found on this device", ShadowToast.getTextOfLatestToast());
        // Registers a browser for the web store page so the rate row can fall back to it when no
        // market app resolves.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.free.gym.workout.fitness.home"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        tapDrawerRow(main, 3);
        assertEquals("no market app", web.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());

        // Exit asks first; the screen finishes only after the positive button is pressed.
        tapDrawerRow(main, 4);
        AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertFalse(main.isFinishing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }
}
