/*
 * These tests check the options menu and the banner on each screen in SCREENS, opening each screen
 * with item "1". Rate and more-apps must start ACTION_VIEW intents for URLs taken from string
 * resources, or be ignored when no app can take them. The privacy entry must open the consent
 * dialog, and it is hidden by a stored flag. The banner may show only after the main looper has
 * run, and it must be gone as the screen is left.
 */
package com.evvito.hospital_mod_for_pe;

import static com.evvito.hospital_mod_for_pe.Screens.idle;
import static com.evvito.hospital_mod_for_pe.Screens.intent;
import static com.evvito.hospital_mod_for_pe.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuAndBannerTest {
    /**
     * Every test loops over this list, so any screen added here needs an appcompat action bar and
     * a view with the id bannerAdView.
     */
    private static final List<Class<? extends Activity>> SCREENS = List.of(MainActivity.class,
            AdImageLoaderOneActivity.class, AdImageLoaderTwoActivity.class, SplashActivity.class);

    /** The options menu as the action bar shows it. */
    private static Menu menu(Activity screen) {
        // The menu is read from appcompat's action bar Toolbar; a screen without one fails here
        // with a cast error or a null pointer instead of an assertion.
        return ((Toolbar) screen.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    @Test
    public void everyScreensMenuOpensRateMoreAppsAndThePrivacyForm() {
        for (Class<? extends Activity> screenClass : SCREENS) {
            Activity screen = open(screenClass, "1");
            Menu menu = menu(screen);
            // performIdentifierAction is true only when the item exists and was run, so a missing
            // menu entry fails here.
            assertTrue(menu.performIdentifierAction(R.id.menuRate, 0));
            Intent rate = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals(Uri.parse(screen.getString(R.string.urlRate)), rate.getData());
            assertTrue(menu.performIdentifierAction(R.id.menuMore, 0));
            Intent more = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, more.getAction());
            assertEquals(Uri.parse(screen.getString(R.string.urlMoreApps)), more.getData());
            assertTrue(menu.findItem(R.id.menuPrivacy).isVisible());
            assertTrue(menu.performIdentifierAction(R.id.menuPrivacy, 0));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Dismissing the dialog fires the form's dismissal listener with a null error, as
            // closing it would, before the next screen is opened.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void aLinkThatNoAppCanOpenIsIgnored() {
        // With this flag on, Robolectric makes startActivity throw when no activity resolves the
        // intent. The taps must still report true, start nothing and leave the screen open, so
        // each screen has to absorb that failure.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Class<? extends Activity> screenClass : SCREENS) {
            Activity screen = open(screenClass, "1");
            assertTrue(menu(screen).performIdentifierAction(R.id.menuRate, 0));
            assertTrue(menu(screen).performIdentifierAction(R.id.menuMore, 0));
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void thePrivacyEntryHidesOnlyWhenTheStoredFlagIsTrue() {
        for (boolean flag : new boolean[] {true, false}) {
            // commit() writes before it returns, so the screens opened next read this value.
            // Running true and then false also shows that an earlier hidden state does not carry
            // over.
            RuntimeEnvironment.getApplication()
                    .getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putBoolean("Xkj9z778caeb5", flag).commit();
            for (Class<? extends Activity> screenClass : SCREENS) {
                Menu menu = menu(open(screenClass, "1"));
                assertEquals(!flag, menu.findItem(R.id.menuPrivacy).isVisible());
            }
        }
    }

    @Test
    public void theBannerShowsOnceTheInterstitialLoadSettlesAndHidesWhenLeaving() {
        for (Class<? extends Activity> screenClass : SCREENS) {
            // The screen is only created here, so the banner can be checked between resume and the
            // first looper run.
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screenClass, intent(screenClass, "1")).create();
            controller.start().resume();
            View banner = controller.get().findViewById(R.id.bannerAdView);
            // This accepts either INVISIBLE or GONE, as long as the banner is not shown before any
            // load callback has run.
            assertNotEquals(View.VISIBLE, banner.getVisibility());
            // This runs both the interstitial load callback and the banner's posted onAdLoaded.
            idle();
            assertEquals(View.VISIBLE, banner.getVisibility());
            if (screenClass == MainActivity.class) {
                // The home screen is left by tapping an item rather than by finishing. The banner
                // must be gone straight after the tap, before the looper runs the ad's dismissal.
                controller.get().findViewById(R.id.imageButton1).performClick();
            } else {
                // On the other screens finish() first shows the interstitial, yet the banner is
                // expected to be gone at once, without running the looper.
                controller.get().finish();
            }
            assertEquals(View.GONE, banner.getVisibility());
        }
    }
}
