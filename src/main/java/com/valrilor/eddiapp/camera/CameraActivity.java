/*
 * Runs the camera screen: a live preview under a control layer and shutter flash, a row of
 * pending-image slots kept by pendingTracker, and a gallery drawer that slides over the preview. A
 * capture goes through Camera.takePicture, whose shutter callback flashes the overlay and whose
 * JPEG callback hands the bytes to a PictureProcessor thread, with finishCapture ending it on the
 * UI thread. Tapping a filled slot shows it in the crop frame and fades the controls out. Confirm
 * checks authorization and reloads the gallery on success, and every exit returns the upload GUIDs
 * and bucket name.
 */
package com.valrilor.eddiapp.camera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.adapter.GalleryAdapter;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.util.AppManager;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.views.NoResultsView;
import com.valrilor.eddiapp.views.SpinnerParams;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.UUID;

public class CameraActivity extends AbstractBaseActivity implements Camera.PictureCallback, Camera.ShutterCallback, RequestCallback {

    /**
     * Result extras: the count under numberOfGUIDs tells the caller how many keys built by
     * getGuidKey to read.
     */
    public static final String EXTRA_NUMBER_OF_GUIDS = "numberOfGUIDs";
    public static final String EXTRA_BUCKET_NAME = "bucketName";

    private static final int CROP_REGION_DRAWABLE = R.drawable.bg_camera_crop_region;
    private static final int PROFILE_HEXAGON_DRAWABLE = R.drawable.profile_camera_hexagon;

    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate and restoreState.
     */
    private static final String GALLERY_IMAGE_INFOS_KEY = "com.valrilor.eddiapp.gallery_image_infos";
    private static final String CURRENT_CAMERA_KEY = "com.valrilor.eddiapp.current_camera";

    private static final String GUID_PREFIX = "GUID";
    /**
     * Slide duration in milliseconds, shared by slideInDrawer and hideRollup so both directions
     * move at the same speed.
     */
    private static final int ANIMATION_DURATION = 600;


    static final String TAG5 = CameraActivity.class.getSimpleName();

    /**
     * Owns the pending slots and upload items; finish reads its uploadItems and imageBucket, and
     * it saves and restores its own state through the bundle.
     */
    public PendingImageManager pendingTracker;

    //Controls
    private CameraUI cameraUI;
    private CameraShutterUI shutterUI;
    Preview preview;

    //Pending Photo Management
    PendingImage selectedImage;
    LoaderManager loaderManager;
    CursorLoader cursorLoader;
    /**
     * Gallery entries kept so a recreated activity can refill the adapter without restarting the
     * loader.
     */
    ArrayList<ImageInfo> imageInfos;

    //Drawer Management
    private ViewGroup drawerContainer; //Container which holds the grid view.
    /**
     * The ImageView last added to cropFrame by setViewFinderContent and removed again by
     * inflateBaseLayout.
     */
    private View viewFinderView;
    /**
     * True while the gallery drawer is slid out over the preview; toggleCamGallery uses it to pick
     * the direction.
     */
    private boolean drawerOpen = false;

    // GridView/GalleryAdapter
    GridView gridView;
    GalleryAdapter galleryAdapter;

    ViewGroup cropFrame;
    /**
     * Set from the ProfilePictureMode extra in onCreate; switches to a single middle slot and the
     * hexagon crop drawable.
     */
    public boolean profilePictureMode = false;

    SpinnerParams loadingOverlay;
    SpinnerParams busyOverlay;

    /**
     * Does nothing on a fresh start. The camera id falls back to the back-facing camera when none
     * was saved, and showRollup then refreshes the count and confirm button from the restored
     * slots.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            pendingTracker.restoreState(savedInstanceState);
            preview.cameraId = savedInstanceState.getInt(CURRENT_CAMERA_KEY, android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK);
            showRollup();
        }
    }

    /**
     * Builds the extra key for the index-th GUID, so index 0 gives GUID0 and index 2 gives GUID2.
     */
    public static String getGuidKey(int index) {
        return GUID_PREFIX + index;
    }

