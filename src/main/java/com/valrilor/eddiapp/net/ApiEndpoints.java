/*
 * Composes every server URL from one host string that is read again at each call, so setting the
 * eddi.server system property changes all URLs built after it. Action URLs come from url, which
 * adds the RequestType's enum name and the token AuthManager returns for that type. Every named
 * getter from getLimitCheckURL down only delegates to url, so they differ in name only. Image,
 * ProBook and buildUrl addresses carry no AuthManager token.
 */
package com.valrilor.eddiapp.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the server's URLs. Each action goes to {host}/RestServices/api/{RequestType name} with the
 * token of the action's AuthLevel as the token parameter. The requests call it under many names;
 * each is the same URL.
 */
public final class ApiEndpoints {
    /**
     * The server's address is a setting: the system property eddi.server, by default this machine.
     */
    public static final String SERVER_PROPERTY = "eddi.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8642";
    /**
     * Starts and ends with a slash, so the host is written without a trailing slash and the type
     * name follows directly.
     */
    public static final String API_PATH = "/RestServices/api/";

    /**
     * Holds only static helpers; the private constructor keeps it from being instantiated.
     */
    private ApiEndpoints() {
    }

    public static String host() {
        // Not cached, so a property set after this class loads still takes effect; DEFAULT_SERVER
        // applies only while the property is unset.
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    public static String url(RequestType type) {
        // The path segment is the enum constant's name, so renaming a RequestType constant changes
        // the URL it calls. The token is the query's only parameter.
        return host() + API_PATH + type.name() + "?token=" + AuthManager.getTokenFor(type);
    }

    /**
     * A GET path under the API, such as a user property name.
     */
    public static String buildUrl(String path) {
        // Unlike url, adds no token; the path is appended as given, so parts that need escaping
        // can be passed through encodeParam first.
        return host() + API_PATH + path;
    }

    public static String encodeParam(String value) throws UnsupportedEncodingException {
        // Form encoding, so a space becomes + and reserved characters become percent escapes.
        // UTF-8 is a charset every Java runtime must support, so the checked exception does not
        // occur here.
        return URLEncoder.encode(value, "UTF-8");
    }

    /**
     * Where an uploaded image is served: the camera stores each one in its bucket as GUID.png.
     */
    public static String buildImageUrl(String bucket, String guid) {
        // Sits at the host root, outside API_PATH: bucket b and guid g give {host}/b/g.png.
        return host() + "/" + bucket + "/" + guid + ".png";
    }

    public static String getProBookUrl(String listingId, String transactionId, String authToken,
            boolean useViaEddiFlow) {
        // Also outside API_PATH; the token is the caller's rather than one from AuthManager, and
        // the boolean is written as true or false.
        return host() + "/app-dev/App/ProBook?e=1&listingId=" + listingId + "&transactionId="
                + transactionId + "&token=" + authToken + "&via=" + useViaEddiFlow;
    }

    public static String getLimitCheckURL() {
        return url(RequestType.CHECK_LISTING_COUNT_LIMIT);
    }

    public static String getUserEndpoint(RequestType type) {
        // Like every getter below, accepts any RequestType and returns url(type) unchanged.
        return url(type);
    }

    public static String getUserURL(RequestType type) {
        return url(type);
    }

    public static String getUserUrl(RequestType type) {
        return url(type);
    }

    public static String endpointFor(RequestType type) {
        return url(type);
    }

    public static String getListingURL(RequestType type) {
        return url(type);
    }

    public static String getListingUrl(RequestType type) {
        return url(type);
    }

    public static String getListingEndpoint(RequestType type) {
        return url(type);
    }

    public static String getDeleteListingUrl(RequestType type) {
        return url(type);
    }

    public static String getListingSlotURL(RequestType type) {
        return url(type);
    }

    public static String browseEndpointFor(RequestType type) {
        return url(type);
    }

    public static String getCategoryUrl(RequestType type) {
        return url(type);
    }

    public static String getBadgeUrl(RequestType type) {
        return url(type);
    }

    public static String automobileEndpointFor(RequestType type) {
        return url(type);
    }

    public static String getOfferURL(RequestType type) {
        return url(type);
    }

    public static String getOfferUrl(RequestType type) {
        return url(type);
    }

    public static String offerEndpointFor(RequestType type) {
        return url(type);
    }

    public static String getUrl(RequestType type) {
        return url(type);
    }

    public static String getTransactionUrl(RequestType type) {
        return url(type);
    }

    public static String getTransactionEndpoint(RequestType type) {
        return url(type);
    }

    public static String getSalesUrl(RequestType type) {
        return url(type);
    }

    public static String getPurchaseURL(RequestType type) {
        return url(type);
    }

    public static String getPaymentMethodUrl(RequestType type) {
        return url(type);
    }

    public static String getPaymentUrl(RequestType type) {
        return url(type);
    }

    public static String getWatchlistUrl(RequestType type) {
        return url(type);
    }

    /**
     * The name limits nothing: any type gives its own action URL.
     */
    public static String listEndpointFor(RequestType type) {
        return url(type);
    }

    public static String getLikeURL(RequestType type) {
        return url(type);
    }

    public static String getLikesUrl(RequestType type) {
        return url(type);
    }

    public static String getUserConfigUrl(RequestType type) {
        return url(type);
    }

    public static String getNotificationURL(RequestType type) {
        return url(type);
    }

    public static String getNotificationUrl(RequestType type) {
        return url(type);
    }

    public static String getNotificationEndpoint(RequestType type) {
        return url(type);
    }

    public static String pushEndpointFor(RequestType type) {
        return url(type);
    }

    public static String getTextMessageUrl(RequestType type) {
        return url(type);
    }

    public static String getTextMessageEndpoint(RequestType type) {
        return url(type);
    }

    public static String getReviewUrl(RequestType type) {
        return url(type);
    }

    public static String getUserReviewUrl(RequestType type) {
        return url(type);
    }

    public static String getUserReportUrl(RequestType type) {
        return url(type);
    }

    public static String getReportUrl(RequestType type) {
        return url(type);
    }

    public static String reportEndpointFor(RequestType type) {
        return url(type);
    }

    public static String certEndpointFor(RequestType type) {
        return url(type);
    }

    public static String invitationEndpointFor(RequestType type) {
        return url(type);
    }

    public static String getImageUrl(RequestType type) {
        return url(type);
    }

    public static String getAuthUrl(RequestType type) {
        return url(type);
    }

    /**
     * Same result as url(type), like all the named getters above.
     */
    public static String getApiInfoUrl(RequestType type) {
        return url(type);
    }
}
