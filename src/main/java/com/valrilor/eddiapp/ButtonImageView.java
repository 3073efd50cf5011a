/*
 * An ImageView that acts as a press button. A touch down darkens it with a gray multiply filter,
 * and up or cancel restores a white filter. During a move it stays dark only while the finger is
 * inside the view. Each actual change is reported to an optional OnStateChangedListener, and
 * disabling dims it to 40% alpha.
 */
package com.valrilor.eddiapp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ButtonImageView extends ImageView {

    /**
     * Current tint, so setShadow skips calls that would not change it.
     */
    private boolean shadowed = false;

    /**
     * The view's own rectangle in local coordinates, matching MotionEvent.getX and getY; it is
     * updated in onSizeChanged.
     */
    Rect bounds = new Rect();
    
    private OnStateChangedListener extraEffectListener;
    
    public ButtonImageView(Context context) {
        super(context);
    }
    
    public ButtonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    private void setShadow(boolean isShadowed) {
        if (shadowed == isShadowed) {
            return;
        }
        shadowed = isShadowed;
        if (shadowed)
            setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        else setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        notifyEffect(isShadowed);
    }
    
    protected void notifyEffect(boolean isShadowed) {
        if(extraEffectListener != null) {
            extraEffectListener.onStateChanged(isShadowed);
        }
    }
    
    final boolean containsPoint(int x, int y) {
        return bounds.contains(x, y);
    }
    
    @Override
    protected void onSizeChanged (int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = super.onTouchEvent(event);

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setShadow(true);
            // Returning true on down keeps the later events of the gesture coming to this view
            // even when super did not consume it.
            return true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            setShadow(false);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Example: on a 100x40 view, a finger at (120, 10) is outside and clears the shade,
            // and moving back to (50, 10) darkens it again. Rect.contains excludes the right and
            // bottom edges.
            setShadow(containsPoint((int) event.getX(), (int)event.getY()));
            return true;
        }
        // Up and cancel return super's result, so click handling stays with ImageView.
        return consumed;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(enabled) {
            this.setAlpha(1.0f);
        }
        else {
            this.setAlpha(0.4f);
        }
    }
    
    public void setExtraEffectListener(OnStateChangedListener listener) {
        this.extraEffectListener = listener;
    }
}
