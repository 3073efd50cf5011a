/*
 * Runnable posted by scheduleAutoDismiss; running it dismisses its rollup.
 */
package com.valrilor.eddiapp.rollup;

class RollupDismissTask implements Runnable {
    final Rollup rollup;

    RollupDismissTask(Rollup rollup) {
        this.rollup = rollup;
    }

    @Override
    public void run() {
        this.rollup.dismiss();
    }
}
