package com.valrilor.eddiapp.animation;

import android.animation.TimeInterpolator;

/**
 * Timed animation driven by the frames of a GL view: tick runs once per frame and reports the
 * progress to the current listener. One animation runs at a time.
 */
public class FrameTimer {
    private TimerListener listener;
    private TimeInterpolator interpolator;
    private float duration;
    private long startTime;
    private float fraction;
    private boolean updateRequested;

    /**
     * Starts an animation of duration seconds; a running one is replaced without being reported
     * as finished.
     */
    public void start(float duration, TimeInterpolator interpolator, TimerListener listener) {
        this.duration = duration;
        this.interpolator = interpolator;
        this.startTime = -1;
        this.fraction = 0;
        this.listener = listener;
    }

    /**
     * Ends the running animation and reports it as finished.
     */
    public void cancel() {
        TimerListener finished = listener;
        if (finished != null) {
            listener = null;
            finished.onFinished();
        }
    }

    /**
     * Ends the running animation without reporting it.
     */
    public void stop() {
        listener = null;
        updateRequested = false;
    }

    public boolean isRunning() {
        return listener != null;
    }

    /**
     * Asks the owner to apply one step of its movement on this frame.
     */
    public void requestUpdate() {
        updateRequested = true;
    }

    /**
     * Returns whether a step was requested since the last call, and clears the request.
     */
    public boolean takeUpdateRequest() {
        boolean requested = updateRequested;
        updateRequested = false;
        return requested;
    }

    public float getFraction() {
        return fraction;
    }

    /**
     * Advances the running animation to the frame time in milliseconds. The first tick after
     * start is time 0.
     */
    public void tick(long now) {
        TimerListener current = listener;
        if (current == null) {
            return;
        }
        if (startTime < 0) {
            startTime = now;
        }
        float t = (now - startTime) / 1000f;
        boolean done = t >= duration;
        fraction = interpolator.getInterpolation(done ? 1f : t / duration);
        current.onProgress(t, fraction);
        // The listener may have cancelled this animation or started another one.
        if (done && listener == current) {
            listener = null;
            current.onFinished();
        }
    }
}
