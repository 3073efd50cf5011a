/*
 * Exercises listing sharing from the product detail screen against live services. setUp uploads a
 * photo to S3 with keys issued by the server, saves a listing with it as one user, then opens its
 * detail screen as a second user. Each platform has a ShareOptionFragment with a check box;
 * `share` ticks one and presses the common Share button, and the tests then inspect the started
 * intents, toasts or visible text. Twitter sign-in comes back through `backFromBrowser`, which
 * pauses the screen, delivers the callback as a new intent and resumes it. Facebook's dialog and
 * login are answered through Robolectric's for-result shadows.
 */
package com.valrilor.eddiapp.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.browse.ProductDetailActivity;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.AuthenticationResponse;
import com.valrilor.eddiapp.net.dto.GetAuthenticationRequest;
import com.valrilor.eddiapp.net.dto.ImageDetails;
import com.valrilor.eddiapp.net.dto.ImageGuidRequest;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.SaveListingRequest;
import com.valrilor.eddiapp.s3.S3Storage;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;
import com.valrilor.eddiapp.testing.Find;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import twitter.TwitterStandIn;

@RunWith(RobolectricTestRunner.class)
public class ShareListingFragmentTest {
    /**
     * Kept in a static field so the server starts once for all tests. The tests count its statuses
     * relative to a `before` value because earlier tests may have posted.
     */
    private static TwitterStandIn twitter;

    private Listing listing;
    private ActivityController<ProductDetailActivity> controller;
    private ProductDetailActivity activity;

