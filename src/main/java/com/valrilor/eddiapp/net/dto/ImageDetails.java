/*
 * Image metadata parsed from JSON that also serves as its own response object, since getResult
 * hands back this same instance rather than a copy.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class ImageDetails extends BaseResponse<ImageDetails> {
    @SerializedName("ImageId")
    private String imageId;
    @SerializedName("ImageName")
    private String imageName;
    @SerializedName("ImageBucket")
    private String imageBucket;
    @SerializedName("ImageThumbnailBucket")
    private String imageThumbnailBucket;

    /**
     * Returns the value read from the ImageId key; setGUID writes the same field, while the name
     * and both buckets have getters only.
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

    public void setGUID(String guid) {

        this.imageId = guid;
    }

    @Override
    public ImageDetails getResult() {
        return this;
    }
}
