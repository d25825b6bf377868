package com.telverel.telverel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part, for the tests and Launch: what Android itself does between the app's screens.
 */
public final class Host {
    /** Resolves the manifest's MAIN/LAUNCHER activity, starts it, and starts what it hands over to. */
    public static Activity launch() throws InterruptedException {
        // The launcher activity is found through the manifest, limited to this package, so a
        // change of launcher needs no test edit.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Throws when the manifest declares no launcher activity; when it declares several, the
        // first one resolved is taken.
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        Activity launcher = start(main.setClassName(RuntimeEnvironment.getApplication(), name));
        // Splash hands over after a delay while its ad loads in the background, so the looper runs
        // alongside real time instead of jumping ahead.
        waitFor(launcher::isFinishing);
        return next();
    }

    /** Starts the activity that an intent names and brings it to the front. */
    public static Activity start(Intent intent) {
        try {
            // Only explicit intents work here: an intent without a component fails with a
            // NullPointerException. setup takes the activity through create, start and resume.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity intent the app asked for, or null. */
    public static Intent started() {
        // Each call takes one intent off Robolectric's queue, so the next call returns the
        // following one, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the next activity the app asked for. */
    public static Activity next() {
        Intent intent = started();
        assertNotNull("no activity was started", intent);
        return start(intent);
    }

    public static void idle(long millis) {
        // Advances the paused main looper by millis and runs everything that falls due, with no
        // real waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper while background work goes on, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 20 s of wall time. Each round sleeps 10 ms for background threads and
        // moves the looper 10 ms so that posted delays fall due.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle(10);
        }
    }
}
