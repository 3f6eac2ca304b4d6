/*
 * These tests start the app the way a launcher would, with Robolectric building the manifest's
 * Application and then the screen named by the package's launch intent. They check that analytics
 * activation is logged with the key. They check that the home screen swaps its loading layout for
 * its content once the main looper delivers the interstitial load. They also check that each of
 * the six items opens screen one with its number, with the interstitial shown first.
 */
package com.evvito.hospital_mod_for_pe;

import static com.evvito.hospital_mod_for_pe.Screens.assertOpened;
import static com.evvito.hospital_mod_for_pe.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as a phone does: the manifest's Application, then the launch intent's screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Robolectric creates this Application from the manifest before each test, so any work it does
     * in its creation has already run when a test starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startActivatesAnalyticsWithTheKeyFromTheManifestsApplication() {
        assertTrue(app instanceof MetricaApplication);
        String key = app.getString(R.string.textEntry30);
        // AppMetrica.activate logs "Activated with API key" plus the key under the tag AppMetrica.
        // A match therefore shows that activation ran with the R.string.textEntry30 value, before
        // any screen was built.
        assertTrue(ShadowLog.getLogsForTag("AppMetrica").stream()
                .anyMatch(log -> log.msg.contains(key)));
    }

    @Test
    public void homeScreenShowsSixItemsOnceTheInterstitialLoadsAndEachOpensScreenOne() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The test goes on only if the launcher intent names MainActivity, so the screen under
        // test is the one a phone would start.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, launch).create().start().resume();
        MainActivity home = controller.get();
        View loading = home.findViewById(R.id.loadingLayout);
        View content = home.findViewById(R.id.contentLayout);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, content.getVisibility());
        // Running the main looper delivers the onAdLoaded call that AdManagerInterstitialAd.load
        // posted. Only after that is the loading layout expected to be hidden.
        idle();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());

        int[] titles = {R.id.titleText1, R.id.titleText2, R.id.titleText3,
                R.id.titleText4, R.id.titleText5, R.id.titleText6};
        int[] icons = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3,
                R.id.imageButton4, R.id.imageButton5, R.id.imageButton6};
        int[] buttons = {R.id.actionButton1, R.id.actionButton2, R.id.actionButton3,
                R.id.actionButton4, R.id.actionButton5, R.id.actionButton6};
        for (int i = 0; i < 6; i++) {
            // Items are numbered from one: for i = 0 the title must be the itemTitle string
            // followed by " # 1", and the extra passed on must be "1".
            String item = String.valueOf(i + 1);
            assertEquals(app.getString(R.string.itemTitle) + " # " + item,
                    ((TextView) home.findViewById(titles[i])).getText().toString());
            // Both the icon and the action button of each item are tapped, and each tap must
            // behave the same way.
            for (int tapped : new int[] {icons[i], buttons[i]}) {
                home.findViewById(tapped).performClick();
                // The loaded interstitial shows first; the item opens when it is closed.
                assertNull(shadowOf(home).getNextStartedActivity());
                // This runs the dismissal that show() posted, and the dismissal is what is
                // expected to start screen one.
                idle();
                assertOpened(home, AdImageLoaderOneActivity.class, item);
                // Coming back loads the next interstitial.
                controller.pause().resume();
                // This delivers the freshly requested interstitial. Without it the next tap would
                // find no ad and open the item at once, as the last test shows, so the null check
                // before it would fail.
                idle();
            }
        }
    }

    @Test
    public void withNoInterstitialLeftATapOpensTheItemAtOnce() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() lets the first interstitial load, so the first tap below still goes through an
        // ad.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        home.findViewById(R.id.actionButton4).performClick();
        // The first tap uses the interstitial loaded during setup, so its dismissal has to run
        // before item 4 opens. No pause and resume follows, so no new ad is requested.
        idle();
        assertOpened(home, AdImageLoaderOneActivity.class, "4");
        home.findViewById(R.id.imageButton2).performClick();
        // No looper run comes before this check, so the second tap must start screen one directly
        // with item "2".
        assertOpened(home, AdImageLoaderOneActivity.class, "2");
    }
}
