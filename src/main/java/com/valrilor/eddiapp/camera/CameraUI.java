/*
 * Wraps the camera_ui layout in a LinearLayout so CameraActivity can add the capture controls over
 * the preview as one view and look up their ids through it.
 */
package com.valrilor.eddiapp.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valrilor.eddiapp.R;

public class CameraUI extends LinearLayout  {

    private static final String TAG = CameraUI.class.getSimpleName();

    View cameraUiView;

    public CameraUI(Context context) {
        super(context);

        LayoutInflater inflater;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        try {
            // With attachToRoot true, the layout is added as this view's child and the call
            // returns this view itself.
            cameraUiView = inflater.inflate(R.layout.camera_ui, this, true);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        // The hardware layer is skipped in the layout editor's preview.
        if (!isInEditMode()) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
