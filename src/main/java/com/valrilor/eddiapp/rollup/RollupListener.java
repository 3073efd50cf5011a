/*
 * Notified after a rollup's onOpen and onClose hooks have run.
 */
package com.valrilor.eddiapp.rollup;

public interface RollupListener {
    void onOpened();

    void onClosed();
}
