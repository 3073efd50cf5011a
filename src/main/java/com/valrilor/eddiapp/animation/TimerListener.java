package com.valrilor.eddiapp.animation;

/**
 * Receives the ticks of a FrameTimer.
 */
public interface TimerListener {
    /**
     * @param t seconds since the timer started
     * @param fraction interpolated progress, 0 at the start and 1 at the end
     */
    void onProgress(float t, float fraction);

    /**
     * Called once, after the last tick or when the timer is cancelled.
     */
    void onFinished();
}
