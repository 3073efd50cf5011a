/*
 * Keeps the slider in step when the carousel's centered item changes. The index is clamped into
 * the adapter's range, then the slider moves to it and the renderer checks whether more listings
 * should be requested.
 */
package com.valrilor.eddiapp.browse;

import com.valrilor.eddiapp.graphics.CarouselMoveListener;

class CarouselMovementListener implements CarouselMoveListener {
    final ListingsRenderer renderer;

    CarouselMovementListener(ListingsRenderer r){
        this.renderer = r;
    }

    @Override
    public void onCenterChanged(int position) {
        if (renderer.adapter != null){
            // The clamp order matters for an empty adapter: count 0 first gives -1, and the next
            // check raises that to 0.
            if (position >= renderer.adapter.getCount()){
                position = renderer.adapter.getCount()-1;
            }
            if (position < 0){
                position = 0;
            }
        }
        renderer.sliderView.scrollToItem(position);
        renderer.carouselView.setPosition(position);
        renderer.onNearEnd(position);
    }
}
