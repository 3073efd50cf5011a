package com.valrilor.eddiapp.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valrilor.eddiapp.R;

/**
 * The eddi loading animation over an optional background, shown by SpinnerManager over a group.
 */
public class EddiSpinner extends FrameLayout {
    private final View background;
    private final LoadingSpinnerDrawable animation;

    public EddiSpinner(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.inflatable_eddi_spinner, this, true);
        background = findViewById(R.id.spinner_layout_id);
        animation = new LoadingSpinnerDrawable(getResources());
        ((ImageView) findViewById(R.id.eddi_spinner)).setImageDrawable(animation);
        animation.start();
    }

    public void setBackgroundVisible(boolean visible) {
        background.setBackgroundResource(visible ? R.color.spinner_background : 0);
    }

    /**
     * The task runs once the animation has shown its finish frame, so a short load still shows a
     * whole turn; at once when the animation is not running.
     */
    public void runTask(AnimationDrawableFinishedListener task) {
        if (animation.isRunning()) {
            animation.setAnimationDrawableFinishedListener(new SpinnerCallbackWrapper(this, task));
        } else {
            task.onFinished();
        }
    }

    /**
     * Stops the animation and takes the spinner out of its group.
     */
    public void hide() {
        animation.setAnimationDrawableFinishedListener(null);
        animation.stop();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
