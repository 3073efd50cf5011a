package com.valrilor.eddiapp.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Lets ApiLoader / AsyncTask work finish under Robolectric's paused main looper: the main looper
 * runs its due tasks (the clock moves 10 ms a turn, so postDelayed work runs too) while the
 * loaders' background threads talk to the server, until the condition holds.
 */
public final class Wait {
    public static final long TIMEOUT_MS = 10000;

    private Wait() {
    }

    public static void until(BooleanSupplier condition) {
        until(condition, TIMEOUT_MS);
    }

    public static void until(BooleanSupplier condition, long timeoutMs) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            main.idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Not done within " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
