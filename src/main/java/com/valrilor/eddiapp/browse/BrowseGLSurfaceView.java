/*
 * Hosts the OpenGL ES 2 carousel and turns raw touches into renderer input. initView builds a
 * ListingsRenderer and renders continuously. onTouchEvent tracks each gesture from down to up: it
 * sends scroll deltas during moves, a fling with the capped horizontal velocity at the end, and a
 * tap when the finger moved less than the touch slop. Touch input reaches the renderer only once
 * it reports isStarted, and pause and resume are forwarded to it.
 */
package com.valrilor.eddiapp.browse;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.ArrayAdapter;

import com.valrilor.eddiapp.graphics.EglConfigChooser;

public class BrowseGLSurfaceView extends GLSurfaceView {
    private static final String TAG = BrowseGLSurfaceView.class.getSimpleName();
    private float touchSlop;
    private float downX;
    private VelocityTracker velocityTracker;
    private float previousX;
    private float downY;

    private ListingsRenderer renderer;

    public BrowseGLSurfaceView(Context context) {
        super(context);
        initView(context);
    }

    public BrowseGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        // In the layout editor nothing is set up, and renderer stays null.
        if (isInEditMode()) {

        } else {
            final ViewConfiguration vc = ViewConfiguration.get(context);
            // System touch slop in pixels, the largest movement still counted as a tap.
            touchSlop = vc.getScaledTouchSlop();

            Log.i(TAG, "init renderer");

            setEGLContextClientVersion(2);
            setEGLConfigChooser(new EglConfigChooser());

            renderer = new ListingsRenderer(context, new ArrayAdapter<>(context, 0));
            setRenderer(renderer);
            setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        }
    }

    public ListingsRenderer getRenderer(){
        return renderer;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
        renderer.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        renderer.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float curX = e.getX();
        float curY = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // add a new tracker, help calculate velocity
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(e);
                downY = e.getY();
                downX = e.getX();
                if (renderer.isStarted()) {
                    // register Y axis downEvent
                    renderer.onScroll(curX, downY, 0);
                }

                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.addMovement(e);
                // cap the fling velocity at 1.5 * PI scaled by the renderer
                float maxVelocity = 4.712389F / renderer.scale;
                // With renderer.scale 2 the cap is about 2.36; computeCurrentVelocity(1000, cap)
                // gives pixels per second and clamps the X velocity to plus or minus the cap.
                int maxVelocityPixelsPerSecond = 1000 * 1;
                velocityTracker.computeCurrentVelocity(maxVelocityPixelsPerSecond, maxVelocity);
                float velocityX = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (renderer.isStarted()) {
                    renderer.onFling(downY, velocityX);
                    // Distance from the down point, not the last move: down (100,200) and up
                    // (103,204) give length 5, a tap when touch slop is 8. The fling is sent first
                    // in either case.
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    PointF vector = new PointF(dx, dy);
                    if (vector.length() < touchSlop) {
                        renderer.onTap(curX, curY);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // previousX is updated after every event, so dx is the movement since the last
                // event, not since the down.
                float dx = curX - previousX;
                if (renderer.isStarted()) {
                    renderer.onScroll(curX, downY, dx);
                }

                velocityTracker.addMovement(e);
                break;

            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            default:
                break;
        }
        previousX = curX;
        return true;
    }
}
