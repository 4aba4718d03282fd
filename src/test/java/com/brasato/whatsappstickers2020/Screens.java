/*
 * Test helper that plays the device's part: intents the app records as started are turned into
 * real activities. nextIntent takes, and removes, the next recorded start. start builds the
 * activity the intent names, through its lifecycle up to resumed. next combines the two with a
 * polling wait for work the app finishes in the background.
 */
package com.brasato.whatsappstickers2020;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Follows the app as a device would: starts the screens it asks for, on the main looper. */
final class Screens {
    private Screens() {
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component. Its class is loaded by name and must be an
        // Activity.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        // Building the activity with the intent keeps the intent's extras available to getIntent
        // in onCreate.
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper, and waits for background work, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 1000 rounds of 10 ms, about ten seconds, without failing, so the caller
        // itself finds out whether the condition ever held.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for the screen that the app opens next, and starts it. */
    static Activity next() throws Exception {
        // A one-element array lets the lambda keep the intent it took. getNextStartedActivity
        // removes the intent, so it cannot be fetched a second time.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = nextIntent()) != null);
        return start(started[0]);
    }
}
