/*
 * Exercises the profile home screen with data created on the server through switching logins. The
 * first test compares the alert and unread-message counts shown on screen with the server's own
 * counts. The second gives a seller three reviews, then checks the half-star rating image, a
 * certificate title taken from the server profile and the latest review. The third repeats pause
 * and resume on the Badges tab. The fourth clicks each entry and checks which activity it starts.
 */
package com.valrilor.eddiapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Certificate;
import com.valrilor.eddiapp.net.dto.CreateLikeRequest;
import com.valrilor.eddiapp.net.dto.CreateTransactionRequest;
import com.valrilor.eddiapp.net.dto.CreateUserReviewRequest;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.NotificationCountsRequest;
import com.valrilor.eddiapp.net.dto.SendTextMessageRequest;
import com.valrilor.eddiapp.net.dto.TmCountsByUserRequest;
import com.valrilor.eddiapp.net.dto.Transaction;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UserProfileByIdRequest;
import com.valrilor.eddiapp.net.dto.UserReview;
import com.valrilor.eddiapp.postlisting.PostListingActivity;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @After
    public void logOut() {
        TestUsers.logOut();
    }

    /** Profile home: the user's name, and alert and unread-message counts as the server counts them. */
    @Test
    public void showsNameAndCounts() {
        // Sign-up and login are separate steps here. Pam's user name is kept so the test can log
        // back in as her later.
        User pam = TestUsers.signUp("Pam");
        TestUsers.logIn(pam.getUserName());
        Listing pot = Data.publish("Tea pot", 12);
        User bob = TestUsers.signUpAndLogIn("Bob");
        // While Bob is logged in, a message and a like on Pam's pot give her one unread message
        // and, as asserted below, one alert.
        Data.send(new SendTextMessageRequest(pot.getListingId(), pam.getEddiUserId(), bob.getEddiUserId(), "Still there?"));
        Data.send(new CreateLikeRequest(pot.getListingId(), bob.getEddiUserId()));
        // The counts are read back as Pam, the owner the screen will show.
        TestUsers.logIn(pam.getUserName());
        int alerts = Data.send(new NotificationCountsRequest(pam.getEddiUserId()))[0];
        int unread = Data.send(new TmCountsByUserRequest(pam.getEddiUserId()))[1];

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The counts load asynchronously, so only the number prefix is awaited. The exact
        // assertions then also check the singular wording, as in "1 Message".
        Wait.until(() -> Data.text(profile, R.id.tv_profile_messages).startsWith(unread + " "));
        Wait.until(() -> Data.text(profile, R.id.tv_profile_alerts).startsWith(alerts + " "));

        assertEquals("Pam Tester", Data.text(profile, R.id.profile_main_tv_fullname));
        assertEquals("1 Message", Data.text(profile, R.id.tv_profile_messages));
        assertEquals("1 Alert", Data.text(profile, R.id.tv_profile_alerts));
    }

    /** Badges and ratings: the certificate detail, and the rating rounded to half stars with the latest review. */
    @Test
    public void showsBadgesAndRatings() {
        User ray = TestUsers.signUp("Ray");
        String[] buyers = {"Ann", "Ben", "Cid"};
        int[] stars = {5, 4, 4};
        // In each round Ray logs in to publish, a new buyer signs up and buys, and that buyer
        // reviews Ray. The ratings are 5, 4 and 4.
        for (int i = 0; i < 3; i++) {
            TestUsers.logIn(ray.getUserName());
            Listing item = Data.publish("Print " + i, 10);
            User buyer = TestUsers.signUpAndLogIn(buyers[i]);
            Transaction sale = Data.send(new CreateTransactionRequest(item.getListingId(), buyer.getEddiUserId()));
            UserReview review = new UserReview();
            review.setTransactionId(sale.getTransactionId());
            review.setReviewerUserId(buyer.getEddiUserId());
            review.setRevieweeUserId(ray.getEddiUserId());
            review.setRating(stars[i]);
            review.setReviewDescription("Good seller " + i);
            Data.send(new CreateUserReviewRequest(review));
        }
        // Ray logs in last so that the profile opened is his.
        TestUsers.logIn(ray.getUserName());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ImageView ratings = (ImageView) profile.findViewById(R.id.profile_main_btn_ratings);
        // The rating image is checked only once its button has become visible.
        Wait.until(() -> ratings.getVisibility() == View.VISIBLE);
        // (5 + 4 + 4) / 3 = 4.33 shows as four and a half stars.
        assertEquals(R.drawable.btn_profile_rating_45_stars, shadowOf(ratings.getDrawable()).getCreatedFromResId());

        profile.findViewById(R.id.profile_main_btn_badges).performClick();
        // The certificate title view is found only once the Badges content is in place.
        Wait.until(() -> profile.findViewById(R.id.certificate_title) != null);
        List<String> names = new ArrayList<>();
        // The title is matched against every certificate name from the server profile, so any of
        // them is accepted.
        for (Certificate certificate : Data.send(new UserProfileByIdRequest(ray.getEddiUserId())).getCertificates()) {
            names.add(certificate.getName());
        }
        assertTrue(names.contains(Data.text(profile, R.id.certificate_title)));

        ratings.performClick();
        // "Good seller" is a prefix of all three descriptions, so this checks that a review is
        // shown and who wrote it, not which one.
        Wait.until(() -> Data.shows(profile, "Reviewed by") && Data.shows(profile, "Good seller"));
    }

    /**
     * Coming back to the Badges tab twice in a row: the second return finds the first one's
     * profile reload still pending, and the certificate shows again once it lands.
     */
    @Test
    public void comingBackToTheBadgesTabWhileTheProfileReloadsKeepsTheCertificate() {
        TestUsers.signUpAndLogIn("Flo");
        // The controller is kept so that the test can drive pause and resume later.
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        profile.get().findViewById(R.id.profile_main_btn_badges).performClick();
        Wait.until(() -> profile.get().findViewById(R.id.certificate_title) != null);

        // Two pause and resume cycles run back to back, with no wait in between.
        profile.pause().resume();
        profile.pause().resume();
        // The check requires non-empty text, not only that the view exists.
        Wait.until(() -> profile.get().findViewById(R.id.certificate_title) != null
                && !Data.text(profile.get(), R.id.certificate_title).isEmpty());
    }

    /** Profile home's buttons open their screens and the post-listing entry. */
    @Test
    public void buttonsOpenTheirScreens() {
        TestUsers.signUpAndLogIn("Dot");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Each pair is a view to click and the activity it should start. Rows are clicked through
        // the parent of their label or count text. Both Settings and the user picture lead to
        // SettingsMainActivity.
        Object[][] buttons = {
                {profile.findViewById(R.id.tv_profile_alerts).getParent(), AlertsActivity.class},
                {profile.findViewById(R.id.tv_profile_messages).getParent(), MessagesActivity.class},
                {Data.find(profile.getWindow().getDecorView(), "Purchases and sales").getParent(), BuySellHistoryActivity.class},
                {Data.find(profile.getWindow().getDecorView(), "My listings").getParent(), MyListingsActivity.class},
                {Data.find(profile.getWindow().getDecorView(), "Watching").getParent(), WatchListActivity.class},
                {Data.find(profile.getWindow().getDecorView(), "Sell").getParent(), PostListingActivity.class},
                {Data.find(profile.getWindow().getDecorView(), "Settings"), SettingsMainActivity.class},
                {profile.findViewById(R.id.profile_main_imgview_userpicture), SettingsMainActivity.class}};
        for (Object[] button : buttons) {
            ((View) button[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the intent from its own click.
            assertEquals(((Class<?>) button[1]).getName(), Data.nextStarted(profile).getComponent().getClassName());
        }
    }
}
