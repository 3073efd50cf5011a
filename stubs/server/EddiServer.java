package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrilor.eddiapp.net.AuthLevel;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.RequestType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.impl.bootstrap.HttpServer;
import org.apache.http.impl.bootstrap.ServerBootstrap;
import org.apache.http.util.EntityUtils;

/**
 * Stands for the app's JSON server (RestServices/api), its S3 image storage and its web pages,
 * which can't be had. It does the work itself with its data in memory: users and tokens,
 * listings, offers, transactions, messages, notifications, reviews, reports, filters. Reference
 * data (categories, e+ badges, automobiles, user properties) comes from eddi-data.json beside this
 * file. Card charges go to ChargeStandIn, which declines unless a test approves them.
 *
 * Routes (ApiEndpoints builds the client side):
 * - any non-GET verb /RestServices/api/{RequestType name}?token=..: the action, JSON body, reply
 *   200 with a "Status" {Code, Description}; the token is checked for the type's AuthLevel
 *   (HttpUtil.getAuthLevel).
 * - GET /RestServices/api/{name}: a user property (UserProperty), or, when name has the GUID
 *   form of a listing id, that listing's short URL (ShortUrlResponse).
 * - PUT/GET /{bucket}/{key}, GET /{bucket}: S3-style storage for the credentials of
 *   GET_AUTHENTICATION.
 * - GET /app-dev/App/About, /app-dev/App/TermsOfService, /app-dev/App/ProBook, /app-dev/App/Listing
 *   and the short links /s/{hash}: HTML pages.
 *
 * HTTP is httpcore's classic server, which keeps header names as written (the AWS SDK looks for
 * "ETag" exactly). Start: main([port]) on the loopback address (port also from the system property eddi.port,
 * default 8642), or start(port) from a test.
 */
public final class EddiServer {
    public static final int DEFAULT_PORT = 8642;
    public static final String PORT_PROPERTY = "eddi.port";
    public static final String DATA_PROPERTY = "eddi.data";
    public static final String DEFAULT_DATA = "stubs/server/eddi-data.json";

    static final String API_PATH = "/RestServices/api/";
    private static final Pattern GUID = Pattern.compile(
            "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");

    private final HttpServer http;
    private final Actions actions;
    private final Map<String, StoredObject> objects = new TreeMap<String, StoredObject>();

    private static final class StoredObject {
        final byte[] data;
        final String contentType;

