/*
 * Robolectric tests, run under a wide landscape tablet configuration, for the profile screens.
 * Each test signs users up against the test server through TestUsers, creates data with Data.send
 * or Data.publish, then builds an activity and checks its views. The certificate and review
 * screens share one layout whose ids are looked up by name through id(). Every test leaves a user
 * logged in, so the @After hook logs out before the next test signs up its own users.
 */
package com.valrilor.eddiapp.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ListView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Certificate;
import com.valrilor.eddiapp.net.dto.CreateTransactionRequest;
import com.valrilor.eddiapp.net.dto.CreateUserReviewRequest;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.SendTextMessageRequest;
import com.valrilor.eddiapp.net.dto.Transaction;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UserProfileByIdRequest;
import com.valrilor.eddiapp.net.dto.UserReview;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A user's certificates and reviews on tablets: two lists and a detail pane filled by a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w960dp-h600dp-land")
public class TabletActivitiesTest {
    /**
     * Every view id of the shared certificate-or-review layout starts with this text, so id() only
     * needs the suffix.
     */
    private static final String PREFIX = "activity_tablet_user_anotheruser_certificate_or_reviews_layout_";

    /**
     * Runs after each test, pass or fail, so no test inherits the login of the one before it.
     */
    @After
    public void logOut() {
        TestUsers.logOut();
    }

