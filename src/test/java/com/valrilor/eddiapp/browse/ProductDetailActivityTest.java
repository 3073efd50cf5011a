/*
 * Checks the listing details screen from both sides against the server. Each test starts from a
 * freshly published listing priced 40, opens the details through createIntentForListingId with the
 * seller flag set or cleared, and waits for the title before acting. Actions are plain clicks;
 * results are read back from the screen, from the activities it starts, and from the server
 * through fresh and watched. Tests that need a buyer sign up a second user, create a transaction
 * or offer with direct requests, then log the seller back in before opening.
 */
package com.valrilor.eddiapp.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.browse.eplus.EPlusActivity;
import com.valrilor.eddiapp.buy.BuyActivity;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.CreateOfferRequest;
import com.valrilor.eddiapp.net.dto.CreateTransactionRequest;
import com.valrilor.eddiapp.net.dto.Transaction;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingByIdRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.WatchListing;
import com.valrilor.eddiapp.net.dto.WatchListingsByUserRequest;
import com.valrilor.eddiapp.offers.MakeOfferActivity;
import com.valrilor.eddiapp.offers.ManageOfferActivity;
import com.valrilor.eddiapp.othersprofile.OthersProfileActivity;
import com.valrilor.eddiapp.postlisting.ListItemWizardActivity;
import com.valrilor.eddiapp.profile.MessagesActivity;
import com.valrilor.eddiapp.reports.MakeReportActivity;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A listing's details: as a buyer (ProductDetailFragment2) and as its seller (ProductDetailFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
    private User seller;
    private Listing listing;
    private ProductDetailActivity activity;

    @Before
    public void setUp() {
        seller = TestUsers.signUpAndLogIn("Sella");
        // nanoTime makes the title unique, and open uses the title to tell that this listing's
        // details have loaded.
        listing = Listings.publish("Oak chair " + System.nanoTime(), 40);
    }

    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    private void open(boolean asSeller) {
        Intent intent = ProductDetailActivity.createIntentForListingId(RuntimeEnvironment.getApplication(),
                listing.getListingId(), asSeller, false);
        activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The details load asynchronously; every test reads the screen only after the title
        // matches.
        Wait.until(() -> listing.getTitle().equals(text(R.id.product_textview_product_title)));
    }

    private String text(int id) {
        TextView view = (TextView) activity.findViewById(id);
        // Returns null when the view is absent instead of failing on the cast.
        return view == null ? null : view.getText().toString();
    }

    private Listing fresh() {
        // The stored listing, fetched again to check what the server kept after a click.
        return (Listing) HttpUtil.sendRequest(new ListingByIdRequest(listing.getListingId()));
    }

    private boolean watched() {
        List<WatchListing> watching = HttpUtil.sendRequest(
                new WatchListingsByUserRequest(AuthManager.getCurrentUser().getEddiUserId())).getResult();
        for (WatchListing watched : watching) {
            if (watched.getListingId().equals(listing.getListingId())) {
                return true;
            }
        }
        return false;
    }

    /** Answers the choice rollup on screen. */
    private void answer(boolean positive) {
        int id = positive ? R.id.base_btn_positive_options_rollup : R.id.base_btn_negative_options_rollup;
        // The rollup appears asynchronously, so the wait covers both its creation and its
        // visibility before the click.
        Wait.until(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        activity.findViewById(id).performClick();
    }

    private String nextStarted() {
        // Peeks first so the wait does not consume the intent, then takes it, leaving the queue
        // ready for the next click.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aBuyerLikesWatchesAndUnwatches() {
        TestUsers.signUpAndLogIn("Bo");
        open(false);
        Wait.until(() -> text(R.id.product_textview_seller).contains("Sella"));
        // 40 from Listings.publish shown with two decimals; the listing accepts cash, hence the
        // payment label.
        assertEquals("$40.00", text(R.id.product_textview_product_price));
        assertEquals("Cash", text(R.id.product_textview_paymentmethod));

        activity.findViewById(R.id.btn_like).performClick();
        // Waits on a static liked flag of the buyer fragment, then confirms the server stored the
        // like.
        Wait.until(ProductDetailFragment2::getListingLikedBoolean);
        assertTrue(fresh().getListingLikedStatus());

        ProductDetailFragment2 detail = (ProductDetailFragment2)
                activity.getFragmentManager().findFragmentByTag("ProductDetailFragment");
        ImageView watch = (ImageView) activity.findViewById(R.id.btn_watch);
        watch.performClick();
        // Compares drawable identity: the icon changes to the selected drawable after the watch
        // click, and watched then confirms it on the server.
        Wait.until(() -> watch.getDrawable() == detail.watchSelectedDrawable);
        assertTrue(watched());
        watch.performClick();
        Wait.until(() -> watch.getDrawable() == detail.watchDrawable);
        assertFalse(watched());
    }

    @Test
    public void aBuyerReachesTheSellerAndTheBuyOfferMessageAndReportScreens() {
        TestUsers.signUpAndLogIn("Bo");
        open(false);
        Wait.until(() -> text(R.id.product_textview_seller).contains("Sella"));

        // Each click starts an activity; nextStarted removes it from the queue so the next
        // assertion sees only the next one.
        activity.findViewById(R.id.product_btn_buy).performClick();
        assertEquals(BuyActivity.class.getName(), nextStarted());
        activity.findViewById(R.id.product_btn_makeoffer).performClick();
        assertEquals(MakeOfferActivity.class.getName(), nextStarted());
        activity.findViewById(R.id.product_btn_report).performClick();
        assertEquals(MakeReportActivity.class.getName(), nextStarted());
        activity.findViewById(R.id.product_btn_message).performClick();
        assertEquals(MessagesActivity.class.getName(), nextStarted());
        activity.findViewById(R.id.product_imageview_profile).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(OthersProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the seller's user id, not the viewer's.
        assertEquals(seller.getEddiUserId(), profile.getStringExtra("com.valrilor.eddiapp.user.id"));
    }

    @Test
    public void theSellerUnlistsPublishesAgainAndDeletes() {
        open(true);
        Wait.until(() -> activity.findViewById(R.id.product_btn_unlistItem).isShown());

        activity.findViewById(R.id.product_btn_unlistItem).performClick();
        answer(true);
        // The same button and a yes in the rollup move the listing to status 0, and below back to
        // 1.
        Wait.until(() -> fresh().getListingStatus() == 0);
        // Reloaded: an unlisted listing has no share row.
        Wait.until(() -> activity.findViewById(R.id.fragment_share_all).getVisibility() == View.GONE);

        activity.findViewById(R.id.product_btn_unlistItem).performClick();
        answer(true);
        Wait.until(() -> fresh().getListingStatus() == 1);
        Wait.until(() -> activity.findViewById(R.id.fragment_share_all).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.product_btn_edit_complete).performClick();
        assertEquals(ListItemWizardActivity.class.getName(), nextStarted());
        activity.findViewById(R.id.product_btn_eplus).performClick();
        assertEquals(EPlusActivity.class.getName(), nextStarted());

        activity.findViewById(R.id.product_btn_delete).performClick();
        answer(true);
        // After a confirmed delete, fetching the listing no longer succeeds.
        Wait.until(() -> !BaseResponse.isSuccess(fresh()));
    }

    @Test
    public void theSellerCompletesASoldListingThroughItsSale() {
        TestUsers.signUpAndLogIn("Bo");
        // The buyer starts a transaction through the API, so the listing is sold before the seller
        // opens it.
        assertTrue(BaseResponse.isSuccess((Transaction) HttpUtil.sendRequest(new CreateTransactionRequest(
                listing.getListingId(), AuthManager.getCurrentUser().getEddiUserId()))));
        TestUsers.logIn(seller.getUserName());
        open(true);
        Wait.until(() -> activity.findViewById(R.id.product_btn_complete_process).isShown());
        // A sold listing offers completing the sale and hides the list-and-delete row.
        assertFalse(activity.findViewById(R.id.product_container_list_delete).isShown());

        activity.findViewById(R.id.product_btn_complete_process).performClick();
        Wait.until(() -> Views.shows(activity, "Purchase total"));
        // The sale screen shows the listing's price of 40 as the total.
        assertTrue(Views.shows(activity, "$40.00"));
    }

    @Test
    public void theSellerWithNewOffersIsSentToThemBeforeUnlisting() {
        TestUsers.signUpAndLogIn("Bo");
        assertNotNull(HttpUtil.sendRequest(new CreateOfferRequest(listing.getListingId(),
                AuthManager.getCurrentUser().getEddiUserId(), 30)));
        TestUsers.logIn(seller.getUserName());
        open(true);
        // The offers count must reach 1 before unlisting, so the click below happens with the
        // offer loaded.
        Wait.until(() -> "1".equals(text(R.id.product_btn_offers_offerscount_text)));

        activity.findViewById(R.id.product_btn_unlistItem).performClick();
        answer(true);
        // With a new offer pending, a confirmed unlist sends the seller to manage offers and the
        // listing stays at status 1.
        assertEquals(ManageOfferActivity.class.getName(), nextStarted());
        assertEquals(1, fresh().getListingStatus());

        activity.findViewById(R.id.product_btn_offers).performClick();
        assertEquals(ManageOfferActivity.class.getName(), nextStarted());
    }
}
