package com.valrilor.eddiapp.rollup;

// Animation target for the "y" property: moves the rollup view down from above the top edge
class SlideDownTarget {
    final RollupManager manager;

    SlideDownTarget(RollupManager manager) {
        this.manager = manager;
    }

    public float identity(float x) {
        return x;
    }

    /**
     * 1 puts the view at y 0; 0 puts it above the top by its height. Example: h 200, num 0.25
     * gives -150.
     */
    public void setY(float num) {
        float h = (float) this.manager.rollupView.getHeight();
        this.manager.rollupView.setY(-h * (1.0F - num));
        // Stays hidden while the height is still 0.
        if (this.manager.rollupView.getVisibility() != 0 && h > 0.0F) {
            this.manager.rollupView.setVisibility(0);
        }

    }
}
