/*
 * These helpers are shared by the screen tests. They build an intent carrying an item, open a
 * screen fully, drain or step the main looper and read which screen was started. They also read
 * the bitmap in an ImageView and decode the matching asset for comparison. The tests rely on ad
 * callbacks being posted to the main looper, so nothing ad-related happens until idle or
 * runUntilShown runs it.
 */
package com.evvito.hospital_mod_for_pe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** What the tests share: opening a screen for an item, and waiting on the main looper. */
final class Screens {
    /**
     * This is the extra key for the item. assertOpened reads it back from started intents, so the
     * screens must pass the item on under this same key.
     */
    static final String ITEM = "k8zyzlqgqudrr";

    private Screens() {
    }

    static Intent intent(Class<? extends Activity> screen, String item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // A null item leaves the extra out entirely, so the opened screen sees getStringExtra give
        // null.
        return item == null ? intent : intent.putExtra(ITEM, item);
    }

    /** Opens the screen for the item, as the screen before it does, and lets its ad load. */
    static Activity open(Class<? extends Activity> screen, String item) {
        return Robolectric.buildActivity(screen, intent(screen, item)).setup().get();
    }

    static void idle() {
        // This runs every task already due on the main looper, including tasks those tasks post,
        // which is how posted ad callbacks are delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper a task at a time, for ten seconds at most, until the view shows; returns
     * the texts that status showed on the way.
     */
    static List<String> runUntilShown(View view, TextView status) {
        List<String> texts = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The limit is ten seconds of real time. While the looper has nothing to run the thread
        // only yields, and status is read after every task run, so the list usually holds many
        // repeats.
        long end = System.currentTimeMillis() + 10_000;
        while (view.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            if (looper.isIdle()) {
                Thread.yield();
            } else {
                looper.runOneTask();
                texts.add(status.getText().toString());
            }
        }
        // This fails the test if ten seconds pass and the view is still not visible.
        assertEquals(View.VISIBLE, view.getVisibility());
        return texts;
    }

    /** The next screen that the activity started, checked to be the expected one for the item. */
    static Intent assertOpened(Activity activity, Class<? extends Activity> screen, String item) {
        // getNextStartedActivity removes the intent it returns, so each started screen is checked
        // once. If nothing was started, next is null and the check fails with a
        // NullPointerException rather than an assertion.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(item, next.getStringExtra(ITEM));
        return next;
    }

    static Bitmap picture(Activity activity, int imageId) {
        ImageView image = activity.findViewById(imageId);
        // A null drawable makes getBitmap throw, so a null result means a BitmapDrawable that
        // holds no bitmap.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    static Bitmap asset(String variant, String item) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets()
                .open("e4mw0ls/kubfy4uoqtuavmwmo" + variant + item + ".jpg")) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