    /**
     * With no camera on the device, cameraUI gets no touch listener at all; landscape tablets get
     * a different handler from every other layout.
     */
    private void installCameraTouchHandler() {
        int cameraAvailable = Camera.getNumberOfCameras();
        if (cameraAvailable > 0) {
            if (isLandscape() && AppManager.isTablet()) {
                cameraUI.setOnTouchListener(new UnavailabilityHandler(this, this));
            } else {
                cameraUI.setOnTouchListener(new AvailabilityHandler(this, this));
            }
        }
    }

    /**
     * The drawer is closed and the adapter is cleared on the UI thread before the refresh thread
     * starts.
     */
    private void reloadGallery() {
        Thread refreshCamera = new Thread(new CameraRefreshRunnable(this));
        slideInDrawer();
        galleryAdapter.clear();
        refreshCamera.start();
    }

    /**
     * Closes the drawer and re-enables the shutter. In portrait the control layer returns to y 0
     * and the drawer drops to just below it; in landscape the layer returns to x 0 and the drawer
     * moves left by its own width, off screen.
     */
    final void slideInDrawer() {
        Log.d(TAG5, "CAMERA DRAWER - Slide In");
        drawerOpen = false;
        setViewActive(R.id.camera_takePhoto, true);
        View primaryCameraUI = findViewById(R.id.primaryCameraUI);

        ObjectAnimator primaryAnimator;
        ObjectAnimator drawerAnimator;
        if (!isLandscape()) {
            primaryAnimator = ObjectAnimator.ofFloat(primaryCameraUI, "y", 0);
            drawerAnimator = ObjectAnimator.ofFloat(drawerContainer, "y", primaryCameraUI.getHeight());
        } else {
            primaryAnimator = ObjectAnimator.ofFloat(primaryCameraUI, "x", 0);
            drawerAnimator = ObjectAnimator.ofFloat(drawerContainer, "x", -drawerContainer.getWidth());
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.playTogether(primaryAnimator, drawerAnimator);
        animatorSet.start();
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.camera, null);
    }


    //Return an absolute path and/or save an image.
    public String saveBitmap(Bitmap bitmap) {
        // Images go to an EDDI Images folder at the external storage root, created if it is
        // absent.
        File imagesFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "EDDI Images");
        imagesFolder.mkdirs();
        String dirPath = Environment.getExternalStorageDirectory().toString() + File.separator + "EDDI Images";
        FileOutputStream fOut = null;
        // On any failure the exception is only printed and the caller still gets a path: the
        // folder if the file path was never built, otherwise the file's path.
        String absolutePath = dirPath;

        // A random UUID names each file, so each save gets a new name.
        String uuid = UUID.randomUUID().toString();

        try {
            File file = new File(dirPath, uuid + ".png");
            absolutePath = file.getAbsolutePath();
            fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 0 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, fOut);
            fOut.flush();
            fOut.close();
            // Also adds the image to the MediaStore image collection so other gallery apps can
            // list it.
            MediaStore.Images.Media.insertImage(this.getContentResolver(),
                    file.getAbsolutePath(), file.getName(), file.getName());
            Log.d(TAG5, "CAMERA - Picture stores: " + file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return absolutePath;
    }

    /**
     * Turning a view on restores full alpha only when it is at least partly visible, so a view
     * hidden with alpha 0, like the unused slots in profile mode, stays hidden though clickable.
     * Turning it off dims it to 0.2 and blocks clicks.
     */
    public void setViewActive(int viewId, boolean turnOn) {
        View viewToSet = findViewById(viewId);
        if (turnOn) {
            viewToSet.setClickable(true);
            if (viewToSet.getAlpha() > 0) {
                viewToSet.setAlpha(1);
            }
        } else {
            viewToSet.setClickable(false);
            viewToSet.setAlpha(0.2f);
        }
    }

    @Override
    public boolean shouldFinishOnFailure() {
        return false;
    }

    /**
     * pressed true disables the view and fades alpha from 1 to 0; false enables it and fades from
     * 0 to 1. The start value is forced, not taken from the current alpha.
     */
    public void animateButtonAlpha(int viewId, boolean pressed) {
        View viewToAnimate = findViewById(viewId);

        viewToAnimate.setEnabled(!pressed);
        ObjectAnimator oa = ObjectAnimator.ofFloat(viewToAnimate, "alpha", pressed ? 1 : 0, pressed ? 0 : 1);
        oa.start();
    }


