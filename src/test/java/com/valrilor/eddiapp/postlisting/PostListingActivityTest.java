/*
 * Tests the screen where a signed-in user picks what to list, and the post-listing screen shown
 * after a listing is posted. Each category choice must start the matching wizard, including after
 * the over-limit message is shown and dismissed with Continue; nextWizard waits for the next
 * started activity and consumes it. The listed helper publishes a listing and builds the
 * post-listing screen with its Facebook share fragment ready. The share tests drive that screen
 * through a Facebook login result to the share dialog, and open the listing link while a share
 * flag is left set.
 */
package com.valrilor.eddiapp.postlisting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.browse.Listings;
import com.valrilor.eddiapp.browse.ProductDetailActivity;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.SaveListingRequest;
import com.valrilor.eddiapp.postlisting.category.ListedStep;
import com.valrilor.eddiapp.social.ShareListingFragment;
import com.valrilor.eddiapp.social.ShareOptionFragment;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PostListingActivityTest {
    private PostListingActivity activity;

    @Before
    public void setUp() {
        TestUsers.signUpAndLogIn("Sam");
        // The activity is built only after login, so it runs with this test's user signed in.
        activity = Robolectric.buildActivity(PostListingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // shareRequested is a static flag and is reset here; otherwise a flag left set by one
        // test, as the last test does on purpose, would carry into the next.
        ShareListingFragment.shareRequested = false;
        // The current Facebook access token is static state too and is cleared for the same
        // reason.
        AccessToken.setCurrentAccessToken(null);
        TestUsers.logOut();
    }

    private String nextWizard() {
        ShadowActivity shadow = shadowOf(activity);
        // The wizard starts only after the limit check, so this waits until an activity start is
        // recorded and then consumes it, leaving only later starts for the next call.
        Wait.until(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachChoiceOpensItsWizardAfterTheLimitCheck() {
        Views.withText(activity, "VEHICLES").performClick();
        assertEquals(ListVehicleWizardActivity.class.getName(), nextWizard());
        Views.withText(activity, "RENTALS").performClick();
        assertEquals(ListRentalWizardActivity.class.getName(), nextWizard());
        Views.withText(activity, "ITEMS").performClick();
        assertEquals(ListItemWizardActivity.class.getName(), nextWizard());
    }

    @Test
    public void overTheLimitTheMessageShowsAndContinueStillOpensTheWizard() {
        // Ten listings are saved for the user first, so tapping ITEMS shows the over-limit message
        // instead of opening the wizard right away.
        for (int i = 0; i < 10; i++) {
            Listing listing = new Listing();
            listing.setTitle("Lamp " + i);
            listing.setProductTypeId("00000000-0000-0000-0000-000000000000");
            HttpUtil.sendRequest(new SaveListingRequest(listing, true));
        }
        Views.withText(activity, "ITEMS").performClick();
        // Continue is tapped only once the message showing it is on screen.
        Wait.until(() -> Views.shows(activity, "Continue"));
        Views.withText(activity, "Continue").performClick();
        assertEquals(ListItemWizardActivity.class.getName(), nextWizard());
    }

    /** The "listed" screen as the item wizard opens it after posting a listing with a photo. */
    private PostListListingActivity listed(String title) {
        // A real listing priced 20 is posted first, so the screen built from
        // PostListListingActivity.createIntent gets a server listing id.
        Listing posted = Listings.publish(title, 20);
        PostListListingActivity screen = Robolectric.buildActivity(PostListListingActivity.class,
                PostListListingActivity.createIntent(activity, ListedStep.class.getName(), posted, 0, false, false))
                .setup().get();
        // The Facebook share fragment and its view may appear only after setup returns, and the
        // share tests click inside that view, so the helper waits for both.
        Wait.until(() -> facebook(screen) != null && facebook(screen).getView() != null);
        return screen;
    }

    private static ShareOptionFragment facebook(Activity screen) {
        return (ShareOptionFragment) screen.getFragmentManager().findFragmentById(R.id.fragment_share_facebook);
    }

    @Test
    public void facebookShareFromTheListedScreenOpensTheDialogAfterTheLogin() {
        PostListListingActivity screen = listed("Desk lamp");
        // Signed in to Facebook without the publish permission: the login comes first.
        AccessToken.setCurrentAccessToken(new AccessToken("token", Collections.<String>emptySet()));
        // The share box is ticked inside the Facebook fragment; the share button then has to
        // request a login for result, since the token carries no permissions.
        facebook(screen).getView().findViewById(R.id.cb_share).performClick();
        screen.findViewById(R.id.btn_share).performClick();
        ShadowActivity shadow = shadowOf(screen);
        Wait.until(() -> shadow.peekNextStartedActivityForResult() != null);
        // The login request is recognised by its intent action.
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(LoginManager.ACTION_LOGIN, login.intent.getAction());
        // The login result carries a new token with publish_actions, after which the screen is
        // expected to open the Facebook share dialog for result.
        shadow.receiveResult(login.intent, Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "token2")
                .putStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS, new ArrayList<String>(List.of("publish_actions"))));
        Wait.until(() -> shadow.peekNextStartedActivityForResult() != null);
        assertEquals(ShareDialog.ACTION_SHARE, shadow.getNextStartedActivityForResult().intent.getAction());
        // Once the share has started, the Facebook box is unticked and the static share flag is
        // cleared.
        assertFalse(facebook(screen).isShareChecked());
        assertFalse(ShareListingFragment.shareRequested);
    }

    @Test
    public void listingOpensTheDetailsWhileAShareFlagIsLeftOver() {
        // The nanosecond suffix makes the title unique, so the detail screen check below can only
        // match this listing.
        String title = "Desk lamp " + System.nanoTime();
        PostListListingActivity screen = listed(title);
        // Share with no platform ticked leaves the share flag set.
        screen.findViewById(R.id.btn_share).performClick();
        // The LISTING link must still open the product detail screen even with the share flag left
        // set.
        Views.withText(screen, "LISTING").performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), details.getComponent().getClassName());
        // The detail activity is built from the started intent and must show the title once its
        // data has loaded.
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, details).setup().get();
        Wait.until(() -> Views.shows(detail, title));
    }
}
