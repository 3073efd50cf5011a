/*
 * Mutable settings for SpinnerManager.showSpinner: the target group, an optional matchChild,
 * background visibility, size and margins. Width and height default to MATCH_PARENT, and margins
 * default to 0. Size and margins are used only when matchChild is null or is not a direct child of
 * the group.
 */
package com.valrilor.eddiapp.views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Params object to bind the spinner to a viewgroup, and offsets.
 * If a match child is set, the spinner copies its layout params;
 * otherwise the size and margins given here are used.
 */
public class SpinnerParams {
    View matchChild; // Try to make spinner same layout params as this child
    /**
     * Passed straight to EddiSpinner.setBackgroundVisible; the default shows the background.
     */
    boolean backgroundVisible = true;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;
    
    /**
     * Margins are pixel values and take effect only if the group's layout params are
     * MarginLayoutParams.
     */
    int marginTop = 0, marginBottom = 0, marginLeft = 0, marginRight = 0;
    /**
     * Required by showSpinner: with a null group, no spinner is shown.
     */
    ViewGroup group;
    
    public SpinnerParams() {}
    
    public SpinnerParams(ViewGroup group) {
        this.group = group;
    }
    
    /**
     * Sets both dimensions at once. Values may be pixel sizes or LayoutParams constants such as
     * MATCH_PARENT.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
    
    public boolean isBackgroundVisible() {
        return backgroundVisible;
    }

    public ViewGroup getGroup() {
        return group;
    }

    public int getHeight() {
        return height;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public View getMatchChild() {
        return matchChild;
    }

    public int getWidth() {
        return width;
    }

    public void setBackgroundVisible(boolean backgroundVisible) {
        this.backgroundVisible = backgroundVisible;
    }

    public void setGroup(ViewGroup group) {
        this.group = group;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMatchChild(View matchChild) {
        this.matchChild = matchChild;
    }

    public void setWidth(int width) {
        this.width = width;
    }
    
}
