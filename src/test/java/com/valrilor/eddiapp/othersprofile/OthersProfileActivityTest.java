/*
 * Runs the other-user profile screen end to end against the test server. It builds the data first:
 * a seller with two listings, one of them sold to a second user, who leaves a four-star review. It
 * then opens the profile for the seller and checks the header, the listings tab, the reviews tab,
 * the certificates tab and the report button, in that order. Each tab click swaps the list adapter
 * and loads in the background, so every check waits for its own adapter first. The seller, buyer
 * and review steps must run in this order, because each sign-up replaces the logged-in user.
 */
package com.valrilor.eddiapp.othersprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.browse.ProductDetailActivity;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.CreateTransactionRequest;
import com.valrilor.eddiapp.net.dto.CreateUserReviewRequest;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.SaveListingRequest;
import com.valrilor.eddiapp.net.dto.Transaction;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UserReview;
import com.valrilor.eddiapp.reports.MakeUserReportActivity;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OthersProfileActivityTest {

    @After
    public void tearDown() {
        // Logging out after each test keeps a session from leaking into the next test, since every
        // test signs up and logs in its own user.
        TestUsers.logOut();
    }

    /**
     * Builds a minimal listing form at price 40 and sends it to the server, casting the response
     * to the Listing the caller uses for its id.
     */
    private static Listing publish(String title) {
        Listing form = new Listing();
        form.setTitle(title);
        form.setDescription("Well kept");
        form.setProductTypeId("00000000-0000-0000-0000-000000000000");
        form.setListingPrice(40);
        return (Listing) HttpUtil.sendRequest(new SaveListingRequest(form, true));
    }

    @Test
    public void showsTheUsersListingsReviewsAndLeadsToReportingThem() {
        User seller = TestUsers.signUpAndLogIn("Sam");
        // The nanoTime suffix makes the titles and review text unique to this run, so the contains
        // and equals checks cannot match rows that other runs or tests left on the same server.
        String word = "zq" + System.nanoTime();
        Listing sold = publish("Sold " + word + " chair");
        publish("Open " + word + " table");
        // Signing up the buyer makes them the logged-in user, so the transaction and review below
        // are sent as the buyer and not as the seller.
        User buyer = TestUsers.signUpAndLogIn("Ann");
        // Selling the chair leaves only the table open, which is why the listings tab is later
        // expected to show exactly one item.
        Transaction sale = (Transaction) HttpUtil.sendRequest(
                new CreateTransactionRequest(sold.getListingId(), buyer.getEddiUserId()));
        UserReview review = new UserReview();
        review.setTransactionId(sale.getTransactionId());
        review.setReviewerUserId(buyer.getEddiUserId());
        review.setRevieweeUserId(seller.getEddiUserId());
        review.setRating(4);
        review.setReviewDescription("Great seller " + word);
        HttpUtil.sendRequest(new CreateUserReviewRequest(review));

        // The intent is built from a throwaway Activity as its context; setup() drives the profile
        // through create, start and resume, which starts its loading.
        OthersProfileActivity activity = Robolectric.buildActivity(OthersProfileActivity.class,
                OthersProfileActivity.createIntent(Robolectric.setupActivity(Activity.class), seller.getEddiUserId()))
                .setup().get();
        // The profile loads asynchronously, so the header is read only after the user field is
        // filled.
        Wait.until(() -> activity.user != null);
        assertEquals("Sam", activity.titleView.getText().toString());
        assertTrue(activity.joinDateView.getText().toString().startsWith("Joined"));

        activity.findViewById(R.id.othersProfile_listings_button_ID).performClick();
        // Both conditions are needed: the adapter must be the listings one, and it must have
        // finished loading, before the count is checked.
        Wait.until(() -> activity.listView.getAdapter() == activity.listingAdapter && activity.listingAdapter.getCount() > 0);
        assertEquals(1, activity.listingAdapter.getCount());
        assertTrue(activity.listingAdapter.getItem(0).getTitle().contains("Open " + word));
        // Tapping row 0 must start the product detail screen; getNextStartedActivity removes that
        // intent, so the report check below sees its own intent.
        activity.listView.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());

        activity.findViewById(R.id.othersProfile_reviews_button_ID).performClick();
        Wait.until(() -> activity.listView.getAdapter() == activity.reviewAdapter && activity.reviewAdapter.getCount() > 0);
        // Row views exist only after the list lays out, which can lag behind the adapter having
        // data.
        Wait.until(() -> activity.listView.getChildCount() > 0);
        android.view.View row = activity.listView.getChildAt(0);
        assertEquals("Great seller " + word, ((TextView) row.findViewById(R.id.review_desc)).getText().toString());
        assertEquals("Reviewed by: Ann", ((TextView) row.findViewById(R.id.review_author)).getText().toString());
        // Counts the stars whose drawable was created from the complete-star resource; with the
        // rating of 4 set above, exactly 4 of the review's stars must be lit.
        int lit = 0;
        for (int id : OthersProfileActivity.REVIEW_STAR_IDS) {
            lit += shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId()
                    == R.drawable.ico_profile_review_star_complete ? 1 : 0;
        }
        assertEquals(4, lit);

        activity.findViewById(R.id.othersProfile_certificates_button_ID).performClick();
        // The certificates tab is checked only for agreement between the badge label and the
        // adapter count, whatever that count is (0 included).
        assertEquals(activity.badgeCountView.getText().toString(), String.valueOf(activity.certificateAdapter.getCount()));

        // The report screen must receive the profile's User as a parcelable extra, and its id must
        // match the seller shown.
        activity.reportButton.performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeUserReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(seller.getEddiUserId(),
                ((User) report.getParcelableExtra(MakeUserReportActivity.USER_EXTRA_KEY)).getEddiUserId());
    }
}
