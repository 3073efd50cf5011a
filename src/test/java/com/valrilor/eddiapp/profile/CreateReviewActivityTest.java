/*
 * Drives the review screen end to end against the server. A seller publishes a listing and a buyer
 * creates a transaction for it. The activity is then opened for that transaction with the buyer as
 * reviewer. A submit without stars must show the error, while a submit with stars and text goes
 * through once its confirmation is accepted. The stored review is then read back through the API.
 */
package com.valrilor.eddiapp.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RatingBar;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.WizardTextField;
import com.valrilor.eddiapp.net.dto.CreateTransactionRequest;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ReviewsByTransactionRequest;
import com.valrilor.eddiapp.net.dto.Transaction;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UserReview;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CreateReviewActivityTest {

    /**
     * Runs after each test so that the login left by signUpAndLogIn does not carry over into the
     * next test.
     */
    @After
    public void logOut() {
        TestUsers.logOut();
    }

    /** Leave a review: refused without stars, sent with stars and text once confirmed. */
    @Test
    public void reviewNeedsStarsThenIsCreated() {
        // Sid stays logged in while publishing, and Data sends its requests as the logged-in user,
        // so the clock is Sid's listing.
        User sid = TestUsers.signUpAndLogIn("Sid");
        Listing clock = Data.publish("Clock", 25);
        // Signing up Ana switches the login, so the transaction is created with Ana as the buyer.
        User ana = TestUsers.signUpAndLogIn("Ana");
        Transaction sale = Data.send(new CreateTransactionRequest(clock.getListingId(), ana.getEddiUserId()));

        // Ana is passed as reviewer and Sid as reviewee, which the last assertion confirms from
        // the stored review.
        CreateReviewActivity activity = Robolectric.buildActivity(CreateReviewActivity.class,
                CreateReviewActivity.createIntent(RuntimeEnvironment.getApplication(), sale.getTransactionId(),
                        ana.getEddiUserId(), sid.getEddiUserId(), null, "Sid")).setup().get();
        View submit = activity.findViewById(R.id.review_btn_submit);
        submit.performClick();
        // Data.shows matches case-sensitively with contains, so the expected error is upper-cased
        // to match the screen.
        String noStars = activity.getString(R.string.review_no_stars_error).toUpperCase();
        Wait.until(() -> Data.shows(activity, noStars));

        ((RatingBar) activity.findViewById(R.id.review_rating)).setRating(4);
        ((WizardTextField) activity.findViewById(R.id.review_et_desc)).editText.setText("Kept time well");
        submit.performClick();
        // The confirmation is shown asynchronously, and its positive button can only be found once
        // it is on screen.
        Wait.until(() -> activity.findViewById(R.id.base_btn_positive_options_rollup) != null);
        activity.findViewById(R.id.base_btn_positive_options_rollup).performClick();

        // The save is asynchronous, so this polls the server until a review exists and then
        // fetches it again for the checks.
        Wait.until(() -> !Data.send(new ReviewsByTransactionRequest(sale.getTransactionId())).isEmpty());
        List<UserReview> reviews = Data.send(new ReviewsByTransactionRequest(sale.getTransactionId()));
        // Only the first review is read, since this transaction has just the one.
        assertEquals(4, (int) reviews.get(0).getRating());
        assertEquals("Kept time well", reviews.get(0).getReviewDescription());
        assertEquals(sid.getEddiUserId(), reviews.get(0).getRevieweeUserId());
    }
}
