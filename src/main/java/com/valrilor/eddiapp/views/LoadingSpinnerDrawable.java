/*
 * Looping spinner animation built from eleven frame drawables. Each frame is shown for the
 * duration read from an integer resource.
 */
package com.valrilor.eddiapp.views;

import android.content.res.Resources;

import com.valrilor.eddiapp.R;

public class LoadingSpinnerDrawable extends FinishedAnimationDrawable {
    public LoadingSpinnerDrawable(Resources res) {
        // Frame 5 is the finish frame. Because the animation loops, the finished listener is first
        // notified on the selection after frame 5, and then on every later frame selection.
        super(5);
        int duration = res.getInteger(R.integer.eddi_spinner_frame);
        addFrame(res.getDrawable(R.drawable.loadingseranim_00000), duration);
        addFrame(res.getDrawable(R.drawable.loadingseranim_00001), duration);
        addFrame(res.getDrawable(R.drawable.loadingseranim_00002), duration);
        addFrame(res.getDrawable(R.drawable.loadingseranim_00003), duration);
        addFrame(res.getDrawable(R.drawable.loadingseranim_00004), duration);
        addFrame(res.getDrawable(R.drawable.loadingseranim_00005), duration);
        addFrame(res.getDrawable(R.drawable.loadingseranim_00006), duration);
        addFrame(res.getDrawable(R.drawable.loadingseranim_00007), duration);
        addFrame(res.getDrawable(R.drawable.loadingseranim_00008), duration);
        addFrame(res.getDrawable(R.drawable.loadingseranim_00009), duration);
        addFrame(res.getDrawable(R.drawable.loadingseranim_00010), duration);
        setOneShot(false);
    }
}
