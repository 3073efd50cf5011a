/*
 * Keeps the carousel in step when the slider's centered item changes. The index is clamped to
 * 0..count-1, the carousel scrolls to it and takes it as its position, and the renderer checks
 * whether to page in more listings.
 */
package com.valrilor.eddiapp.browse;

import com.valrilor.eddiapp.graphics.CarouselMoveListener;

class SliderMovementListener implements CarouselMoveListener {
    final ListingsRenderer renderer;

    SliderMovementListener(ListingsRenderer renderer){
        this.renderer = renderer;
    }

    @Override
    public void onCenterChanged(int position) {
        if (renderer.adapter != null){
            if (position >= renderer.adapter.getCount()){
                position = renderer.adapter.getCount()-1;
            }
            if (position < 0){
                position = 0;
            }
        }
        renderer.carouselView.scrollToItem(position);
        renderer.carouselView.setPosition(position);
        renderer.onNearEnd(position);
    }
}
