package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrilor.eddiapp.net.AuthLevel;
import com.valrilor.eddiapp.net.RequestType;

import java.security.SecureRandom;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The work of the server replacement (see EddiServer): one method per RequestType, on data held
 * in memory. Every reply carries "Status" {Code, Description}; the codes are listed below.
 */
final class Actions {
    static final int OK = 0;
    static final int BAD_REQUEST = 1;
    static final int NOT_AUTHORIZED = 2;
    static final int NOT_FOUND = 3;
    static final int BAD_LOGIN = 4;
    static final int USER_EXISTS = 5;
    static final int INVALID = 6;
    static final int NOT_ALLOWED = 7;
    static final int NOT_ACTIVATED = 8;
    static final int NOT_LISTED = 9;
    static final int DECLINED = 10;
    static final int NO_CARD = 11;
    static final int EXPIRED = 12;
    static final int BAD_INVITATION = 13;
    static final int DUPLICATE = 14;
    static final int BAD_CODE = 15;
    static final int LIMIT_REACHED = 16;
    static final int ALREADY_LIKED = 27;
    static final int PHONE_IN_USE = 41;

    static final String ITEM_TYPE = "00000000-0000-0000-0000-000000000000";
    static final String RENTAL_TYPE = "00000000-0000-0000-0000-000000000002";

    /** Offer states: submitted, countered by the seller, declined, accepted. */
    static final int OFFER_SUBMITTED = 1;
    static final int OFFER_COUNTERED = 2;
    static final int OFFER_DECLINED = 3;
    static final int OFFER_ACCEPTED = 4;

    /** Listing states: unlisted, listed, sold, sale in progress, saved draft. */
    static final int LISTING_UNLISTED = 0;
    static final int LISTING_LISTED = 1;
    static final int LISTING_SOLD = 2;
    static final int LISTING_INCOMPLETE = 3;
    static final int LISTING_DRAFT = 6;

    /** Notification types, as the alerts screens open them. */
    static final int NOTE_OFFER = 1;
    static final int NOTE_LIKE = 2;
    static final int NOTE_SALE = 3;
    static final int NOTE_COUNTER_OFFER = 4;
    static final int NOTE_DECLINED = 5;
    static final int NOTE_OFFER_ACCEPTED = 8;
    static final int NOTE_COUNTER_ACCEPTED = 9;
    static final int NOTE_SHARED = 15;

    private static final String[] SETTINGS_KEYS = {"CreateListing", "CreateOffer", "DeclineOffer",
            "AcceptOffer", "CounterOffer", "CreateTransaction", "AcceptCounterOffer", "ChangedProfile",
            "ReceivedTM", "MetCertRequirement", "ReceivedCert", "ListingShared", "ListingLiked"};

    private static final Set<String> USER_EDITABLE = new HashSet<String>(Arrays.asList("About",
            "AlternateCellNumber", "City", "Country", "Email", "FirstName", "LastName", "Gender",
            "GenderFormatted", "ImageId", "ImageThumbnailURL", "Latitude", "Longitude", "State",
            "StreetAddress", "StreetAddress2", "Zip", "DeviceId"));
    /** TimeStamp is the join date as MM/dd/yyyy: the profiles show it as "Joined". */
    private static final String[] USER_PUBLIC = {"EddiUserId", "FirstName", "LastName", "About",
            "City", "State", "Country", "Gender", "GenderFormatted", "ImageId", "ImageThumbnailURL",
            "JoinDate", "TimeStamp"};

    /** Listing keys the server keeps; every other key of a saved listing comes from the seller. */
    private final Set<String> serverListingKeys = new HashSet<String>(Arrays.asList("ListingId",
            "EddiUserId", "UserId", "CreateDateUTC", "PublishDate", "ListingStatus", "LikeCount",
            "ListingLiked", "liked", "OfferCount", "ListingTotalOfferCount", "ListingNewOfferCount",
            "ListingPriceFormatted", "Category", "ImageURLs", "ImageThumbnailURLs", "Distance",
            "InactiveRequest", "Status", "shortenedUrl", "WatchlistingId"));

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class User {
        String id;
        JsonObject p = new JsonObject();
        String password;
        boolean activated;
        String pendingCell;
        String pendingCode;
        String resetCode;
        JsonObject settings = new JsonObject();
        JsonObject card;
        String cardNumber;
    }

    private static final class Token {
        final String userId;
        final boolean longTerm;
        final long expires;

        Token(String userId, boolean longTerm, long expires) {
            this.userId = userId;
            this.longTerm = longTerm;
            this.expires = expires;
        }
    }

    private final JsonObject data;
    final ChargeStandIn charges = new ChargeStandIn();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> properties = new LinkedHashMap<String, String>();
    private final Map<String, JsonObject> categories = new LinkedHashMap<String, JsonObject>();
    private final Map<String, JsonObject> badges = new LinkedHashMap<String, JsonObject>();
    private final String buildDate = iso(System.currentTimeMillis());

    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, Token> tokens = new HashMap<String, Token>();
    private final Map<String, String[]> storageCredentials = new HashMap<String, String[]>();
    private final Map<String, String> texts = new HashMap<String, String>();
    private final Map<String, String> mails = new HashMap<String, String>();
    private final Map<String, JsonObject> listings = new LinkedHashMap<String, JsonObject>();
    private final Map<String, Set<String>> likes = new HashMap<String, Set<String>>();
    private final Map<String, JsonObject> offers = new LinkedHashMap<String, JsonObject>();
    private final Map<String, JsonObject> transactions = new LinkedHashMap<String, JsonObject>();
    private final List<JsonObject> eddiTransactions = new ArrayList<JsonObject>();
    private final List<JsonObject> watches = new ArrayList<JsonObject>();
    private final List<JsonObject> messages = new ArrayList<JsonObject>();
    private final List<JsonObject> notifications = new ArrayList<JsonObject>();
    private final List<JsonObject> reviews = new ArrayList<JsonObject>();
    private final List<JsonObject> reports = new ArrayList<JsonObject>();
    private final List<JsonObject> configs = new ArrayList<JsonObject>();
    private final Map<String, String> images = new HashMap<String, String>();
    private final Map<String, JsonObject> devices = new HashMap<String, JsonObject>();
    private final Map<String, String> shortHashes = new HashMap<String, String>();
    private final List<JsonObject> shares = new ArrayList<JsonObject>();
    private final Map<String, String> achieved = new HashMap<String, String>();
    private String base = "";

