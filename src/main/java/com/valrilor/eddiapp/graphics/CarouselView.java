package com.valrilor.eddiapp.graphics;

import android.content.Context;
import android.os.SystemClock;
import android.widget.ArrayAdapter;

import com.valrilor.eddiapp.animation.FrameTimer;
import com.valrilor.eddiapp.net.dto.Listing;

/**
 * Base of the GL carousels. It shows the adapter's listings in a pool of itemCount sprite slots:
 * slot i shows the position near the centre whose pool index (position modulo itemCount) is i, so
 * the slots are refilled as the carousel moves. The scroll position is kept in adapter positions;
 * subclasses keep their own geometry and report every move through applyScroll, where a positive
 * amount moves toward the first item. The centred position is kept across instances until
 * resetSavedPosition. Everything but resetSavedPosition runs on the GL thread.
 */
public abstract class CarouselView {
    private static int savedPosition = 0;

    protected Context context;
    protected ArrayAdapter<Listing> adapter;
    public final FrameTimer animator = new FrameTimer();
    /**
     * Scale factor of the sprite textures, also passed as hit tolerance.
     */
    protected float hitRadius = 1f;
    protected int itemCount;
    /**
     * Slots around the centre that are on screen and can be hit.
     */
    protected int visibleCount;

    private float position;
    private int centeredPosition;
    private int touchedIndex = -1;
    private float flingVelocity;
    private boolean flingStep;
    private long lastFrameTime;
    private volatile boolean refreshRequested;
    private CarouselMoveListener movementListener;

    /**
     * Makes the next carousel start at the first item.
     */
    public static void resetSavedPosition() {
        savedPosition = 0;
    }

    public void initialize(Context context, ArrayAdapter<Listing> adapter, int visibleCount, int itemCount) {
        this.context = context;
        this.adapter = adapter;
        this.visibleCount = visibleCount;
        this.itemCount = itemCount;
    }

    /**
     * Starts at the saved position. Subclasses create their slot sprites after this call.
     */
    public void initPosition() {
        position = savedPosition;
        centeredPosition = getCurrentCenteredPosition();
        touchedIndex = -1;
        flingVelocity = 0;
        animator.stop();
        refreshRequested = true;
    }

    public void setMovementListener(CarouselMoveListener listener) {
        this.movementListener = listener;
    }