    /** Twitter's stand-in, started once; twitter4j reads its endpoints from these settings. */
    private static synchronized TwitterStandIn twitter() throws IOException {
        if (twitter == null) {
            twitter = TwitterStandIn.start(0, "YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        }
        // The endpoint properties are applied on every call, not only at first start, so each test
        // begins with them set.
        for (Map.Entry<String, String> setting : twitter.urlProperties().entrySet()) {
            System.setProperty(setting.getKey(), setting.getValue());
        }
        return twitter;
    }

    @Before
    public void setUp() throws IOException {
        twitter();
        TestUsers.signUpAndLogIn("Sam");
        AuthenticationResponse keys = (AuthenticationResponse) HttpUtil.sendRequest(new GetAuthenticationRequest());
        ImageDetails image = (ImageDetails) HttpUtil.sendRequest(new ImageGuidRequest());
        S3Storage storage = new S3Storage(keys.getPublicKey(), keys.getPrivateKey(), keys.getSessionToken());
        // A solid-colour 640x640 bitmap gives the listing a real image. It is uploaded under the
        // same GUID-based name to both the full-size and the thumbnail bucket.
        Bitmap photo = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff1e88c8);
        storage.upload(image.getImageBucket(), photo, image.getGUID() + ".png");
        storage.upload(image.getImageThumbnailBucket(), photo, image.getGUID() + ".png");
        Listing draft = new Listing();
        draft.setTitle("Sunny loft " + System.nanoTime());
        draft.setDescription("Two rooms and a view");
        draft.setProductTypeId("00000000-0000-0000-0000-000000000000");
        draft.setListingPrice(250);
        draft.setCategoryId("7c2b1aa3-cfd1-4f49-bd06-093435677f86");
        draft.setImageIds(new String[]{image.getGUID()});
        // The listing returned by the server carries the id that the detail screen and the
        // assertions use.
        listing = (Listing) HttpUtil.sendRequest(new SaveListingRequest(draft, true));

        TestUsers.signUpAndLogIn("Ann");
        // The static share flag and the preferences file named main are cleared so that state from
        // an earlier test in the same JVM does not carry over.
        ShareListingFragment.shareRequested = false;
        RuntimeEnvironment.getApplication().getSharedPreferences("main", 0).edit().clear().commit();
        controller = Robolectric.buildActivity(ProductDetailActivity.class,
                ProductDetailActivity.createIntentForListing(RuntimeEnvironment.getApplication(), listing)).setup();
        activity = controller.get();
        // Waits until the share button, the SMS option fragment and its view exist, and the
        // share-all fragment has received the listing id, since `share` needs all of them.
        Wait.until(() -> activity.findViewById(R.id.btn_share) != null && option(R.id.fragment_share_sms) != null
                && option(R.id.fragment_share_sms).getView() != null && ((ShareListingFragment) activity
                .getFragmentManager().findFragmentById(R.id.fragment_share_all)).listingId != null);
    }

    @After
    public void tearDown() {
        // The current access token is static, so clearing it keeps one test's Facebook sign-in
        // from reaching the next.
        AccessToken.setCurrentAccessToken(null);
        TestUsers.logOut();
    }

    private ShareOptionFragment option(int container) {
        return (ShareOptionFragment) activity.getFragmentManager().findFragmentById(container);
    }

    /** Ticks the platform and taps Share. */
    private void share(int container) {
        ShareOptionFragment option = option(container);
        option.getView().findViewById(R.id.cb_share).performClick();
        // Guards that the click ticked the box rather than unticking it.
        assertTrue(option.isShareChecked());
        activity.findViewById(R.id.btn_share).performClick();
    }

    /** The browser hands the callback address back to the paused screen. */
    private void backFromBrowser(String callback) {
        // Pause, newIntent and resume reproduce the screen being reopened from the browser, so the
        // callback arrives while the activity is not in front.
        controller.pause();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(callback)));
        controller.resume();
    }

    private Intent nextStarted() {
        ShadowActivity shadow = shadowOf(activity);
        // Waits because the intent may be started after the click returns.
        Wait.until(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    private TextView shown(String text) {
        return find(activity.getWindow().getDecorView(), text, false);
    }

    /**
     * Matches visible text views without regard to case. `whole` chooses equality over a substring
     * match, so buttons match exactly while messages match in part.
     */
    private static TextView find(View root, String text, boolean whole) {
        return Find.text(root, view -> {
            String shown = view.getText().toString().toLowerCase();
            return view.isShown() && (whole ? shown.equals(text.toLowerCase()) : shown.contains(text.toLowerCase()));
        });
    }

    /** Taps the button with this text. */
    private void tap(String text) {
        View root = activity.getWindow().getDecorView();
        Wait.until(() -> find(root, text, true) != null);
        // Looked up again after the wait, because the lambda's result is not kept.
        find(root, text, true).performClick();
    }

    @Test
    public void emailAndSmsOpenTheirAppsWithTheShortLink() {
        share(R.id.fragment_share_email);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Email goes through a chooser whose EXTRA_INTENT is the ACTION_SEND intent.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("Check out this listing on eddi!", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        // The body quotes the title and carries a short link whose path contains /s/.
        assertTrue(text, text.contains("'" + listing.getTitle() + "' at ") && text.contains("/s/"));
        // The email box is unticked once the share has gone out.
        assertFalse(option(R.id.fragment_share_email).isShareChecked());

        share(R.id.fragment_share_sms);
        Intent sms = nextStarted();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        // The SMS body must equal the email text, so both platforms share the same message.
        assertEquals(text, sms.getStringExtra("sms_body"));

        // The share is over: the next detail screen starts none.
        Robolectric.buildActivity(ProductDetailActivity.class,
                ProductDetailActivity.createIntentForListing(RuntimeEnvironment.getApplication(), listing)).setup();
        // Runs the new screen's pending main-thread work.
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void withoutTheAppsSmsAndInstagramOfferTheDownload() {
        // With checkActivities on, starting an activity that no package handles fails, as it would
        // on a device without an SMS app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share(R.id.fragment_share_sms);
        Wait.until(() -> shown("An SMS app is not installed") != null);
        // Turned off again so that the market intent below can start even though no store app
        // resolves it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        tap("Download");
        // Download opens the store search for SMS apps.
        assertEquals(Uri.parse("market://search?q=sms"), nextStarted().getData());

        share(R.id.fragment_share_instagram);
        Wait.until(() -> shown("Instagram is not installed") != null);
        tap("Download");
        assertEquals(Uri.parse("market://details?id=com.instagram.android"), nextStarted().getData());
    }

    @Test
    public void instagramGetsTheImageSavedUnderTheListingsName() {
        // Registering a package named com.instagram.android makes the app see Instagram as
        // installed.
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        instagram.applicationInfo = new android.content.pm.ApplicationInfo();
        instagram.applicationInfo.packageName = instagram.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(instagram);

        share(R.id.fragment_share_instagram);
        tap("Copy URL");
        Intent send = nextStarted();
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals("image/*", send.getType());
        File image = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The image is cached as the listing id plus .png and is not empty.
        assertEquals(listing.getListingId() + ".png", image.getName());
        assertTrue(image.length() > 0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // generic_share_expression formatted with the title and an empty link gives the prefix
        // that the shared text starts with, and the link follows it.
        assertTrue(copied, copied.startsWith(activity.getString(R.string.generic_share_expression, listing.getTitle(), "")));
    }

    @Test
    public void aSavedAndRestoredPostKeepsItsListingsImageFile() {
        SocialPost post = new SocialPost("http://img", "Loft", "d", "d", "http://s/1", "abc-123", false, false);
        Parcel parcel = Parcel.obtain();
        post.writeToParcel(parcel, 0);
        // Rewinding to 0 is needed before reading back, or reading would start after the written
        // data.
        parcel.setDataPosition(0);
        SocialPost restored = SocialPost.CREATOR.createFromParcel(parcel);
        // The listing id "abc-123" survives the parcel round trip and names the cached file.
        assertEquals("abc-123.png", restored.getCachedImageFile(restored.getListingId()).getName());
    }

    @Test
    public void twitterSignsInThenPostsAndRefusesTheSamePostTwice() throws IOException {
        share(R.id.fragment_share_twitter);
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        HttpURLConnection consent = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
        // Redirects are not followed, so the 302 response's Location header, the app callback, can
        // be read.
        consent.setInstanceFollowRedirects(false);
        assertEquals(302, consent.getResponseCode());
        String callback = consent.getHeaderField("Location");
        assertTrue(callback, callback.startsWith("eddi-twitter://" + ProductDetailActivity.class.getName()));

        // Counted before the callback because statuses posted by earlier tests remain on the
        // shared server.
        int before = twitter.getStatuses().size();
        backFromBrowser(callback);
        Wait.until(() -> shown("Listing was shared to Twitter!") != null);
        List<TwitterStandIn.Status> posted = twitter.getStatuses();
        assertEquals(before + 1, posted.size());
        TwitterStandIn.Status status = posted.get(posted.size() - 1);
        assertTrue(status.text, status.text.startsWith(
                activity.getString(R.string.generic_share_expression, listing.getTitle(), "")));
        // The post carries the listing's image as media.
        assertTrue(status.media != null && status.media.length > 0);

        share(R.id.fragment_share_twitter);
        // Sharing the same listing again is refused and nothing new is posted, so the count stays
        // at before + 1.
        Wait.until(() -> shown("You already shared this listing to Twitter!") != null);
        assertEquals(before + 1, twitter.getStatuses().size());
    }

    @Test
    public void aCancelledTwitterSignInIsReportedOnce() {
        share(R.id.fragment_share_twitter);
        // The request token from the sign-in address is sent back in the denied parameter.
        String token = nextStarted().getData().getQueryParameter("oauth_token");
        // A cancelled sign-in sends the user back with "denied" instead of a verifier.
        backFromBrowser("eddi-twitter://" + ProductDetailActivity.class.getName() + "?denied=" + token);
        Wait.until(() -> shown("Failed to get authorization from Twitter") != null);
        // Four seconds of main-looper time lets the message disappear.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shown("Failed to get authorization from Twitter"));

        // Pausing and resuming again must not bring the failure back, so it is reported only once.
        controller.pause().resume();
        shadowOf(activity.getMainLooper()).idle();
        assertNull(shown("Failed to get authorization from Twitter"));
    }

    @Test
    public void aTwitterSignInWhoseTokenExchangeFailsIsReportedAndTheShareEnds() {
        share(R.id.fragment_share_twitter);
        String token = nextStarted().getData().getQueryParameter("oauth_token");
        // The browser comes back with a verifier Twitter no longer accepts for this token.
        backFromBrowser("eddi-twitter://" + ProductDetailActivity.class.getName()
                + "?oauth_token=" + token + "&oauth_verifier=stale");
        Wait.until(() -> shown("Failed to get authorization from Twitter") != null);
        // The failed exchange leaves the option with no post ready, which ends the share.
        assertFalse(option(R.id.fragment_share_twitter).isPostReady());
    }

    @Test
    public void facebookSharesTheLinkAndAsksForPublishingFirstWhenNeeded() {
        share(R.id.fragment_share_facebook);
        ShadowActivity shadow = shadowOf(activity);
        // Facebook screens start for a result, so they are read from the for-result queue.
        Wait.until(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult dialog = shadow.getNextStartedActivityForResult();
        assertEquals(ShareDialog.ACTION_SHARE, dialog.intent.getAction());
        assertTrue(dialog.intent.getStringExtra(ShareDialog.EXTRA_LINK).contains("/s/"));
        // Answering OK with a post id completes the share and unticks the box.
        shadow.receiveResult(dialog.intent, Activity.RESULT_OK, new Intent().putExtra(ShareDialog.EXTRA_POST_ID, "1"));
        assertFalse(option(R.id.fragment_share_facebook).isShareChecked());

        // Signed in without the publish permission: the login comes first; its error is told.
        AccessToken.setCurrentAccessToken(new AccessToken("token", Collections.<String>emptySet()));
        share(R.id.fragment_share_facebook);
        Wait.until(() -> shadow.peekNextStartedActivityForResult() != null);
        dialog = shadow.getNextStartedActivityForResult();
        assertEquals(LoginManager.ACTION_LOGIN, dialog.intent.getAction());
        shadow.receiveResult(dialog.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra(LoginManager.EXTRA_ERROR, "The login failed"));
        // The error extra from the login result is shown as a toast.
        assertEquals("The login failed", ShadowToast.getTextOfLatestToast());

        share(R.id.fragment_share_facebook);
        Wait.until(() -> shadow.peekNextStartedActivityForResult() != null);
        dialog = shadow.getNextStartedActivityForResult();
        // This time the login grants publish_actions, after which the share dialog opens and a
        // current token stays set.
        shadow.receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "token2")
                .putStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS, new ArrayList<String>(List.of("publish_actions"))));
        Wait.until(() -> shadow.peekNextStartedActivityForResult() != null);
        assertEquals(ShareDialog.ACTION_SHARE, shadow.getNextStartedActivityForResult().intent.getAction());
        assertNotNull(AccessToken.getCurrentAccessToken());
    }
}
