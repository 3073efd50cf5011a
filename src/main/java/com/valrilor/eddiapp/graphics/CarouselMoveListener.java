package com.valrilor.eddiapp.graphics;

/**
 * Told when another adapter position becomes the centred one.
 */
public interface CarouselMoveListener {
    void onCenterChanged(int position);
}
