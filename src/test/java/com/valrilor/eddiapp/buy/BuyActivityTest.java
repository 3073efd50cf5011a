/*
 * Runs a purchase end to end. setUp publishes a listing priced 25 as one user, then as a second
 * user fetches it and reaches the buy screen by clicking buy on its details. The confirm click
 * leads to a password request that Views.confirmPassword answers on the sign-in screen. The tests
 * then read what the buy screen started, the listing's status on the server and the
 * congratulations screen built from the started intent.
 */
package com.valrilor.eddiapp.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.browse.Listings;
import com.valrilor.eddiapp.browse.ProductDetailActivity;
import com.valrilor.eddiapp.browse.Views;
import com.valrilor.eddiapp.home.HomeActivity;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingByIdRequest;
import com.valrilor.eddiapp.profile.ProfileActivity;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Buying a listing at its price: the password is asked again, the transaction is made and the
 * buyer lands on the congratulations screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyActivityTest {
    private Listing listing;
    private ActivityController<BuyActivity> buy;

    @Before
    public void setUp() {
        TestUsers.signUpAndLogIn("Sella");
        String id = Listings.publish("Lamp " + System.nanoTime(), 25).getListingId();
        TestUsers.signUpAndLogIn("Bo");
        // Fetched as the buyer; only its id and title are used below.
        listing = (Listing) HttpUtil.sendRequest(new ListingByIdRequest(id));
        buy = openFromDetails();
    }

    /** The buyer opens the listing's details and taps buy. */
    private ActivityController<BuyActivity> openFromDetails() {
        ProductDetailActivity details = Robolectric.buildActivity(ProductDetailActivity.class,
                ProductDetailActivity.createIntentForListingId(RuntimeEnvironment.getApplication(),
                        listing.getListingId(), false, false)).setup().get();
        Wait.until(() -> details.findViewById(R.id.product_btn_buy).isShown());
        details.findViewById(R.id.product_btn_buy).performClick();
        // The buy screen is built from the intent the details activity started, so it gets the
        // extras a real click passes.
        return Robolectric.buildActivity(BuyActivity.class, shadowOf(details).getNextStartedActivity()).setup();
    }

    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    private String text(android.app.Activity activity, int id) {
        // The id must name a TextView in that activity; otherwise this throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void buyingShowsTheCompletedPurchase() {
        assertEquals(listing.getTitle(), text(buy.get(), R.id.buy_product_information_label_ID));
        // 25 from setUp, shown with two decimals.
        assertEquals("$25.00", text(buy.get(), R.id.buy_product_price_label_ID));
        assertEquals("Cash", text(buy.get(), R.id.buy_product_payment_method_ID));

        buy.get().findViewById(R.id.buy_product_confirm_purchase_button_ID).performClick();
        Views.confirmPassword(buy);
        // The buy screen finishes after a successful purchase.
        Wait.until(() -> buy.get().isFinishing());

        List<String> started = new ArrayList<>();
        Intent congrats = null;
        // Drains every started intent; only that home, profile and congratulations are all among
        // them is checked, not their order, and the congratulations intent is kept.
        for (Intent next; (next = shadowOf(buy.get()).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
            if (next.getComponent().getClassName().equals(CongratulationsActivity.class.getName())) {
                congrats = next;
            }
        }
        assertTrue(started.containsAll(Arrays.asList(HomeActivity.class.getName(), ProfileActivity.class.getName(),
                CongratulationsActivity.class.getName())));
        // Status 3 is what the server stores after this purchase.
        assertEquals(3, ((Listing) HttpUtil.sendRequest(new ListingByIdRequest(listing.getListingId()))).getListingStatus());

        CongratulationsActivity shown = Robolectric.buildActivity(CongratulationsActivity.class, congrats).setup().get();
        assertEquals(listing.getTitle(), text(shown, R.id.cong_product_information_label_ID));
        // The closing cost equals the listing price of 25.
        assertEquals("Closing Cost: $25.00", text(shown, R.id.cong_purchase_total_text_ID));
        assertTrue(text(shown, R.id.cong_purchase_date_text_ID).startsWith("Date Sold: "));
        assertTrue(text(shown, R.id.cong_fragment_contact_person_to_text_ID).startsWith("Contact the seller"));
    }

    @Test
    public void buyingItAgainShowsTheServersReason() {
        buy.get().findViewById(R.id.buy_product_confirm_purchase_button_ID).performClick();
        Views.confirmPassword(buy);
        Wait.until(() -> buy.get().isFinishing());

        // The password was given a moment ago, so it is not asked again.
        ActivityController<BuyActivity> again = openFromDetails();
        again.get().findViewById(R.id.buy_product_confirm_purchase_button_ID).performClick();
        // The second purchase is refused; the screen shows the server's message and stays open.
        Wait.until(() -> Views.shows(again.get(), "not available any more"));
        assertFalse(again.get().isFinishing());
    }
}
