/*
 * Turns the captured image bytes into the cropped, upright picture the user framed, and does this
 * off the UI thread. It rotates by the preview's display orientation, adding a half turn for the
 * front camera unless the activity opts out. The crop frame's screen position becomes fractions of
 * the preview's capture region, and those fractions are mapped onto the unrotated bitmap for the
 * current angle. Cropping and rotation then happen in one step. The result is saved through the
 * activity and handed to PictureResultPoster on the UI thread; any exception ends capture instead.
 */
package com.valrilor.eddiapp.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.util.Log;

class PictureProcessor implements Runnable {
    final CameraActivity activity;
    private final byte[] imageBytes;

    PictureProcessor(CameraActivity activity, byte[] imageBytes) {
        this.activity = activity;
        this.imageBytes = imageBytes;
    }

    @Override
    public void run() {
        try {
            Matrix matrix = new Matrix();
            // Scaling by 1 leaves the matrix as the identity, so only the rotation added below
            // changes the output.
            matrix.postScale(1, 1);

            int rotation = Preview.getDisplayOrientation(activity, activity.preview.cameraId);
            CameraInfo info = new CameraInfo();
            Camera.getCameraInfo(activity.preview.cameraId, info);

            // Example: a front camera whose display orientation is 90 becomes (90 + 180) % 360 =
            // 270.
            if (info.facing == CameraInfo.CAMERA_FACING_FRONT && !activity.skipFrontCameraFlip()) {
                rotation += 180;
                rotation %= 360;
            }

            matrix.postRotate(rotation);

            // We want to crop the image according to
            // the position of the crop frame on the screen
            Bitmap dup = BitmapFactory.decodeByteArray(
                    imageBytes, 0, imageBytes.length
            );

            int[] location = new int[2];
            activity.preview.getLocationOnScreen(location);

            int[] frameLocation = new int[2];
            activity.cropFrame.getLocationOnScreen(frameLocation);
            PreviewBounds offsetInfo = activity.preview.getCaptureOffsetInfo();

            float xOffset = 0.0f;
            float yOffset = 0.0f;
            float cropWidth = 0.0f;
            float cropHeight = 0.0f;
            int x = 0;
            int y = 0;
            int width = 0;
            int height = 0;

            // Offsets and sizes become fractions of the capture region, whose width and height are
            // stored in right and bottom. Example: preview at x 0, region left 0, region width
            // 1440, frame at x 144 and 720 wide gives xOffset 0.1 and cropWidth 0.5.
            xOffset = frameLocation[0] - (location[0] + offsetInfo.left);
            yOffset = frameLocation[1] - (location[1] + offsetInfo.top);

            xOffset = xOffset / offsetInfo.right;
            yOffset = yOffset / offsetInfo.bottom;
            cropWidth = (float) activity.cropFrame.getWidth() / offsetInfo.right;
            cropHeight = (float) activity.cropFrame.getHeight() / offsetInfo.bottom;

            // The decoded bitmap is still in sensor orientation, so at 90 and 270 screen y runs
            // along bitmap x and the frame's height sets the crop width. Example at 90 on a
            // 4000x3000 bitmap with yOffset 0.2 and cropHeight 0.5: x = 800 and width = 2000.
            switch (rotation) {
                case 0: {
                    x = (int) (dup.getWidth() * xOffset);
                    y = (int) (dup.getHeight() * yOffset);
                    width = (int) (dup.getWidth() * cropWidth);
                    height = (int) (dup.getHeight() * cropHeight);
                } break;

                case 90: {
                    x = (int) (dup.getWidth() * yOffset);
                    y = (int) (dup.getHeight() * xOffset);
                    width = (int) (dup.getWidth() * cropHeight);
                    height = (int) (cropWidth * dup.getHeight());
                } break;

                case 180: {
                    // At 180 the image is upside down, so the offsets count from the far edges.
                    // Width 1000 with xOffset 0.1 and cropWidth 0.5 gives x = 1000 - 100 - 500 =
                    // 400.
                    x = dup.getWidth() - (int) (xOffset * dup.getWidth())
                            - (int) (dup.getWidth() * cropWidth);
                    y = dup.getHeight() - (int) (yOffset * dup.getHeight())
                            - (int) (dup.getHeight() * cropHeight);
                    width = (int) (dup.getWidth() * cropWidth);
                    height = (int) (dup.getHeight() * cropHeight);
                } break;

                // At 270 bitmap x runs against screen y, so x counts back from the right edge by
                // the vertical offset and the crop height.
                case 270: {
                    x = dup.getWidth() - (int) (dup.getWidth() * yOffset)
                            - (int) (dup.getWidth() * cropHeight);
                    y = (int) (dup.getHeight() * xOffset);
                    width = (int) (dup.getWidth() * cropHeight);
                    height = (int) (cropWidth * dup.getHeight());
                } break;

                // Any angle other than the four right angles keeps the whole bitmap uncropped.
                default: {
                    x = 0;
                    y = 0;
                    width = dup.getWidth();
                    height = dup.getHeight();
                }
            }

            Log.d(CameraActivity.TAG5,
                    String.format("Raw capture width: %d height: %d",
                            dup.getWidth(), dup.getHeight()));

            Log.d(CameraActivity.TAG5, String.format(
                    "Crop parameters x: %d y: %d width: %d height: %d",
                    x, y, width, height
            ));

            // Crops to the computed rectangle and applies the rotation matrix in one pass with
            // filtering. If the rectangle falls outside the bitmap, an IllegalArgumentException is
            // thrown and caught below.
            Bitmap finalPicture = Bitmap.createBitmap(dup, x, y, width,
                    height, matrix, true);

            Log.d(CameraActivity.TAG5, "final picture after cropping:"
                    + finalPicture.getWidth() + "x" + finalPicture.getHeight());

            String path = activity.saveBitmap(finalPicture);
            // The new picture is described only by its saved path; its position and media id are
            // both -1.
            ImageInfo info1 = new ImageInfo(-1, -1, path);

            activity.runOnUiThread(new PictureResultPoster(this, finalPicture, info1));
        }
        catch (Exception e) {
            e.printStackTrace();
            activity.finishCapture();
        }
    }
}
