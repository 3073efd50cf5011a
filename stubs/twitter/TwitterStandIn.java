/*
 * Runs a loopback HTTP server for the OAuth 1.0a token exchange and status posting that twitter4j
 * calls. It checks each signed request's HMAC-SHA1 signature against the consumer secret and the
 * token secret it issued, and keeps its tokens and posted statuses in memory.
 */
package twitter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands for Twitter's OAuth 1.0a and status-update service, a sign-in service that can't be had
 * here. It runs on the loopback address beside the server replacement and checks every request's
 * HMAC-SHA1 signature against the consumer's secret and the token's secret it issued.
 *
 * Routes (the app reaches them through twitter4j's settings, see urlProperties):
 * - POST /oauth/request_token (oauth_callback): a request token and its secret.
 * - GET /oauth/authorize?oauth_token=..: the user's consent, given at once: a redirect to the
 *   token's callback with oauth_token and oauth_verifier.
 * - POST /oauth/access_token (oauth_verifier): trades an authorized request token, once, for an
 *   access token and its secret.
 * - POST /1.1/statuses/update.json and update_with_media.json ("status", with "media[]" in a
 *   multipart body): posts the status; the same text twice by one user is refused with error 187.
 *
 * Start: main([port]) (or -Dtwitter.port=PORT; default 8643), or start(port, consumerKey,
 * consumerSecret) from a test (port 0 picks a free one).
 */
public final class TwitterStandIn {
    public static final int DEFAULT_PORT = 8643;

    private final HttpServer http;
    private final ExecutorService executor;
    private final String consumerKey;
    private final String consumerSecret;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Token> tokens = new HashMap<String, Token>();
    private final List<Status> statuses = new ArrayList<Status>();
    private long nextId = 1000;

    private static final class Token {
        final String secret;
        final boolean access;
        final String callback;
        String verifier;
        boolean used;
        long userId;

        Token(String secret, boolean access, String callback) {
            this.secret = secret;
            this.access = access;
            this.callback = callback;
        }
    }

    /** A posted status: its text, the poster and the bytes of its media, if any. */
    public static final class Status {
        public final long id;
        public final long userId;
        public final String text;
        public final byte[] media;

        Status(long id, long userId, String text, byte[] media) {
            this.id = id;
            this.userId = userId;
            this.text = text;
            this.media = media;
        }
    }

    private TwitterStandIn(int port, String consumerKey, String consumerSecret) throws IOException {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    public static TwitterStandIn start(int port, String consumerKey, String consumerSecret) throws IOException {
        return new TwitterStandIn(port, consumerKey, consumerSecret);
    }

    /**
     * main([port [consumerKey consumerSecret]]), or the port from the system property twitter.port;
     * the key and secret default to the app's.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("twitter.port", DEFAULT_PORT);
        TwitterStandIn standIn = args.length > 2 ? start(port, args[1], args[2])
                : start(port, "YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        System.out.println("Twitter stand-in listening on " + standIn.getBaseUrl());
        for (Map.Entry<String, String> property : standIn.urlProperties().entrySet()) {
            System.out.println("  -D" + property.getKey() + "=" + property.getValue());
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The twitter4j settings (system properties) that point its endpoints here. */
    public Map<String, String> urlProperties() {
        Map<String, String> properties = new TreeMap<String, String>();
        properties.put("twitter4j.oauth.requestTokenURL", getBaseUrl() + "/oauth/request_token");
        properties.put("twitter4j.oauth.authorizationURL", getBaseUrl() + "/oauth/authorize");
        properties.put("twitter4j.oauth.accessTokenURL", getBaseUrl() + "/oauth/access_token");
        properties.put("twitter4j.restBaseURL", getBaseUrl() + "/1.1/");
        return properties;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The statuses posted so far, oldest first. */
    public synchronized List<Status> getStatuses() {
        return Collections.unmodifiableList(new ArrayList<Status>(statuses));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/oauth/request_token")) {
                requestToken(exchange);
            } else if (path.equals("/oauth/authorize")) {
                authorize(exchange);
            } else if (path.equals("/oauth/access_token")) {
                accessToken(exchange);
            } else if (path.equals("/1.1/statuses/update.json") || path.equals("/1.1/statuses/update_with_media.json")) {
                updateStatus(exchange);
            } else {
                sendError(exchange, 404, 34, "Sorry, that page does not exist.");
            }
        } catch (RuntimeException e) {
            sendError(exchange, 500, 131, "Internal error.");
        } finally {
            exchange.close();
        }
    }

    private synchronized void requestToken(HttpExchange exchange) throws IOException {
        Map<String, String> params = signedParams(exchange, readAll(exchange.getRequestBody()));
        if (params == null || !verify(exchange, params, "")) {
            sendText(exchange, 401, "Failed to validate oauth signature and token");
            return;
        }
        String callback = params.get("oauth_callback");
        if (callback == null || callback.isEmpty()) {
            sendText(exchange, 401, "Callback URL not approved for this client application.");
            return;
        }
        String token = newSecret();
        Token requestToken = new Token(newSecret(), false, callback);
        tokens.put(token, requestToken);
        sendText(exchange, 200, "oauth_token=" + encode(token) + "&oauth_token_secret=" + encode(requestToken.secret)
                + "&oauth_callback_confirmed=true");
    }

    private synchronized void authorize(HttpExchange exchange) throws IOException {
        String token = query(exchange.getRequestURI().getRawQuery()).get("oauth_token");
        Token requestToken = token != null ? tokens.get(token) : null;
        if (requestToken == null || requestToken.access || requestToken.used) {
            sendText(exchange, 403, "This page is no longer valid.");
            return;
        }
        // Consent is given at once with no sign-in or consent page, unlike Twitter, which shows
        // one. A callback of oob is taken here as a redirect target, whereas Twitter answers oob
        // with a PIN for the user to enter.
        requestToken.verifier = newSecret();
        String callback = requestToken.callback;
        String location = callback + (callback.contains("?") ? "&" : "?") + "oauth_token=" + encode(token)
                + "&oauth_verifier=" + encode(requestToken.verifier);
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
    }

    private synchronized void accessToken(HttpExchange exchange) throws IOException {
        Map<String, String> params = signedParams(exchange, readAll(exchange.getRequestBody()));
        String token = params != null ? params.get("oauth_token") : null;
        Token requestToken = token != null ? tokens.get(token) : null;
        if (requestToken == null || requestToken.access || !verify(exchange, params, requestToken.secret)) {
            sendText(exchange, 401, "Invalid request token.");
            return;
        }
        if (requestToken.used || requestToken.verifier == null
                || !requestToken.verifier.equals(params.get("oauth_verifier"))) {
            sendText(exchange, 401, "Invalid oauth_verifier parameter");
            return;
        }
        requestToken.used = true;
        // User ids are drawn from the same counter as status ids, and the screen name is made up
        // as user plus that id. Twitter instead returns the account that actually signed in.
        long userId = nextId++;
        String accessToken = userId + "-" + newSecret();
        Token access = new Token(newSecret(), true, null);
        access.userId = userId;
        tokens.put(accessToken, access);
        sendText(exchange, 200, "oauth_token=" + encode(accessToken) + "&oauth_token_secret=" + encode(access.secret)
                + "&user_id=" + userId + "&screen_name=user" + userId);
    }

    private synchronized void updateStatus(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = signedParams(exchange, body);
        String token = params != null ? params.get("oauth_token") : null;
        Token access = token != null ? tokens.get(token) : null;
        if (access == null || !access.access || !verify(exchange, params, access.secret)) {
            sendError(exchange, 401, 32, "Could not authenticate you.");
            return;
        }
        Map<String, byte[]> parts = multipart(exchange, body);
        String text = parts.containsKey("status") ? new String(parts.get("status"), StandardCharsets.UTF_8)
                : params.get("status");
        // Only a missing or empty status is refused here, while Twitter also refuses text over its
        // length limit.
        if (text == null || text.isEmpty()) {
            sendError(exchange, 403, 170, "Missing required parameter: status.");
            return;
        }
        for (Status status : statuses) {
            if (status.userId == access.userId && status.text.equals(text)) {
                sendError(exchange, 403, 187, "Status is a duplicate.");
                return;
            }
        }
        Status status = new Status(nextId++, access.userId, text, parts.get("media[]"));
        statuses.add(status);

        // The reply holds only these fields, unlike Twitter's tweet object, which carries many
        // more, such as entities.
        JsonObject user = new JsonObject();
        user.addProperty("id", access.userId);
        user.addProperty("id_str", String.valueOf(access.userId));
        user.addProperty("screen_name", "user" + access.userId);
        user.addProperty("name", "user" + access.userId);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", status.id);
        reply.addProperty("id_str", String.valueOf(status.id));
        reply.addProperty("text", text);
        reply.addProperty("created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH).format(new Date()));
        reply.add("user", user);
        send(exchange, 200, "application/json;charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    // ---- OAuth 1.0a signatures ----

    /**
     * The oauth_* parameters of the Authorization header plus the query and form-body parameters,
     * or null without an OAuth header for this consumer.
     */
    private Map<String, String> signedParams(HttpExchange exchange, byte[] body) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("OAuth ")) {
            return null;
        }
        Map<String, String> params = new TreeMap<String, String>();
        for (String pair : header.substring(6).split(",")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String name = decode(pair.substring(0, eq).trim());
            String value = pair.substring(eq + 1).trim();
            if (value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                value = value.substring(1, value.length() - 1);
            }
            if (!name.equals("realm")) {
                params.put(name, decode(value));
            }
        }
        params.putAll(query(exchange.getRequestURI().getRawQuery()));
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(query(new String(body, StandardCharsets.UTF_8)));
        }
        return consumerKey.equals(params.get("oauth_consumer_key")) ? params : null;
    }

    private boolean verify(HttpExchange exchange, Map<String, String> params, String tokenSecret) {
        String signature = params.get("oauth_signature");
        // Neither oauth_timestamp nor oauth_nonce is checked, so an old or repeated signed request
        // is accepted. Twitter refuses a timestamp out of bounds.
        if (signature == null || !"HMAC-SHA1".equals(params.get("oauth_signature_method"))) {
            return false;
        }
        TreeMap<String, String> sorted = new TreeMap<String, String>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (!param.getKey().equals("oauth_signature")) {
                sorted.put(encode(param.getKey()), encode(param.getValue()));
            }
        }
        StringBuilder normalized = new StringBuilder();
        for (Map.Entry<String, String> param : sorted.entrySet()) {
            if (normalized.length() > 0) {
                normalized.append('&');
            }
            normalized.append(param.getKey()).append('=').append(param.getValue());
        }
        String url = "http://" + exchange.getRequestHeaders().getFirst("Host").toLowerCase(Locale.ROOT)
                + exchange.getRequestURI().getRawPath();
        String base = exchange.getRequestMethod().toUpperCase(Locale.ROOT) + "&" + encode(url) + "&"
                + encode(normalized.toString());
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec((encode(consumerSecret) + "&" + encode(tokenSecret))
                    .getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] expected = mac.doFinal(base.getBytes(StandardCharsets.UTF_8));
            return MessageDigest.isEqual(expected, Base64.getDecoder().decode(signature));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** RFC 3986 percent-encoding, as OAuth 1.0a signs. */
    static String encode(String value) {
        StringBuilder out = new StringBuilder();
        for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xff);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '.' || c == '_' || c == '~') {
                out.append(c);
            } else {
                out.append('%').append(String.format("%02X", (int) c));
            }
        }
        return out.toString();
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new TreeMap<String, String>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    // a malformed pair is left out
                }
            }
        }
        return params;
    }

    /** The named parts of a multipart/form-data body; none for another content type. */
    private static Map<String, byte[]> multipart(HttpExchange exchange, byte[] body) {
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = contentType != null ? contentType.indexOf("boundary=") : -1;
        if (contentType == null || !contentType.startsWith("multipart/form-data") || at < 0) {
            return parts;
        }
        String boundary = contentType.substring(at + 9).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                int dataEnd = next - 2;
                byte[] data = new byte[Math.max(0, dataEnd - (headersEnd + 4))];
                System.arraycopy(body, headersEnd + 4, data, 0, data.length);
                parts.put(name, data);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private String newSecret() {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static void sendError(HttpExchange exchange, int code, int twitterCode, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", twitterCode);
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject reply = new JsonObject();
        reply.add("errors", errors);
        send(exchange, code, "application/json;charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendText(HttpExchange exchange, int code, String text) throws IOException {
        send(exchange, code, "text/plain;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
