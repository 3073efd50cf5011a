/*
 * Robolectric tests of HomeActivity against the local test server: the home buttons, the redirect
 * to the upgrade screen, loading the listing charge, the profile picture, and device and GCM
 * registration. Each test starts logged out. setUp idles the main looper past the first-run reset,
 * so every build of HomeActivity checks the minimum version again. tearDown puts back the two
 * server properties the tests raise. It also clears two static flags of AbstractBaseActivity by
 * reflection, because those statics outlive any one activity and would otherwise carry over into
 * the next test.
 */
package com.valrilor.eddiapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gcm.GCMRegistrar;
import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.UpgradeActivity;
import com.valrilor.eddiapp.browse.BrowseActivity;
import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.AuthenticationResponse;
import com.valrilor.eddiapp.net.dto.GetAuthenticationRequest;
import com.valrilor.eddiapp.net.dto.UpdateUserRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.postlisting.PostListingActivity;
import com.valrilor.eddiapp.profile.ProfileActivity;
import com.valrilor.eddiapp.s3.S3Storage;
import com.valrilor.eddiapp.search.SearchActivity;
import com.valrilor.eddiapp.testing.TestServer;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;
import com.valrilor.eddiapp.util.AppManager;
import com.valrilor.eddiapp.util.BitmapCache;
import com.valrilor.eddiapp.util.TextFormats;
import com.valrilor.eddiapp.wizard.SignupActivity;
import com.valrilor.eddiapp.testing.Find;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.EddiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Handle returned by TestServer.start(), used to change user properties and to read the device
     * token the app registered.
     */
    private EddiServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Logging out here means the tests that need a user must sign one up themselves.
        TestUsers.logOut();
        // A pause of more than 2 s lets the next screen check the minimum version again.
        AppManager.scheduleFirstRunReset();
        // Advancing the looper clock by 3 s runs the reset scheduled just before it, since the
        // delay it needs is longer than 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @After
    public void tearDown() throws Exception {
        TestUsers.logOut();
        // Puts back the values that two tests raise, so a test run later does not inherit a higher
        // minimum version or charging for listings.
        server.setUserProperty("MinimumVersion", "1");
        server.setUserProperty("ChargeForListing", "false");
        // Both are private static booleans, so they are reset through setStatic rather than by
        // building a new activity.
        setStatic("loaderStarted", false);
        setStatic("chargeForListing", false);
    }

    @Test
    public void buttonsStartTheirScreens() {
        TestUsers.signUpAndLogIn("Hank");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The two arrays are parallel: clicking buttons[i] must start screens[i].
        int[] buttons = {R.id.btn_home_browse, R.id.btn_home_search, R.id.btn_home_sell, R.id.btn_home_profile};
        Class<?>[] screens = {BrowseActivity.class, SearchActivity.class, PostListingActivity.class, ProfileActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the activity started by its own click.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The sign-up entry is found by its displayed string rather than by an id.
        findByText(home.getWindow().getDecorView(), home.getString(R.string.home_signup)).performClick();
        assertEquals(SignupActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerMinimumVersionOpensUpgradeScreenWhichStaysOpen() {
        server.setUserProperty("MinimumVersion", "2");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The version check finishes after setup returns, so the test polls until home is
        // finishing before reading the intent it started.
        Wait.until(home::isFinishing);
        Intent upgrade = shadowOf(home).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());

        UpgradeActivity screen = Robolectric.buildActivity(UpgradeActivity.class, upgrade).setup().get();
        // Idling for a second checks that the upgrade screen does not close itself once its own
        // startup has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.btn_upgrade).performClick();
        assertEquals("market://details?id=com.valrilor.eddiapp", shadowOf(screen).getNextStartedActivity().getDataString());

        // The stored minimum keeps every later screen at the upgrade page.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Checked right after setup with no Wait, so the redirect has to happen during setup, with
        // no server round trip to wait for.
        assertTrue(again.isFinishing());
    }

    @Test
    public void currentVersionAndChargeForListingLoadOnStart() {
        server.setUserProperty("ChargeForListing", "true");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // getChargeForListing is static and turns true once the server's "true" property has been
        // loaded.
        Wait.until(AbstractBaseActivity::getChargeForListing);
        // Waits until the last child of base_root is no longer an EddiSpinner, meaning the loading
        // indicator has been taken off the screen.
        Wait.until(() -> !(((ViewGroup) home.findViewById(R.id.base_root)).getChildAt(((ViewGroup) home.findViewById(R.id.base_root)).getChildCount() - 1) instanceof com.valrilor.eddiapp.views.EddiSpinner));
        assertFalse(home.isFinishing());
    }

    @Test
    public void refreshedUserShowsProfilePictureInHexagon() throws Exception {
        User user = TestUsers.signUpAndLogIn("Pia");
        // Upload keys come from the server. The 40x40 bitmap goes to eddi-thumbnails under a
        // random name so that runs never collide, and the user record is then updated to point at
        // it.
        AuthenticationResponse keys = (AuthenticationResponse) HttpUtil.sendRequest(new GetAuthenticationRequest());
        String name = UUID.randomUUID().toString();
        new S3Storage(keys.getPublicKey(), keys.getPrivateKey(), keys.getSessionToken())
                .upload("eddi-thumbnails", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), name + ".png");
        user.setImageThumbnailURL(ApiEndpoints.buildImageUrl("eddi-thumbnails", name));
        HttpUtil.sendRequest(new UpdateUserRequest(user));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Two things must hold before the test continues: the shadow behind the picture is
        // visible, and the button already holds a decoded bitmap.
        Wait.until(() -> home.profileShadow.getVisibility() == View.VISIBLE
                && ((ImageView) home.findViewById(R.id.btn_home_profile)).getDrawable() instanceof BitmapDrawable);
        // Kept in the disk cache only when it came from the server.
        assertNotNull(BitmapCache.getBitmapCache().getBitmap(TextFormats.hashCodeString("profilehexagon:" + user.getImageThumbnailURL())));
        // Faded in and drawn: the view's alpha and the image's own alpha both end fully opaque.
        ImageView picture = (ImageView) home.findViewById(R.id.btn_home_profile);
        // The alpha is animated, so the test waits for it to reach 1 rather than reading it once.
        Wait.until(() -> picture.getAlpha() == 1f);
        assertEquals(255, picture.getImageAlpha());
    }

    @Test
    public void missingProfilePictureFallsBackToTheDefault() {
        User user = TestUsers.signUpAndLogIn("Max");
        // The URL names a random file that was never uploaded, so loading it fails. The test
        // passes once the button still ends up with a bitmap, which can only be the default
        // picture.
        user.setImageThumbnailURL(ApiEndpoints.buildImageUrl("eddi-thumbnails", UUID.randomUUID().toString()));
        HttpUtil.sendRequest(new UpdateUserRequest(user));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Wait.until(() -> ((ImageView) home.findViewById(R.id.btn_home_profile)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void deviceAndGcmRegistrationReachTheServer() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Setup alone does not assign a device identifier; one exists only after registration has
        // run.
        assertNull(AppManager.getDeviceIdentifier());
        // runStarted always returns false, so the condition is in effect isRegisteredOnServer.
        // Each poll still runs the services the app has started, which the registration needs in
        // order to reach the server.
        Wait.until(() -> StartedServices.runStarted() || GCMRegistrar.isRegisteredOnServer(home));
        String gcmId = GCMRegistrar.getRegistrationId(home);
        assertNotEquals("", gcmId);
        // The server must hold the same registration id under the device identifier the app now
        // reports.
        assertEquals(gcmId, server.getDeviceToken(AppManager.getDeviceIdentifier()));
        Wait.until(() -> findByText(home.findViewById(R.id.base_container_rollup), "GCM REGISTERED") != null);
    }

    private static View findByText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so a styled text with the
        // same characters also matches.
        return Find.text(view, textView -> text.contentEquals(textView.getText()));
    }

    private static void setStatic(String name, boolean value) throws Exception {
        // getDeclaredField throws if the field is renamed, which fails tearDown rather than
        // passing silently. The null receiver works because the field is static.
        Field field = AbstractBaseActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.setBoolean(null, value);
    }
}
