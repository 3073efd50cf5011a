/*
 * Holds one image's upload job. The file path is set at creation; UploadReadyRunnable later fills
 * in the GUID and the full and thumbnail buckets, which finishUploads reads.
 */
package com.valrilor.eddiapp.camera;

public class UploadItem {
    final PendingImageManager manager;

    public UploadItem(PendingImageManager manager, String imagePath, String guid, String fullBucket, String thumbnailBucket) {
        this.manager = manager;
        this.imagePath = imagePath;
        this.guid = guid;
        this.fullBucket = fullBucket;
        this.thumbnailBucket = thumbnailBucket;
    }

    public String imagePath;
    public String guid;
    public String fullBucket;
    public String thumbnailBucket;
}