    Actions(JsonObject data) {
        this.data = data;
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("Properties").entrySet()) {
            properties.put(e.getKey(), e.getValue().getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("Categories")) {
            categories.put(s(e.getAsJsonObject(), "CategoryId").toLowerCase(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("Badges")) {
            badges.put(s(e.getAsJsonObject(), "BadgeId").toLowerCase(), e.getAsJsonObject());
        }
    }

    synchronized void reset() {
        for (Map<?, ?> map : Arrays.asList(users, tokens, storageCredentials, texts, mails, listings,
                likes, offers, transactions, images, devices, shortHashes, achieved)) {
            map.clear();
        }
        for (List<?> list : Arrays.asList(eddiTransactions, watches, messages, notifications, reviews,
                reports, configs, shares)) {
            list.clear();
        }
        charges.setApproving(false);
    }

    synchronized String textedCode(String cellNumber) {
        return texts.get(cellNumber);
    }

    synchronized String mailedCode(String userName) {
        return userName == null ? null : mails.get(userName.toLowerCase());
    }

    synchronized List<JsonObject> reports() {
        List<JsonObject> copies = new ArrayList<JsonObject>();
        for (JsonObject report : reports) {
            copies.add(report.deepCopy());
        }
        return copies;
    }

    synchronized String deviceToken(String deviceId) {
        for (JsonObject device : devices.values()) {
            if (String.valueOf(deviceId).equals(s(device, "DeviceId"))) {
                return s(device, "DeviceToken");
            }
        }
        return null;
    }

    synchronized void setProperty(String name, String value) {
        properties.put(name, value);
    }

    String imageBucket() {
        return s(data, "ImageBucket");
    }

    String thumbnailBucket() {
        return s(data, "ImageThumbnailBucket");
    }

    // ---- entry points ----

    /**
     * Checks the token for the level (LONG_TERM takes either token, SHORT_TERM and EXPLICIT the
     * short one) and runs the action. CREATE_USER_LOGIN is exempt: it makes the account that
     * tokens come from.
     */
    synchronized JsonObject handle(RequestType type, AuthLevel level, String tokenValue,
            JsonObject body, String base) {
        this.base = base;
        Token token = validToken(tokenValue);
        String me = token != null ? token.userId : null;
        boolean authorized;
        switch (level) {
            case NONE:
                authorized = true;
                break;
            case LONG_TERM:
                authorized = token != null;
                break;
            default:
                authorized = token != null && !token.longTerm;
                break;
        }
        if (!authorized && type != RequestType.CREATE_USER_LOGIN) {
            return status(new JsonObject(), NOT_AUTHORIZED, "Your session has expired. Please sign in.");
        }
        try {
            return dispatch(type, me, body);
        } catch (Fail f) {
            return status(new JsonObject(), f.code, f.getMessage());
        }
    }

    private JsonObject dispatch(RequestType type, String me, JsonObject body) {
        switch (type) {
            case CREATE_USER_LOGIN: return createUserLogin(body);
            case SEND_ACTIVATION_CODE: return sendActivationCode(body);
            case CHECK_DUPLICATE_ACTIVATION: return checkDuplicateActivation(body);
            case ACTIVATE_USER: return activateUser(body);
            case AUTHENTICATE_USER: return authenticateUser(body);
            case AUTHORIZE_USER: return authorizeUser(body);
            case USERPROFILE_BY_USERID: return userProfile(body, me);
            case UPDATE_USER: return updateUser(body, me);
            case CHANGE_PASSWORD: return changePassword(body, me);
            case REQUEST_PASSWORD_RESET: return requestPasswordReset(body);
            case RESET_USER_PASSWORD: return resetUserPassword(body);

            case SAVE_LISTING: return saveListing(body, me, false);
            case PUBLISH_LISTING: return saveListing(body, me, true);
            case UNLIST_ITEM: return unlist(body, me);
            case DELETE_LISTING: return deleteListing(body, me);
            case LISTING_BY_LISTINGID: return listingById(body, me);
            case LISTINGS_BY_USER: return listingsByUser(body, me, null);
            case LISTINGS_BY_USER_AND_LISTSTATUS: return listingsByUser(body, me, ints(body, "ListingStatus"));
            case LISTING_COUNTS_BY_USER: return listingCounts(body, me);
            case CHECK_LISTING_COUNT_LIMIT: return checkListingLimit(body, me);
            case LISTINGS_BROWSE: return browse(new JsonObject(), me);
            case LISTINGS_BROWSE_FILTERED: return browse(body, me);
            case LISTINGS_SEARCH: return search(body, me);

            case GET_ROOT_CATEGORIES: return rootCategories();
            case GET_AUTOMOBILES: return automobiles(body);
            case GET_EPLUS_BADGES: return eplusBadges();

            case OFFERS_BY_LISTING_ID: return offersByListing(body, me);
            case OFFER_COUNTS_BY_LISTING_ID: return offerCounts(body);
            case OFFER_BY_OFFERID: return ok(offerView(offer(s(body, "OfferId"))));
            case CREATE_OFFER: return createOffer(body, me);
            case CREATE_COUNTER_OFFER: return counterOffer(body, me);
            case DECLINE_OFFER: return declineOffer(body, me);
            case RETRACT_OFFER: return retractOffer(body, me);
            case ACCEPT_OFFER: return acceptOffer(body, me);
            case ACCEPT_COUNTEROFFER: return acceptCounterOffer(body, me);

            case CREATE_TRANSACTION: return createTransaction(body, me);
            case TRANSACTION_BY_TRANSACTION_ID: return transactionById(body, me);
            case TRANSACTION_BY_LISTING_ID: return transactionsByListing(body, me);
            case SALES_BY_USER_ID: return transactionsOf(body, me, true);
            case PURCHASES_BY_USER_ID: return transactionsOf(body, me, false);
            case TRANSACTION_COUNTS_BY_USER_ID: return transactionCounts(body, me);
            case GET_PAYMENT_METHOD_CC_BY_USER_ID: return paymentMethod(body, me);
            case SAVE_PAYMENT_METHOD_CC: return savePaymentMethod(body, me);
            case CREATE_EDDI_TRANSACTION: return buyBadges(body, me);

            case CREATE_WATCHLIST: return watch(body, me);
            case DELETE_BY_LISTINGID: return unwatch(body, me);
            case WATCHLISTINGS_BY_USERID_AND_LISTINGSTATUS: return watchListings(body, me, ints(body, "ListingStatus"));
            case WATCH_LISTINGS_BY_USER: return watchListings(body, me, null);
            case WATCHING_COUNTS_BY_USER: return watchingCounts(body, me);

            case CREATE_LIKE: return like(body, me);
            case GET_LIKES: return likesCount(body);

            case CREATE_TEXTMESSAGE: return sendMessage(body, me);
            case TM_EDIT: return editMessage(body, me);
            case TM_EDIT_BATCH: return editMessages(body, me);
            case TM_GET_MESSAGE_THREADS: return messageThreads(body, me);
            case TM_GET_MESSAGE_THREAD: return messageThread(body, me);
            case TM_COUNTS_BY_USER: return messageCounts(body, me);

            case GET_NOTIFICATIONS_BY_RECEIVERID: return notificationsOf(body, me);
            case NOTIFICATION_COUNTS_BY_USER: return notificationCounts(body, me);
            case UPDATE_NOTIFICATION: return hideNotification(body, me);
            case UPDATE_NOTIFICATION_COUNT: return readNotification(body, me);
            case GET_PUSH_NOTIFICATION_SETTINGS: return settings(body, me, false);
            case SAVE_PUSH_NOTIFICATION_SETTINGS: return settings(body, me, true);

            case CREATE_USER_REVIEW: return createReview(body, me);
            case REVIEW_BY_REVIEW_ID: return reviewById(body);
            case REVIEWS_BY_TRANSACTION_ID: return reviewsWhere("TransactionId", s(body, "TransactionId"));
            case REVIEWS_BY_USER_ID: return reviewsWhere("RevieweeUserId", s(body, "RevieweeUserId"));

            case CREATE_REPORT: return reportListing(body, me);
            case CREATE_USER_REPORT: return reportUser(body, me);

            case SAVE_USER_CONFIGS: return saveConfigs(body, me);
            case GET_USER_CONFIGS: return userConfigs(body, me);
            case GET_USER_STORED_SEARCHES: return storedSearches(body, me);

            case GET_IMAGE_GUID: return imageGuid(me);
            case GET_AUTHENTICATION: return storageCredentials(me);
            case GET_API_INFO: return apiInfo();
            case CERT_TRIGGER_SHARE: return share(body, me);
            case CREATE_DEVICE: return createDevice(body);
            case CHECK_INVITATION_CODE: return checkInvitation(body);
            default:
                return status(new JsonObject(), BAD_REQUEST, "Unsupported request " + type);
        }
    }

    // ---- users ----

    private JsonObject createUserLogin(JsonObject body) {
        String name = s(body, "UserName");
        String password = s(body, "Password");
        if (blank(name) || blank(password)) {
            throw new Fail(INVALID, "A user name and a password are needed.");
        }
        if (userByName(name) != null) {
            return status(new JsonObject(), USER_EXISTS, "User Already exists");
        }
        User u = new User();
        u.id = uuid();
        u.password = password;
        copyKeys(body, u.p, USER_EDITABLE);
        u.p.addProperty("EddiUserId", u.id);
        u.p.addProperty("UserName", name.trim());
        if (!u.p.has("Email")) {
            u.p.addProperty("Email", name.trim());
        }
        u.p.addProperty("JoinDate", now());
        u.p.addProperty("TimeStamp", slashDate(System.currentTimeMillis()));
        for (String key : SETTINGS_KEYS) {
            u.settings.addProperty(key, true);
        }
        users.put(u.id, u);
        return ok(ownUser(u));
    }

    private JsonObject sendActivationCode(JsonObject body) {
        User u = users.get(s(body, "EddiUserId"));
        if (u == null) {
            u = userByName(s(body, "UserName"));
        }
        if (u == null) {
            throw new Fail(NOT_FOUND, "No account was found for this user.");
        }
        String cell = s(body, "CellNumber");
        if (blank(cell) || cell.replaceAll("[^0-9]", "").length() < 7) {
            throw new Fail(INVALID, "Please enter a valid cell phone number.");
        }
        u.pendingCell = cell.trim();
        u.pendingCode = digits(6);
        texts.put(u.pendingCell, u.pendingCode);
        return ok(ownUser(u));
    }

    /**
     * Checks the texted code. When another active account already uses the number, answers 41
     * with a new code that ACTIVATE_USER takes to move the number to this account.
     */
    private JsonObject checkDuplicateActivation(JsonObject body) {
        User u = credentials(body);
        checkActivationCode(u, s(body, "ActivationCode"));
        User holder = userByCell(u.pendingCell, u);
        if (holder != null) {
            u.pendingCode = digits(6);
            JsonObject reply = ownUser(u);
            reply.addProperty("ActivationCode", u.pendingCode);
            reply.addProperty("CellNumber", u.pendingCell);
            return status(reply, PHONE_IN_USE, "This phone number is in use by another account.");
        }
        activate(u, s(body, "DeviceId"));
        return ok(ownUser(u));
    }

    /** Activates the account; another account that had the number is deactivated. */
    private JsonObject activateUser(JsonObject body) {
        User u = credentials(body);
        checkActivationCode(u, s(body, "ActivationCode"));
        User holder = userByCell(u.pendingCell, u);
        if (holder != null) {
            holder.activated = false;
            holder.p.remove("CellNumber");
            revokeTokens(holder.id);
        }
        activate(u, s(body, "DeviceId"));
        return ok(ownUser(u));
    }

    private User credentials(JsonObject body) {
        User u = users.get(s(body, "EddiUserId"));
        if (u == null) {
            u = userByName(s(body, "UserName"));
        }
        if (u == null || !u.password.equals(s(body, "Password"))) {
            throw new Fail(BAD_LOGIN, "Invalid user name or password.");
        }
        return u;
    }

    private void checkActivationCode(User u, String code) {
        if (u.pendingCode == null || code == null || !u.pendingCode.equals(code.trim())) {
            throw new Fail(BAD_CODE, "The activation code is not valid.");
        }
    }

    private void activate(User u, String deviceId) {
        u.activated = true;
        u.p.addProperty("CellNumber", u.pendingCell);
        if (deviceId != null) {
            u.p.addProperty("ActivationDeviceId", deviceId);
        }
        u.pendingCode = null;
        texts.remove(u.pendingCell);
    }

    private JsonObject authenticateUser(JsonObject body) {
        User u = userByName(s(body, "UserName"));
        if (u == null || !u.password.equals(s(body, "Password"))) {
            return status(new JsonObject(), BAD_LOGIN, "Invalid user name or password.");
        }
        if (!u.activated) {
            JsonObject reply = publicUser(u);
            reply.add("UserName", u.p.get("UserName"));
            reply.add("Email", u.p.get("Email"));
            return status(reply, NOT_ACTIVATED, "Please activate your account.");
        }
        if (s(body, "DeviceId") != null) {
            u.p.addProperty("DeviceId", s(body, "DeviceId"));
        }
        JsonObject reply = ownUser(u);
        reply.addProperty("AuthToken", issueToken(u.id, false));
        reply.addProperty("AuthTokenLT", issueToken(u.id, true));
        return ok(reply);
    }

    private JsonObject authorizeUser(JsonObject body) {
        if (validToken(s(body, "AuthToken")) == null) {
            return status(new JsonObject(), NOT_AUTHORIZED, "Your session has expired. Please sign in.");
        }
        return ok(new JsonObject());
    }

    private JsonObject userProfile(JsonObject body, String me) {
        User u = user(s(body, "EddiUserId"));
        return ok(u.id.equals(me) ? ownUser(u) : publicUser(u));
    }

    private JsonObject updateUser(JsonObject body, String me) {
        User u = user(self(me, s(body, "EddiUserId")));
        copyKeys(body, u.p, USER_EDITABLE);
        return ok(ownUser(u));
    }

    private JsonObject changePassword(JsonObject body, String me) {
        User u = user(me);
        String name = s(body, "UserName");
        if (name != null && !name.equalsIgnoreCase(s(u.p, "UserName"))) {
            throw new Fail(NOT_ALLOWED, "You can only change your own password.");
        }
        if (!u.password.equals(s(body, "Password"))) {
            throw new Fail(BAD_LOGIN, "The current password is not correct.");
        }
        if (blank(s(body, "NewPassword"))) {
            throw new Fail(INVALID, "Please enter a new password.");
        }
        u.password = s(body, "NewPassword");
        return ok(new JsonObject());
    }

    private JsonObject requestPasswordReset(JsonObject body) {
        User u = userByName(s(body, "UserName"));
        if (u == null) {
            throw new Fail(NOT_FOUND, "No account uses this email address.");
        }
        u.resetCode = digits(6);
        mails.put(s(u.p, "UserName").toLowerCase(), u.resetCode);
        JsonObject reply = new JsonObject();
        reply.add("UserName", u.p.get("UserName"));
        return ok(reply);
    }

    private JsonObject resetUserPassword(JsonObject body) {
        User u = userByName(s(body, "UserName"));
        if (u == null) {
            throw new Fail(NOT_FOUND, "No account uses this email address.");
        }
        String code = s(body, "PasswordResetToken");
        if (u.resetCode == null || code == null || !u.resetCode.equals(code.trim())) {
            throw new Fail(BAD_CODE, "The security code is not valid.");
        }
        if (blank(s(body, "NewPassword"))) {
            throw new Fail(INVALID, "Please enter a new password.");
        }
        u.password = s(body, "NewPassword");
        u.resetCode = null;
        mails.remove(s(u.p, "UserName").toLowerCase());
        revokeTokens(u.id);
        JsonObject reply = new JsonObject();
        reply.add("UserName", u.p.get("UserName"));
        return ok(reply);
    }

    private String issueToken(String userId, boolean longTerm) {
        String value = uuid();
        long life = longTerm ? data.get("LongTokenDays").getAsLong() * 24L * 3600000L
                : data.get("ShortTokenMinutes").getAsLong() * 60000L;
        tokens.put(value, new Token(userId, longTerm, System.currentTimeMillis() + life));
        return value;
    }

    private Token validToken(String value) {
        Token token = value == null ? null : tokens.get(value);
        if (token != null && token.expires < System.currentTimeMillis()) {
            tokens.remove(value);
            token = null;
        }
        return token;
    }

    private void revokeTokens(String userId) {
        for (Iterator<Token> it = tokens.values().iterator(); it.hasNext();) {
            if (it.next().userId.equals(userId)) {
                it.remove();
            }
        }
    }

    private User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) {
            throw new Fail(NOT_FOUND, "This user was not found.");
        }
        return u;
    }

    private User userByName(String name) {
        if (name != null) {
            for (User u : users.values()) {
                if (name.trim().equalsIgnoreCase(s(u.p, "UserName"))) {
                    return u;
                }
            }
        }
        return null;
    }

    private User userByCell(String cell, User except) {
        for (User u : users.values()) {
            if (u != except && u.activated && cell != null && cell.equals(s(u.p, "CellNumber"))) {
                return u;
            }
        }
        return null;
    }

    /** The caller acts for itself: a user id in the body must be the token's user. */
    private static String self(String me, String claimed) {
        if (me == null) {
            throw new Fail(NOT_AUTHORIZED, "Please sign in.");
        }
        if (claimed != null && !claimed.equals(me)) {
            throw new Fail(NOT_ALLOWED, "This belongs to another user.");
        }
        return me;
    }

    private JsonObject publicUser(User u) {
        JsonObject view = new JsonObject();
        for (String key : USER_PUBLIC) {
            if (u.p.has(key)) {
                view.add(key, u.p.get(key).deepCopy());
            }
        }
        double sum = 0;
        int count = 0;
        for (JsonObject review : reviews) {
            if (u.id.equals(s(review, "RevieweeUserId"))) {
                sum += d(review, "Rating");
                count++;
            }
        }
        if (count > 0) {
            view.addProperty("AverageRating", sum / count);
        }
        view.add("Certificates", certificates(u, count > 0 && sum / count >= 4));
        return view;
    }

