/*
 * Callback interface with one method for when a rollup is shown and one for when it is hidden.
 */
package com.valrilor.eddiapp.rollup;

public interface RollupStateListener {
    void onShown();
    void onHidden();
}
