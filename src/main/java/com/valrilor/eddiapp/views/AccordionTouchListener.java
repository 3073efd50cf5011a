/*
 * Routes vertical drags on the child ListView inside an accordion group. While the list can still
 * scroll in the drag direction, the group is told not to intercept and the event goes straight to
 * the list's onTouchEvent. Once the list has reached its end, the group is allowed to intercept
 * again. The Y recorded on ACTION_DOWN is the reference for every later move.
 */
package com.valrilor.eddiapp.views;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class AccordionTouchListener implements View.OnTouchListener {

    private final ListView listView;
    final AccordionAdapter adapter;
    /**
     * Set only on ACTION_DOWN and never on moves, so each delta is measured from where the finger
     * first went down.
     */
    float lastTouchY;
    
    private final ViewGroup group;

    /**
     * Constructor
     */
    AccordionTouchListener(AccordionAdapter adapter, ViewGroup group, ListView listView) {
        this.adapter = adapter;
        this.group = group;
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.getY();
            // Down always claims the gesture, so the list sees the start of every drag.
            group.requestDisallowInterceptTouchEvent(true);
            result = listView.onTouchEvent(event);
        } else {
            if(event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float delta = event.getY()-lastTouchY;
                // A negative delta means the finger moved up, which scrolls the content toward the
                // list's end.
                if(delta < 0) {
                    // With no rows, lastChild is null, Diff is 0 and the touch is released to the
                    // group.
                    View lastChild  = listView.getChildAt(listView.getChildCount()-1);
                    // Until the bottom of the list view is reached, keep the touch in the list view.
                    int Diff = lastChild == null ? 0 : (lastChild.getBottom()-(listView.getHeight()+listView.getScrollY()));
                    // Positive means the last row's bottom is still below the list's bottom
                    // edge.
                    if(Diff > 0) {
                        group.requestDisallowInterceptTouchEvent(true);
                        result = listView.onTouchEvent(event);
                        return result;
                    }
                } else if(delta > 0) {
                    View topChild  = listView.getChildAt(0);
                    // Dragging down: the list keeps the touch while rows exist above the first
                    // visible one, or while row 0 is partly scrolled off (its top is not 0).
                    if(listView.getFirstVisiblePosition() != 0) {
                        group.requestDisallowInterceptTouchEvent(true);
                        result = listView.onTouchEvent(event);
                        return result;
                    } else if(topChild != null && topChild.getTop()!=0) {
                        group.requestDisallowInterceptTouchEvent(true);
                        result = listView.onTouchEvent(event);
                        return result;
                    }
                }
            }
            // In every other case (no movement, UP, CANCEL, or the list at its end) interception
            // is allowed again, the event is not passed to the list, and false is returned.
            group.requestDisallowInterceptTouchEvent(false);
        }
        return result;
    }

}
