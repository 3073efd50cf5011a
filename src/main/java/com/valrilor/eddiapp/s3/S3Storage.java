/*
 * Wraps an Amazon S3 client built from temporary session credentials and a fixed endpoint. Each
 * operation rebuilds the client from the stored keys and token before using it, then lists object
 * keys in a bucket or puts a PNG bitmap or a file. Failures are caught and logged. Listing returns
 * what it gathered, bitmap upload returns false, and file upload returns nothing.
 */
package com.valrilor.eddiapp.s3;

import android.graphics.Bitmap;
import android.util.Log;

import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.valrilor.eddiapp.camera.CameraConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Uploads bitmaps and files to S3 and lists bucket contents.
 *
 */

public class S3Storage {
    private static final String TAG = S3Storage.class.getSimpleName();

    private String bucket;
    private AmazonS3 s3Client;
    private String accessKey;
    private String secretKey;
    private String sessionToken;

    /**
     * The session token must match the access and secret keys; all three go into
     * BasicSessionCredentials.
     */
    public S3Storage(String access, String secret, String token) {
        accessKey = access;
        secretKey = secret;
        sessionToken = token;

        createClient();
    }

    /**
     * Replaces s3Client on every call, so later operations use a fresh client with the same
     * credentials and endpoint.
     */
    private void createClient() {
        // make an s3 client
        BasicSessionCredentials creds = new BasicSessionCredentials(accessKey, secretKey, sessionToken);
        s3Client = new AmazonS3Client(creds);
        s3Client.setEndpoint(CameraConstants.S3_BASE_URL);
    }

    public String getObjectUrl(String bucket, String filename) {
        return null;
    }
    public LinkedList<String> listFiles(String bucket) {

        // Returned even when listing fails, so callers get an empty or partly filled list rather
        // than an exception.
        LinkedList<String> list = new LinkedList<String>();
        createClient();
        try {
            // Only the object summaries of this one listObjects response are read.
            ObjectListing listing = s3Client.listObjects(bucket);
            List<S3ObjectSummary> objects = listing.getObjectSummaries();
            for (S3ObjectSummary object : objects) {
                list.add(object.getKey());
            }
        }
        catch(Exception e) {
            Log.w(TAG, e.toString());
        }

        Log.d(TAG, "File list acquired from bucket: " + bucket);

        return list;
    }

    /**
     * Encodes the bitmap as PNG in memory and uploads it as publicly readable under the given key.
     * Errors are logged, not thrown; the result is false then.
     */
    public boolean upload(String bucket, Bitmap image, String filename) {
        try {
            // A S3 object input stream
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality of 0 has no effect; the whole encoded image is held
            // in memory as a byte array.
            image.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());

            createClient();

            //Content type is needed for the post request
            ObjectMetadata objectMetadata = new ObjectMetadata();
            objectMetadata.setContentType("image/png");

            PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, filename,
                    inputStream, objectMetadata);
            // PublicRead lets the object be fetched without S3 credentials.
            putObjectRequest.setCannedAcl(CannedAccessControlList.PublicRead);
            s3Client.putObject(putObjectRequest);
            return true;
        }
        catch(Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    public void uploadFile(String bucket, File file) {
        try {
            // Missing or unreadable files are only logged; the put is still attempted, and any
            // exception it raises is logged below.
            if(!file.exists()) {
                Log.e(TAG, "File does not exist: "+ file.toURI().toString());
            }
            if(!file.canRead()) {
                Log.e(TAG, "Can't read file: "+ file.toURI().toString());
            }
            createClient();

            // The object key is the file name alone, so files with the same name replace each
            // other within a bucket.
            PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, file.getName(), file);
            s3Client.putObject(putObjectRequest);
            Log.d(TAG, "File \""+ file.getName() + "\" uploaded to S3 bucket " + bucket);
        }
        catch(Exception e) {
            Log.e(TAG, e.toString());
        }
    }
}
