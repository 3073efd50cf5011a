package com.valrilor.eddiapp.rollup;

// Animation target for the "y" property: moves the rollup view up from the container's bottom edge
class SlideUpTarget {
    final RollupManager manager;

    SlideUpTarget(RollupManager manager) {
        this.manager = manager;
    }

    public float identity(float x) {
        return x;
    }

    /**
     * 0 puts the view's top at the container's bottom edge; 1 puts its bottom there. Example:
     * container 1000, view 300, num 0.5 gives y 850.
     */
    public void setY(float num) {
        float y = (float) (this.manager.container.getHeight()) - (float) this.manager.rollupView.getHeight() * num;
        this.manager.rollupView.setY(y);
        if (this.manager.rollupView.getVisibility() != 0) {
            this.manager.rollupView.setVisibility(0);
        }

    }
}
