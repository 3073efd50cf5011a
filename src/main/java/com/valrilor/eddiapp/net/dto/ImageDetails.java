package com.valrilor.eddiapp.net.dto;

/**
 * Offer details for one image. The object is its own result, so getResult returns this instance
 * rather than a copy.
 */
public class ImageDetails extends BaseResponse<ImageDetails> {
    @com.google.c.a.b_2(a = "ImageId")
    private String imageId;
    @com.google.c.a.b_2(a = "ImageName")
    private String imageName;
    @com.google.c.a.b_2(a = "ImageBucket")
    private String imageBucket;
    @com.google.c.a.b_2(a = "ImageThumbnailBucket")
    private String imageThumbnailBucket;

    /**
     * The GUID accessors read and write the field sent as ImageId. No other field here has a
     * setter.
     */
    public String getGUID() {

        return imageId;
    }

    public String getImageBucket() {

        return imageBucket;
    }

    public String getImageName() {

        return imageName;
    }

    public String getImageThumbnailBucket() {

        return imageThumbnailBucket;
    }

    /**
     * Overwrites the ImageId value, so a later read of getGUID returns this value.
     */
    public void setGUID(String guid) {

        this.imageId = guid;
    }

    @Override
    public ImageDetails getResult() {
        return this;
    }
}
