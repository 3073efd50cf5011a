package com.valrilor.eddiapp.rollup;

import android.view.View;
import android.view.ViewGroup;

/**
 * Waits for the rollup container's first layout with a height. Then the manager may position
 * rollups, and the ones queued until now are shown, from a post since a layout pass must not add
 * views.
 */
class ContainerLayoutListener implements View.OnLayoutChangeListener, Runnable {
    final RollupManager manager;
    private final ViewGroup container;

    ContainerLayoutListener(RollupManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        if (container.getHeight() > 0) {
            container.removeOnLayoutChangeListener(this);
            manager.laidOut = true;
            if (manager.queued) {
                manager.queued = false;
                container.post(this);
            }
        }
    }

    @Override
    public void run() {
        manager.showNext();
    }
}
