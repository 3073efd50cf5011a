package com.valrilor.eddiapp;

/**
 * Follows a pull past the top of an OverscrollListView.
 */
public interface OverscrollListener {
    /**
     * The finger let go of a pull.
     */
    void onReleased();

    /**
     * The pull reached its full length: letting go now refreshes.
     */
    void onMaxed();

    /**
     * The pull went back under its full length.
     */
    void onReturned();

    /**
     * Let go at full length: the list is being refreshed until release() is called.
     */
    void onUpdating();
}
