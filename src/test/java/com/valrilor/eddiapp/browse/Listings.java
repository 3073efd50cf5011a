/*
 * Creates test data through the app's own network requests as whoever is logged in. uploadPhoto
 * stores a generated solid-colour image in the image and thumbnail buckets the server names, and
 * publish saves a cash-or-offer item listing.
 */
package com.valrilor.eddiapp.browse;

import android.graphics.Bitmap;

import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.AuthenticationResponse;
import com.valrilor.eddiapp.net.dto.GetAuthenticationRequest;
import com.valrilor.eddiapp.net.dto.ImageDetails;
import com.valrilor.eddiapp.net.dto.ImageGuidRequest;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.SaveListingRequest;
import com.valrilor.eddiapp.s3.S3Storage;

import java.util.UUID;

/**
 * Listings published by the logged-in user through the app's own request.
 */
public final class Listings {
    public static final String ITEMS = "00000000-0000-0000-0000-000000000000";
    public static final String HOME_AND_GARDEN = "7c2b1aa3-cfd1-4f49-bd06-093435677f86";

    private Listings() {
    }

    /** A photo uploaded as the camera does (image and thumbnail); returns its id. */
    public static String uploadPhoto(int color) {
        // Fetches temporary storage keys and a fresh image GUID from the server.
        AuthenticationResponse keys = (AuthenticationResponse) HttpUtil.sendRequest(new GetAuthenticationRequest());
        ImageDetails image = (ImageDetails) HttpUtil.sendRequest(new ImageGuidRequest());
        S3Storage storage = new S3Storage(keys.getPublicKey(), keys.getPrivateKey(), keys.getSessionToken());
        // A 64×64 bitmap filled with the one colour; the same bitmap is stored as both image and
        // thumbnail under GUID.png.
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        storage.upload(image.getImageBucket(), photo, image.getGUID() + ".png");
        storage.upload(image.getImageThumbnailBucket(), photo, image.getGUID() + ".png");
        // The bare GUID without the .png suffix, the form callers put into a listing's image ids.
        return image.getGUID();
    }

    /** An item for cash or offers, with one photo id, as the listing wizard makes it. */
    public static Listing publish(String title, double price) {
        Listing form = new Listing();
        form.setTitle(title);
        form.setDescription(title + " in good shape");
        form.setListingPrice(price);
        form.setAcceptCash(true);
        form.setAcceptBestOffer(true);
        form.setProductTypeId(ITEMS);
        form.setCategoryId(HOME_AND_GARDEN);
        // A random id; this method uploads no photo under it.
        form.setImageIds(new String[] { UUID.randomUUID().toString() });
        return (Listing) HttpUtil.sendRequest(new SaveListingRequest(form, true));
    }
}
