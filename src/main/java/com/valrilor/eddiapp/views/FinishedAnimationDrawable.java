/*
 * An AnimationDrawable that tells an AnimationDrawableFinishedListener once the frame at
 * finishFrame has been selected. After that, each further frame selection notifies again, and a
 * listener that is set later is notified at once.
 */
package com.valrilor.eddiapp.views;

import android.graphics.drawable.AnimationDrawable;

public class FinishedAnimationDrawable extends AnimationDrawable {
    private AnimationDrawableFinishedListener listener;
    private boolean finished = false;
    private final int finishFrame;
    
    public FinishedAnimationDrawable() {
        this(0);
    }
    
    public FinishedAnimationDrawable(int finishFrame) {
        this.finishFrame = finishFrame;
    }
    
    private void notifyFinished() {
        if (listener != null) listener.onFinished();
    }
    
    public void setAnimationDrawableFinishedListener(AnimationDrawableFinishedListener l) {
        listener = l;
        if (finished) {
            notifyFinished();
        }
    }
    
    public AnimationDrawableFinishedListener getAnimationDrawableFinishedListener() {
        return listener;
    }
    
    @Override
    public boolean selectDrawable(int index) {
        boolean ret = super.selectDrawable(index);
        
        if (finished) {
            notifyFinished();
        } else if (index != 0 && index == finishFrame && !finished) {
            finished = true;
            // Notify before we go elsewhere
            if (isOneShot()) {
                notifyFinished();
            }
        }
        
        return ret;
    }
}
