/*
 * Checks under Robolectric how the stored ad preferences drive the banners, the interstitial
 * fallback and the tap counter across the screens. Each test writes, through ads, the status and
 * network preferences that Utils reads before acting. The noAdServer rule, taken from Screens,
 * wraps every test.
 */
package com.free.gym.workout.fitness.home.activity;

import static com.free.gym.workout.fitness.home.activity.Screens.launch;
import static com.free.gym.workout.fitness.home.activity.Screens.next;
import static com.free.gym.workout.fitness.home.activity.Screens.tap;
import static com.free.gym.workout.fitness.home.activity.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.free.gym.workout.fitness.home.R;
import com.free.gym.workout.fitness.home.classes.Constant;
import com.free.gym.workout.fitness.home.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule
    public ExternalResource noAdServer = Screens.noAdServer();
    Context context = RuntimeEnvironment.getApplication();

    void ads(String status, String network) {
        Utils.setPref(context, "STATUS_ENABLE_DISABLE", status);
        Utils.setPref(context, "AD_TYPE_FB_GOOGLE", network);
    }

    /** The banner views of a screen: Google's container, then Facebook's. */
    static String banners(Activity screen) {
        // For example, when only the Google container is visible and holds an AdView first, the
        // result is "com.google.android.gms.ads.AdView -".
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.llAdView, R.id.llAdViewFacebook}) {
            ViewGroup container = screen.findViewById(id);
            shown.append(container.getVisibility() == View.VISIBLE ? container.getChildAt(0).getClass().getName() : "-").append(' ');
        }
        return shown.toString().trim();
    }

    @Test
    public void everyScreenShowsTheBannerOfTheStoredNetwork() {
        Constant.CATEGORY_NAME = "Abs WorkOut";
        Class<?>[] screens = {MainActivity.class, LevelActivity.class, WorkOutListByLevelActivity.class, SummaryActivity.class};
        // Each row holds a status, a network and the expected banner string; a Disable status or
        // an unknown network must leave both containers hidden.
        String[][] settings = {{"Enable", "google", "com.google.android.gms.ads.AdView -"},
                {"Enable", "facebook", "- com.facebook.ads.AdView"},
                {"Disable", "google", "- -"}, {"Enable", "other", "- -"}};
        for (String[] setting : settings) {
            ads(setting[0], setting[1]);
            for (Class<?> screen : screens) {
                // setup runs create, start and resume, so each screen's banner code has run before
                // the check.
                Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
                assertEquals(screen.getSimpleName() + " " + setting[1], setting[2], banners(activity));
            }
        }
    }

    @Test
    public void theLastDoneMovesOnToTheSummaryWhenTheFacebookAdFails() {
        ads("Enable", "facebook");
        StartStopWorkActivity session = Screens.session("Leg WorkOut", 4);
        // Facebook is chosen but no interstitial was preloaded, so showInterstitialAdsFacebook
        // reports adLoadingFailed, and the session still has to move on to SummaryActivity.
        for (int i = 0; i < 3; i++) {
            tap(session, R.id.imgNext);
        }
        next(session, SummaryActivity.class);
        assertTrue(session.isFinishing());
    }

    @Test
    public void categoryTapsCountUpToTheServersFirstClickCount() {
        ads("Enable", "google");
        // With a count of 3, the category tap and the first level tap raise the counter to 2. The
        // second level tap reaches 3, which resets the counter to 0 and tries the Google ad,
        // though none is loaded.
        Utils.setPref(context, "FIRST_CLICK_COUNT", "3");
        MainActivity main = launch();
        tapRow(main, R.id.listOfCategory, 0);
        LevelActivity levels = next(main, LevelActivity.class);
        tapRow(levels, R.id.listOfLevel, 0);
        assertEquals(2, Utils.getPref(context, "CATEGORY_CLICK_COUNT", 0));
        tapRow(levels, R.id.listOfLevel, 1);
        assertEquals("the third tap tries the ad and starts again", 0, Utils.getPref(context, "CATEGORY_CLICK_COUNT", 0));
        // The level tap still takes effect after the ad attempt: row 1 sets level 2.
        assertEquals(2, Constant.LEVEL_NO);
    }
}
