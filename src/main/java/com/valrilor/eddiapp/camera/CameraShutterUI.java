/*
 * Provides a full-size white layer that stays invisible until flash makes it opaque and fades it
 * out again, giving the shutter flash that CameraActivity triggers from onShutter.
 */
package com.valrilor.eddiapp.camera;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.valrilor.eddiapp.R;

public class CameraShutterUI extends LinearLayout {

    Animation flashAnimation;

    public CameraShutterUI(Context context) {
        super(context);

        flashAnimation = AnimationUtils.loadAnimation(context, R.anim.shutterflash);

        setBackgroundColor(Color.WHITE);
        setAlpha(0.0f);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Jumps to full opacity, then fades back to 0 over 75 ms.
     */
    public void flash() {
        setAlpha(1.0f);
        animate().setDuration(75).alpha(0.0f);
    }
}
