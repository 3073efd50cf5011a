/*
 * Holds pixel size limits, the 1% aspect tolerance that Preview's size choice uses, and a server
 * base URL read once when the class loads.
 */
package com.valrilor.eddiapp.camera;

import com.valrilor.eddiapp.net.ApiEndpoints;

public class CameraConstants {
    public static final int MIN_CAPTURE_SIZE = 600;
    public static final int MAX_CAPTURE_SIZE = 640;
    public static final int THUMBNAIL_SIZE = MAX_CAPTURE_SIZE / 2;
    public static final String S3_BASE_URL = ApiEndpoints.host();
    public static final float ASPECT_TOLERANCE = 0.01f;
}
