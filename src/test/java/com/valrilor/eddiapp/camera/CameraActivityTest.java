/*
 * Runs the camera screen under Robolectric with a fake back camera registered in setUp and a fake
 * MediaStore provider serving gallery rows from a static list. Tests take photos through the
 * preview and pick gallery cells through the grid. They then either confirm, reading the GUIDs
 * from the result intent and checking both uploaded copies over HTTP, or check the pending count
 * directly. Preview.camera is a static read by both the activity and the assertions, and the
 * bypass test plays both sides of a startActivityForResult round trip.
 */
package com.valrilor.eddiapp.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Before
    public void setUp() {
        TestUsers.signUpAndLogIn("Cam");
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // One back-facing camera at index 0 with a 90 degree sensor orientation; tearDown clears
        // it so tests do not share it.
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void tearDown() {
        TestUsers.logOut();
        ShadowCamera.clearCameraInfo();
    }

    /** The device's MediaStore images: one row per picture file, newest first. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can fill it before Robolectric creates the provider;
         * galleryHasOnePicture clears it first.
         */
        static final List<String> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN });
            // Walks the list backwards so the last added path comes first; with one picture the
            // single row is id 1, that path and date 1000.
            for (int i = pictures.size() - 1; i >= 0; i--) {
                cursor.addRow(new Object[] { i + 1, pictures.get(i), 1000L + i });
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing; the tests only query.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A picture in the device's gallery, as MediaStore lists it. */
    private static void galleryHasOnePicture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 800×600 PNG; the quality argument has no effect on PNG output.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, out);
        }
        Gallery.pictures.clear();
        Gallery.pictures.add(file.getPath());
        // Registered under the MediaStore authority so the activity's image queries reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    private static int httpStatus(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // getInputStream throws on an error status, so a missing file fails the test; an empty
            // body returns -1 instead of the code.
            return in.read() >= 0 ? connection.getResponseCode() : -1;
        }
    }

    @Test
    public void aTakenAndAPickedPhotoAreUploadedAndTheirIdsReturned() throws Exception {
        galleryHasOnePicture();
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Robolectric creates no surface, so the callback is called by hand to make the preview
        // open the camera.
        activity.preview.surfaceCreated(activity.preview.getHolder());
        Wait.until(() -> Preview.camera != null);

        activity.findViewById(R.id.camera_takePhoto).performClick();
        // The shot counts once the capture has been handled.
        Wait.until(() -> activity.pendingTracker.getCurrentCount() == 1);

        Wait.until(() -> activity.galleryAdapter.getCount() == 1);
        activity.gridView.performItemClick(activity.galleryAdapter.getView(0, null, activity.gridView), 0, 0);
        // One taken plus one picked makes 2, and the counter label shows the same.
        assertEquals(2, activity.pendingTracker.getCurrentCount());
        assertEquals("2", ((TextView) activity.findViewById(R.id.camera_photoCount)).getText().toString());

        activity.findViewById(R.id.Camera_ConfirmBtn).performClick();
        // Confirming uploads the pending photos before finishing; the second argument lengthens
        // the wait for them.
        Wait.until(activity::isFinishing, 20000);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(2, result.getIntExtra(CameraActivity.EXTRA_NUMBER_OF_GUIDS, 0));
        for (int i = 0; i < 2; i++) {
            String guid = result.getStringExtra(CameraActivity.getGuidKey(i));
            // Both the full image and the thumbnail must be reachable for each returned GUID.
            assertEquals(200, httpStatus(ApiEndpoints.buildImageUrl("eddi-images", guid)));
            assertEquals(200, httpStatus(ApiEndpoints.buildImageUrl("eddi-thumbnails", guid)));
        }
    }

    @Test
    public void aPickedPictureWhoseFileIsGoneIsNotReturnedAsUploaded() throws Exception {
        galleryHasOnePicture();
        // The row stays in the gallery, but its file is gone before the activity starts.
        new File(Gallery.pictures.get(0)).delete();
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no file, no bitmap
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Wait.until(() -> activity.galleryAdapter.getCount() == 1);
        activity.gridView.performItemClick(activity.galleryAdapter.getView(0, null, activity.gridView), 0, 0);

        activity.findViewById(R.id.Camera_ConfirmBtn).performClick();
        Wait.until(activity::isFinishing, 20000);
        // -1 as the default so a missing extra fails; 0 means the picked picture was dropped, not
        // returned.
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra(CameraActivity.EXTRA_NUMBER_OF_GUIDS, -1));
    }

    @Test
    public void aCameraThatOpensAfterThePreviewSurfaceIsGoneIsReleased() {
        Preview preview = Robolectric.buildActivity(CameraActivity.class).setup().get().preview;
        preview.surfaceCreated(preview.getHolder());
        Wait.until(() -> Preview.camera != null);
        // Destroying the surface releases the camera and clears the static.
        preview.surfaceDestroyed(preview.getHolder());
        assertNull(Preview.camera);

        // What a reopen still under way hands to the preview once the surface is gone.
        Camera late = Camera.open(0);
        preview.setCamera(late);
        assertNull(Preview.camera);
        // A camera handed over after the surface is gone must be released at once and not stored.
        assertTrue(shadowOf(late).isReleased());
    }

    @Test
    public void untickingAGalleryPictureEmptiesItsSlot() throws Exception {
        galleryHasOnePicture();
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Wait.until(() -> activity.galleryAdapter.getCount() == 1);
        android.view.View cell = activity.galleryAdapter.getView(0, null, activity.gridView);
        activity.gridView.performItemClick(cell, 0, 0);
        assertEquals(1, activity.pendingTracker.getCurrentCount());
        // A second click on the same cell unticks it, so the count drops back to 0 and the label
        // follows.
        activity.gridView.performItemClick(cell, 0, 0);
        assertEquals(0, activity.pendingTracker.getCurrentCount());
        assertEquals("0", ((TextView) activity.findViewById(R.id.camera_photoCount)).getText().toString());
    }

    @Test
    public void theProfileBypassOpensTheOneSlotCameraOnceAndRelaysItsResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraBypassActivity.class)
                .putExtra("ProfilePictureMode", true).putExtra("requestCode", 1);
        ActivityController<CameraBypassActivity> bypass = Robolectric.buildActivity(CameraBypassActivity.class, intent).setup();
        // Idles the main looper so the bypass's start of the camera runs.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ShadowActivity.IntentForResult camera = shadowOf(bypass.get()).getNextStartedActivityForResult();
        // Also removes it from the plain started queue, so the final check sees no leftover
        // intent.
        shadowOf(bypass.get()).getNextStartedActivity();
        assertEquals(1, camera.requestCode);
        CameraActivity profileCamera = Robolectric.buildActivity(CameraActivity.class, camera.intent).setup().get();
        // In profile mode the camera allows a single photo.
        assertEquals(1, profileCamera.pendingTracker.getMaxImageCount());

        Intent result = new Intent().putExtra(CameraActivity.EXTRA_NUMBER_OF_GUIDS, 1).putExtra(CameraActivity.getGuidKey(0), "g");
        // Pause, deliver the result, resume: the order an activity sees when a child returns.
        bypass.pause();
        shadowOf(bypass.get()).receiveResult(camera.intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
        bypass.resume();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(bypass.get().isFinishing());
        assertEquals("g", shadowOf(bypass.get()).getResultIntent().getStringExtra(CameraActivity.getGuidKey(0)));
        // The bypass relays the GUID and finishes without opening the camera a second time.
        assertNull(shadowOf(bypass.get()).peekNextStartedActivity());
    }
}
