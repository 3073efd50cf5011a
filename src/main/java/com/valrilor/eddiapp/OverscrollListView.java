package com.valrilor.eddiapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView with pull to refresh: pulled down past its top it shows a header drawable, and let go
 * at full length (the height of a row, see updateMaxOverscroll) it asks its OverscrollListener to
 * refresh and holds the header until release(). With removable rows, a row swiped sideways past a
 * third of the width is handed to the OverscrollUpdateListener for removal.
 */
public class OverscrollListView extends ListView {
    private OverscrollListener overscrollListener;
    private OverscrollUpdateListener updateListener;
    private boolean removable = false;
    private Drawable header;
    private int maxOverscroll;
    private int pull = 0;
    private boolean maxed = false;
    private boolean updating = false;
    private boolean pulling = false;
    private float lastY;
    private float downX;
    private View swipedRow;
    private int swipedPosition = INVALID_POSITION;

    public OverscrollListView(Context context) {
        super(context);
    }

    public OverscrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverscrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOverscrollListener(OverscrollListener listener) {
        this.overscrollListener = listener;
    }

    public void setOverscrollHeader(Drawable header) {
        this.header = header;
        invalidate();
    }

    /**
     * The full pull length is the measured height of this row.
     */
    public void updateMaxOverscroll(View measurableChild) {
        measurableChild.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        maxOverscroll = measurableChild.getMeasuredHeight();
    }

    public void enableOverscroll(boolean removable, OverscrollUpdateListener listener) {
        this.removable = removable;
        this.updateListener = listener;
    }

    /**
     * The refresh is over: the header closes.
     */
    public void release() {
        updating = false;
        maxed = false;
        pull = 0;
        invalidate();
    }

    public void stopPtrAnimation() {
        release();
    }

    public void onRefreshComplete() {
        release();
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private void setPull(int newPull) {
        pull = Math.max(0, newPull);
        if (!maxed && maxOverscroll > 0 && pull >= maxOverscroll) {
            maxed = true;
            if (overscrollListener != null) overscrollListener.onMaxed();
        } else if (maxed && pull < maxOverscroll) {
            maxed = false;
            if (overscrollListener != null) overscrollListener.onReturned();
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getY();
            downX = ev.getX();
            pulling = false;
            swipedPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            swipedRow = swipedPosition == INVALID_POSITION ? null : getChildAt(swipedPosition - getFirstVisiblePosition());
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = ev.getY() - lastY;
            lastY = ev.getY();
            if (!updating && (pulling || (dy > 0 && isAtTop()))) {
                pulling = true;
                setPull(pull + (int) (dy / 2));
                return true;
            }
            if (removable && swipedRow != null && Math.abs(ev.getX() - downX) > Math.abs(dy)) {
                swipedRow.setTranslationX(ev.getX() - downX);
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (pulling) {
                pulling = false;
                if (overscrollListener != null) overscrollListener.onReleased();
                if (maxed) {
                    updating = true;
                    pull = maxOverscroll;
                    invalidate();
                    if (overscrollListener != null) overscrollListener.onUpdating();
                } else {
                    setPull(0);
                }
                return true;
            }
            if (swipedRow != null && swipedRow.getTranslationX() != 0) {
                boolean removed = Math.abs(swipedRow.getTranslationX()) > getWidth() / 3f;
                swipedRow.setTranslationX(0);
                if (removed && updateListener != null) {
                    updateListener.onScroll(swipedPosition);
                    updateListener.onOverscrolled(new int[] {swipedPosition});
                }
                swipedRow = null;
                return true;
            }
            break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (pull > 0) {
            if (header != null) {
                header.setBounds(0, 0, getWidth(), pull);
                header.draw(canvas);
            }
            canvas.save();
            canvas.translate(0, pull);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