    /**
     * The certificates of eddi-data.json: each requirement is met when the named count of the
     * user's activity reaches AtLeast; Progress and TotalProgress are the share met, 1 = unlocked.
     */
    private JsonArray certificates(User u, boolean goodRating) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("Certificates")) {
            JsonObject definition = e.getAsJsonObject();
            JsonObject certificate = new JsonObject();
            certificate.add("CertificateId", definition.get("CertificateId"));
            certificate.add("Name", definition.get("Name"));
            certificate.add("Description", definition.get("Description"));
            JsonArray requirements = definition.getAsJsonArray("Requirements");
            int met = 0;
            for (int k = 0; k < requirements.size(); k++) {
                JsonObject requirement = requirements.get(k).getAsJsonObject();
                String counter = s(requirement, "Counter");
                boolean done = ("GoodRating".equals(counter) ? (goodRating ? 1 : 0) : activityCount(u, counter))
                        >= i(requirement, "AtLeast");
                met += done ? 1 : 0;
                certificate.add("Requirement" + (k + 1) + "Description", requirement.get("Description"));
                certificate.addProperty("Requirement" + (k + 1) + "Met", done);
            }
            float progress = requirements.size() == 0 ? 0 : met / (float) requirements.size();
            certificate.addProperty("Progress", progress);
            certificate.addProperty("TotalProgress", progress);
            String key = u.id + "/" + s(definition, "CertificateId");
            if (progress >= 1 && !achieved.containsKey(key)) {
                achieved.put(key, now());
            }
            if (achieved.containsKey(key)) {
                certificate.addProperty("AchievedDate", achieved.get(key));
            }
            list.add(certificate);
        }
        return list;
    }

    private int activityCount(User u, String counter) {
        switch (counter) {
            case "CellVerified": return u.activated && !blank(s(u.p, "CellNumber")) ? 1 : 0;
            case "Email": return blank(s(u.p, "Email")) ? 0 : 1;
            case "ProfilePicture": return blank(s(u.p, "ImageThumbnailURL")) && blank(s(u.p, "ImageId")) ? 0 : 1;
            case "AboutMe": return blank(s(u.p, "About")) ? 0 : 1;
            case "Address": return blank(s(u.p, "City")) || blank(s(u.p, "State")) ? 0 : 1;
            case "CardOnFile": return u.card == null ? 0 : 1;
            case "ListingsPublished": return countWhere(listings.values(), "EddiUserId", u.id, "PublishDate");
            case "Sales": return countWhere(transactions.values(), "SellerUserId", u.id, null);
            case "Purchases": return countWhere(transactions.values(), "UserId", u.id, null);
            case "ReviewsReceived": return countWhere(reviews, "RevieweeUserId", u.id, null);
            case "ReviewsWritten": return countWhere(reviews, "ReviewerUserId", u.id, null);
            case "MessagesSent": return countWhere(messages, "SenderUserId", u.id, null);
            case "OffersMade": return countWhere(offers.values(), "UserId", u.id, null);
            case "Watching": return countWhere(watches, "UserId", u.id, null);
            case "BadgesBought": return countWhere(eddiTransactions, "UserId", u.id, null);
            case "Shares": return countWhere(shares, "UserId", u.id, null);
            case "SharePlatforms":
                Set<String> platforms = new HashSet<String>();
                for (JsonObject share : shares) {
                    if (u.id.equals(s(share, "UserId"))) {
                        platforms.addAll(strings(share, "SocialPlatform"));
                    }
                }
                return platforms.size();
            case "Likes":
                int liked = 0;
                for (Set<String> likers : likes.values()) {
                    liked += likers.contains(u.id) ? 1 : 0;
                }
                return liked;
            default:
                return 0;
        }
    }

    private static int countWhere(Iterable<JsonObject> records, String key, String value, String present) {
        int count = 0;
        for (JsonObject record : records) {
            if (value.equals(s(record, key)) && (present == null || s(record, present) != null)) {
                count++;
            }
        }
        return count;
    }

    private JsonObject publicUser(String id) {
        User u = id == null ? null : users.get(id);
        return u == null ? null : publicUser(u);
    }

    private JsonObject ownUser(User u) {
        JsonObject view = publicUser(u);
        for (Map.Entry<String, JsonElement> e : u.p.entrySet()) {
            if (!view.has(e.getKey())) {
                view.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return view;
    }

    private String firstName(String userId) {
        User u = userId == null ? null : users.get(userId);
        String name = u == null ? null : s(u.p, "FirstName");
        return name != null ? name : "Someone";
    }

    // ---- listings ----

    /**
     * SAVE_LISTING keeps a new listing as a draft (status 6, or 0 when InactiveRequest is set);
     * PUBLISH_LISTING lists it (status 1). The seller's fields are copied; ids, dates, states and
     * counts are the server's.
     */
    private JsonObject saveListing(JsonObject body, String me, boolean publish) {
        self(me, null);
        String id = s(body, "ListingId");
        JsonObject stored = id == null ? null : listings.get(id);
        if (stored != null && !me.equals(s(stored, "EddiUserId"))) {
            throw new Fail(NOT_ALLOWED, "Only the seller can change this listing.");
        }
        JsonObject listing = stored != null ? stored.deepCopy() : new JsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!serverListingKeys.contains(e.getKey()) && !isBadgeFlag(e.getKey())) {
                listing.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        if (s(listing, "CategoryId") == null && body.get("Category") instanceof JsonObject) {
            listing.add("CategoryId", body.getAsJsonObject("Category").get("CategoryId"));
        }
        if (stored == null) {
            id = uuid();
            listing.addProperty("ListingId", id);
            listing.addProperty("EddiUserId", me);
            listing.addProperty("UserId", me);
            listing.addProperty("CreateDateUTC", now());
            listing.addProperty("ListingStatus", b(body, "InactiveRequest") ? LISTING_UNLISTED : LISTING_DRAFT);
        } else if (!publish && b(body, "InactiveRequest") && i(listing, "ListingStatus") == LISTING_LISTED) {
            listing.addProperty("ListingStatus", LISTING_UNLISTED);
        }
        if (publish) {
            int state = i(listing, "ListingStatus");
            if (state == LISTING_SOLD || state == LISTING_INCOMPLETE) {
                throw new Fail(NOT_ALLOWED, "A sold item can not be listed again.");
            }
            if (blank(s(listing, "Title"))) {
                throw new Fail(INVALID, "Please enter a title for the listing.");
            }
            if (blank(s(listing, "ProductTypeId"))) {
                throw new Fail(INVALID, "The listing has no product type.");
            }
            if (d(listing, "ListingPrice") < 0) {
                throw new Fail(INVALID, "The price can not be negative.");
            }
            listing.addProperty("ListingStatus", LISTING_LISTED);
            listing.addProperty("PublishDate", now());
        }
        listings.put(id, listing);
        return ok(listingView(listing, me, null, null));
    }

    private JsonObject unlist(JsonObject body, String me) {
        JsonObject listing = ownListing(s(body, "ListingId"), me);
        if (i(listing, "ListingStatus") != LISTING_LISTED) {
            throw new Fail(NOT_ALLOWED, "Only a listed item can be unlisted.");
        }
        listing.addProperty("ListingStatus", LISTING_UNLISTED);
        return ok(listingView(listing, me, null, null));
    }

    private JsonObject deleteListing(JsonObject body, String me) {
        self(me, s(body, "UserId"));
        JsonObject listing = ownListing(s(body, "ListingId"), me);
        JsonObject view = listingView(listing, me, null, null);
        String id = s(listing, "ListingId");
        listings.remove(id);
        likes.remove(id);
        for (Iterator<JsonObject> it = watches.iterator(); it.hasNext();) {
            if (id.equals(s(it.next(), "ListingId"))) {
                it.remove();
            }
        }
        return ok(view);
    }

    /** Code 0 for a listed item; 9 with the listing for one that is not listed. */
    private JsonObject listingById(JsonObject body, String me) {
        JsonObject listing = listing(s(body, "ListingId"));
        JsonObject view = listingView(listing, me, dOrNull(body, "ClientLatitude"),
                dOrNull(body, "ClientLongitude"));
        if (i(listing, "ListingStatus") != LISTING_LISTED) {
            return status(view, NOT_LISTED, "This item is not listed.");
        }
        return ok(view);
    }

    /** A seller sees all own listings; others see only the listed ones. */
    private JsonObject listingsByUser(JsonObject body, String me, List<Integer> states) {
        String userId = s(body, "UserId");
        boolean own = userId != null && userId.equals(me);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject listing : listings.values()) {
            int state = i(listing, "ListingStatus");
            if (userId != null && userId.equals(s(listing, "EddiUserId"))
                    && (states == null || states.contains(state))
                    && (own || state == LISTING_LISTED)) {
                found.add(listing);
            }
        }
        Collections.sort(found, NEWEST_FIRST);
        return listingsReply(found, me, null, null);
    }

    private JsonObject listingCounts(JsonObject body, String me) {
        String userId = self(me, s(body, "UserId"));
        int[] counts = new int[7];
        for (JsonObject listing : listings.values()) {
            if (userId.equals(s(listing, "EddiUserId"))) {
                counts[Math.min(6, Math.max(0, i(listing, "ListingStatus")))]++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("InactiveCount", counts[LISTING_UNLISTED] + counts[LISTING_DRAFT]);
        reply.addProperty("ActiveCount", counts[LISTING_LISTED]);
        reply.addProperty("SoldCount", counts[LISTING_SOLD]);
        reply.addProperty("IncompleteCount", counts[LISTING_INCOMPLETE]);
        return ok(reply);
    }

    private JsonObject checkListingLimit(JsonObject body, String me) {
        String userId = self(me, s(body, "UserId"));
        String type = s(body, "ProductTypeId") != null ? s(body, "ProductTypeId") : ITEM_TYPE;
        int limit = data.get("ListingLimitPerProductType").getAsInt();
        int active = 0;
        for (JsonObject listing : listings.values()) {
            if (userId.equals(s(listing, "EddiUserId")) && i(listing, "ListingStatus") == LISTING_LISTED
                    && type.equalsIgnoreCase(s(listing, "ProductTypeId"))
                    && !s(listing, "ListingId").equals(s(body, "ListingId"))) {
                active++;
            }
        }
        if (active >= limit) {
            return status(new JsonObject(), LIMIT_REACHED, "You have reached the limit of " + limit
                    + " active listings of this kind.");
        }
        return ok(new JsonObject());
    }

    /**
     * Listed items, a page of PageSize from LastRow. SearchType 0 filters by product types, 2 by
     * e+ badges, 1 takes all, most liked first. With a client location only items within the
     * local radius are kept, nearest first; otherwise newest first.
     */
    private JsonObject browse(JsonObject body, String me) {
        Double lat = dOrNull(body, "ClientLatitude");
        Double lng = dOrNull(body, "ClientLongitude");
        List<String> types = lower(strings(body, "ProductTypeIdList"));
        List<String> badgeIds = lower(strings(body, "EPlusBadgeIdList"));
        int searchType = body.has("SearchType") ? i(body, "SearchType") : 1;
        double radius = data.get("LocalRadiusMiles").getAsDouble();
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject listing : listings.values()) {
            if (i(listing, "ListingStatus") != LISTING_LISTED) {
                continue;
            }
            if (searchType == 0 && !types.isEmpty()
                    && !types.contains(String.valueOf(s(listing, "ProductTypeId")).toLowerCase())) {
                continue;
            }
            if (searchType == 2 && !hasAnyBadge(listing, badgeIds)) {
                continue;
            }
            if (lat != null && lng != null) {
                Double miles = distance(listing, lat, lng);
                if (miles == null || miles > radius) {
                    continue;
                }
            }
            found.add(listing);
        }
        Collections.sort(found, NEWEST_FIRST);
        if (lat != null && lng != null) {
            sortByDistance(found, lat, lng, true);
        } else if (searchType == 1) {
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return likeCount(b) - likeCount(a);
                }
            });
        }
        int from = Math.max(0, body.has("LastRow") ? i(body, "LastRow") : 0);
        int size = body.has("PageSize") ? Math.max(1, i(body, "PageSize")) : 100;
        List<JsonObject> page = from >= found.size() ? new ArrayList<JsonObject>()
                : found.subList(from, Math.min(found.size(), from + size));
        return listingsReply(page, me, lat, lng);
    }

    /**
     * Keyword search with the SearchInfo filters; with UseSavedSearch the user's filter saved
     * under the keywords (SAVE_USER_CONFIGS) is applied too.
     */
    private JsonObject search(JsonObject body, String me) {
        Double lat = dOrNull(body, "ClientLatitude");
        Double lng = dOrNull(body, "ClientLongitude");
        String keywords = s(body, "Keywords");
        List<String> types = lower(strings(body, "ProductTypeIdList"));
        List<String> categoryIds = lower(strings(body, "CategoryIdList"));
        Set<Integer> states = new HashSet<Integer>();
        if (body.get("ListingStatus") instanceof JsonArray) {
            for (JsonElement e : body.getAsJsonArray("ListingStatus")) {
                states.add(e.isJsonObject() ? i(e.getAsJsonObject(), "Code") : e.getAsInt());
            }
        }
        if (states.isEmpty()) {
            states.add(LISTING_LISTED);
        }
        double minPrice = d(body, "MinPrice");
        double maxPrice = d(body, "MaxPrice");
        int order = body.has("Order") ? i(body, "Order") : 5;
        List<JsonObject> saved = new ArrayList<JsonObject>();
        if (b(body, "UseSavedSearch") && s(body, "UserId") != null && keywords != null) {
            for (JsonObject config : configs) {
                if (s(body, "UserId").equals(s(config, "UserId"))
                        && keywords.trim().equalsIgnoreCase(String.valueOf(s(config, "FilterName")).trim())) {
                    saved.add(config);
                    if ("SortOrder".equals(s(config, "PropertyName"))) {
                        order = (int) number(s(config, "PropertyValue"), order);
                    }
                }
            }
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject listing : listings.values()) {
            if (!states.contains(i(listing, "ListingStatus"))
                    || s(body, "ListingId") != null && !s(body, "ListingId").equals(s(listing, "ListingId"))
                    || !types.isEmpty() && !types.contains(String.valueOf(s(listing, "ProductTypeId")).toLowerCase())
                    || !categoryIds.isEmpty() && !categoryIds.contains(String.valueOf(s(listing, "CategoryId")).toLowerCase())
                    || minPrice > 0 && d(listing, "ListingPrice") < minPrice
                    || maxPrice > 0 && d(listing, "ListingPrice") > maxPrice
                    || !matchesKeywords(listing, keywords)
                    || !matchesSavedFilter(listing, saved, lat, lng)) {
                continue;
            }
            found.add(listing);
        }
        sortListings(found, order, lat, lng);
        return listingsReply(found, me, lat, lng);
    }

    private boolean matchesKeywords(JsonObject listing, String keywords) {
        if (blank(keywords)) {
            return true;
        }
        JsonObject category = category(s(listing, "CategoryId"));
        String text = (s(listing, "Title") + " " + s(listing, "Description") + " "
                + s(listing, "Features") + " " + s(listing, "AutomobileMake") + " "
                + s(listing, "AutomobileModel") + " " + s(listing, "AutomobileYear") + " "
                + s(listing, "RentalCity") + " " + s(listing, "ZipCode") + " "
                + (category != null ? s(category, "Name") : "")).toLowerCase();
        for (String word : keywords.toLowerCase().trim().split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The filter's settings apply to listings of their product type. Min/Max names bound a
     * number (a Max of 0 is no bound), Bedrooms/Bathrooms are minimums, IncludeCategory values
     * are alternatives, Distance is a radius in miles, the rest must equal the listing's value.
     */
    private boolean matchesSavedFilter(JsonObject listing, List<JsonObject> saved, Double lat, Double lng) {
        Set<String> includeCategories = new HashSet<String>();
        for (JsonObject config : saved) {
            String type = s(config, "ProductTypeId");
            if (type != null && !type.equalsIgnoreCase(s(listing, "ProductTypeId"))) {
                continue;
            }
            String name = String.valueOf(s(config, "PropertyName"));
            String value = s(config, "PropertyValue");
            if (value == null || name.endsWith("Max") && number(value, 0) == 0) {
                continue;
            }
            switch (name) {
                case "PriceMin": if (d(listing, "ListingPrice") < number(value, 0)) return false; break;
                case "PriceMax": if (d(listing, "ListingPrice") > number(value, Double.MAX_VALUE)) return false; break;
                case "AutoMileageMin": if (d(listing, "AutomobileMileage") < number(value, 0)) return false; break;
                case "AutoMileageMax": if (d(listing, "AutomobileMileage") > number(value, Double.MAX_VALUE)) return false; break;
                case "SquareFootageMin": if (d(listing, "RentalSquareFeet") < number(value, 0)) return false; break;
                case "SquareFootageMax": if (d(listing, "RentalSquareFeet") > number(value, Double.MAX_VALUE)) return false; break;
                case "LotSizeMin": if (d(listing, "RentalLotSize") < number(value, 0)) return false; break;
                case "LotSizeMax": if (d(listing, "RentalLotSize") > number(value, Double.MAX_VALUE)) return false; break;
                case "Bedrooms": if (d(listing, "RentalBedrooms") < number(value, 0)) return false; break;
                case "Bathrooms": if (d(listing, "RentalBathrooms") < number(value, 0)) return false; break;
                case "AutoType": if (!value.equalsIgnoreCase(s(listing, "AutomobileType"))) return false; break;
                case "AutoYear": if (!value.equalsIgnoreCase(s(listing, "AutomobileYear"))) return false; break;
                case "AutoMake": if (!value.equalsIgnoreCase(s(listing, "AutomobileMake"))) return false; break;
                case "AutoModel": if (!value.equalsIgnoreCase(s(listing, "AutomobileModel"))) return false; break;
                case "RentalType": if (!value.equalsIgnoreCase(s(listing, "RentalType"))) return false; break;
                case "PropertyType": if (!value.equalsIgnoreCase(s(listing, "RentalPropertyType"))) return false; break;
                case "Pets": if (!value.equalsIgnoreCase(s(listing, "RentalPetsAllowed"))) return false; break;
                case "Pool": if (!value.equalsIgnoreCase(s(listing, "RentalPool"))) return false; break;
                case "ShowDIYItems": if (!hasAnyBadge(listing, Collections.singletonList(value.toLowerCase()))) return false; break;
                case "IncludeCategory": includeCategories.add(value.toLowerCase()); break;
                case "Distance":
                    double radius = number(value, 0);
                    if (radius > 0 && lat != null && lng != null) {
                        Double miles = distance(listing, lat, lng);
                        if (miles == null || miles > radius) return false;
                    }
                    break;
                default:
                    break;
            }
        }
        return includeCategories.isEmpty()
                || includeCategories.contains(String.valueOf(s(listing, "CategoryId")).toLowerCase());
    }

    /** Order is a ListingSortOrder ordinal: price, category, location, title; desc then asc. */
    private void sortListings(List<JsonObject> found, int order, Double lat, Double lng) {
        Collections.sort(found, NEWEST_FIRST);
        Comparator<JsonObject> comparator;
        switch (order / 2) {
            case 0:
                comparator = new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Double.compare(d(a, "ListingPrice"), d(b, "ListingPrice"));
                    }
                };
                break;
            case 1:
                comparator = new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return categoryName(a).compareToIgnoreCase(categoryName(b));
                    }
                };
                break;
            case 2:
                if (lat != null && lng != null) {
                    sortByDistance(found, lat, lng, order % 2 == 1);
                }
                return;
            default:
                comparator = new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return String.valueOf(s(a, "Title")).compareToIgnoreCase(String.valueOf(s(b, "Title")));
                    }
                };
                break;
        }
        Collections.sort(found, order % 2 == 1 ? comparator : Collections.reverseOrder(comparator));
    }

    /** Listings without a location go last either way. */
    private void sortByDistance(List<JsonObject> found, final double lat, final double lng, final boolean ascending) {
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                Double da = distance(a, lat, lng);
                Double db = distance(b, lat, lng);
                if (da == null || db == null) {
                    return da == null ? (db == null ? 0 : 1) : -1;
                }
                return ascending ? Double.compare(da, db) : Double.compare(db, da);
            }
        });
    }

    private static final Comparator<JsonObject> NEWEST_FIRST = new Comparator<JsonObject>() {
        @Override
        public int compare(JsonObject a, JsonObject b) {
            String da = s(a, "PublishDate") != null ? s(a, "PublishDate") : String.valueOf(s(a, "CreateDateUTC"));
            String db = s(b, "PublishDate") != null ? s(b, "PublishDate") : String.valueOf(s(b, "CreateDateUTC"));
            return db.compareTo(da);
        }
    };

    private String categoryName(JsonObject listing) {
        JsonObject category = category(s(listing, "CategoryId"));
        return category != null ? s(category, "Name") : "";
    }

    private JsonObject listingsReply(List<JsonObject> found, String me, Double lat, Double lng) {
        JsonArray list = new JsonArray();
        for (JsonObject listing : found) {
            list.add(listingView(listing, me, lat, lng));
        }
        JsonObject reply = new JsonObject();
        reply.add("Listings", list);
        return ok(reply);
    }

    private JsonObject listing(String id) {
        JsonObject listing = id == null ? null : listings.get(id);
        if (listing == null) {
            throw new Fail(NOT_FOUND, "This listing no longer exists.");
        }
        return listing;
    }

    private JsonObject ownListing(String id, String me) {
        JsonObject listing = listing(id);
        if (me == null || !me.equals(s(listing, "EddiUserId"))) {
            throw new Fail(NOT_ALLOWED, "Only the seller can change this listing.");
        }
        return listing;
    }

    /** The stored listing plus what the server computes: category, image URLs, likes, offers, distance. */
    private JsonObject listingView(JsonObject listing, String me, Double lat, Double lng) {
        JsonObject view = listing.deepCopy();
        String id = s(listing, "ListingId");
        JsonObject category = category(s(listing, "CategoryId"));
        if (category != null) {
            JsonObject c = new JsonObject();
            c.add("CategoryId", listing.get("CategoryId"));
            c.add("Name", category.get("Name"));
            view.add("Category", c);
        }
        JsonArray urls = new JsonArray();
        JsonArray thumbs = new JsonArray();
        for (String imageId : strings(listing, "ImageIds")) {
            urls.add(base + "/" + imageBucket() + "/" + imageKey(imageId));
            thumbs.add(base + "/" + thumbnailBucket() + "/" + imageKey(imageId));
        }
        view.add("ImageURLs", urls);
        view.add("ImageThumbnailURLs", thumbs);
        Set<String> likers = likes.get(id);
        view.addProperty("LikeCount", likers == null ? 0 : likers.size());
        view.addProperty("ListingLiked", likers != null && me != null && likers.contains(me));
        int total = 0;
        int fresh = 0;
        for (JsonObject offer : offers.values()) {
            if (id.equals(s(offer, "ListingId"))) {
                total++;
                if (i(offer, "OfferStatus") == OFFER_SUBMITTED) {
                    fresh++;
                }
            }
        }
        view.addProperty("OfferCount", total);
        view.addProperty("ListingTotalOfferCount", total);
        view.addProperty("ListingNewOfferCount", fresh);
        view.addProperty("ListingPriceFormatted", money(d(listing, "ListingPrice")));
        if (lat != null && lng != null) {
            Double miles = distance(listing, lat, lng);
            if (miles != null) {
                view.addProperty("Distance", Math.round(miles * 10) / 10.0);
            }
        }
        for (JsonObject badge : badges.values()) {
            String flag = s(badge, "ListingFlag");
            view.addProperty(flag, b(listing, flag));
        }
        return view;
    }

    private JsonObject listingViewOrSnapshot(String listingId, JsonObject snapshot, String me) {
        JsonObject listing = listingId == null ? null : listings.get(listingId);
        return listing != null ? listingView(listing, me, null, null) : snapshot;
    }

    private int likeCount(JsonObject listing) {
        Set<String> likers = likes.get(s(listing, "ListingId"));
        return likers == null ? 0 : likers.size();
    }

    private boolean isBadgeFlag(String key) {
        for (JsonObject badge : badges.values()) {
            if (key.equals(s(badge, "ListingFlag"))) {
                return true;
            }
        }
        return false;
    }

    private boolean hasAnyBadge(JsonObject listing, List<String> badgeIds) {
        for (String badgeId : badgeIds) {
            JsonObject badge = badges.get(badgeId);
            if (badge != null && b(listing, s(badge, "ListingFlag"))) {
                return true;
            }
        }
        return false;
    }

    /** The camera uploads each image as GUID.png (PendingImageManager). */
    private static String imageKey(String imageId) {
        return imageId.endsWith(".png") ? imageId : imageId + ".png";
    }

    private JsonObject category(String id) {
        return id == null ? null : categories.get(id.toLowerCase());
    }

    /** Miles between the listing's location and the client's, or null when the listing has none. */
    private static Double distance(JsonObject listing, double lat, double lng) {
        Double lat2 = dOrNull(listing, "Latitude");
        Double lng2 = dOrNull(listing, "Longitude");
        if (lat2 == null || lng2 == null) {
            return null;
        }
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- reference data ----

    private JsonObject rootCategories() {
        JsonArray list = new JsonArray();
        for (JsonObject category : categories.values()) {
            if (b(category, "Root")) {
                JsonObject c = new JsonObject();
                c.add("CategoryId", category.get("CategoryId"));
                c.add("Name", category.get("Name"));
                list.add(c);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Categories", list);
        return ok(reply);
    }

    /**
     * With no year: the years; with a year: that year's makes; with a make too: its models.
     */
    private JsonObject automobiles(JsonObject body) {
        String year = s(body, "Year");
        String make = s(body, "Make");
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        Map<String, JsonObject> found = new LinkedHashMap<String, JsonObject>();
        for (JsonElement e : data.getAsJsonArray("Automobiles")) {
            JsonObject car = e.getAsJsonObject();
            int from = i(car, "FromYear");
            int to = car.has("ToYear") ? i(car, "ToYear") : lastYear;
            if (year == null) {
                for (int y = to; y >= from; y--) {
                    JsonObject info = new JsonObject();
                    info.addProperty("Year", String.valueOf(y));
                    found.put(String.valueOf(y), info);
                }
                continue;
            }
            int y = (int) number(year, -1);
            if (y < from || y > to || make != null && !make.equalsIgnoreCase(s(car, "Make"))) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("Year", year);
            info.add("Make", car.get("Make"));
            if (make != null) {
                info.add("Model", car.get("Model"));
                info.addProperty("AutomobileId", UUID.nameUUIDFromBytes((year + "/" + s(car, "Make")
                        + "/" + s(car, "Model")).getBytes()).toString());
                found.put(s(car, "Model"), info);
            } else {
                found.put(s(car, "Make"), info);
            }
        }
        List<JsonObject> sorted = new ArrayList<JsonObject>(found.values());
        if (year != null) {
            final String key = make != null ? "Model" : "Make";
            Collections.sort(sorted, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return s(a, key).compareToIgnoreCase(s(b, key));
                }
            });
        } else {
            Collections.sort(sorted, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return s(b, "Year").compareTo(s(a, "Year"));
                }
            });
        }
        JsonArray list = new JsonArray();
        for (JsonObject info : sorted) {
            list.add(info);
        }
        JsonObject reply = new JsonObject();
        reply.add("Automobiles", list);
        return ok(reply);
    }

    private JsonObject eplusBadges() {
        JsonArray list = new JsonArray();
        for (JsonObject badge : badges.values()) {
            list.add(badgeView(badge));
        }
        JsonObject reply = new JsonObject();
        reply.add("Badges", list);
        return ok(reply);
    }

    private static JsonObject badgeView(JsonObject badge) {
        JsonObject view = new JsonObject();
        view.add("BadgeId", badge.get("BadgeId"));
        view.add("BadgeTypeId", badge.get("BadgeId"));
        view.add("Name", badge.get("Name"));
        view.add("Description", badge.get("Description"));
        view.add("Price", badge.get("Price"));
        view.addProperty("PriceFormatted", money(d(badge, "Price")));
        return view;
    }

    private JsonObject apiInfo() {
        JsonObject reply = new JsonObject();
        reply.addProperty("BuildDateUTC", buildDate);
        reply.add("VersionId", data.get("ApiVersion"));
        reply.addProperty("LastRow", 0);
        reply.addProperty("PageSize", 1);
        reply.addProperty("TotalSize", 1);
        return ok(reply);
    }

    synchronized JsonObject property(String name) {
        JsonObject reply = new JsonObject();
        reply.addProperty("PropertyName", name);
        if (!properties.containsKey(name)) {
            return status(reply, NOT_FOUND, "Unknown property " + name);
        }
        reply.addProperty("PropertyValue", properties.get(name));
        return ok(reply);
    }

    // ---- offers ----

    private JsonObject offer(String id) {
        JsonObject offer = id == null ? null : offers.get(id);
        if (offer == null) {
            throw new Fail(NOT_FOUND, "This offer was not found.");
        }
        return offer;
    }

    private JsonObject offersByListing(JsonObject body, String me) {
        String listingId = s(body, "ListingId");
        listing(listingId);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject offer : offers.values()) {
            if (listingId.equals(s(offer, "ListingId"))) {
                found.add(offer);
            }
        }
        Collections.reverse(found);
        JsonArray list = new JsonArray();
        for (JsonObject offer : found) {
            JsonObject view = offerView(offer);
            view.addProperty("LastRow", found.size());
            view.addProperty("PageSize", found.size());
            list.add(view);
        }
        JsonObject reply = new JsonObject();
        reply.add("Offers", list);
        return ok(reply);
    }

    private JsonObject offerCounts(JsonObject body) {
        String listingId = s(body, "ListingId");
        listing(listingId);
        int[] counts = new int[5];
        for (JsonObject offer : offers.values()) {
            if (listingId.equals(s(offer, "ListingId"))) {
                counts[Math.min(4, Math.max(0, i(offer, "OfferStatus")))]++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("SubmittedOffers", counts[OFFER_SUBMITTED]);
        reply.addProperty("CounterOffers", counts[OFFER_COUNTERED]);
        reply.addProperty("DeclinedOffers", counts[OFFER_DECLINED]);
        reply.addProperty("AcceptedOffers", counts[OFFER_ACCEPTED]);
        reply.addProperty("LastRow", counts[1] + counts[2] + counts[3] + counts[4]);
        reply.addProperty("PageSize", counts[1] + counts[2] + counts[3] + counts[4]);
        return ok(reply);
    }

    /**
     * A buyer's new amount replaces an open offer of theirs on the listing (also after a
     * counter-offer); otherwise a new offer is made.
     */
    private JsonObject createOffer(JsonObject body, String me) {
        String buyer = self(me, s(body, "UserId"));
        JsonObject listing = listing(s(body, "ListingId"));
        if (i(listing, "ListingStatus") != LISTING_LISTED) {
            throw new Fail(NOT_LISTED, "Offers can not be made for this item.");
        }
        if (buyer.equals(s(listing, "EddiUserId"))) {
            throw new Fail(NOT_ALLOWED, "You can not make an offer on your own item.");
        }
        double amount = d(body, "OfferAmount");
        if (amount <= 0) {
            throw new Fail(INVALID, "Please enter an offer amount.");
        }
        JsonObject offer = null;
        for (JsonObject o : offers.values()) {
            int state = i(o, "OfferStatus");
            if (buyer.equals(s(o, "UserId")) && s(listing, "ListingId").equals(s(o, "ListingId"))
                    && (state == OFFER_SUBMITTED || state == OFFER_COUNTERED)) {
                offer = o;
            }
        }
        if (offer == null) {
            offer = new JsonObject();
            offer.addProperty("OfferId", uuid());
            offer.addProperty("ListingId", s(listing, "ListingId"));
            offer.addProperty("UserId", buyer);
            offers.put(s(offer, "OfferId"), offer);
        }
        offer.addProperty("OfferAmount", amount);
        offer.addProperty("OfferStatus", OFFER_SUBMITTED);
        offer.addProperty("OfferDateUTC", now());
        notifyUser(s(listing, "EddiUserId"), NOTE_OFFER, buyer, listing, null,
                "<b>" + escape(firstName(buyer)) + "</b> offered " + money(amount) + " for <b>"
                        + escape(s(listing, "Title")) + "</b>.");
        return ok(offerView(offer));
    }

    private JsonObject counterOffer(JsonObject body, String me) {
        self(me, s(body, "UserId"));
        JsonObject offer = offer(s(body, "OfferId"));
        JsonObject listing = ownListing(s(offer, "ListingId"), me);
        requireOpen(offer, OFFER_SUBMITTED, "OfferDateUTC");
        double amount = d(body, "CounterOfferAmount");
        if (amount <= 0) {
            throw new Fail(INVALID, "Please enter a counter offer amount.");
        }
        offer.addProperty("OfferStatus", OFFER_COUNTERED);
        offer.addProperty("CounterOfferAmount", amount);
        offer.addProperty("CounterOfferDateUTC", now());
        notifyUser(s(offer, "UserId"), NOTE_COUNTER_OFFER, me, listing, null, "<b>"
                + escape(firstName(me)) + "</b> countered your offer on <b>"
                + escape(s(listing, "Title")) + "</b> with " + money(amount) + ".");
        return ok(offerView(offer));
    }

    /** The seller declines an offer, or the buyer a counter-offer. */
    private JsonObject declineOffer(JsonObject body, String me) {
        JsonObject offer = offer(s(body, "OfferId"));
        JsonObject listing = listing(s(offer, "ListingId"));
        boolean seller = me.equals(s(listing, "EddiUserId"));
        if (!seller && !me.equals(s(offer, "UserId"))) {
            throw new Fail(NOT_ALLOWED, "This offer belongs to another user.");
        }
        int state = i(offer, "OfferStatus");
        if (state != OFFER_SUBMITTED && state != OFFER_COUNTERED) {
            throw new Fail(NOT_ALLOWED, "This offer is closed.");
        }
        offer.addProperty("OfferStatus", OFFER_DECLINED);
        notifyUser(seller ? s(offer, "UserId") : s(listing, "EddiUserId"), NOTE_DECLINED, me, listing,
                null, "<b>" + escape(firstName(me)) + "</b> declined the offer on <b>"
                        + escape(s(listing, "Title")) + "</b>.");
        return ok(offerView(offer));
    }

    private JsonObject retractOffer(JsonObject body, String me) {
        JsonObject offer = offer(s(body, "OfferId"));
        self(me, s(offer, "UserId"));
        int state = i(offer, "OfferStatus");
        if (state != OFFER_SUBMITTED && state != OFFER_COUNTERED) {
            throw new Fail(NOT_ALLOWED, "This offer is closed.");
        }
        offer.addProperty("OfferStatus", OFFER_DECLINED);
        return ok(offerView(offer));
    }

    private JsonObject acceptOffer(JsonObject body, String me) {
        self(me, s(body, "UserId"));
        JsonObject offer = offer(s(body, "OfferId"));
        JsonObject listing = ownListing(s(offer, "ListingId"), me);
        requireOpen(offer, OFFER_SUBMITTED, "OfferDateUTC");
        JsonObject transaction = sell(listing, s(offer, "UserId"), d(offer, "OfferAmount"), 1);
        offer.addProperty("OfferStatus", OFFER_ACCEPTED);
        offer.addProperty("TransactionId", s(transaction, "TransactionId"));
        notifyUser(s(offer, "UserId"), NOTE_OFFER_ACCEPTED, me, listing, transaction, "<b>"
                + escape(firstName(me)) + "</b> accepted your offer of " + money(d(offer, "OfferAmount"))
                + " for <b>" + escape(s(listing, "Title")) + "</b>.");
        return ok(offerView(offer));
    }

    private JsonObject acceptCounterOffer(JsonObject body, String me) {
        String buyer = self(me, s(body, "UserId"));
        JsonObject offer = offer(s(body, "OfferId"));
        self(buyer, s(offer, "UserId"));
        requireOpen(offer, OFFER_COUNTERED, "CounterOfferDateUTC");
        JsonObject listing = listing(s(offer, "ListingId"));
        JsonObject transaction = sell(listing, buyer, d(offer, "CounterOfferAmount"), 2);
        offer.addProperty("OfferStatus", OFFER_ACCEPTED);
        offer.addProperty("TransactionId", s(transaction, "TransactionId"));
        notifyUser(s(listing, "EddiUserId"), NOTE_COUNTER_ACCEPTED, buyer, listing, transaction, "<b>"
                + escape(firstName(buyer)) + "</b> accepted your counter offer of "
                + money(d(offer, "CounterOfferAmount")) + " for <b>" + escape(s(listing, "Title")) + "</b>.");
        return ok(offerView(offer));
    }

    private void requireOpen(JsonObject offer, int state, String dateKey) {
        if (i(offer, "OfferStatus") != state) {
            throw new Fail(NOT_ALLOWED, "This offer can not be answered any more.");
        }
        if (hoursLeft(s(offer, dateKey)) <= 0) {
            throw new Fail(EXPIRED, "This offer has expired.");
        }
    }

    private double hoursLeft(String date) {
        long since = System.currentTimeMillis() - parseIso(date);
        return Math.max(0, data.get("OfferHours").getAsDouble() - since / 3600000.0);
    }

    private JsonObject offerView(JsonObject offer) {
        JsonObject view = offer.deepCopy();
        JsonObject listing = listings.get(s(offer, "ListingId"));
        view.addProperty("OfferAmountFormatted", money(d(offer, "OfferAmount")));
        if (offer.has("CounterOfferAmount")) {
            view.addProperty("CounterOfferAmountFormatted", money(d(offer, "CounterOfferAmount")));
        }
        int state = i(offer, "OfferStatus");
        view.addProperty("RemainingTime", state == OFFER_SUBMITTED ? hoursLeft(s(offer, "OfferDateUTC"))
                : state == OFFER_COUNTERED ? hoursLeft(s(offer, "CounterOfferDateUTC")) : 0);
        JsonObject buyer = publicUser(s(offer, "UserId"));
        if (buyer != null) {
            view.add("Buyer", buyer);
            if (buyer.has("ImageThumbnailURL")) {
                view.add("BuyerImageURL", buyer.get("ImageThumbnailURL"));
            }
        }
        JsonObject seller = listing == null ? null : publicUser(s(listing, "EddiUserId"));
        if (seller != null) {
            view.add("Seller", seller);
        }
        view.remove("TransactionId");
        if (s(offer, "TransactionId") != null) {
            view.add("Transaction", transactionView(transactions.get(s(offer, "TransactionId")), null));
        }
        return view;
    }

    // ---- transactions and payment ----

    /** Buying at the listed price. Payment is arranged with the seller: nothing is charged. */
    private JsonObject createTransaction(JsonObject body, String me) {
        String buyer = self(me, s(body, "UserId"));
        JsonObject listing = listing(s(body, "ListingId"));
        JsonObject transaction = sell(listing, buyer, d(listing, "ListingPrice"), 0);
        notifyUser(s(listing, "EddiUserId"), NOTE_SALE, buyer, listing, transaction, "<b>"
                + escape(firstName(buyer)) + "</b> bought <b>" + escape(s(listing, "Title"))
                + "</b> for " + money(d(listing, "ListingPrice")) + ".");
        return ok(transactionView(transaction, me));
    }

    /**
     * Records the sale (type 0 at the price, 1 an accepted offer, 2 an accepted counter-offer),
     * puts the listing in state 3 until the seller completes it with a review, and closes the
     * other open offers.
     */
    private JsonObject sell(JsonObject listing, String buyer, double amount, int type) {
        if (i(listing, "ListingStatus") != LISTING_LISTED) {
            throw new Fail(NOT_LISTED, "This item is not available any more.");
        }
        if (buyer.equals(s(listing, "EddiUserId"))) {
            throw new Fail(NOT_ALLOWED, "You can not buy your own item.");
        }
        listing.addProperty("ListingStatus", LISTING_INCOMPLETE);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("TransactionId", uuid());
        transaction.addProperty("UserId", buyer);
        transaction.addProperty("SellerUserId", s(listing, "EddiUserId"));
        transaction.addProperty("ListingId", s(listing, "ListingId"));
        transaction.addProperty("PaymentMethod", paymentMethods(listing));
        transaction.addProperty("TransactionAmount", amount);
        transaction.addProperty("TransactionDateUTC", now());
        transaction.addProperty("TransactionType", type);
        transaction.add("Listing", listingView(listing, null, null, null));
        transactions.put(s(transaction, "TransactionId"), transaction);
        for (JsonObject offer : offers.values()) {
            int state = i(offer, "OfferStatus");
            if (s(listing, "ListingId").equals(s(offer, "ListingId"))
                    && (state == OFFER_SUBMITTED || state == OFFER_COUNTERED)) {
                offer.addProperty("OfferStatus", OFFER_DECLINED);
            }
        }
        return transaction;
    }

    private static String paymentMethods(JsonObject listing) {
        List<String> methods = new ArrayList<String>();
        String[][] names = {{"AcceptCash", "Cash"}, {"AcceptCheck", "Check"},
                {"AcceptCredit", "Credit"}, {"AcceptEPay", "ePay"}};
        for (String[] name : names) {
            if (b(listing, name[0])) {
                methods.add(name[1]);
            }
        }
        return join(methods, ", ");
    }

    private JsonObject transactionView(JsonObject transaction, String me) {
        if (transaction == null) {
            return null;
        }
        JsonObject view = transaction.deepCopy();
        view.remove("SellerUserId");
        view.add("Listing", listingViewOrSnapshot(s(transaction, "ListingId"),
                transaction.getAsJsonObject("Listing"), me));
        return view;
    }

    private JsonObject transactionById(JsonObject body, String me) {
        JsonObject transaction = transactions.get(s(body, "TransactionId"));
        if (transaction == null) {
            throw new Fail(NOT_FOUND, "This transaction was not found.");
        }
        if (!me.equals(s(transaction, "UserId")) && !me.equals(s(transaction, "SellerUserId"))) {
            throw new Fail(NOT_ALLOWED, "This transaction belongs to other users.");
        }
        return ok(transactionView(transaction, me));
    }

    private JsonObject transactionsByListing(JsonObject body, String me) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject transaction : transactions.values()) {
            if (String.valueOf(s(body, "ListingId")).equals(s(transaction, "ListingId"))
                    && (me.equals(s(transaction, "UserId")) || me.equals(s(transaction, "SellerUserId")))) {
                found.add(transaction);
            }
        }
        return transactionsReply(found, me);
    }

    private JsonObject transactionsOf(JsonObject body, String me, boolean sales) {
        String userId = self(me, s(body, "UserId"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject transaction : transactions.values()) {
            if (userId.equals(s(transaction, sales ? "SellerUserId" : "UserId"))) {
                found.add(transaction);
            }
        }
        return transactionsReply(found, me);
    }

    private JsonObject transactionsReply(List<JsonObject> found, String me) {
        JsonArray list = new JsonArray();
        for (int k = found.size() - 1; k >= 0; k--) {
            list.add(transactionView(found.get(k), me));
        }
        JsonObject reply = new JsonObject();
        reply.add("Transactions", list);
        return ok(reply);
    }

    private JsonObject transactionCounts(JsonObject body, String me) {
        String userId = self(me, s(body, "UserId"));
        int purchases = 0;
        int sales = 0;
        for (JsonObject transaction : transactions.values()) {
            purchases += userId.equals(s(transaction, "UserId")) ? 1 : 0;
            sales += userId.equals(s(transaction, "SellerUserId")) ? 1 : 0;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("PurchaseCount", purchases);
        reply.addProperty("SaleCount", sales);
        return ok(reply);
    }

    private JsonObject paymentMethod(JsonObject body, String me) {
        User u = user(self(me, s(body, "UserId")));
        if (u.card == null) {
            return status(new JsonObject(), NO_CARD, "No credit card on file.");
        }
        return ok(u.card.deepCopy());
    }

    /**
     * Keeps the card; a masked or empty number keeps the number on file. The full number and the
     * security code are never sent back.
     */
    private JsonObject savePaymentMethod(JsonObject body, String me) {
        User u = user(self(me, s(body, "UserId")));
        String given = s(body, "CreditCardNumber");
        String number = given == null || given.contains("*") ? null : given.replaceAll("[\\s.-]", "");
        if (number == null || number.isEmpty()) {
            number = u.cardNumber;
        }
        if (number == null || !number.matches("[0-9]{12,19}")) {
            throw new Fail(INVALID, "Please enter a valid card number.");
        }
        if (blank(s(body, "NameOnCard"))) {
            throw new Fail(INVALID, "Please enter the name on the card.");
        }
        Calendar today = Calendar.getInstance();
        int year = i(body, "ExpirationYear");
        int month = i(body, "ExpirationMonth");
        if (year > 0 && (year < today.get(Calendar.YEAR)
                || year == today.get(Calendar.YEAR) && month > 0 && month < today.get(Calendar.MONTH) + 1)) {
            throw new Fail(INVALID, "This card has expired.");
        }
        JsonObject card = body.deepCopy();
        card.remove("CreditCardNumber");
        card.remove("SecurityCode");
        card.remove("Status");
        card.addProperty("UserId", u.id);
        StringBuilder masked = new StringBuilder();
        for (int k = 0; k < number.length() - 4; k++) {
            masked.append('*');
        }
        card.addProperty("MaskedCreditCardNumber", masked + number.substring(number.length() - 4));
        u.card = card;
        u.cardNumber = number;
        return ok(card.deepCopy());
    }

    /**
     * e+ badges for the seller's own listing, charged to the card on file through the charge
     * stand-in (payment type 0 is the card).
     */
    private JsonObject buyBadges(JsonObject body, String me) {
        User u = user(self(me, s(body, "UserId")));
        JsonObject listing = ownListing(s(body, "listingId"), me);
        List<JsonObject> bought = new ArrayList<JsonObject>();
        for (String badgeId : lower(strings(body, "ProductTypeIds"))) {
            JsonObject badge = badges.get(badgeId);
            if (badge == null) {
                throw new Fail(INVALID, "Unknown e+ badge " + badgeId);
            }
            if (!b(listing, s(badge, "ListingFlag")) && !bought.contains(badge)) {
                bought.add(badge);
            }
        }
        if (bought.isEmpty()) {
            throw new Fail(INVALID, "Please add an e+ badge to buy.");
        }
        if (i(body, "PaymentMethodType") != 0) {
            throw new Fail(INVALID, "e+ badges are paid by card.");
        }
        if (u.card == null) {
            throw new Fail(NO_CARD, "No credit card on file.");
        }
        double total = 0;
        for (JsonObject badge : bought) {
            total += d(badge, "Price");
        }
        total = Math.round(total * 100) / 100.0;
        String gatewayId = charges.charge(u.id, s(u.card, "MaskedCreditCardNumber"), total);
        if (gatewayId == null) {
            throw new Fail(DECLINED, "The card was declined.");
        }
        String date = now();
        JsonArray items = new JsonArray();
        JsonArray ids = new JsonArray();
        List<String> names = new ArrayList<String>();
        for (JsonObject badge : bought) {
            listing.addProperty(s(badge, "ListingFlag"), true);
            JsonObject item = new JsonObject();
            item.addProperty("LineItemId", uuid());
            item.add("ProductTypeId", badge.get("BadgeId"));
            item.addProperty("GatewayTransactionId", gatewayId);
            item.addProperty("UserId", u.id);
            item.addProperty("PurchaseDate", date);
            item.add("Price", badge.get("Price"));
            items.add(item);
            ids.add(badge.get("BadgeId"));
            names.add(s(badge, "Name"));
        }
        JsonObject purchase = new JsonObject();
        purchase.addProperty("EDDITransactionId", uuid());
        purchase.addProperty("UserId", u.id);
        purchase.add("ProductTypeIds", ids);
        purchase.addProperty("listingId", s(listing, "ListingId"));
        purchase.addProperty("PaymentMethodType", 0);
        purchase.addProperty("TransactionAmount", total);
        purchase.addProperty("TotalTransactionAmount", total);
        purchase.addProperty("PurchaseAmount", total);
        purchase.addProperty("StoreType", 0);
        purchase.addProperty("Receipt", "e+ " + join(names, ", ") + ": " + money(total));
        purchase.addProperty("PurchaseDate", date);
        purchase.add("PaymentMethod", u.card.deepCopy());
        purchase.add("CartLineItems", items);
        eddiTransactions.add(purchase);
        JsonObject reply = purchase.deepCopy();
        reply.add("Listing", listingView(listing, me, null, null));
        return ok(reply);
    }

    // ---- watch list and likes ----

    private JsonObject watch(JsonObject body, String me) {
        String userId = self(me, s(body, "UserId"));
        JsonObject listing = listing(s(body, "ListingId"));
        if (findWatch(userId, s(listing, "ListingId")) == null) {
            JsonObject entry = new JsonObject();
            entry.addProperty("WatchlistingId", uuid());
            entry.addProperty("UserId", userId);
            entry.addProperty("ListingId", s(listing, "ListingId"));
            watches.add(entry);
        }
        return ok(new JsonObject());
    }

    private JsonObject unwatch(JsonObject body, String me) {
        JsonObject entry = findWatch(self(me, s(body, "UserId")), s(body, "ListingId"));
        if (entry == null) {
            throw new Fail(NOT_FOUND, "This item is not on your watch list.");
        }
        watches.remove(entry);
        return ok(new JsonObject());
    }

    private JsonObject findWatch(String userId, String listingId) {
        for (JsonObject entry : watches) {
            if (userId.equals(s(entry, "UserId")) && String.valueOf(listingId).equals(s(entry, "ListingId"))) {
                return entry;
            }
        }
        return null;
    }

    /** State 1 asks for watched items still listed, 2 for the ended ones. */
    private JsonObject watchListings(JsonObject body, String me, List<Integer> states) {
        String userId = self(me, s(body, "UserId"));
        JsonArray list = new JsonArray();
        for (int k = watches.size() - 1; k >= 0; k--) {
            JsonObject entry = watches.get(k);
            JsonObject listing = listings.get(s(entry, "ListingId"));
            if (listing == null || !userId.equals(s(entry, "UserId"))) {
                continue;
            }
            int watchState = i(listing, "ListingStatus") == LISTING_LISTED ? 1 : 2;
            if (states == null || states.contains(watchState)) {
                JsonObject view = listingView(listing, me, null, null);
                view.add("WatchlistingId", entry.get("WatchlistingId"));
                list.add(view);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("WatchandListings", list);
        return ok(reply);
    }

    private JsonObject watchingCounts(JsonObject body, String me) {
        String userId = self(me, s(body, "UserId"));
        int active = 0;
        int ended = 0;
        for (JsonObject entry : watches) {
            JsonObject listing = listings.get(s(entry, "ListingId"));
            if (listing != null && userId.equals(s(entry, "UserId"))) {
                if (i(listing, "ListingStatus") == LISTING_LISTED) {
                    active++;
                } else {
                    ended++;
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ActiveCount", active);
        reply.addProperty("EndedCount", ended);
        return ok(reply);
    }

    private JsonObject like(JsonObject body, String me) {
        String userId = self(me, s(body, "UserId"));
        JsonObject listing = listing(s(body, "ListingId"));
        Set<String> likers = likes.get(s(listing, "ListingId"));
        if (likers == null) {
            likers = new LinkedHashSet<String>();
            likes.put(s(listing, "ListingId"), likers);
        }
        if (!likers.add(userId)) {
            return status(new JsonObject(), ALREADY_LIKED, "You already like this item.");
        }
        if (!userId.equals(s(listing, "EddiUserId"))) {
            notifyUser(s(listing, "EddiUserId"), NOTE_LIKE, userId, listing, null, "<b>"
                    + escape(firstName(userId)) + "</b> likes <b>" + escape(s(listing, "Title")) + "</b>.");
        }
        return ok(new JsonObject());
    }

    private JsonObject likesCount(JsonObject body) {
        JsonObject reply = new JsonObject();
        reply.addProperty("likesCount", likeCount(listing(s(body, "ListingId"))));
        return ok(reply);
    }

    // ---- messages ----

    private JsonObject sendMessage(JsonObject body, String me) {
        String sender = self(me, s(body, "SenderUserId"));
        User receiver = user(s(body, "ReceiverUserId"));
        listing(s(body, "ListingId"));
        if (receiver.id.equals(sender)) {
            throw new Fail(NOT_ALLOWED, "You can not send a message to yourself.");
        }
        if (blank(s(body, "Message"))) {
            throw new Fail(INVALID, "Please enter a message.");
        }
        JsonObject message = new JsonObject();
        message.addProperty("TextMessageId", uuid());
        message.addProperty("ListingId", s(body, "ListingId"));
        message.addProperty("SenderUserId", sender);
        message.addProperty("ReceiverUserId", receiver.id);
        message.addProperty("Message", s(body, "Message"));
        message.addProperty("HasBeenRead", false);
        message.addProperty("TimeStampUTC", now());
        messages.add(message);
        return ok(new JsonObject());
    }

    private JsonObject editMessage(JsonObject body, String me) {
        JsonObject message = markRead(s(body, "TextMessageId"), b(body, "HasBeenRead"), me);
        JsonObject reply = new JsonObject();
        reply.add("textMessage", messageView(message));
        return ok(reply);
    }

    private JsonObject editMessages(JsonObject body, String me) {
        if (body.get("textMessages") instanceof JsonArray) {
            for (JsonElement e : body.getAsJsonArray("textMessages")) {
                markRead(s(e.getAsJsonObject(), "TextMessageId"), b(e.getAsJsonObject(), "HasBeenRead"), me);
            }
        }
        return ok(new JsonObject());
    }

    /** Only the receiver marks a message read. */
    private JsonObject markRead(String id, boolean read, String me) {
        for (JsonObject message : messages) {
            if (String.valueOf(id).equals(s(message, "TextMessageId"))) {
                if (!me.equals(s(message, "ReceiverUserId"))) {
                    throw new Fail(NOT_ALLOWED, "Only the receiver can mark a message read.");
                }
                message.addProperty("HasBeenRead", read);
                return message;
            }
        }
        throw new Fail(NOT_FOUND, "This message was not found.");
    }

    private JsonObject messageView(JsonObject message) {
        JsonObject view = message.deepCopy();
        User sender = users.get(s(message, "SenderUserId"));
        if (sender != null) {
            view.add("FirstName", sender.p.get("FirstName"));
            view.add("ImageId", sender.p.get("ImageId"));
            view.add("SenderImageThumbnailURL", sender.p.get("ImageThumbnailURL"));
        }
        view.addProperty("DeltaTimeMessage", relativeTime(parseIso(s(message, "TimeStampUTC"))));
        return view;
    }

    /**
     * One summary per listing and other user, newest first: the thread's latest message (its
     * sender, receiver, read flag and the sender's picture).
     */
    private JsonObject messageThreads(JsonObject body, String me) {
        String userId = self(me, s(body, "UserId"));
        Map<String, JsonObject> threads = new LinkedHashMap<String, JsonObject>();
        for (int k = messages.size() - 1; k >= 0; k--) {
            JsonObject message = messages.get(k);
            boolean sent = userId.equals(s(message, "SenderUserId"));
            if (!sent && !userId.equals(s(message, "ReceiverUserId"))) {
                continue;
            }
            String other = sent ? s(message, "ReceiverUserId") : s(message, "SenderUserId");
            String key = s(message, "ListingId") + "/" + other;
            if (threads.containsKey(key)) {
                continue;
            }
            JsonObject thread = new JsonObject();
            for (String field : new String[] {"TextMessageId", "ListingId", "SenderUserId", "ReceiverUserId",
                    "Message", "TimeStampUTC", "HasBeenRead"}) {
                thread.add(field, message.get(field));
            }
            User sender = users.get(s(message, "SenderUserId"));
            if (sender != null) {
                thread.add("ImageId", sender.p.get("ImageId"));
                thread.add("SenderImageThumbnailURL", sender.p.get("ImageThumbnailURL"));
            }
            JsonObject listing = listings.get(s(message, "ListingId"));
            String title = listing != null ? s(listing, "Title") : "";
            if (listing != null && !strings(listing, "ImageIds").isEmpty()) {
                thread.addProperty("ListingThumbnailURL", base + "/" + thumbnailBucket() + "/"
                        + imageKey(strings(listing, "ImageIds").get(0)));
            }
            thread.addProperty("HTMLString", "<b>" + escape(firstName(s(message, "SenderUserId")))
                    + "</b> - " + escape(title) + "<br/>" + escape(s(message, "Message")));
            threads.put(key, thread);
        }
        JsonArray list = new JsonArray();
        for (JsonObject thread : threads.values()) {
            list.add(thread);
        }
        JsonObject reply = new JsonObject();
        reply.add("TextListingMessages", list);
        return ok(reply);
    }

    private JsonObject messageThread(JsonObject body, String me) {
        String userId = self(me, s(body, "UserId"));
        String other = s(body, "OtherUserId");
        String listingId = s(body, "ListingId");
        JsonArray list = new JsonArray();
        for (JsonObject message : messages) {
            String sender = s(message, "SenderUserId");
            String receiver = s(message, "ReceiverUserId");
            if (String.valueOf(listingId).equals(s(message, "ListingId"))
                    && (userId.equals(sender) && String.valueOf(other).equals(receiver)
                    || userId.equals(receiver) && String.valueOf(other).equals(sender))) {
                list.add(messageView(message));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("TextListingMessages", list);
        return ok(reply);
    }

    private JsonObject messageCounts(JsonObject body, String me) {
        String userId = self(me, s(body, "UserId"));
        int read = 0;
        int unread = 0;
        for (JsonObject message : messages) {
            if (userId.equals(s(message, "ReceiverUserId"))) {
                if (b(message, "HasBeenRead")) {
                    read++;
                } else {
                    unread++;
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ReadCount", read);
        reply.addProperty("UnreadCount", unread);
        return ok(reply);
    }

    // ---- notifications ----

    /** Records an alert unless the receiver turned that kind off in the notification settings. */
    private JsonObject notifyUser(String receiverId, int type, String senderId, JsonObject listing,
            JsonObject transaction, String html) {
        User receiver = receiverId == null ? null : users.get(receiverId);
        String setting = settingFor(type);
        if (receiver == null || setting != null && !b(receiver.settings, setting)) {
            return null;
        }
        JsonObject note = new JsonObject();
        note.addProperty("NotificationId", uuid());
        note.addProperty("Type", type);
        note.addProperty("ReceiverUserId", receiverId);
        note.addProperty("SenderUserId", senderId);
        if (listing != null) {
            note.add("ListingId", listing.get("ListingId"));
        }
        if (transaction != null) {
            note.add("TransactionId", transaction.get("TransactionId"));
        }
        note.addProperty("HTMLText", html);
        note.addProperty("Message", html.replaceAll("<[^>]*>", ""));
        note.addProperty("IsHidden", false);
        note.addProperty("Received", 0);
        note.addProperty("TimeStampUTC", now());
        notifications.add(note);
        return note;
    }

    private static String settingFor(int type) {
        switch (type) {
            case NOTE_OFFER: return "CreateOffer";
            case NOTE_LIKE: return "ListingLiked";
            case NOTE_SALE: return "CreateTransaction";
            case NOTE_COUNTER_OFFER: return "CounterOffer";
            case NOTE_DECLINED: return "DeclineOffer";
            case NOTE_OFFER_ACCEPTED: return "AcceptOffer";
            case NOTE_COUNTER_ACCEPTED: return "AcceptCounterOffer";
            case NOTE_SHARED: return "ListingShared";
            default: return null;
        }
    }

    private JsonObject notificationView(JsonObject note, String me) {
        JsonObject view = note.deepCopy();
        view.remove("TransactionId");
        JsonObject listing = s(note, "ListingId") == null ? null : listings.get(s(note, "ListingId"));
        if (listing != null) {
            view.add("Listing", listingView(listing, me, null, null));
        }
        if (s(note, "TransactionId") != null) {
            view.add("Transaction", transactionView(transactions.get(s(note, "TransactionId")), me));
        }
        JsonObject from = publicUser(s(note, "SenderUserId"));
        if (from != null) {
            view.add("NotificationFromUser", from);
        }
        return view;
    }

    private JsonObject notificationsOf(JsonObject body, String me) {
        String userId = self(me, s(body, "ReceiverUserId"));
        JsonArray list = new JsonArray();
        for (int k = notifications.size() - 1; k >= 0; k--) {
            JsonObject note = notifications.get(k);
            if (userId.equals(s(note, "ReceiverUserId")) && !b(note, "IsHidden")) {
                list.add(notificationView(note, me));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Notifications", list);
        return ok(reply);
    }

    private JsonObject notificationCounts(JsonObject body, String me) {
        String userId = self(me, s(body, "UserId"));
        int pending = 0;
        int received = 0;
        for (JsonObject note : notifications) {
            if (userId.equals(s(note, "ReceiverUserId")) && !b(note, "IsHidden")) {
                received++;
                pending += i(note, "Received") == 0 ? 1 : 0;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("PendingCount", pending);
        reply.addProperty("ReceivedCount", received);
        return ok(reply);
    }

    private JsonObject ownNotification(String id, String me) {
        for (JsonObject note : notifications) {
            if (String.valueOf(id).equals(s(note, "NotificationId"))) {
                self(me, s(note, "ReceiverUserId"));
                return note;
            }
        }
        throw new Fail(NOT_FOUND, "This notification was not found.");
    }

    private JsonObject hideNotification(JsonObject body, String me) {
        ownNotification(s(body, "NotificationId"), me).addProperty("IsHidden", b(body, "IsHidden"));
        return ok(new JsonObject());
    }

    private JsonObject readNotification(JsonObject body, String me) {
        JsonObject note = ownNotification(s(body, "NotificationId"), me);
        note.addProperty("Received", 1);
        JsonObject reply = new JsonObject();
        reply.add("Notification", notificationView(note, me));
        return ok(reply);
    }

    private JsonObject settings(JsonObject body, String me, boolean save) {
        User u = user(self(me, s(body, "UserId")));
        if (save) {
            for (String key : SETTINGS_KEYS) {
                u.settings.addProperty(key, b(body, key));
            }
        }
        JsonObject reply = u.settings.deepCopy();
        reply.addProperty("UserId", u.id);
        return ok(reply);
    }

    // ---- reviews and reports ----

    /**
     * A party of a sale reviews the other party, once. The seller's review completes the sale:
     * the listing goes from state 3 to sold (2).
     */
    private JsonObject createReview(JsonObject body, String me) {
        String reviewer = self(me, s(body, "ReviewerUserId"));
        JsonObject transaction = transactions.get(s(body, "TransactionId"));
        if (transaction == null) {
            throw new Fail(NOT_FOUND, "This transaction was not found.");
        }
        String buyer = s(transaction, "UserId");
        String seller = s(transaction, "SellerUserId");
        if (!reviewer.equals(buyer) && !reviewer.equals(seller)) {
            throw new Fail(NOT_ALLOWED, "Only the buyer and the seller can review this sale.");
        }
        String reviewee = reviewer.equals(buyer) ? seller : buyer;
        if (s(body, "RevieweeUserId") != null && !reviewee.equals(s(body, "RevieweeUserId"))) {
            throw new Fail(INVALID, "This user was not part of the sale.");
        }
        double rating = d(body, "Rating");
        if (rating < 0 || rating > 5) {
            throw new Fail(INVALID, "The rating must be between 0 and 5.");
        }
        for (JsonObject review : reviews) {
            if (reviewer.equals(s(review, "ReviewerUserId"))
                    && s(transaction, "TransactionId").equals(s(review, "TransactionId"))) {
                throw new Fail(DUPLICATE, "You have already reviewed this sale.");
            }
        }
        JsonObject review = new JsonObject();
        review.addProperty("UserReviewId", uuid());
        review.add("TransactionId", transaction.get("TransactionId"));
        review.addProperty("ReviewerUserId", reviewer);
        review.addProperty("RevieweeUserId", reviewee);
        review.addProperty("Rating", rating);
        review.addProperty("ReviewDescription", s(body, "ReviewDescription"));
        review.addProperty("CreateDateUTC", now());
        reviews.add(review);
        JsonObject listing = listings.get(s(transaction, "ListingId"));
        if (reviewer.equals(seller) && listing != null && i(listing, "ListingStatus") == LISTING_INCOMPLETE) {
            listing.addProperty("ListingStatus", LISTING_SOLD);
        }
        return ok(reviewView(review));
    }

    private JsonObject reviewView(JsonObject review) {
        JsonObject view = review.deepCopy();
        JsonObject reviewer = publicUser(s(review, "ReviewerUserId"));
        if (reviewer != null) {
            view.add("ReviewUser", reviewer);
        }
        JsonObject transaction = transactions.get(s(review, "TransactionId"));
        if (transaction != null) {
            view.add("Listing", listingViewOrSnapshot(s(transaction, "ListingId"),
                    transaction.getAsJsonObject("Listing"), null));
        }
        return view;
    }

    private JsonObject reviewById(JsonObject body) {
        for (JsonObject review : reviews) {
            if (String.valueOf(s(body, "UserReviewId")).equals(s(review, "UserReviewId"))) {
                return ok(reviewView(review));
            }
        }
        throw new Fail(NOT_FOUND, "This review was not found.");
    }

    /** Newest first; sent under both list keys the app reads ("UserReviews", "Reviews"). */
    private JsonObject reviewsWhere(String key, String value) {
        JsonArray list = new JsonArray();
        for (int k = reviews.size() - 1; k >= 0; k--) {
            if (value != null && value.equals(s(reviews.get(k), key))) {
                list.add(reviewView(reviews.get(k)));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("UserReviews", list);
        reply.add("Reviews", list.deepCopy());
        return ok(reply);
    }

    private JsonObject reportListing(JsonObject body, String me) {
        String reporter = self(me, s(body, "ReporterUserId"));
        listing(s(body, "ListingId"));
        JsonObject report = new JsonObject();
        report.addProperty("AbuseReportId", uuid());
        report.addProperty("ReporterUserId", reporter);
        report.add("ListingId", body.get("ListingId"));
        report.addProperty("ReportType", i(body, "ReportType"));
        report.addProperty("Comments", s(body, "Comments") != null ? s(body, "Comments") : s(body, "Comment"));
        report.addProperty("ReportStatus", 0);
        reports.add(report);
        JsonObject reply = new JsonObject();
        reply.add("AbuseReport", report.deepCopy());
        return ok(reply);
    }

    private JsonObject reportUser(JsonObject body, String me) {
        String reporter = self(me, s(body, "ReporterUserId"));
        User abuser = user(s(body, "AbuserUserId"));
        if (abuser.id.equals(reporter)) {
            throw new Fail(NOT_ALLOWED, "You can not report yourself.");
        }
        JsonObject report = new JsonObject();
        report.addProperty("UserAbuseReportId", uuid());
        report.addProperty("ReporterUserId", reporter);
        report.addProperty("AbuserUserId", abuser.id);
        report.addProperty("ReportType", i(body, "ReportType"));
        report.addProperty("ReportStatus", 0);
        report.addProperty("CreatedDateUTC", now());
        reports.add(report);
        return ok(report.deepCopy());
    }

    // ---- filters and saved searches ----

    /** The configs of each filter name in the body replace that filter's saved ones. */
    private JsonObject saveConfigs(JsonObject body, String me) {
        self(me, null);
        List<JsonObject> incoming = new ArrayList<JsonObject>();
        Set<String> names = new HashSet<String>();
        if (body.get("UserConfigs") instanceof JsonArray) {
            for (JsonElement e : body.getAsJsonArray("UserConfigs")) {
                JsonObject config = e.getAsJsonObject().deepCopy();
                self(me, s(config, "UserId"));
                if (blank(s(config, "FilterName")) || blank(s(config, "PropertyName"))) {
                    throw new Fail(INVALID, "A filter setting needs a filter name and a property name.");
                }
                config.addProperty("UserId", me);
                config.addProperty("UserConfigId", uuid());
                config.addProperty("ModifiedDate", now());
                incoming.add(config);
                names.add(s(config, "FilterName").trim().toLowerCase());
            }
        }
        for (Iterator<JsonObject> it = configs.iterator(); it.hasNext();) {
            JsonObject config = it.next();
            if (me.equals(s(config, "UserId")) && names.contains(s(config, "FilterName").trim().toLowerCase())) {
                it.remove();
            }
        }
        configs.addAll(incoming);
        return ok(new JsonObject());
    }

    private JsonObject userConfigs(JsonObject body, String me) {
        String userId = self(me, s(body, "UserId"));
        String name = s(body, "FilterName");
        JsonArray list = new JsonArray();
        for (JsonObject config : configs) {
            if (userId.equals(s(config, "UserId"))
                    && (name == null || name.trim().equalsIgnoreCase(s(config, "FilterName").trim()))) {
                list.add(config.deepCopy());
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("UserConfigs", list);
        return ok(reply);
    }

    /** One config per saved filter name, the latest saved first. */
    private JsonObject storedSearches(JsonObject body, String me) {
        String userId = self(me, s(body, "EddiUserId"));
        Map<String, JsonObject> byName = new LinkedHashMap<String, JsonObject>();
        for (int k = configs.size() - 1; k >= 0; k--) {
            JsonObject config = configs.get(k);
            String key = s(config, "FilterName").trim().toLowerCase();
            if (userId.equals(s(config, "UserId")) && !byName.containsKey(key)) {
                byName.put(key, config.deepCopy());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject config : byName.values()) {
            list.add(config);
        }
        JsonObject reply = new JsonObject();
        reply.add("UserConfigs", list);
        return ok(reply);
    }

    // ---- images, devices, sharing ----

    private JsonObject imageGuid(String me) {
        String id = uuid();
        images.put(id, me);
        JsonObject reply = new JsonObject();
        reply.addProperty("ImageId", id);
        reply.addProperty("ImageName", id);
        reply.addProperty("ImageBucket", imageBucket());
        reply.addProperty("ImageThumbnailBucket", thumbnailBucket());
        return ok(reply);
    }

    /** Session credentials for the storage: an access key, its secret and a session token. */
    private JsonObject storageCredentials(String me) {
        String accessKey = "AKID" + digits(16);
        String[] credentials = {uuid().replace("-", ""), uuid(), me};
        storageCredentials.put(accessKey, credentials);
        JsonObject reply = new JsonObject();
        reply.addProperty("PublicKey", accessKey);
        reply.addProperty("PrivateKey", credentials[0]);
        reply.addProperty("SessionToken", credentials[1]);
        return ok(reply);
    }

    /**
     * An upload must name an access key from GET_AUTHENTICATION (signature v4 "Credential=KEY/.."
     * or v2 "AWS KEY:..") and carry its session token.
     */
    synchronized boolean isStorageAuthorized(String authorization, String sessionToken) {
        if (authorization == null) {
            return false;
        }
        String key = null;
        int credential = authorization.indexOf("Credential=");
        if (credential >= 0) {
            int end = authorization.indexOf('/', credential);
            key = end < 0 ? null : authorization.substring(credential + "Credential=".length(), end);
        } else if (authorization.startsWith("AWS ") && authorization.indexOf(':') > 4) {
            key = authorization.substring(4, authorization.indexOf(':'));
        }
        String[] credentials = key == null ? null : storageCredentials.get(key.trim());
        // Only the access key and session token are matched; unlike S3, which recomputes the
        // request signature, the signature is never checked here.
        return credentials != null && credentials[1].equals(sessionToken);
    }

    private JsonObject share(JsonObject body, String me) {
        String userId = self(me, s(body, "UserId"));
        JsonObject listing = listing(s(body, "ListingId"));
        List<String> platforms = strings(body, "SocialPlatform");
        JsonObject record = new JsonObject();
        record.addProperty("UserId", userId);
        record.add("ListingId", listing.get("ListingId"));
        record.add("SocialPlatform", body.get("SocialPlatform") instanceof JsonArray
                ? body.get("SocialPlatform").deepCopy() : new JsonArray());
        shares.add(record);
        JsonArray enums = new JsonArray();
        List<String> names = new ArrayList<String>();
        String[] platformNames = {"Facebook", "Twitter", "Instagram"};
        for (String platform : platforms) {
            int p = (int) number(platform, -1);
            enums.add(p);
            names.add(p >= 0 && p < platformNames.length ? platformNames[p] : platform);
        }
        if (!platforms.isEmpty()) {
            JsonObject note = notifyUser(s(listing, "EddiUserId"), NOTE_SHARED, userId, listing, null,
                    "<b>" + escape(s(listing, "Title")) + "</b> was shared on " + join(names, ", ") + ".");
            if (note != null) {
                note.add("SocialPlatformEnums", enums);
                note.addProperty("SocialPlatform", join(names, ", "));
            }
        }
        JsonObject info = new JsonObject();
        info.add("ListingId", listing.get("ListingId"));
        info.addProperty("UserId", userId);
        JsonObject reply = new JsonObject();
        reply.add("SearchInfo", info);
        return ok(reply);
    }

    /** One device per UUID: registering again keeps its id and takes the new token. */
    private JsonObject createDevice(JsonObject body) {
        String key = s(body, "UUID") != null ? s(body, "UUID") : uuid();
        JsonObject device = devices.get(key);
        String id = device != null ? s(device, "DeviceId") : uuid();
        device = body.deepCopy();
        device.remove("Status");
        device.addProperty("DeviceId", id);
        devices.put(key, device);
        return ok(device.deepCopy());
    }

    private JsonObject checkInvitation(JsonObject body) {
        String code = s(body, "DeviceInvitationCode");
        for (JsonElement e : data.getAsJsonArray("InvitationCodes")) {
            if (code != null && e.getAsString().equalsIgnoreCase(code.trim())) {
                JsonObject reply = new JsonObject();
                reply.addProperty("DeviceInvitationCode", code.trim());
                return ok(reply);
            }
        }
        throw new Fail(BAD_INVITATION, "This invitation code is not valid.");
    }

    // ---- GET lookups and pages ----

    /** The short URL of a listing, in the shortener's reply shape. */
    synchronized JsonObject shortUrl(String listingId, String base) {
        JsonObject reply = new JsonObject();
        JsonObject listing = listings.get(listingId.toLowerCase());
        if (listing == null) {
            reply.addProperty("status_code", "404");
            reply.addProperty("status_text", "This listing no longer exists.");
            return reply;
        }
        String hash = EddiServer.md5Hex(listingId.toLowerCase().getBytes()).substring(0, 8);
        boolean fresh = shortHashes.put(hash, s(listing, "ListingId")) == null;
        JsonObject link = new JsonObject();
        link.addProperty("url", base + "/s/" + hash);
        link.addProperty("hash", hash);
        link.addProperty("global_hash", hash);
        link.addProperty("long_url", base + "/app-dev/App/Listing?listingId=" + s(listing, "ListingId"));
        link.addProperty("new_hash", fresh ? "1" : "0");
        reply.addProperty("status_code", "200");
        reply.addProperty("status_text", "OK");
        reply.add("data", link);
        return reply;
    }

    synchronized String longUrlForHash(String hash, String base) {
        String listingId = shortHashes.get(hash);
        return listingId == null ? null : base + "/app-dev/App/Listing?listingId=" + listingId;
    }

    synchronized String page(String name, Map<String, String> query, String base) {
        this.base = base;
        switch (name) {
            case "about":
                return html("About eddi", "<p>App version: " + escape(query.get("version"))
                        + "</p><p>App build date: " + escape(query.get("builddate"))
                        + "</p><p>Server: " + escape(base + query.get("target"))
                        + "</p><p>API version: " + escape(s(data, "ApiVersion")) + ", built "
                        + escape(buildDate) + "</p>");
            case "termsofservice":
                return html("Terms of Service", "<p>By using eddi you agree to list only items you "
                        + "own and may sell, to describe them truthfully, and to complete the sales "
                        + "you agree to.</p><p>Buyers and sellers arrange payment and pick-up between "
                        + "themselves; eddi is not a party to the sale.</p><p>e+ badges are paid by "
                        + "card and are not refunded once shown on a listing.</p><p>Reports of abuse "
                        + "are reviewed, and accounts that break these terms may be closed.</p>");
            case "probook":
                return proBook(query);
            case "listing":
                JsonObject listing = listings.get(String.valueOf(query.get("listingId")));
                if (listing == null) {
                    return html("Listing", "<p>This listing no longer exists.</p>");
                }
                StringBuilder body = new StringBuilder("<p>" + escape(money(d(listing, "ListingPrice")))
                        + "</p><p>" + escape(s(listing, "Description")) + "</p>");
                for (String imageId : strings(listing, "ImageIds")) {
                    body.append("<img src=\"").append(escape(base + "/" + imageBucket() + "/" + imageKey(imageId)))
                            .append("\" width=\"300\"/>");
                }
                return html(s(listing, "Title"), body.toString());
            default:
                return null;
        }
    }

    /** The record of a sale for its buyer or seller, who pass their token. */
    private String proBook(Map<String, String> query) {
        Token token = validToken(query.get("token"));
        JsonObject transaction = transactions.get(String.valueOf(query.get("transactionId")));
        if (token == null) {
            return html("ProBook", "<p>Please sign in again to see this page.</p>");
        }
        if (transaction == null || !token.userId.equals(s(transaction, "UserId"))
                && !token.userId.equals(s(transaction, "SellerUserId"))) {
            return html("ProBook", "<p>This sale was not found.</p>");
        }
        JsonObject listing = listingViewOrSnapshot(s(transaction, "ListingId"),
                transaction.getAsJsonObject("Listing"), token.userId);
        return html("ProBook", "<h2>" + escape(s(listing, "Title")) + "</h2><p>Sold for "
                + escape(money(d(transaction, "TransactionAmount"))) + " on "
                + escape(s(transaction, "TransactionDateUTC")) + "</p><p>Payment: "
                + escape(s(transaction, "PaymentMethod")) + "</p><p>Seller: "
                + escape(firstName(s(transaction, "SellerUserId"))) + "</p><p>Buyer: "
                + escape(firstName(s(transaction, "UserId"))) + "</p>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
    }

    // ---- small helpers ----

    static JsonObject status(JsonObject reply, int code, String description) {
        JsonObject status = new JsonObject();
        status.addProperty("Code", code);
        status.addProperty("Description", description);
        reply.add("Status", status);
        return reply;
    }

    private static JsonObject ok(JsonObject reply) {
        return status(reply, OK, "OK");
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static double d(JsonObject o, String key) {
        Double value = dOrNull(o, key);
        return value == null ? 0 : value;
    }

    private static Double dOrNull(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    private static int i(JsonObject o, String key) {
        return (int) d(o, key);
    }

    private static boolean b(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean()
                ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()));
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<String>();
        JsonElement e = o == null ? null : o.get(key);
        if (e instanceof JsonArray) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonPrimitive()) {
                    list.add(item.getAsString());
                }
            }
        }
        return list;
    }

    private static List<Integer> ints(JsonObject o, String key) {
        List<Integer> list = new ArrayList<Integer>();
        for (String value : strings(o, key)) {
            list.add((int) number(value, -1));
        }
        return list;
    }

    private static List<String> lower(List<String> values) {
        List<String> list = new ArrayList<String>();
        for (String value : values) {
            list.add(value.toLowerCase());
        }
        return list;
    }

    private static double number(String value, double fallback) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static void copyKeys(JsonObject from, JsonObject to, Set<String> keys) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (keys.contains(e.getKey()) && !e.getValue().isJsonNull()) {
                to.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String join(List<String> parts, String separator) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            joined.append(joined.length() > 0 ? separator : "").append(part);
        }
        return joined.toString();
    }

    private String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int k = 0; k < count; k++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    private static String uuid() {
        return UUID.randomUUID().toString();
    }

    static String money(double amount) {
        return NumberFormat.getCurrencyInstance(Locale.US).format(amount);
    }

    static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The app's TimeUtils reads yyyy-MM-dd'T'HH:mm:ss.SSS as UTC. */
    static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static String slashDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static String now() {
        return iso(System.currentTimeMillis());
    }

    private static long parseIso(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    private static String relativeTime(long millis) {
        long seconds = (System.currentTimeMillis() - millis) / 1000;
        if (seconds < 60) {
            return "Just now";
        }
        long[] sizes = {86400, 3600, 60};
        String[] units = {"day", "hour", "minute"};
        for (int k = 0; k < sizes.length; k++) {
            if (seconds >= sizes[k]) {
                long n = seconds / sizes[k];
                return n + " " + units[k] + (n == 1 ? "" : "s") + " ago";
            }
        }
        return "Just now";
    }
}
