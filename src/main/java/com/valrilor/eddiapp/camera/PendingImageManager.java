/*
 * Tracks a row of PendingImage slot views for captured photos and drives their upload. Slots are
 * registered with addPendingImage, filled by a first-empty-slot search and kept packed by
 * compactImages. galleryToPendingIndex links gallery positions to slots, and saveState and
 * restoreState carry image infos across recreation, redecoding them through ThumbnailDecoder.
 * refreshViews starts the auth loader, whose callbacks queue one UploadItem and one GUID loader
 * per filled slot. Once every GUID has returned, finishUploads decodes, crops, scales and uploads
 * each image, then finishes the activity.
 */
package com.valrilor.eddiapp.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.s3.S3Storage;
import com.valrilor.eddiapp.util.ImageDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class PendingImageManager {
    final static String TAG = PendingImageManager.class.getSimpleName();
    /**
     * S3AuthLoaderCallbacks adds one entry per filled slot, holding only the path.
     * UploadReadyRunnable fills in the guid and buckets, and finishUploads removes the entries
     * whose upload failed.
     */
    public ArrayList<UploadItem> uploadItems;
    /**
     * Slot views in registration order. Index 0 is the primary slot, which shows the primary-image
     * indicator.
     */
    ArrayList<PendingImage> pendingImages = new ArrayList<PendingImage>();
    View rootView;
    CameraActivity activity;
    /**
     * Set from each GUID response, so the last response to arrive decides the value.
     */
    public String imageBucket;
    /**
     * S3AuthLoaderCallbacks stores these credentials before any GUID loader starts, and
     * uploadImage passes them to S3Storage.
     */
    String sessionToken;
    String publicKey;
    String privateKey;
    private static final String IMAGE_INFOS_KEY = "com.valrilor.eddiapp.image_infos";
    private static final String GALLERY_INDEX_KEY = "com.valrilor.eddiapp.gallery_to_pending_index";
    /**
     * GUID requests still outstanding. S3AuthLoaderCallbacks adds one per request and
     * UploadReadyRunnable subtracts one per response; reaching zero triggers finishUploads.
     */
    int pendingUploadCount = 0;
    /**
     * S3AuthLoaderCallbacks sets this to the number of registered slots, not the number of filled
     * ones.
     */
    int initialImageCount;
    /**
     * Maps the gallery position (addImage, compactImages) to the slot index holding
     * that image. It is written by saveState and replaced by restoreState.
     */
    @SuppressLint("UseSparseArrays") private HashMap<Integer, Integer> galleryToPendingIndex = new HashMap<Integer, Integer>();
    /**
     * Infos restored from a bundle that are not yet placed in a slot. setImageAt removes each one
     * as it is placed, and collectImageInfos writes the rest back out so they survive another
     * save.
     */
    private ArrayList<ImageInfo> restoredImageInfos = new ArrayList<>();

    /**
     * GUID loaders use IMAGE_GUID_LOADER plus a non-negative slot index, so their ids start at 48
     * and never equal this auth loader id.
     */
    final static int S3AUTH_LOADER = 29;
    final static int IMAGE_GUID_LOADER = 48;

    public PendingImageManager(View rootView, CameraActivity activity) {
        this.rootView = rootView;
        this.activity = activity;
        this.publicKey = null;
        this.privateKey = null;
        this.uploadItems = new ArrayList<UploadItem>();
        this.initialImageCount = 0;
    }

    /**
     * Uploads a 640x640 full image and a 320x320 thumbnail, both named guid + ".png". Returns true
     * only when both uploads succeeded. Any exception is printed and gives false, so finishUploads
     * moves on to the next item.
     */
    private boolean uploadImage(Bitmap bitmap, String guid, String imageBucket, String thumbBucket) {
        boolean uploaded = false;
        Bitmap tempBitmap = null;
        Bitmap squareBitmap = null;
        Bitmap scaledBitmap = null;
        Bitmap thumbnailBitmap = null;

        try {
            // Crop to a centered square
            if(bitmap.getWidth() != bitmap.getHeight()) {
                if(bitmap.getHeight() > bitmap.getWidth()) {
                    // Portrait input keeps the full width and takes a width-tall band centred
                    // vertically. For example, 480x640 gives y = 320 - 240 = 80 and a 480x480
                    // crop.
                    tempBitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight()/2 - (bitmap.getWidth()/2), bitmap.getWidth(), bitmap.getWidth());
                } else {
                    // Landscape input takes a height-wide band centred horizontally. For example,
                    // 640x480 gives x = 320 - 240 = 80 and a 480x480 crop.
                    tempBitmap = Bitmap.createBitmap(bitmap,bitmap.getWidth()/2 - (bitmap.getHeight()/2), 0, bitmap.getHeight(), bitmap.getHeight());
                }
            } else {
                tempBitmap = bitmap;
            }

            int sourceWidth = tempBitmap.getWidth();
            int sourceHeight = tempBitmap.getHeight();
            int reqWidth = 640;
            int reqHeight = 640;
            // For a 480x480 crop both factors are 640/480 ≈ 1.333, so the full image comes out
            // 640x640 and the thumbnail, scaled by half that factor, 320x320.
            float scaleWidth = (float) reqWidth / (float) sourceWidth;
            float scaleHeight = (float) reqHeight / (float) sourceHeight;

            Matrix m = new Matrix();
            m.postScale(scaleWidth, scaleHeight);

            // Thumbnail is half the size of the full image
            Matrix m2 = new Matrix();
            m2.postScale(scaleWidth / 2.0f, scaleHeight / 2.0f);

            // Built on every call from the credentials currently stored on the manager.
            S3Storage s3 = new S3Storage(this.publicKey, this.privateKey, this.sessionToken);

            Log.d(TAG, "UUID: " + guid);

            try {
                scaledBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), m, true);
                thumbnailBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), m2, true);
                Log.d(TAG, "Uploading Full Image: " + guid);
                uploaded = s3.upload(imageBucket, scaledBitmap, guid + ".png");
                Log.d(TAG, "Uploading Thumbnail: " + guid);
                // &= keeps the result false if the full image failed, but the thumbnail upload is
                // still attempted.
                uploaded &= s3.upload(thumbBucket, thumbnailBitmap, guid + ".png");
            } finally {
                Log.d(TAG, "Recycling bitmap memory.");
                scaledBitmap.recycle();
                thumbnailBitmap.recycle();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return uploaded;
    }

    /**
     * The thread decodes off the UI thread, and ThumbnailDecoder posts each result back to it.
     */
    private void decodeInBackground(ArrayList<ImageInfo> imageInfos) {
        new Thread(new ThumbnailDecoder(this, imageInfos)).start();
    }

    /**
     * Returns the index of the first slot without image info, or -1 when every slot is filled or
     * none are registered. Callers treat -1 as no room.
     */
    private int findFirstEmptySlot() {
        int firstEmptySlot = -1;

        for(int i=0; i<pendingImages.size(); i++) {
            if(!pendingImages.get(i).hasImageInfo()) {
                firstEmptySlot = i;
                break;
            }
        }

        return firstEmptySlot;
    }

    /**
     * Gathers the restored infos not yet placed, followed by the info of each filled slot that has
     * a path. saveState writes this list out.
     */
    private ArrayList<ImageInfo> collectImageInfos() {
        ArrayList<ImageInfo> imageInfos = new ArrayList<>();
        imageInfos.addAll(restoredImageInfos);

        for(int i=0, size=pendingImages.size(); i<size; i++) {
            PendingImage image = pendingImages.get(i);
            ImageInfo info = image.getImageInfo();

            if(info != null && info.imagePath != null) {
                imageInfos.add(info);
            }
        }

        return imageInfos;
    }

    /**
     * Runs on the thread of the last UploadReadyRunnable. It decodes and uploads every item in
     * list order, drops the items whose upload failed so finish() does not return their GUIDs,
     * then finishes the activity.
     */
    final void finishUploads() {
        Bitmap bitmap = null;
        ArrayList<UploadItem> failedItems = new ArrayList<UploadItem>();

        for(UploadItem item : this.uploadItems) {
            // Decodes from disk at a sample size that keeps both sides above 640 where possible,
            // rather than using the slot's masked drawable.
            bitmap = decodeSampledBitmap(item.imagePath);
            if(!uploadImage(bitmap, item.guid, item.fullBucket, item.thumbnailBucket)) {
                failedItems.add(item);
            }
        }

        // Failed items are removed after the loop, because removing them inside the for-each would
        // throw ConcurrentModificationException.
        this.uploadItems.removeAll(failedItems);
        this.activity.finish();
    }

    /**
     * Returns the slot's gallery position, or -1 for null. The primary indicator is shown only if
     * this is slot 0, then compactImages pulls later images forward.
     */
    public int clearPendingImage(PendingImage pendingImage) {
        int galleryPosition = -1;

        if(pendingImage != null) {
            galleryPosition = pendingImage.getGalleryPosition();
            pendingImage.setPrimaryIndicator(pendingImages.indexOf(pendingImage) == 0);
            pendingImage.setSelectedBackground(false);
            compactImages();
        }

        return galleryPosition;
    }

    /**
     * Two-pass decode: the first pass reads only the bounds, the second decodes with the largest
     * power-of-two sample size that still leaves both sides above 640.
     */
    public Bitmap decodeSampledBitmap(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int reqWidth = 640;
        int reqHeight = 640;
        int sampleSize = 1;

        // For a 4000x3000 photo: at 1 the halves are 2000 and 1500, so go to 2; at 2 they are 1000
        // and 750, so go to 4; at 4, 4000/8 = 500 is not above 640, so decode at 4, giving about
        // 1000x750.
        while (options.outWidth / (2 * sampleSize) > reqWidth
                && options.outHeight / (2 * sampleSize) > reqHeight) {
            sampleSize *= 2;
        }

        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;

        Log.d(TAG, String.format("Decoding image %s at sampleSize: %d", path, sampleSize));

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }

    /**
     * Puts the info in the first empty slot and records which slot holds its gallery position.
     * With no free slot, getPendingImage(-1) gives null, so nothing is recorded and null is
     * returned.
     */
    public PendingImage addImage(ImageInfo imageInfo) {
        int position = findFirstEmptySlot();
        PendingImage pendingImage = getPendingImage(position);

        if(pendingImage != null) {
            this.galleryToPendingIndex.put(imageInfo.galleryPosition, position);
            pendingImage.setImageInfo(imageInfo);
        }

        return pendingImage;
    }

    // Moves filled slots forward into the first empty slot
    public void compactImages() {
        for(int i=0, size=pendingImages.size(); i<size; i++) {
            PendingImage pendingImage = pendingImages.get(i);
            // Slot 0 has nothing before it and an empty slot has nothing to move, so both are
            // skipped.
            if(i == 0 || !pendingImage.hasImageInfo()) continue;

            int firstEmptySlot = findFirstEmptySlot();

            // Images only move towards the front. A slot whose first gap lies after it stays where
            // it is.
            if(firstEmptySlot >= i) continue;

            PendingImage emptyImage = pendingImages.get(firstEmptySlot);
            // Copies the info and drawable into the gap, then points the gallery mapping at the
            // new slot.
            emptyImage.setImageInfo(pendingImage.getImageInfo());
            emptyImage.setImageDrawable(pendingImage.getDrawable());

            int gidx = pendingImage.getGalleryPosition();

            if(gidx >= 0) {
                this.galleryToPendingIndex.put(gidx, firstEmptySlot);
            }

            pendingImage.setPrimaryIndicator(false);
        }
    }

    /**
     * Registers a slot view found under rootView. Call order sets slot order, and the first slot
     * registered gets the primary-image indicator drawable.
     */
    public void addPendingImage(int resourceId) {
        pendingImages.add((PendingImage) this.rootView.findViewById(resourceId));

        if(pendingImages.size() == 1) {
            pendingImages.get(0).setImageResource(R.drawable.ico_primary_image_indicator);
        }
    }

    public void refreshViews(Context context) {
        // Starts the upload chain. The auth callbacks store credentials and then start a GUID
        // loader for each filled slot.
        this.activity.getLoaderManager().initLoader(S3AUTH_LOADER, null, new S3AuthLoaderCallbacks(this));
    }

    /**
     * Ignores out-of-range indices, including -1 from a full row. It marks a restored info as
     * placed by removing it from restoredImageInfos, then sets the masked bitmap asynchronously.
     */
    public void setImageAt(Bitmap bitmap, int index, ImageInfo imageInfo) {
        int pendingImageCnt = getMaxImageCount();

        if(index < 0 || index >= pendingImageCnt) {
            return;
        }

        PendingImage pendingImage = pendingImages.get(index);
        Log.d(TAG, "IMAGE SPECS: " + bitmap.getWidth() + "x" + bitmap.getHeight());
        pendingImage.setPrimaryIndicator(false);
        pendingImage.setImageInfo(imageInfo);
        restoredImageInfos.remove(imageInfo);

        ImageDisplayHelper.setMaskedBitmapAsync(bitmap, pendingImage, this.activity, true);
    }

    public void addImage(Bitmap bitmap, ImageInfo imageInfo) {
        int firstEmptySlot = findFirstEmptySlot();
        setImageAt(bitmap, firstEmptySlot, imageInfo);
    }

    /**
     * Writes the image infos and the gallery-to-slot map under the two keys that restoreState
     * reads back.
     */
    public void saveState(Bundle outState) {
        ArrayList<ImageInfo> imageInfos = collectImageInfos();

        outState.putParcelableArrayList(IMAGE_INFOS_KEY, imageInfos);
        outState.putSerializable(GALLERY_INDEX_KEY, this.galleryToPendingIndex);
    }

    /**
     * Bounds-checked lookup that returns null for any index outside the registered slots,
     * including -1.
     */
    public PendingImage getPendingImage(int index) {
        int pendingImageCnt = getMaxImageCount();

        if(index < 0 || index >= pendingImageCnt) {
            return null;
        }

        return pendingImages.get(index);
    }

    /**
     * Starts background decoding of the saved infos; each decoded bitmap is later placed by
     * addImage on the UI thread. The gallery map is replaced with the saved one.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;

        ArrayList<ImageInfo> imageInfos = savedInstanceState .getParcelableArrayList(IMAGE_INFOS_KEY);
        restoredImageInfos.clear();
        restoredImageInfos.addAll(imageInfos);

        if (imageInfos != null && imageInfos.size() > 0) {
            decodeInBackground(imageInfos);
        }

        this.galleryToPendingIndex = (HashMap<Integer, Integer>) savedInstanceState.getSerializable(GALLERY_INDEX_KEY);
    }

    /**
     * Finds the slot for a gallery position. When that slot is in range, it sets the slot's
     * indicator and compacts the row, and it drops the mapping in every case.
     */
    public void removeImage(int galleryPosition) {
        Integer pendingPosition = this.galleryToPendingIndex.get(galleryPosition);

        if(pendingPosition != null && pendingPosition >= 0 && pendingPosition < getMaxImageCount()) {
            PendingImage pendingImage = pendingImages.get(pendingPosition);
            pendingImage.setPrimaryIndicator(pendingImages.indexOf(pendingImage) == 0);
            compactImages();
        }

        galleryToPendingIndex.remove(galleryPosition);
    }

    /**
     * Returns null when pos is out of range or the drawable is null or not a BitmapDrawable,
     * because each of these throws inside the try and is printed.
     */
    public Bitmap getBitmapAt(int pos) {
        Bitmap bitmap = null;

        try {
            BitmapDrawable drawable = (BitmapDrawable)pendingImages.get(pos).getDrawable();
            bitmap = drawable.getBitmap();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Counts only slots that hold image info, while getMaxImageCount counts every registered slot.
     */
    public int getCurrentCount() {
        int count = 0;

        for(PendingImage pendingImage : pendingImages) {
            if(pendingImage.hasImageInfo()) {
                count += 1;
            }
        }

        Log.d(TAG, "Current Image Count: " + count);

        return count;
    }

    public int getMaxImageCount() {
        return pendingImages.size();
    }
}