    /**
     * Resolves the id by name at run time through getIdentifier, which returns 0 when no id has
     * that name; for example id("leftColumnListView_ID") looks up the prefix plus that suffix in
     * the app's own package.
     */
    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(PREFIX + name, "id",
                RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void certificatesSplitByProgressAndShowDetail() {
        User uma = TestUsers.signUpAndLogIn("Uma");
        // The profile is fetched from the server, and the same object is handed to the activity,
        // so the counts below come from the exact list the screen splits.
        User profile = Data.send(new UserProfileByIdRequest(uma.getEddiUserId()));
        // Counts certificates whose total progress is exactly 1; with five certificates of which
        // two are complete, the left list must hold 2 rows and the right list 3.
        int unlocked = 0;
        for (Certificate certificate : profile.getCertificates()) {
            if (certificate.getTotalProgress() == 1) {
                unlocked++;
            }
        }
        MyOrOthersCertificatesTabletActivity activity = Robolectric.buildActivity(MyOrOthersCertificatesTabletActivity.class,
                MyOrOthersCertificatesTabletActivity.createIntent(RuntimeEnvironment.getApplication(), profile, true)).setup().get();
        ListView left = (ListView) activity.findViewById(id("leftColumnListView_ID"));
        ListView right = (ListView) activity.findViewById(id("rightColumnListView_ID"));
        assertEquals(unlocked, left.getCount());
        assertEquals(profile.getCertificates().size() - unlocked, right.getCount());

        // Robolectric does not lay out list rows by itself, and getChildAt(0) stays null until the
        // rows are populated.
        shadowOf(right).populateItems();
        // The tap goes to the row's image view, the control the test relies on to fill the detail
        // pane.
        right.getChildAt(0).findViewById(R.id.myOrOthersCertificatesTabletActivity_certificate_listview_item_imageview_ID).performClick();
        // The detail pane must show the name and first requirement of the same certificate the
        // adapter holds at position 0.
        Certificate first = (Certificate) right.getItemAtPosition(0);
        assertEquals(first.getName(), Data.text(activity, id("CertificateOrReview_title_text_ID")));
        assertEquals(first.getRequirement1Description(), Data.text(activity, R.id.activity_tablet_user_certificate_requirement1_description_text_ID));
    }

    @Test
    public void reviewsOfOwnListingsShowOnTheLeft() {
        User vic = TestUsers.signUpAndLogIn("Vi");
        // The first user publishes the listing, so that user is the seller whose reviews are
        // checked.
        Listing print = Data.publish("Etching", 30);
        // Signing up the second user also logs them in, so the transaction and review below are
        // sent as that user.
        User wyn = TestUsers.signUpAndLogIn("Wyn");
        Transaction sale = Data.send(new CreateTransactionRequest(print.getListingId(), wyn.getEddiUserId()));
        // The review ties the transaction to its reviewer and reviewee and carries a rating of 5.
        UserReview review = new UserReview();
        review.setTransactionId(sale.getTransactionId());
        review.setReviewerUserId(wyn.getEddiUserId());
        review.setRevieweeUserId(vic.getEddiUserId());
        review.setRating(5);
        review.setReviewDescription("Lovely etching");
        Data.send(new CreateUserReviewRequest(review));
        // Logging back in as the seller makes the screen show the seller's own reviews.
        TestUsers.logIn(vic.getUserName());

        MyOrOthersReviewsTabletActivity activity = Robolectric.buildActivity(MyOrOthersReviewsTabletActivity.class,
                MyOrOthersReviewsTabletActivity.createIntent(RuntimeEnvironment.getApplication(),
                        Data.send(new UserProfileByIdRequest(vic.getEddiUserId())), true)).setup().get();
        ListView left = (ListView) activity.findViewById(id("leftColumnListView_ID"));
        // The reviews load asynchronously after setup, so the test polls until the single review
        // is in the left list.
        Wait.until(() -> left.getCount() == 1);

        shadowOf(left).populateItems();
        left.getChildAt(0).findViewById(R.id.myOrOthersCertificatesTabletActivity_review_listview_item_imageview_ID).performClick();
        // The detail pane shows the review text as its description and the listing's title as its
        // title, not the reviewer's words.
        assertEquals("Lovely etching", Data.text(activity, id("CertificateOrReview_description_text_ID")));
        assertEquals("Etching", Data.text(activity, id("CertificateOrReview_title_text_ID")));
    }

    /** Profile home on a tablet: the unread count in its bubble. */
    @Test
    public void profileShowsCountBubble() {
        // The first user publishes a listing and later logs back in, so the message sent by the
        // second user is what the count shows.
        User xia = TestUsers.signUpAndLogIn("Xia");
        Listing jar = Data.publish("Jar", 8);
        User yul = TestUsers.signUpAndLogIn("Yul");
        Data.send(new SendTextMessageRequest(jar.getListingId(), xia.getEddiUserId(), yul.getEddiUserId(), "Lid included?"));
        TestUsers.logIn(xia.getUserName());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The counts load twice, from onResume and again after the profile, which hides the bubble
        // in between while its text still reads 1.
        Wait.until(() -> profile.findViewById(R.id.container_messaages_count).getVisibility() == View.VISIBLE);
        // One message was sent, so the bubble must read "1".
        assertEquals("1", Data.text(profile, R.id.tv_profile_messages));
        // No alerts were created, so the alerts bubble stays hidden.
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.container_alerts_count).getVisibility());
    }

    /** The tab drawer on a tablet follows a drag of its thumb, within its open and closed margins. */
    @Test
    public void drawerFollowsThumbWithinLimits() {
        TestUsers.signUpAndLogIn("Ugo");
        MyListingsActivity activity = Robolectric.buildActivity(MyListingsActivity.class).setup().get();
        View thumb = activity.findViewById(R.id.ulv_thumb);
        View bar = activity.findViewById(R.id.ulv_container_bottom_bar);
        // The top margin of the bar before any drag is the closed position.
        int closed = ((RelativeLayout.LayoutParams) bar.getLayoutParams()).topMargin;

        // The drag starts at y=50 on the thumb.
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 50, 0));
        // Moving to y=20 is a drag of 30 pixels upward, so the bar's top margin must drop by 30.
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 5, 20, 0));
        assertEquals(closed - 30, ((RelativeLayout.LayoutParams) bar.getLayoutParams()).topMargin);
        // A move to y=-5000 would push the margin far below zero, but it must stop at 0, the open
        // limit.
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 5, -5000, 0));
        assertEquals(0, ((RelativeLayout.LayoutParams) bar.getLayoutParams()).topMargin);
    }
}
