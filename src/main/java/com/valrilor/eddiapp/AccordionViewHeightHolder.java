package com.valrilor.eddiapp;

import android.view.View;
import android.view.ViewGroup;

/**
 * Exposes a child row's layout height as the "height" property its open and close animators drive.
 */
class AccordionViewHeightHolder {
    final AccordionView accordion;
    private final ViewGroup.LayoutParams params;
    private final View child;

    AccordionViewHeightHolder(AccordionView accordion, ViewGroup.LayoutParams params, View child) {
        this.accordion = accordion;
        this.params = params;
        this.child = child;
    }

    public int getHeight() {
        return params.height;
    }

    public void setHeight(int height) {
        params.height = height;
        child.setLayoutParams(params);
    }
}
