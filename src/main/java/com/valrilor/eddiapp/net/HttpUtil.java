/*
 * Static helpers fetch images, raw bytes and JSON over HTTP, creating a new AndroidHttpClient for
 * each call, and map each RequestType to the authorization level it needs. sendRequest routes an
 * ApiRequest by its method: GET goes to getJson, and every other method goes to sendWithBody. Both
 * parse the reply with Gson into a new object of the template's class. Each network method first
 * checks the URL with isValidUrl and returns null without sending a request when that check fails.
 * Each one turns a non-success status into an IOException, which Lombok's SneakyThrows lets escape
 * without a throws clause, and each shuts its client down in a finally block.
 */
package com.valrilor.eddiapp.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.AndroidHttpClient;
import android.util.Log;

import com.google.gson.Gson;
import com.valrilor.eddiapp.net.dto.ApiRequest;
import com.valrilor.eddiapp.net.dto.ApiResponse;
import com.valrilor.eddiapp.util.ImageOperation;
import com.valrilor.eddiapp.util.IoUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import lombok.SneakyThrows;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class HttpUtil {
    /**
     * Gates only the error-level log of the request class name in sendRequest, and nothing else
     * reads it.
     */
    private static final boolean ENABLED = true;
    private static final String TAG = HttpUtil.class.getSimpleName();

    /**
     * Downloads an image and decodes it subsampled, so it comes out near the width and height from
     * imageOp. An invalid URL or a read or decode failure gives null. A non-200 status throws
     * IOException to the caller. Interrupted IO and IllegalArgumentException from the request are
     * logged and also give null.
     */
    @SneakyThrows
    public static Bitmap loadBitmap(String url, ImageOperation imageOp) {
        Bitmap b = null;
        int width = imageOp.getWidth();
        int height = imageOp.getHeight();
        Log.d(TAG, "url=" + url);
        if (!isValidUrl(url)) {
            Log.d(TAG, "url=" + url + " invalid url");
        } else {
            AndroidHttpClient client = AndroidHttpClient.newInstance(System
                    .getProperty("http.agent"));
            // Connecton Params
            HttpParams httpParameters = client.getParams();
            // Connecting gives up after 3000 ms and a stalled read after 5000 ms. HttpClient
            // reports both as InterruptedIOException, which the catch below turns into a null
            // result.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
            HttpConnectionParams.setSoTimeout(httpParameters, 5000);
            try {
                try {
                    HttpGet get = new HttpGet(url);
                    imageOp.setHttpRequest(get);
                    HttpResponse response = client.execute(get);
                    int statusCode = response.getStatusLine().getStatusCode();
                    // Only 200 is accepted. The plain IOException thrown here is neither
                    // InterruptedIOException nor IllegalArgumentException, so it passes both
                    // catches and reaches the caller once the outer finally has run.
                    if (statusCode != HttpStatus.SC_OK) {
                        client.getConnectionManager().shutdown();
                        client.close();
                        throw new IOException("statusCode=" + statusCode);
                    }
                    BufferedInputStream content = null;

                    try {
                        content = new BufferedInputStream(response.getEntity().getContent());

                        // Copies the whole body into memory one byte at a time, reading through
                        // the buffered stream. The bytes are kept because they are decoded twice:
                        // once for bounds and once for pixels.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        int byteValue = content.read();
                        while (byteValue != -1) {
                            baos.write(byteValue);
                            byteValue = content.read();
                        }

                        // decode the stream to a bitmap of the needed size
                        // this saves having to load a huge bitmap into memory
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, decodeByteArray only fills outWidth and
                        // outHeight and allocates no pixels. If the bytes are not a decodable
                        // image, both stay at -1, the loop below never runs, and the second decode
                        // returns null.
                        opts.inJustDecodeBounds = true;

                        byte[] buffer = baos.toByteArray();
                        int len = buffer.length;
                        BitmapFactory.decodeByteArray(buffer, 0, len, opts);
                        // The loop doubles the sample size while both requested sides are below
                        // the source sides divided by twice the current size. A requested width or
                        // height of zero or less disables scaling. For a 4000x3000 source with
                        // 500x400 requested, the size goes from 1 to 2 (500<2000, 400<1500), then
                        // to 4 (500<1000, 400<750), then stops because 500 is not below 500,
                        // giving 1000x750.
                        int inSampleSize = 1;

                        // halve the image until it is no more than twice the requested size
                        while (width > 0
                                && height > 0
                                && (width < (opts.outWidth / (inSampleSize * 2)) && height < (opts.outHeight / (inSampleSize * 2)))) {
                            inSampleSize *= 2;
                        }

                        // Only logs; a sample size above 8 is still used as computed.
                        if (inSampleSize > 8) {
                            Log.d(TAG, "Large sample size warning: " + inSampleSize
                                    + " initialSize: " + opts.outWidth + ", " + opts.outHeight
                                    + " width: " + width + " height: " + height);
                        }

                        // Doubling from 1 keeps the sample size a power of two, as BitmapFactory
                        // expects, so the output is about outWidth/inSampleSize by
                        // outHeight/inSampleSize.
                        opts.inSampleSize = inSampleSize;
                        opts.inJustDecodeBounds = false;
                        Log.d(TAG,
                                String.format(
                                        "loadBitmap sampleSize: %d initial: w: %d h: %d requested: w: %d h: %d output: w: %d h: %d",
                                        inSampleSize, opts.outWidth, opts.outHeight, width, height,
                                        opts.outWidth / inSampleSize, opts.outHeight / inSampleSize));
                        // The real decode reuses the same buffer with bounds-only mode off. An
                        // exception here or earlier in this block is printed by the catch below
                        // and leaves b null.
                        b = BitmapFactory.decodeByteArray(buffer, 0, len, opts);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // content stays null if getEntity or getContent threw before the stream
                        // was built.
                        if (content != null) {
                            try {
                                content.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Releases the client on the normal path. The outer finally releases it again
                    // on every path, including the exception paths.
                    client.getConnectionManager().shutdown();
                    client.close();
                } catch (InterruptedIOException e) {
                    Log.d(TAG, "IO Aborted: ");
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    Log.d(TAG, "IllegalArguementException: ");
                    e.printStackTrace();
                }
                // This return happens inside the outer try, so the finally below still shuts the
                // client down before the value leaves.
                return b;
            } finally {
                if (client != null) {
                    client.getConnectionManager().shutdown();
                    client.close();
                }
            }
        }
        return b;
    }


    /**
     * Sends an ApiRequest as a GET with no body, or as any other method with getData as the JSON
     * body. The object from getHttpResult only supplies the class Gson builds. The result is cast
     * to ApiResponse, and a null from an invalid URL passes the cast.
     */
    public static <T> ApiResponse<T> sendRequest(ApiRequest<T> request) {
        // ENABLED is the constant true, so every call logs the request's class name at error
        // level.
        if (ENABLED)
            Log.e(TAG, request.getClass().getSimpleName());

        try {
            if (request.getMethod().equals(RequestType.GET)) {
                @SuppressWarnings("unchecked")
                ApiResponse<T> result = (ApiResponse<T>) HttpUtil.getJson(request.getUrl(),
                                                                          request.getHttpResult());
                return result;
            } else {
                @SuppressWarnings("unchecked")
                ApiResponse<T> result = (ApiResponse<T>) HttpUtil.sendWithBody(request.getMethod(),
                                                                               request.getUrl(),
                                                                               request.getData(),
                                                                               request
                                                                                       .getHttpResult());
                return result;
            }
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(
                    "HttpRequest<T> did not return an object of type HttpResult<T>");
        }
    }

    //==========================================================================

    public static AuthLevel getAuthLevel(RequestType method) {
        // NONE covers GET, POST, PUT, browsing, search, offers by listing and the login,
        // activation and password reset calls. SHORT_TERM and LONG_TERM cover user-bound reads and
        // writes. EXPLICIT covers accepting offers, creating transactions and buying listing
        // slots.
        AuthLevel ret;

        // A null method throws NullPointerException at the switch before any case is tested.
        switch (method) {
            case GET:
            case LISTING_BY_LISTINGID:
            case POST:
            case PUT:
                ret = AuthLevel.NONE;
                break;
            case LISTINGS_BY_USER:
            case LISTINGS_BY_USER_AND_LISTSTATUS:
            case SAVE_LISTING:
            case PUBLISH_LISTING:
            case UNLIST_ITEM:
            case DELETE_LISTING:
            case SAVE_USER_CONFIGS:
            case GET_USER_CONFIGS:
            case GET_USER_STORED_SEARCHES:
            case CERT_TRIGGER_SHARE:
            case GET_NOTIFICATIONS_BY_RECEIVERID:
            case CREATE_WATCHLIST:
            case UPDATE_USER:
            case CREATE_TEXTMESSAGE:
            case TM_EDIT:
            case TM_EDIT_BATCH:
            case TM_GET_MESSAGE_THREADS:
            case TM_GET_MESSAGE_THREAD:
            case GET_AUTHENTICATION:
                ret = AuthLevel.SHORT_TERM;
                break;
            case GET_LIKES:
                ret = AuthLevel.NONE;
                break;
            case LISTING_COUNTS_BY_USER:
            case CHECK_LISTING_COUNT_LIMIT:
            case NOTIFICATION_COUNTS_BY_USER:
            case UPDATE_NOTIFICATION:
            case UPDATE_NOTIFICATION_COUNT:
            case DELETE_BY_LISTINGID:
            case WATCHLISTINGS_BY_USERID_AND_LISTINGSTATUS:
            case WATCH_LISTINGS_BY_USER:
            case WATCHING_COUNTS_BY_USER:
            case CHANGE_PASSWORD:
            case CREATE_USER_LOGIN:
            case TM_COUNTS_BY_USER:
            case GET_IMAGE_GUID:
                ret = AuthLevel.LONG_TERM;
                break;
            case LISTINGS_BROWSE:
            case GET_ROOT_CATEGORIES:
                ret = AuthLevel.NONE;
                break;
            case LISTINGS_BROWSE_FILTERED:
            case LISTINGS_SEARCH:
                ret = AuthLevel.NONE;
                break;
            case USERPROFILE_BY_USERID:
            case AUTHORIZE_USER:
            case AUTHENTICATE_USER:
            case ACTIVATE_USER:
            case CHECK_DUPLICATE_ACTIVATION:
            case SEND_ACTIVATION_CODE:
            case REQUEST_PASSWORD_RESET:
            case RESET_USER_PASSWORD:
                ret = AuthLevel.NONE;
                break;
            case OFFERS_BY_LISTING_ID:
            case OFFER_COUNTS_BY_LISTING_ID:
            case OFFER_BY_OFFERID:
                ret = AuthLevel.NONE;
                break;
            case CREATE_OFFER:
            case CREATE_COUNTER_OFFER:
            case RETRACT_OFFER:
            case DECLINE_OFFER:
                ret = AuthLevel.SHORT_TERM;
                break;
            case ACCEPT_OFFER:
            case ACCEPT_COUNTEROFFER:
                // Accepting an offer or counteroffer needs EXPLICIT, the same level as
                // CREATE_TRANSACTION, CREATE_EDDI_TRANSACTION and PURCHASE_LISTING_SLOT below.
                ret = AuthLevel.EXPLICIT;
                break;
            case TRANSACTION_BY_TRANSACTION_ID:
            case SALES_BY_USER_ID:
            case PURCHASES_BY_USER_ID:
            case TRANSACTION_COUNTS_BY_USER_ID:
            case GET_PAYMENT_METHOD_CC_BY_USER_ID:
            case SAVE_PAYMENT_METHOD_CC:
                ret = AuthLevel.SHORT_TERM;
                break;
            case TRANSACTION_BY_LISTING_ID:
                ret = AuthLevel.SHORT_TERM;
                break;
            case CREATE_LIKE:
            case CREATE_USER_REVIEW:
                ret = AuthLevel.SHORT_TERM;
                break;
            case REVIEW_BY_REVIEW_ID:
            case REVIEWS_BY_TRANSACTION_ID:
                ret = AuthLevel.NONE;
                break;
            case REVIEWS_BY_USER_ID:
                ret = AuthLevel.LONG_TERM;
                break;
            case CREATE_DEVICE:
            case CHECK_INVITATION_CODE:
                ret = AuthLevel.NONE;
                break;
            case CREATE_TRANSACTION:
                ret = AuthLevel.EXPLICIT;
                break;
            case CREATE_EDDI_TRANSACTION:
            case PURCHASE_LISTING_SLOT:
                ret = AuthLevel.EXPLICIT;
                break;
            case GET_AUTOMOBILES:
            case GET_EPLUS_BADGES:
                ret = AuthLevel.NONE;
                break;
            case CREATE_REPORT:
            case CREATE_USER_REPORT:
            case GET_API_INFO:
            case VERIFY_PHONE_FAKE:
                ret = AuthLevel.LONG_TERM;
                break;
            case GET_PUSH_NOTIFICATION_SETTINGS:
            case SAVE_PUSH_NOTIFICATION_SETTINGS:
                ret = AuthLevel.LONG_TERM;
                break;
            // Any RequestType not named above fails here at runtime instead of falling back to a
            // level, so each new enum constant needs its own case.
            default:
                throw new IllegalArgumentException(
                        "AuthorizedMethods.needsAuth : HttpUtil.Method:'" + method
                                + "' has no authorization defined!");
        }

        return ret;
    }

    /**
     * Serializes bodyObject to JSON and sends it with POST, PUT or a custom method, then parses
     * the reply into a new instance of object's class. Status 200 or 201 counts as success. When
     * object is null, the reply is still read but the result stays null.
     */
    @SneakyThrows
    public static Object sendWithBody(RequestType method, String url, Object bodyObject,
            Object object) {

        Object result = object;
        String responseBody;
        AndroidHttpClient client = null;
        Log.d(TAG, "url=" + url);
        if (!isValidUrl(url)) {
            Log.d(TAG, "url=" + url + " invalid url");
            result = null;
        } else {
            Gson gson = new Gson();
            String requestBody = gson.toJson(bodyObject);
            Log.d(TAG, "requestBody.length=" + requestBody.length());
            StringEntity stringEntity = new StringEntity(requestBody);
            stringEntity.setContentType("application/json; charset=utf-8");
            HttpEntityEnclosingRequestBase httpRequest;
            switch (method) {
                case POST:
                    httpRequest = new HttpPost(url);
                    break;
                case PUT:
                    httpRequest = new HttpPut(url);
                    break;
                default:
                    // Every other RequestType, for example SAVE_LISTING from sendRequest, becomes
                    // a CustomHttpRequest built from the method and URL.
                    httpRequest = new CustomHttpRequest(method, url);
            }
            httpRequest.setEntity(stringEntity);
            // The client is created only once the request and its entity are fully built.
            client = AndroidHttpClient.newInstance(System.getProperty("http.agent"));
            try {
                HttpResponse response = client.execute(httpRequest);
                int statusCode = response.getStatusLine().getStatusCode();
                // The client is closed before throwing; the finally below also closes it on any
                // other failure.
                if (statusCode != HttpStatus.SC_OK && statusCode != HttpStatus.SC_CREATED) {
                    client.getConnectionManager().shutdown();
                    client.close();
                    throw new IOException("statusCode=" + statusCode);
                }
                byte[] rawResponse = readEntity(response.getEntity());
                // The UTF-8 text is only used to log its length; parsing below reads the raw bytes
                // again.
                responseBody = new String(rawResponse, 0, rawResponse.length, "UTF-8");
                Log.d(TAG, "responseBody.length=" + responseBody.length());

                // The client is released before parsing because the body is already held in
                // rawResponse.
                client.getConnectionManager().shutdown();
                client.close();

                if( result != null ) {
                    InputStreamReader stream = new InputStreamReader(new ByteArrayInputStream(rawResponse));
                    // Gson builds a fresh object of the template's runtime class. The passed
                    // object is not filled in; only its class matters.
                    result = gson.fromJson(stream, result.getClass());

                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                }
            } finally {
                client.getConnectionManager().shutdown();
                client.close();
            }
        }
        return result;
    }

    /**
     * Fetches url with GET and parses a 200 reply into a new instance of object's class. On a
     * valid URL, object must not be null, since its class is read after the download. An invalid
     * URL returns null without sending a request.
     */
    @SneakyThrows
    public static Object getJson(String url, Object object){
        Object result = object;
        AndroidHttpClient client = null;
        Log.d(TAG, "url=" + url);
        if (!isValidUrl(url)) {
            Log.d(TAG, "url=" + url + " invalid url");
            result = null;
        } else {
            client = AndroidHttpClient.newInstance(System.getProperty("http.agent"));
            try {
                HttpGet httpRequest = new HttpGet(url);
                HttpResponse response = client.execute(httpRequest);
                int statusCode = response.getStatusLine().getStatusCode();
                // Unlike sendWithBody, this method treats 201 as a failure.
                if (statusCode != HttpStatus.SC_OK) {
                    client.getConnectionManager().shutdown();
                    client.close();
                    throw new IOException("statusCode=" + statusCode);
                }
                byte[] rawResponse = readEntity(response.getEntity());
                String responseBody = new String(rawResponse, 0, rawResponse.length, "UTF-8");
                Log.d(TAG, "responseBody.length=" + responseBody.length());

                client.getConnectionManager().shutdown();
                client.close();
                InputStreamReader stream = new InputStreamReader(new ByteArrayInputStream(rawResponse));
                Gson gson = new Gson();
                // The reader has no explicit charset, so the bytes are decoded with the platform
                // default rather than the UTF-8 used for the logged text.
                result = gson.fromJson(stream, result.getClass());

                try {
                    stream.close();
                } catch (IOException e) {
                }
            } finally {
                client.getConnectionManager().shutdown();
                client.close();
            }
        }
        return result;
    }

    /**
     * @param url     服务器地址
     * @param request 发送过去的字符串数据对象 参数可以为空
     * @param object  接收的字符串数据对象
     * @return 返回对象
     */
    public static Object postJson(String url, Object request, Object object) {
        // An invalid URL returns null; status 200 or 201 succeeds, and any other status throws
        // IOException to the caller.
        return sendWithBody(RequestType.POST, url, request, object);
    }

    /**
     * Download bytes from http address
     *
     * @param url address
     * @return retrieved bytes
     */
    @SneakyThrows
    public static byte[] downloadBytes(String url) {
        // Returns null without a request for an invalid URL. A non-200 status throws IOException,
        // and a successful body comes back as a single array.
        byte[] result = null;
        AndroidHttpClient client = null;
        Log.d(TAG, "url=" + url);
        if (!isValidUrl(url)) {
            Log.d(TAG, "url=" + url + " invalid url");
        } else {
            client = AndroidHttpClient.newInstance(System.getProperty("http.agent"));
            try {
                HttpGet httpRequest = new HttpGet(url);
                HttpResponse response = client.execute(httpRequest);
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode != HttpStatus.SC_OK) {
                    client.getConnectionManager().shutdown();
                    client.close();
                    throw new IOException("statusCode=" + statusCode);
                }
                BufferedInputStream content = null;
                try {
                    content = new BufferedInputStream(
                            response.getEntity().getContent());
                    result = IoUtils.readFully(content);
                } finally {
                    // The stream is closed even when readFully throws. The client is then closed
                    // by the outer finally on every path.
                    IoUtils.closeQuietly((Closeable) content);
                }
                client.getConnectionManager().shutdown();
                client.close();
            } finally {
                client.getConnectionManager().shutdown();
                client.close();
            }
        }
        return result;
    }

    /**
     * Reads the whole entity into memory. It returns null when the response has no entity, and an
     * IOException from writeTo escapes without a throws clause.
     */
    @SneakyThrows
    protected static byte[] readEntity(HttpEntity entity) {
        byte[] result = null;

        if (entity != null) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            entity.writeTo(output);
            result = output.toByteArray();
        }

        return result;
    }

    protected static boolean isValidUrl(String url) {
        boolean result = false;

        URL javaUrl;
        try {
            javaUrl = new URL(url);
        } catch (MalformedURLException e) {
            return false;
        }
        try {
            javaUrl.toURI();
            result = true;
        } catch (URISyntaxException e) {
        }

        return result;
    }

}