    /**
     * True means an image is selected: every capture and drawer control fades out and the gray
     * layer appears. False removes the crop-frame preview, hides the gray layer and fades the
     * controls back in.
     */
    public void setControlsEnabled(boolean isSelected) {
        animateButtonAlpha(R.id.CameraUI_CancelBtn, isSelected);
        animateButtonAlpha(R.id.CameraUI_CancelWord, isSelected);
        animateButtonAlpha(R.id.CameraUI_FlipCameraBtn, isSelected);
        animateButtonAlpha(R.id.CameraUI_FlipCameraWord, isSelected);
        animateButtonAlpha(R.id.CameraUI_ToggleFlashBtn, isSelected);
        animateButtonAlpha(R.id.CameraUI_ToggleFlashWord, isSelected);
        animateButtonAlpha(R.id.camera_flip, isSelected);
        animateButtonAlpha(R.id.camera_takePhoto, isSelected);
        animateButtonAlpha(R.id.camera_takePhotoWord, isSelected);
        animateButtonAlpha(R.id.drawerHandle, isSelected);
        animateButtonAlpha(R.id.drawerHandleWord, isSelected);

        final View gray = findViewById(R.id.camera_gray);
        if (isSelected == false) {
            inflateBaseLayout();
            gray.setVisibility(View.GONE);
        } else {
            gray.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Success callback of the check started in confirm: keeps the busy overlay up and reloads the
     * gallery. Other ids are ignored.
     */
    @Override
    public void onAuthorized(int drawerContainerId) {
        switch (drawerContainerId) {
            case 29:
                showCustomRollup(busyOverlay);
                reloadGallery();
                break;
            default:
                break;
        }
    }

    public void cancel(View view) {
        finish();
    }

    /**
     * The confirm button stays disabled until onAuthFailed turns it back on.
     */
    public void confirm(View view) {
        setViewActive(R.id.Camera_ConfirmBtn, false);

        showCustomRollup(busyOverlay); //busy overlay

        // The id 29 must match the cases in onAuthorized and onAuthFailed.
        AuthManager.checkAuth(29, RequestType.GET_AUTHENTICATION, true, this, this);
    }

    /**
     * On failure the content is shown again and confirm is re-enabled, so another attempt can be
     * made.
     */
    @Override
    public void onAuthFailed(int drawerContainerId) {
        switch (drawerContainerId) {
            case 29:
                showContent();
                setViewActive(R.id.Camera_ConfirmBtn, true);
                break;
            default:
                break;
        }
    }

    /**
     * Only a non-negative position from clearPendingImage is unchecked in the grid. Afterwards the
     * count is refreshed, the controls fade back in and the selection is dropped.
     */
    public void deleteSelectedPendingImage(View view) {
        if (null != selectedImage) {
            int pos = pendingTracker.clearPendingImage(selectedImage);
            if (pos >= 0) {
                gridView.setItemChecked(pos, false);
            }
            showRollup();
            setControlsEnabled(false);
            selectedImage = null;
        }
    }

    /**
     * Every exit, cancel included, comes through here and reports RESULT_OK. With two upload items
     * the result holds numberOfGUIDs 2, GUID0 and GUID1 with their guids, and bucketName with
     * pendingTracker's image bucket.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_NUMBER_OF_GUIDS, pendingTracker.uploadItems.size());

        int index = 0;
        for (UploadItem uploadItem : pendingTracker.uploadItems) {
            intent.putExtra(getGuidKey(index), uploadItem.guid);
            ++index;
        }

        intent.putExtra(EXTRA_BUCKET_NAME, pendingTracker.imageBucket);

        setResult(RESULT_OK, intent);

        super.finish();
    }

    /**
     * After the switch, the flash button is active only when the new camera faces back. A failure
     * is printed and leaves the buttons as they were.
     */
    public void flipCamera(View unused) {
        try {
            preview.flipCamera();
            Camera.CameraInfo info = new Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(preview.cameraId, info);

            setViewActive(R.id.CameraUI_ToggleFlashBtn, info.facing == Camera.CameraInfo.CAMERA_FACING_BACK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        if (intent.getBooleanExtra("ProfilePictureMode", false))
            profilePictureMode = true;

        try {
            cameraUI = new CameraUI(this);
            shutterUI = new CameraShutterUI(this);

            cropFrame = (ViewGroup) cameraUI.findViewById(R.id.CameraUI_CameraCropFrame);

            ViewGroup container = (ViewGroup) findViewById(R.id.camera_ui_container);
            container.addView(cameraUI);
            container.addView(shutterUI);

            preview = (Preview) findViewById(R.id.camera_preview);

            pendingTracker = new PendingImageManager(cameraUI, this);

            // Normal mode registers three slots; profile mode registers only the middle one and
            // hides the other two with alpha 0.
            if (!profilePictureMode) {
                pendingTracker.addPendingImage(R.id.Camera_Image1);
                pendingTracker.addPendingImage(R.id.Camera_Image2);
                pendingTracker.addPendingImage(R.id.Camera_Image3);
                cropFrame.setBackgroundResource(CROP_REGION_DRAWABLE);
            } else {
                pendingTracker.addPendingImage(R.id.Camera_Image2);
                findViewById(R.id.Camera_Image1).setAlpha(0);
                findViewById(R.id.Camera_Image3).setAlpha(0);
                cropFrame.setBackgroundResource(PROFILE_HEXAGON_DRAWABLE);
            }

            // The flip button and its label are shown only when there is more than one camera.
            View flipButton = findViewById(R.id.CameraUI_FlipCameraBtn);
            if (null != flipButton) {
                flipButton.setVisibility(Camera.getNumberOfCameras() > 1 ? View.VISIBLE : View.GONE);
                findViewById(R.id.CameraUI_FlipCameraWord).setVisibility(flipButton.getVisibility());
            }

            // Confirm starts disabled; showRollup enables it once a slot holds an image.
            setViewActive(R.id.Camera_ConfirmBtn, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        drawerContainer = (ViewGroup) findViewById(R.id.container_gallery);
        gridView = (GridView) findViewById(R.id.gallery_grid);
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        galleryAdapter = new GalleryAdapter(this);
        gridView.setAdapter(galleryAdapter);

        // Gallery entries saved before recreation are reused; with none, or an empty list, the
        // images are loaded again through the loader manager.
        if (null != savedInstanceState) {
            imageInfos = savedInstanceState.getParcelableArrayList(GALLERY_IMAGE_INFOS_KEY);
        }

        if (null == imageInfos || imageInfos.size() == 0) {
            loaderManager = getLoaderManager();
            loaderManager.restartLoader(13, null, new ImageLoaderCallbacks(this));
        } else {
            galleryAdapter.addAll(imageInfos);
        }

        // The empty view copies the grid's layout params and sits in the same parent, and the grid
        // swaps to it while the adapter has no items.
        NoResultsView emptyView = new NoResultsView(this);
        GridView gallery = gridView;
        ViewGroup.LayoutParams gridLayoutParams = gallery.getLayoutParams();
        emptyView.setLayoutParams(gridLayoutParams);
        ViewGroup ImageLayout = (ViewGroup) gridView.getParent();
        ImageLayout.addView(emptyView);
        gridView.setEmptyView(emptyView);

        gridView.setOnItemClickListener(new CameraItemClickListener(this));
        installCameraTouchHandler();


        try {
            ImageView drawerHandle = (ImageView) findViewById(R.id.drawerHandle);
            drawerHandle.setColorFilter(Color.WHITE);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Runs last because it needs pendingTracker, preview and the confirm button set up by the
        // steps above.
        restoreState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showContent();
    }


    /**
     * The preview stops while PictureProcessor handles the JPEG bytes off the UI thread; the
     * loading overlay stays until finishCapture.
     */
    @Override
    public void onPictureTaken(final byte[] data, final Camera camera) {
        Log.d(TAG5, "CAMERA - PICTURE TAKEN");
        showCustomRollup(loadingOverlay);
        final Thread pictureThread = new Thread(new PictureProcessor(this, data));
        pictureThread.start();
        preview.stopPreview();
    }

    /**
     * Saves the slots, gallery entries and current camera id that onCreate and restoreState read
     * back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        pendingTracker.saveState(outState);
        outState.putParcelableArrayList(GALLERY_IMAGE_INFOS_KEY, imageInfos);
        outState.putInt(CURRENT_CAMERA_KEY, preview.cameraId);
    }

    /**
     * Shutter callback passed to takePicture; briefly flashes the white overlay.
     */
    @Override
    public void onShutter() {
        shutterUI.flash();
    }

    /**
     * Tapping the selected slot again deselects it. Tapping a slot with both a drawable and image
     * info shows it in the crop frame and closes the drawer; controls fade out only if nothing was
     * selected before, as they are already hidden otherwise. Tapping a slot with no image drops
     * the selection and brings the controls back if one existed.
     */
    public void selectPendingImage(View view) {
        boolean imageInPrimarySlot = false;

        if (null != selectedImage) {
            imageInPrimarySlot = true;
            selectedImage.setSelectedBackground(false);
            // View does not override equals, so this is an identity check: is the tapped view the
            // slot already selected.
            if (selectedImage.equals(view)) {
                selectedImage.setSelectedBackground(false);
                selectedImage = null;
                setControlsEnabled(false);
                return;
            }
        }

        if (null != selectedImage) {
            imageInPrimarySlot = true;
        }

        selectedImage = (PendingImage) view;

        if (null != selectedImage.getDrawable() && selectedImage.hasImageInfo()) {
            selectedImage.setSelectedBackground(true);
            setViewFinderContent(selectedImage);

            if (!imageInPrimarySlot) {
                setControlsEnabled(true);
            }

            slideInDrawer();
        } else {
            if (imageInPrimarySlot) {
                setControlsEnabled(false);
            }

            selectedImage = null;
        }
    }

    /**
     * Removes any previous preview first, then adds a fresh ImageView to the crop frame.
     */
    public void setViewFinderContent(PendingImage pImage) {
        if (null != viewFinderView) {
            inflateBaseLayout();
        }

        if (null != pImage) {
            BitmapDrawable drawable = (BitmapDrawable) pImage.getDrawable();

            if (null != drawable) {
                Bitmap sampleImage = drawable.getBitmap();

                if (null != sampleImage) {
                    ImageView imageView =  new ImageView(this);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cropFrame.addView(imageView);

                    // The margin equals the crop-frame stroke width, so the image sits inside the
                    // drawn border.
                    int inset = (int)this.getResources().getDimension(R.dimen.camera_crop_rectangle_stroke);

                    // The cast holds only while cropFrame is a RelativeLayout, since addView gave
                    // the child that parent's default layout params.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;

                    params.setMargins(inset, inset, inset, inset);
                    imageView.setLayoutParams(params);

                    // The full image is decoded from its file, not taken from the slot's drawable,
                    // then scaled to the frame's measured size. If scaling returned a different
                    // bitmap, the decoded one is recycled so only the scaled copy is kept.
                    sampleImage = BitmapFactory.decodeFile(pImage.getPathToImage());
                    Bitmap scaledBitmap = ImageDisplayHelper.scaleBitmap(sampleImage, cropFrame.getMeasuredWidth(), cropFrame.getMeasuredHeight(), true);
                    if (sampleImage != scaledBitmap) {
                        sampleImage.recycle();
                    }

                    imageView.setImageBitmap(scaledBitmap);

                    viewFinderView = imageView;
                }
            }
        }
    }

    /**
     * Removes the image that setViewFinderContent put in the crop frame, leaving the frame's
     * background.
     */
    public void inflateBaseLayout() {
        if (null != viewFinderView) {
            cropFrame.removeView(viewFinderView);
        }
    }

    /**
     * Ends a capture started in onPictureTaken by removing the loading overlay. The picture thread
     * calls it too, so it runs on the UI thread.
     */
    public void finishCapture() {
        runOnUiThread(new CaptureFinishRunnable(this));
    }

    /**
     * The extra half turn of a front capture only corrects the mirrored angles 90 and 270; at 0 and
     * 180 the picture is already upright.
     */
    boolean skipFrontCameraFlip() {
        return Preview.getDisplayOrientation(this, preview.cameraId) % 180 == 0;
    }

    /**
     * A picture is taken only while the slot count is below the maximum, so with a maximum of 3
     * and 3 images the tap does nothing. This activity serves as both the shutter and the JPEG
     * callback; no raw callback is passed.
     */
    public void takePhoto(View view) {
        try {
            Log.d(TAG5, "CAMERA - Take Photo Started");
            int numPendingImages = pendingTracker.getCurrentCount();
            boolean pendingImgExists = (numPendingImages < pendingTracker.getMaxImageCount());

            if (pendingImgExists) {
                Preview.camera.takePicture(this, null, this);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the drawer when it is open; otherwise hideRollup slides it out.
     */
    public void toggleCamGallery(View view) {
        if (drawerOpen) {
            slideInDrawer();
        }
        else {
            hideRollup();
        }
    }

    /**
     * Any mode other than off, on included, switches flash off; only off switches it on. The
     * change takes effect only once the parameters are set back on the camera.
     */
    public void toggleFlash(View view) {
        Camera.Parameters params = Preview.camera.getParameters();

        // When the clicked view is the flash button itself, findViewById returns that same view.
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.CameraUI_ToggleFlashBtn);
        if (params.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            imageButton.setImageResource(R.drawable.btn_camera_flash_on_normal);
            Log.d(TAG5, "CAMERA - Flash Enabled");
        }
        else {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            imageButton.setImageResource(R.drawable.btn_camera_flash_off_normal);
            Log.d(TAG5, "CAMERA - Flash Disabled");
        }

        Preview.camera.setParameters(params);
    }

    //Updates the photo count and enables confirm once there are images.
    public void showRollup() {
        try {
            int imageCount = pendingTracker.getCurrentCount();

            TextView photoCount = (TextView) findViewById(R.id.camera_photoCount);
            photoCount.setText(Integer.toString(imageCount));

            setViewActive(R.id.Camera_ConfirmBtn, imageCount != 0);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the drawer and disables the shutter while it is open. In portrait, with a 1000 px
     * control layer and a 200 px pending strip, the drawer becomes 800 px tall and slides to y 200
     * while the layer moves to y -800, leaving only the strip in view.
     */
    public void hideRollup() {
        Log.d(TAG5, "CAMERA DRAWER - Slide Out");
        drawerOpen = true;
        setViewActive(R.id.camera_takePhoto, false);

        View primaryCameraUI = findViewById(R.id.primaryCameraUI);

        View cameraPendingImages = findViewById(R.id.camera_pendingImages);

        ObjectAnimator primaryAnimator;
        ObjectAnimator drawerAnimator;
        if (!isLandscape()) {
            android.view.ViewGroup.LayoutParams drawerParams = drawerContainer.getLayoutParams();
            drawerParams.height = primaryCameraUI.getHeight() - cameraPendingImages.getHeight();
            drawerParams.width = primaryCameraUI.getWidth();
            drawerContainer.setLayoutParams(drawerParams);

            // A drawer still at y 0 has not been placed yet, so it first moves below the control
            // layer and slides up from there.
            if (drawerContainer.getY() == 0) {
                drawerContainer.setY(primaryCameraUI.getHeight()); //Drawer moves up.
                drawerContainer.setVisibility(View.VISIBLE);
            }

            primaryAnimator = ObjectAnimator.ofFloat(primaryCameraUI, "y", -(primaryCameraUI.getHeight()-cameraPendingImages.getHeight()));
            drawerAnimator = ObjectAnimator.ofFloat(drawerContainer, "y", cameraPendingImages.getHeight());
        } else {
            // Landscape mirrors this: with a 1200 px wide layer and a 200 px strip, the drawer is
            // 1000 px wide, starts at x -1000 and slides to 0 while the layer moves right to x
            // 1000.
            android.view.ViewGroup.LayoutParams drawerParams = drawerContainer.getLayoutParams();
            drawerParams.height = primaryCameraUI.getHeight();
            drawerParams.width = primaryCameraUI.getWidth() - cameraPendingImages.getWidth();
            drawerContainer.setLayoutParams(drawerParams);

            if (drawerContainer.getX() == 0) {
                drawerContainer.setX(-drawerParams.width); //Drawer moves right.
            }
            drawerContainer.setVisibility(View.VISIBLE);

            primaryAnimator = ObjectAnimator.ofFloat(primaryCameraUI, "x", (primaryCameraUI.getWidth()-cameraPendingImages.getWidth()));
            drawerAnimator = ObjectAnimator.ofFloat(drawerContainer, "x", 0);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.playTogether(primaryAnimator, drawerAnimator);
        animatorSet.start();
    }
}
