package com.valrilor.eddiapp;

/**
 * Told when a ButtonImageView is darkened (pressed) or restored.
 */
public interface OnStateChangedListener {
    void onStateChanged(boolean shadowed);
}
