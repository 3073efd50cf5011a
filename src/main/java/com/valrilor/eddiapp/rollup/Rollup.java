/*
 * Base for a popup that RollupManager shows. Subclasses build the view in createView. The manager
 * calls open and close when its show and hide animations end; these run the onOpen and onClose
 * hooks, then notify the optional RollupListener. dismiss asks the manager to hide this rollup and
 * records whether it was the current one. A subclass can post an auto-dismiss on a Handler for
 * 3000 ms and cancel it again.
 */
package com.valrilor.eddiapp.rollup;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

public abstract class Rollup {
    private RollupOptions options;
    private RollupManager rollupManager;
    private RollupListener onRollListener;
    private Handler handler = new Handler();
    private boolean dismissed = false;
    private Runnable autoDismissTask = new RollupDismissTask(this);

    public Rollup(RollupOptions options) {
        this.options = options;
    }

    abstract public View createView(ViewGroup parent);

    public final void open() {
        this.onOpen();

        if (this.onRollListener != null) {
            this.onRollListener.onOpened();
        }
    }

    public final void close() {
        this.onClose();

        if (this.onRollListener != null) {
            this.onRollListener.onClosed();
        }
    }

    public void onOpen() {

    }

    public void onClose() {

    }

    public void dismiss() {
        // The manager must have been set first; RollupManager sets it when it shows the rollup.
        // This records true only if the manager accepted the dismissal.
        this.dismissed = this.rollupManager.dismiss(this);
    }

    protected void scheduleAutoDismiss() {
        this.handler.postDelayed(this.autoDismissTask, 3000L);
    }

    protected boolean isDismissed() {
        return this.dismissed;
    }

    public RollupListener getOnRollListener() {
        return this.onRollListener;
    }

    public RollupOptions getOptions() {
        return this.options;
    }

    protected void cancelAutoDismiss() {
        this.handler.removeCallbacks(this.autoDismissTask);
    }

    public void setOnRollListener(RollupListener onRollListener) {
        this.onRollListener = onRollListener;
    }

    public final void setRollupHandler(RollupManager rollupManager) {
        this.rollupManager = rollupManager;
    }
}
