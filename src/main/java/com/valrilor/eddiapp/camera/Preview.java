/*
 * Shows the live camera feed in a SurfaceView and sizes itself so the picture's capture region
 * fits inside a box with the preview's aspect ratio. The surface callbacks drive the camera's
 * lifecycle. surfaceCreated marks the surface ready and reopens the camera on a background thread.
 * A camera given to setCamera is bound to the surface and rotated, chooseSizes picks its preview
 * and picture sizes, and then the preview starts. surfaceDestroyed releases the camera. The chosen
 * ratios trigger a relayout, and onMeasure records where the capture region lies in the view so
 * PictureProcessor can crop to it.
 */
package com.valrilor.eddiapp.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.valrilor.eddiapp.util.AppManager;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class Preview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = Preview.class.getSimpleName();

    /**
     * True between surfaceCreated and surfaceDestroyed; while it is false, setCamera releases any
     * camera it is given and bindPreviewDisplay does nothing.
     */
    private boolean surfaceReady = false;
    public SurfaceHolder surfaceHolder;
    /**
     * Static, so every Preview in the process shares one open camera; setCamera releases the
     * current one when a different camera arrives.
     */
    public static Camera camera = null;
    /**
     * Index passed to Camera.open and Camera.getCameraInfo; flipCamera cycles it from 0 to
     * getNumberOfCameras() - 1.
     */
    public int cameraId = CameraInfo.CAMERA_FACING_BACK;

    private Size previewSize;
    private Size captureSize;
    /**
     * Preview width over height as seen on screen; 0 means unset, and onMeasure then uses the
     * measured ratio.
     */
    private float aspectRatio = 0.0f;
    /**
     * Capture picture width over height as seen on screen, with the same 0 default; setAspectRatio
     * takes the preview ratio first and this one second.
     */
    private float targetAspectRatio = 0.0f;

    /**
     * Filled in by onMeasure: left and top are the capture region's offset inside the view, while
     * right and bottom hold its width and height rather than edge coordinates.
     */
    private PreviewBounds captureOffsetInfo = new PreviewBounds(this);

    /**
     * reopenCamera runs this on a new thread each time, so the caller never waits for the camera
     * to open.
     */
    private CameraOpenRunnable captureRunnable = null;

    Preview(Context context) {
        super(context);

        captureRunnable = new CameraOpenRunnable(this);
        setupHolder();
    }

    public Preview(Context context, AttributeSet attrs) {
        super(context, attrs);

        captureRunnable = new CameraOpenRunnable(this);
        setupHolder();
    }

    public Preview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        captureRunnable = new CameraOpenRunnable(this);
        setupHolder();
    }

    /**
     * Returns the clockwise degrees the image must turn to look upright at the current display
     * rotation. Example: a back camera mounted at 90 with the display at ROTATION_90 gives (90 -
     * 90 + 360) % 360 = 0. PictureProcessor applies the same value to the captured bitmap.
     */
    public static int getDisplayOrientation(Activity activity,
                                            int cameraId) {
        CameraInfo caminfo = new CameraInfo();
        Camera.getCameraInfo(cameraId, caminfo);

        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();
        int degrees = 0;

        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }

        int result;

        // Example: a front camera mounted at 270 with the display at ROTATION_0 gives (270 + 0) %
        // 360 = 270, then (360 - 270) % 360 = 90; the second step accounts for the mirrored front
        // preview.
        if (caminfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
            // compensate the mirror
            result = (caminfo.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            // back-facing
            result = (caminfo.orientation - degrees + 360) % 360;
        }

        return result;
    }

    public static void setCameraDisplayOrientation(Activity activity,
                                                   int cameraId, android.hardware.Camera camera) {
        camera.setDisplayOrientation(getDisplayOrientation(activity, cameraId));
    }

    /**
     * A null camera is ignored. A camera that arrives after surfaceDestroyed is released, not kept;
     * surfaceCreated opens a new one. The old camera is released only when a different one is
     * passed. Orientation and display binding come before setCameraParams because that call starts
     * the preview.
     */
    final void setCamera(Camera targetCamera) {
        if (targetCamera == null) {
            return;
        }

        if (!surfaceReady) {
            targetCamera.release();
            return;
        }

        if (camera != null && camera != targetCamera)
            camera.release();

        camera = targetCamera;
        setCameraDisplayOrientation((Activity) getContext(), cameraId, camera);

        bindPreviewDisplay();

        Camera.Parameters params = camera.getParameters();
        setCameraParams(params);
    }

    private void setupHolder() {
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
    }

    /**
     * Clears the static field before a new open starts, so setCamera has no old instance left to
     * release. The method returns before any new camera is ready.
     */
    final void reopenCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }

        Thread thread = new Thread(captureRunnable);
        thread.start();
    }

    /**
     * Camera.open throws a RuntimeException when it cannot connect to the camera, for example
     * while another app holds it.
     */
    final Camera openCamera() {
        return Camera.open(cameraId);
    }

    private void bindPreviewDisplay() {
        if (camera != null && surfaceReady) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses sizes first, then focus and antibanding, then applies everything and starts the
     * preview. Each stage has its own try block, so a failure in sizing or in the modes still lets
     * the preview start with the parameters that remain.
     */
    private void setCameraParams(final Camera.Parameters params) {
        List<Camera.Size> psizes = params.getSupportedPreviewSizes();
        try {
            int deviceAngle = Preview.getDisplayOrientation((Activity) this.getContext(), this.cameraId);
            Size[] sizes = chooseSizes(params, deviceAngle);
            // chooseSizes returns the capture size at index 0 and the preview size at index 1; the
            // null checks fall back to the camera's current sizes.
            previewSize = sizes[1];
            captureSize = sizes[0];

            if (captureSize == null)
                captureSize = params.getPictureSize();

            if (previewSize == null)
                previewSize = params.getPreviewSize();

            // At 90 or 270 degrees the screen is turned against the sensor, so height over width
            // gives the on-screen ratio. For example, a 1920x1080 preview becomes 0.5625 instead
            // of 1.778.
            switch (deviceAngle) {
                case 90:
                case 270:
                    setAspectRatio(
                            ((float) previewSize.height / previewSize.width),
                            ((float) captureSize.height / captureSize.width)
                    );
                    break;

                default:
                    setAspectRatio(
                            ((float) previewSize.width / previewSize.height),
                            ((float) captureSize.width / captureSize.height)
                    );
                    break;
            }

            // These sizes take effect only when camera.setParameters runs below; an exception
            // above skips them and the camera keeps its current sizes.
            params.setPictureSize(captureSize.width, captureSize.height);
            params.setPreviewSize(previewSize.width, previewSize.height);
        } catch (Exception e) {
            Log.e(TAG, "Problem with Preview/Capture Sizes");
            e.printStackTrace();
        }

        try {
            // Each mode is set only if the device lists it as supported, because setParameters
            // rejects values the device does not support.
            if (params.getSupportedFocusModes().contains(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                // set the focus mode
                params.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            if (params.getSupportedAntibanding().contains(Parameters.ANTIBANDING_AUTO)) {
                // this will stop our preview from flickering
                params.setAntibanding((Parameters.ANTIBANDING_AUTO));
            }
        } catch (Exception e) {
            Log.e(TAG, "Problem setting focus or anti-banding modes");
            e.printStackTrace();
        }

        // The parameters are applied before startPreview so the preview starts at the chosen
        // sizes.
        try {
            // set Camera parameters
            camera.setParameters(params);
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "Can not start preview");
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the camera, then reopens it through reopenCamera. Does nothing once
     * surfaceDestroyed has released the camera; surfaceCreated reopens it.
     */
    public void stopPreview() {
        if (camera == null) {
            return;
        }

        camera.stopPreview();

        camera.release();
        reopenCamera();
    }

    public void setAspectRatio(float aspectRatio, float targetAspectRatio) {
        // Only the preview ratio is validated. A repeat call with the same pair skips
        // requestLayout, so onMeasure reruns only when a ratio actually changes.
        if (aspectRatio <= 0.0) {
            throw new IllegalArgumentException();
        }

        if (this.aspectRatio != aspectRatio ||
                this.targetAspectRatio != targetAspectRatio) {
            this.aspectRatio = aspectRatio;
            this.targetAspectRatio = targetAspectRatio;
            requestLayout();
        }
    }

    /**
     * Picks a preview size that matches the screen's aspect ratio, then a picture size that
     * matches that preview's ratio, and returns them as {capture, preview}. Both lists are sorted
     * with PreviewSizeComparator first, and the first entry of each list is the fallback when no
     * candidate qualifies.
     */
    public Size[] chooseSizes(final Camera.Parameters params, int deviceAngle) {
        DisplayMetrics dm = new DisplayMetrics();

        WindowManager wman = (WindowManager) AppManager
                .getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        Display display = wman.getDefaultDisplay();
        display.getMetrics(dm);

        int dispWidth = dm.widthPixels;
        int dispHeight = dm.heightPixels;

        // At 90 or 270 degrees the display metrics are kept as they are; otherwise width and
        // height are swapped. Either way, dispHeight / dispWidth below is compared with each
        // candidate's width / height.
        switch (deviceAngle) {
            case 90:
            case 270: {
                dispWidth = dm.widthPixels;
                dispHeight = dm.heightPixels;
            } break;

            default: {
                // Swap display width/height
                dispHeight = dm.widthPixels;
                dispWidth = dm.heightPixels;
            }
        }

        List<Size> psizes = params.getSupportedPictureSizes();
        List<Size> previewSizes = params.getSupportedPreviewSizes();

        Collections.sort(psizes, new PreviewSizeComparator(this));
        Collections.sort(previewSizes, new PreviewSizeComparator(this));

        // Default to the first sorted resolutions if a
        // suitable result can't be found
        Size chosenCaptureSize = psizes.get(0);
        Size chosenPreviewSize = previewSizes.get(0);
        float best = 0.0f;
        float distance = 0.0f;
        // Example: a 1080x1920 screen at 90 degrees gives 1920 / 1080 = 1.778. A 1920x1080 preview
        // then has distance 0 and passes the 0.01 tolerance, while 1280x960 gives |1 - 1.778 /
        // 1.333| = 0.333 and is skipped.
        float aspectRatio = (float) dispHeight / dispWidth;
        float sizeRatio = 0.0f;
        float rawRatio = 0.0f;
        Size candidate = null;

        // We always want to match the target preview aspect ratio before matching capture size
        for (int i = 0; i < previewSizes.size(); i++) {
            candidate = previewSizes.get(i);
            sizeRatio = (float) candidate.width / candidate.height;
            rawRatio = aspectRatio / sizeRatio;
            best = Math.abs(1.0f - rawRatio);

            if (best < CameraConstants.ASPECT_TOLERANCE) {
                // A matching candidate replaces the current choice only if it covers the display
                // in both directions, so the last qualifying size in sorted order wins. If none
                // qualifies, the first sorted size stays even when its ratio differs.
                if ((candidate.width >= dispHeight && candidate.height >= dispWidth) ||
                        chosenPreviewSize == null) {
                    chosenPreviewSize = candidate;
                }
            }
        }

        // Have preview size, now find a matching capture size
        float previewRatio = (float) chosenPreviewSize.width / chosenPreviewSize.height;
        // The first sorted picture size's distance from the preview ratio becomes the starting
        // best score for the loop below.
        sizeRatio = (float) chosenCaptureSize.width / chosenCaptureSize.height;
        rawRatio = previewRatio / sizeRatio;
        best = Math.abs(1.0f - rawRatio);
        distance = best;

        for (int i = 0; i < psizes.size(); i++) {
            candidate = psizes.get(i);
            sizeRatio = (float) candidate.width / candidate.height;
            rawRatio = previewRatio / sizeRatio;
            distance = Math.abs(1.0f - rawRatio);

            // A candidate wins if it is within tolerance or no farther than the best so far, so
            // later sizes overwrite earlier ones, and best follows the latest winner. Sizes with
            // either side under MIN_CAPTURE_SIZE (600) are skipped; the initial fallback is not
            // checked against that minimum.
            if (distance < CameraConstants.ASPECT_TOLERANCE ||
                    distance <= best) {
                // Consider candidate if it is within the tolerance
                // or no worse than the best match so far
                if (candidate.width < CameraConstants.MIN_CAPTURE_SIZE ||
                        candidate.height < CameraConstants.MIN_CAPTURE_SIZE)
                    continue;

                best = distance;
                chosenCaptureSize = candidate;
            }
        }

        Log.d(TAG, String.format("Capture Res: w: %d h: %d aspR: %f",
                chosenCaptureSize.width, chosenCaptureSize.height,
                (float) chosenCaptureSize.width / chosenCaptureSize.height));

        Log.d(TAG, String.format("Preview Res: w: %d h: %d aspR: %f",
                chosenPreviewSize.width, chosenPreviewSize.height,
                (float) chosenPreviewSize.width / chosenPreviewSize.height));

        return new Size[] { chosenCaptureSize, chosenPreviewSize };
    }

    /**
     * With two cameras the index goes 0 to 1 and back to 0; with one camera nothing changes.
     * reopenCamera opens the new camera asynchronously.
     */
    public void flipCamera() {
        surfaceHolder.addCallback(this);

        CameraInfo info = new CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int numCameras = Camera.getNumberOfCameras();

        if (numCameras > 1) {
            // multiple cameras
            cameraId++;

            if (cameraId >= numCameras)
                cameraId = 0;

            reopenCamera();
        }
    }

    public PreviewBounds getCaptureOffsetInfo() { return captureOffsetInfo; };

    public Size getCaptureSize() {
        return captureSize;
    }

    public Size getPreviewSize() { return previewSize; };

    /**
     * Sizes the view so that a region with the capture ratio sits inside a box with the preview
     * ratio, and stores that region in captureOffsetInfo. The measured view may be larger than the
     * space offered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        final int paddingH = getPaddingLeft() + getPaddingRight();
        final int paddingV = getPaddingTop() + getPaddingBottom();
        final int paddedW = width - paddingH;
        final int paddedH = height - paddingV;

        if (targetAspectRatio == 0.0f)
            targetAspectRatio = (float) paddedW / paddedH;

        if (aspectRatio == 0.0f)
            aspectRatio = (float) paddedW / paddedH;

        int setW = paddedW;
        int setH = paddedH;

        // First fit: shrink the padded space to the capture ratio (targetAspectRatio). Example:
        // with 1080x1920 offered and a capture ratio of 0.75, 1080 / 0.75 = 1440 is below 1920, so
        // setW becomes 1920 * 0.75 = 1440 and the region is 1440x1920.
        final int previewW2 = (int) ((setW / targetAspectRatio) + 0.5);
        if (previewW2 < setH) {
            setW = (int) ((setH * targetAspectRatio) + 0.5);
        } else {
            setH = (int) ((setW / targetAspectRatio) + 0.5);
        }

        int previewW = setW;
        int previewH = setH;

        int captureW = previewW;
        int captureH = previewH;

        // Second fit: grow one side so the whole view has the preview ratio (aspectRatio).
        // Continuing with a preview ratio of 0.5625, 1440 / 0.5625 = 2560 is not below 1920, so
        // captureH becomes 2560 and the view measures 1440x2560.
        final int captureW2 = (int) ((previewW / aspectRatio) + 0.5);
        if (captureW2 < previewH) {
            captureW = (int) ((previewH * aspectRatio) + 0.5);
        } else {
            captureH = (int) ((previewW / aspectRatio) + 0.5);
        }

        // The region is centred, padding included. In the running example left = (1440 - 1440) / 2
        // = 0 and top = (2560 - 1920) / 2 = 320, while right and bottom store the size 1440x1920.
        final int nativeWidth = captureW + paddingH;
        final int nativeHeight = captureH + paddingV;
        captureOffsetInfo.left = (int) ((nativeWidth - setW) / 2f);
        captureOffsetInfo.top = (int) ((nativeHeight - setH) / 2f);
        captureOffsetInfo.right = setW;
        captureOffsetInfo.bottom = setH;

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(nativeWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(nativeHeight, MeasureSpec.EXACTLY)
        );
    }

    /**
     * The surface is marked ready before the open thread starts, so setCamera keeps the camera
     * instead of releasing it.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        reopenCamera();
    }

    /**
     * The flag goes false first, so a camera that finishes opening after this point is released in
     * setCamera instead of being bound to a dead surface.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Surface will be destroyed when we return, so release the camera
        surfaceReady = false;
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Rebinding does nothing until both a camera and a ready surface exist.
        bindPreviewDisplay();
    }
}
