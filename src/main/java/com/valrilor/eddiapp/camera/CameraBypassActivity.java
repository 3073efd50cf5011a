/*
 * Shows a plain background screen that hands off to the camera and relays its outcome. Each resume
 * that isn't finishing posts a CameraLaunchRunnable after a short delay. Whatever result and data
 * come back in onActivityResult are passed unchanged to this screen's caller before it finishes.
 */
package com.valrilor.eddiapp.camera;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.R;

public class CameraBypassActivity extends AbstractBaseActivity {

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = new View(this);
        view.setBackgroundColor(getResources().getColor(R.color.eddi_bg));
        return view;
    }

    @Override
    public boolean shouldFinishOnFailure() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are passed through as they are, cancellations included.
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A 100 ms delay, posted on every resume except the one after the camera's result, which
        // finishes this screen.
        if (!isFinishing())
            new Handler().postDelayed(new CameraLaunchRunnable(this), 100);
    }
}
