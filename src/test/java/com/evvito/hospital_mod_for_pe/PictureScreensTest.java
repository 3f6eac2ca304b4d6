/*
 * These tests walk the item chain of screen one, screen two, the final screen and then home. Each
 * screen shows an asset picture chosen by a variant and the item, runs progress driven by
 * main-looper tasks and then reveals a continue view. Continuing shows the loaded interstitial,
 * and only its dismissal starts the next screen with the same item. Finishing a screen also waits
 * for the interstitial, and a screen with no picture must still run through to continue.
 */
package com.evvito.hospital_mod_for_pe;

import static com.evvito.hospital_mod_for_pe.Screens.asset;
import static com.evvito.hospital_mod_for_pe.Screens.assertOpened;
import static com.evvito.hospital_mod_for_pe.Screens.idle;
import static com.evvito.hospital_mod_for_pe.Screens.intent;
import static com.evvito.hospital_mod_for_pe.Screens.open;
import static com.evvito.hospital_mod_for_pe.Screens.picture;
import static com.evvito.hospital_mod_for_pe.Screens.runUntilShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PictureScreensTest {

    @Test
    public void screenOneShowsPictureTwoRunsItsProgressAndContinuesToScreenTwo() throws Exception {
        // Screen one with item "6" shows the variant "2" picture and must hand "6" on to screen
        // two.
        runStagesAndContinue(AdImageLoaderOneActivity.class, "2", "6", R.string.textEntry41,
                R.string.textEntry11, R.string.textEntry33, R.string.textEntry25,
                AdImageLoaderTwoActivity.class);
    }

    @Test
    public void screenTwoShowsPictureThreeRunsItsProgressAndContinuesToTheFinalScreen()
            throws Exception {
        // Screen two with item "5" shows the variant "3" picture and must hand "5" on to the final
        // screen.
        runStagesAndContinue(AdImageLoaderTwoActivity.class, "3", "5", R.string.textStageOneSuffix,
                R.string.textStageOneDone, R.string.textEntry06, R.string.textEntry05,
                SplashActivity.class);
    }

    private void runStagesAndContinue(Class<? extends Activity> screenClass, String variant,
                                      String item, int stageOneSuffix, int stageOneDone,
                                      int stageTwoSuffix, int done,
                                      Class<? extends Activity> nextScreen) throws Exception {
        Activity screen = open(screenClass, item);
        // sameAs compares size, config and pixels. With variant "2" and item "6", the view must
        // hold exactly the decoded asset e4mw0ls/kubfy4uoqtuavmwmo26.jpg.
        assertTrue(picture(screen, R.id.itemGroupK).sameAs(asset(variant, item)));
        View start = screen.findViewById(R.id.itemGroupE);
        View next = screen.findViewById(R.id.itemGroupA);
        TextView status = screen.findViewById(R.id.itemGroupB);
        assertEquals(View.INVISIBLE, next.getVisibility());

        start.performClick();
        // Start is expected to stay disabled from this tap until next is tapped.
        assertFalse(start.isEnabled());
        // Each stage counts 1 to 100 in order, each step shown once, then its closing text.
        List<String> expected = new ArrayList<>();
        // Expected holds 202 texts: "1" to "100" each followed by the stage-one suffix, then
        // stageOneDone, then the same for stage two, ending with done.
        for (int suffix : new int[] {stageOneSuffix, stageTwoSuffix}) {
            for (int percent = 1; percent <= 100; percent++) {
                expected.add(percent + screen.getString(suffix));
            }
            expected.add(screen.getString(suffix == stageOneSuffix ? stageOneDone : done));
        }
        // Status is read after every looper task, so unchanged texts repeat and distinct() keeps
        // only first occurrences in order. If both stages used the same suffix, the second "1"
        // text would be dropped and the comparison would fail.
        List<String> shown = runUntilShown(next, status).stream().distinct()
                .collect(Collectors.toList());
        // Cutting from the first stage text drops whatever the status showed before start was
        // tapped. If that text never appeared, indexOf gives -1 and subList throws.
        assertEquals(expected, shown.subList(shown.indexOf(expected.get(0)), shown.size()));
        // After both stages the bar must stand at its full 100.
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.itemGroupH)).getProgress());
        assertFalse(start.isEnabled());

        next.performClick();
        // Start is re-enabled and next is hidden again as soon as next is tapped, before the
        // interstitial is dismissed.
        assertTrue(start.isEnabled());
        assertEquals(View.INVISIBLE, next.getVisibility());
        // The loaded interstitial shows first; the next screen opens when it is closed.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // This runs the dismissal posted by show(), which is expected to start the next screen.
        idle();
        assertOpened(screen, nextScreen, item);
        // Going forward leaves this screen open behind the next one.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void finalScreenShowsPictureOneCountsByItselfAndContinuesHome() throws Exception {
        ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class, intent(SplashActivity.class, "4"));
        // Only create runs before counting is driven, so the final screen must start its progress
        // during creation.
        controller.create();
        SplashActivity screen = controller.get();
        // The final screen uses variant "1", so item "4" maps to the asset named with "14".
        assertTrue(picture(screen, R.id.detailImage).sameAs(asset("1", "4")));
        TextView percent = screen.findViewById(R.id.percentText);
        List<String> texts = runUntilShown(screen.findViewById(R.id.continueButton), percent);
        String suffix = screen.getString(R.string.percentSuffix);
        // Unlike the staged screens, only one intermediate text of digits plus percentSuffix is
        // required; the steps themselves are not checked.
        assertTrue(texts.stream().anyMatch(text -> text.matches("\\d+" + suffix)));
        assertEquals(screen.getString(R.string.progressDoneText), percent.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.readyText).getVisibility());
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.progressBar)).getProgress());
        // The screen is brought to resumed and visible before the tap, as it would be when a user
        // taps.
        controller.start().resume().visible();

        screen.findViewById(R.id.continueButton).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        idle();
        // Home is opened with no item extra, so getStringExtra must give null.
        assertOpened(screen, MainActivity.class, null);
    }

    @Test
    public void leavingAScreenShowsTheLoadedInterstitialFirstThenClosesIt() {
        for (Class<? extends Activity> screenClass : List.of(AdImageLoaderOneActivity.class,
                AdImageLoaderTwoActivity.class, SplashActivity.class)) {
            Activity screen = open(screenClass, "3");
            // With an interstitial loaded, finish() is expected to show the ad and wait. The
            // screen only finishes once the looper runs the dismissal, and it starts nothing.
            screen.finish();
            assertFalse(screen.isFinishing());
            idle();
            assertTrue(screen.isFinishing());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void aScreenWithNoPictureForItsItemStillRunsToContinue() {
        // A null item leaves the extra out of the intent. The screens must treat that and item "7"
        // alike: no picture, but the progress still runs until continue shows.
        for (String item : new String[] {null, "7"}) {
            for (Class<? extends Activity> screenClass :
                    List.of(AdImageLoaderOneActivity.class, AdImageLoaderTwoActivity.class)) {
                Activity screen = open(screenClass, item);
                // picture() dereferences the drawable, so this passes only if the view holds a
                // BitmapDrawable with no bitmap, not when it has no drawable at all.
                assertNull(picture(screen, R.id.itemGroupK));
                screen.findViewById(R.id.itemGroupE).performClick();
                runUntilShown(screen.findViewById(R.id.itemGroupA),
                        screen.findViewById(R.id.itemGroupB));
            }
            Activity last = open(SplashActivity.class, item);
            assertNull(picture(last, R.id.detailImage));
            runUntilShown(last.findViewById(R.id.continueButton),
                    last.findViewById(R.id.percentText));
        }
    }
}