    /**
     * Returns the listing at the adapter position, or null outside the adapter.
     */
    public Listing getItem(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return null;
        }
        return adapter.getItem(position);
    }

    public abstract Sprite getItemHolder(int index);

    public int getCurrentCenteredPosition() {
        return Math.max(0, Math.round(position));
    }

    public int getCurrentCenteredIndex() {
        return wrapIndex(getCurrentCenteredPosition());
    }

    /**
     * Distance from the scroll position to the centred position, in positions.
     */
    public float getCurrentPositionDelta() {
        return getCurrentCenteredPosition() - position;
    }

    public int wrapIndex(int position) {
        return ((position % itemCount) + itemCount) % itemCount;
    }

    /**
     * Offset from centerPosition of the position shown in slot index, between -itemCount / 2 and
     * itemCount / 2; centerIndex is the slot of centerPosition.
     */
    public int wrapOffset(int index, int centerIndex, int centerPosition) {
        int offset = wrapIndex(index - centerIndex);
        return offset > itemCount / 2 ? offset - itemCount : offset;
    }

    /**
     * Moves the scroll position back by delta positions. A new centred position is saved and, with
     * notify, reported to the movement listener.
     */
    public void applyScroll(float delta, boolean notify) {
        position -= delta;
        int centre = getCurrentCenteredPosition();
        if (centre != centeredPosition) {
            centeredPosition = centre;
            savedPosition = centre;
            if (notify && movementListener != null) {
                movementListener.onCenterChanged(centre);
            }
        }
    }

    /**
     * Returns the visible slot with a listing at the stage point, the centred slot first, or -1.
     */
    public int hitTest(float x, float y) {
        int centerIndex = getCurrentCenteredIndex();
        if (isHit(centerIndex, centerIndex, x, y)) {
            return centerIndex;
        }
        for (int i = 0; i < itemCount; i++) {
            if (i != centerIndex && isHit(i, centerIndex, x, y)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isHit(int index, int centerIndex, float x, float y) {
        Sprite sprite = getItemHolder(index);
        return sprite.isValid() && sprite.isVisible()
                && Math.abs(wrapOffset(index, centerIndex, getCurrentCenteredPosition())) <= visibleCount / 2
                && sprite.containsPoint(x, y, hitRadius);
    }

    /**
     * Press feedback on the slot; it is released by settle.
     */
    public void onItemTouched(int index) {
        touchedIndex = index;
        onItemClicked(index);
    }

    public void setTouchedIndex(int index) {
        touchedIndex = index;
    }

    /**
     * Animates to the adapter position without reporting it to the movement listener.
     */
    public void scrollToItem(int position) {
        scrollBy((this.position - position) * getPositionDelta(), false);
    }

    /**
     * Makes the next frame bind the slots again against the adapter's contents.
     */
    public void requestRefresh() {
        refreshRequested = true;
    }

    /**
     * End of a touch: releases the pressed slot and snaps to the nearest position unless an
     * animation is running.
     */
    public void settle() {
        if (touchedIndex != -1) {
            onItemReleased(touchedIndex);
            touchedIndex = -1;
        }
        if (!animator.isRunning()) {
            scrollBy(0, true);
        }
    }

    /**
     * End of a fling: snaps to the nearest position.
     */
    public void onFlingFinished() {
        flingVelocity = 0;
        scrollBy(0, true);
    }

    /**
     * Called by subclasses before they move by distance. A move that is not a fling step means the
     * user holds the carousel, which stops any fling or snap.
     */
    public void onFling(float distance) {
        if (!flingStep) {
            flingVelocity = 0;
            animator.stop();
        }
    }

    /**
     * Release with a velocity in the subclass's units per second.
     */
    public void onDrag(float velocity) {
        flingVelocity = velocity;
        onScrollDelta(velocity);
    }

    public void setOffsets(float a, float b, float c) {
    }

    /**
     * Back to the first item, for a new set of listings.
     */
    public void resetPosition() {
        position = 0;
        centeredPosition = 0;
        savedPosition = 0;
        flingVelocity = 0;
        animator.stop();
        refreshRequested = true;
    }

    /**
     * Advances the animation, applies the fling step the animation asked for, refills the slots
     * and lays them out. Subclasses draw after this call.
     */
    public void onDrawFrame(float[] mvpMatrix) {
        long now = SystemClock.uptimeMillis();
        float dt = lastFrameTime == 0 ? 0 : (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        animator.tick(now);
        if (animator.takeUpdateRequest()) {
            flingStep = true;
            onFling(flingVelocity * (1 - animator.getFraction()) * dt);
            flingStep = false;
        }
        bindItems();
        updateItems();
    }

    private void bindItems() {
        boolean refresh = refreshRequested;
        refreshRequested = false;
        int centerPosition = getCurrentCenteredPosition();
        int centerIndex = wrapIndex(centerPosition);
        for (int i = 0; i < itemCount; i++) {
            Sprite holder = getItemHolder(i);
            int itemPosition = centerPosition + wrapOffset(i, centerIndex, centerPosition);
            Listing listing = getItem(itemPosition);
            boolean moved = holder.updateAdapterPosition(itemPosition);
            if (moved || (refresh && (listing != holder.getListing() || holder.isValid() != (listing != null)))) {
                bindItem(i);
                if (listing != null) {
                    showItem(i);
                } else {
                    holder.setValid(false);
                    holder.release();
                    holder.setListing(null);
                }
            }
        }
    }

    /**
     * Clears what slot index showed before it gets another position.
     */
    public abstract void bindItem(int index);

    /**
     * Shows the listing at the slot's adapter position in slot index, and marks it valid.
     */
    public abstract void showItem(int index);

    /**
     * Places and scales every slot for the current position.
     */
    public abstract void updateItems();

    /**
     * Size of one position in the subclass's scroll units.
     */
    public abstract float getPositionDelta();

    /**
     * Animates by amount scroll units, or to the nearest position when amount is 0. notify tells
     * whether centre changes reach the movement listener.
     */
    public abstract void scrollBy(float amount, boolean notify);

    /**
     * Starts the fling animation after a release with the given velocity.
     */
    public abstract void onScrollDelta(float velocity);

    protected abstract void onItemClicked(int index);

    protected abstract void onItemReleased(int index);
}
