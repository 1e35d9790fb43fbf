/*
 * Polls a condition for up to 250 rounds. Each round sleeps 20 ms of real time for background
 * threads, then advances the main looper 20 ms to run what they posted, and the call fails with
 * "timed out" if the condition stays false.
 */
package com.daltevel.scenic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Lets background requests finish and their main-thread events run, up to five seconds. */
final class Waiting {
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