        StoredObject(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    private EddiServer(int port, JsonObject data) throws IOException {
        actions = new Actions(data);
        http = ServerBootstrap.bootstrap().setLocalAddress(InetAddress.getLoopbackAddress())
                .setListenerPort(port).setServerInfo("eddi-server-replacement")
                .registerHandler("*", (request, response, context) -> serve(new Exchange(request, response)))
                .create();
        http.start();
    }

    /**
     * Starts a server on the loopback port (0 picks a free one) with the data file named by the
     * system property eddi.data, by default stubs/server/eddi-data.json under the working folder.
     */
    public static EddiServer start(int port) throws IOException {
        File file = new File(System.getProperty(DATA_PROPERTY, DEFAULT_DATA));
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return new EddiServer(port, JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
        EddiServer server = start(port);
        System.out.println("eddi server replacement listening on " + server.getBaseUrl());
    }

    public int getPort() {
        return http.getLocalPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.shutdown(1, TimeUnit.SECONDS);
    }

    // ---- calls for tests: what the server "sent" by text or mail, and the charge stand-in ----

    /** The last activation code texted to this cell number, or null. */
    public String getTextedActivationCode(String cellNumber) {
        return actions.textedCode(cellNumber);
    }

    /** The last password reset code mailed to this user name, or null. */
    public String getMailedResetCode(String userName) {
        return actions.mailedCode(userName);
    }

    /**
     * Copies of the stored abuse reports, as an admin would see them: listing reports
     * (AbuseReportId, ListingId, Comments, ...) and user reports (UserAbuseReportId, AbuserUserId, ...).
     */
    public List<JsonObject> getReports() {
        return actions.reports();
    }

    /** The push token last registered (CREATE_DEVICE) for this device id, or null. */
    public String getDeviceToken(String deviceId) {
        return actions.deviceToken(deviceId);
    }

    public ChargeStandIn getCharges() {
        return actions.charges;
    }

    public void setUserProperty(String name, String value) {
        actions.setProperty(name, value);
    }

    /** Drops every user, listing and other record; reference data stays. */
    public void reset() {
        actions.reset();
        synchronized (objects) {
            objects.clear();
        }
    }

    // ---- HTTP ----

    /** One request and its response. */
    private static final class Exchange {
        final HttpRequest request;
        final HttpResponse response;
        final URI uri;

        Exchange(HttpRequest request, HttpResponse response) {
            this.request = request;
            this.response = response;
            this.uri = URI.create(request.getRequestLine().getUri());
        }

        String method() {
            return request.getRequestLine().getMethod();
        }

        String header(String name) {
            Header header = request.getFirstHeader(name);
            return header == null ? null : header.getValue();
        }

        byte[] body() throws IOException {
            return request instanceof HttpEntityEnclosingRequest
                    && ((HttpEntityEnclosingRequest) request).getEntity() != null
                    ? EntityUtils.toByteArray(((HttpEntityEnclosingRequest) request).getEntity()) : new byte[0];
        }
    }

    private void serve(Exchange exchange) throws IOException {
        try {
            String path = exchange.uri.getRawPath();
            String method = exchange.method();
            String base = "http://" + exchange.header("Host");
            if (path.startsWith(API_PATH)) {
                String name = URLDecoder.decode(path.substring(API_PATH.length()), "UTF-8");
                if ("GET".equals(method)) {
                    sendJson(exchange, getNamed(name, base));
                } else {
                    serveAction(exchange, name, base);
                }
            } else if (path.toLowerCase().startsWith("/app-dev/app/")) {
                String page = path.substring("/app-dev/app/".length()).toLowerCase();
                Map<String, String> query = parseQuery(exchange.uri.getRawQuery());
                String html = actions.page(page, query, base);
                if (html == null) {
                    send(exchange, 404, "text/plain", bytes("Not found"));
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", bytes(html));
                }
            } else if (path.startsWith("/s/")) {
                String target = actions.longUrlForHash(path.substring(3), base);
                if (target == null) {
                    send(exchange, 404, "text/plain", bytes("Not found"));
                } else {
                    exchange.response.setHeader("Location", target);
                    send(exchange, 302, "text/plain", new byte[0]);
                }
            } else {
                serveStorage(exchange, method, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", bytes(String.valueOf(e)));
        }
    }

    private void serveAction(Exchange exchange, String name, String base) throws IOException {
        RequestType type;
        try {
            type = RequestType.valueOf(name);
        } catch (IllegalArgumentException e) {
            send(exchange, 404, "text/plain", bytes("Unknown request " + name));
            return;
        }
        JsonObject body;
        try {
            JsonElement parsed = JsonParser.parseString(decodeBody(exchange.body()));
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            sendJson(exchange, Actions.status(new JsonObject(), Actions.BAD_REQUEST,
                    "The request could not be read"));
            return;
        }
        String token = parseQuery(exchange.uri.getRawQuery()).get("token");
        AuthLevel level = HttpUtil.getAuthLevel(type);
        sendJson(exchange, actions.handle(type, level, token, body, base));
    }

    /**
     * A GUID-shaped name is a listing id for the short URL lookup; any other name is a user
     * property. Property names are words, so the two can't clash.
     */
    private JsonObject getNamed(String name, String base) {
        if (GUID.matcher(name).matches()) {
            return actions.shortUrl(name, base);
        }
        return actions.property(name);
    }

    private void serveStorage(Exchange exchange, String method, String path) throws IOException {
        String key = path.startsWith("/") ? path.substring(1) : path;
        int slash = key.indexOf('/');
        String bucket = slash < 0 ? key : key.substring(0, slash);
        if (bucket.isEmpty()) {
            send(exchange, 404, "text/plain", bytes("Not found"));
            return;
        }
        if ("PUT".equals(method) && slash > 0) {
            if (!actions.isStorageAuthorized(exchange.header("Authorization"),
                    exchange.header("x-amz-security-token"))) {
                sendS3Error(exchange, 403, "AccessDenied", "Access Denied");
                return;
            }
            byte[] data = exchange.body();
            String sha = exchange.header("x-amz-content-sha256");
            if (sha != null && sha.startsWith("STREAMING-")) {
                data = decodeAwsChunked(data);
            }
            String contentType = exchange.header("Content-Type");
            synchronized (objects) {
                objects.put(key, new StoredObject(data, contentType != null ? contentType
                        : "application/octet-stream"));
            }
            exchange.response.setHeader("ETag", "\"" + md5Hex(data) + "\"");
            send(exchange, 200, "text/plain", new byte[0]);
        } else if (("GET".equals(method) || "HEAD".equals(method)) && slash > 0) {
            StoredObject object;
            synchronized (objects) {
                object = objects.get(key);
                if (object == null && bucket.equals(actions.thumbnailBucket())) {
                    // Thumbnails are served from the full image until one is uploaded.
                    object = objects.get(actions.imageBucket() + key.substring(slash));
                }
            }
            if (object == null) {
                sendS3Error(exchange, 404, "NoSuchKey", "The specified key does not exist.");
            } else {
                exchange.response.setHeader("ETag", "\"" + md5Hex(object.data) + "\"");
                send(exchange, 200, object.contentType, object.data);
            }
        } else if ("GET".equals(method)) {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                    + "<ListBucketResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\"><Name>")
                    .append(Actions.escape(bucket)).append("</Name><Prefix></Prefix><Marker></Marker>"
                            + "<MaxKeys>1000</MaxKeys><IsTruncated>false</IsTruncated>");
            synchronized (objects) {
                for (Map.Entry<String, StoredObject> e : objects.entrySet()) {
                    if (e.getKey().startsWith(bucket + "/")) {
                        xml.append("<Contents><Key>")
                                .append(Actions.escape(e.getKey().substring(bucket.length() + 1)))
                                .append("</Key><Size>").append(e.getValue().data.length)
                                .append("</Size><ETag>&quot;").append(md5Hex(e.getValue().data))
                                .append("&quot;</ETag><StorageClass>STANDARD</StorageClass></Contents>");
                    }
                }
            }
            xml.append("</ListBucketResult>");
            send(exchange, 200, "application/xml", bytes(xml.toString()));
        } else {
            sendS3Error(exchange, 405, "MethodNotAllowed", "The method is not allowed.");
        }
    }

    private static void sendS3Error(Exchange exchange, int code, String s3Code, String message)
            throws IOException {
        send(exchange, code, "application/xml", bytes("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<Error><Code>" + s3Code + "</Code><Message>" + message + "</Message></Error>"));
    }

    /**
     * The body of a signed streaming upload: "size;chunk-signature=..\r\n" data "\r\n", ending with
     * a chunk of size 0.
     */
    static byte[] decodeAwsChunked(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < data.length) {
            int lineEnd = pos;
            while (lineEnd + 1 < data.length && !(data[lineEnd] == '\r' && data[lineEnd + 1] == '\n')) {
                lineEnd++;
            }
            String header = new String(data, pos, lineEnd - pos, StandardCharsets.US_ASCII);
            int semicolon = header.indexOf(';');
            int size = Integer.parseInt((semicolon < 0 ? header : header.substring(0, semicolon)).trim(), 16);
            if (size == 0) {
                break;
            }
            out.write(data, lineEnd + 2, size);
            pos = lineEnd + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static void sendJson(Exchange exchange, JsonObject reply) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", bytes(new GsonBuilder().disableHtmlEscaping().create().toJson(reply)));
    }

    /** httpcore leaves the body out of a HEAD reply. */
    private static void send(Exchange exchange, int code, String contentType, byte[] body) {
        exchange.response.setStatusCode(code);
        exchange.response.setEntity(new ByteArrayEntity(body, ContentType.parse(contentType)));
    }

    /**
     * The app declares UTF-8 but its StringEntity writes ISO-8859-1; a body that is not valid
     * UTF-8 is read as ISO-8859-1.
     */
    static String decodeBody(byte[] body) {
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(body))
                    .toString();
        } catch (CharacterCodingException e) {
            return new String(body, StandardCharsets.ISO_8859_1);
        }
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    // a malformed pair is left out
                }
            }
        }
        return query;
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
