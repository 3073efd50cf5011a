/*
 * Covers buying e+ badges for a listing that the signed-in user published: the store activity
 * builds the cart intent, and the cart activity charges the saved card, with each attempt recorded
 * by the test server's charges. setUp publishes a listing and saves a card, so the cart has a
 * payment method to show. tearDown turns approval off again, so a later test does not inherit it.
 * `fresh` rereads the listing from the server to see whether the badges landed.
 */
package com.valrilor.eddiapp.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.browse.Listings;
import com.valrilor.eddiapp.browse.Views;
import com.valrilor.eddiapp.browse.eplus.EPlusActivity;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.Badge;
import com.valrilor.eddiapp.net.dto.CreditCard;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingByIdRequest;
import com.valrilor.eddiapp.net.dto.SavePaymentMethodRequest;
import com.valrilor.eddiapp.testing.TestServer;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * e+ badges for the seller's own listing: picked in the store, paid in the cart with the card on
 * file. The card billing stand-in declines unless the test approves.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {
    private Listing listing;

    @Before
    public void setUp() {
        TestUsers.signUpAndLogIn("Sella");
        // Unique title per run, at a price of 15.
        listing = Listings.publish("Stool " + System.nanoTime(), 15);
        CreditCard card = new CreditCard();
        card.setUserId(AuthManager.getCurrentUser().getEddiUserId());
        card.setNameOnCard("Sella Tester");
        card.setCreditCardType(CreditCard.CARD_TYPE_VISA);
        card.setCreditCardNumber("4111111111111111");
        card.setExpirationMonth(4);
        // The expiry is one year ahead, so the card is not expired whenever the test runs.
        card.setExpirationYear(Calendar.getInstance().get(Calendar.YEAR) + 1);
        // Saved before any screen opens, so the cart finds a card on file and shows its masked
        // number.
        HttpUtil.sendRequest(new SavePaymentMethodRequest(card));
    }

    @After
    public void tearDown() {
        // Approval is server-side state that outlives the test, so it is switched off or the next
        // test's first charge would go through.
        TestServer.start().getCharges().setApproving(false);
        TestUsers.logOut();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree for the first enabled buy toggle. Disabled toggles are
     * passed over, and null means none is laid out yet, which the Wait calls rely on.
     */
    private static ToggleButton firstBuyToggle(View root) {
        if (root.getId() == R.id.eplus_badge_buy && root.isEnabled()) {
            return (ToggleButton) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ToggleButton found = firstBuyToggle(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aBadgePickedInTheStoreGoesToTheCart() {
        EPlusActivity store = Robolectric.buildActivity(EPlusActivity.class,
                EPlusActivity.newIntent(RuntimeEnvironment.getApplication(), listing)).setup().get();
        // Pay now with an empty cart only shows a prompt and starts no activity.
        store.findViewById(R.id.eplus_btn_pay_now).performClick();
        assertTrue(Views.shows(store, "Please add an item"));

        // The badges appear after setup, so the test waits until a buy toggle exists.
        Wait.until(() -> firstBuyToggle(store.getWindow().getDecorView()) != null);
        // The pager centres the third badge, and the detail shows that one.
        assertEquals("Custom Crafted", text(store, R.id.eplus_badge_title));
        firstBuyToggle(store.getWindow().getDecorView()).performClick();
        // One toggle moves the cart counter from empty to 1.
        assertEquals("1", text(store, R.id.eplus_tv_cart));
        store.findViewById(R.id.eplus_btn_pay_now).performClick();

        Intent cart = shadowOf(store).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals(listing.getListingId(), cart.getStringExtra(ShoppingCartActivity.LISTING_ID_KEY));
        // One picked badge gives one product type id and a positive amount.
        assertEquals(1, cart.getStringArrayListExtra(ShoppingCartActivity.PRODUCT_TYPE_IDS_KEY).size());
        assertTrue(cart.getDoubleExtra(ShoppingCartActivity.TRANSACTION_AMOUNT_KEY, 0) > 0);
    }

    /** Rotating the store rebuilds it with its badges, which can still be picked into the cart. */
    @Test
    public void theStoreStillOffersBadgesAfterItIsRecreated() {
        ActivityController<EPlusActivity> store = Robolectric.buildActivity(EPlusActivity.class,
                EPlusActivity.newIntent(RuntimeEnvironment.getApplication(), listing)).setup();
        // recreate destroys and rebuilds the activity as a rotation would. store.get() then
        // returns the new instance, so the lambdas call it each time rather than holding the old
        // one.
        store.recreate();

        Wait.until(() -> firstBuyToggle(store.get().getWindow().getDecorView()) != null);
        firstBuyToggle(store.get().getWindow().getDecorView()).performClick();
        assertEquals("1", text(store.get(), R.id.eplus_tv_cart));
    }

    @Test
    public void aDeclinedCardShowsTheReasonAndAPaidCartShowsTheListingsNewBadges() {
        // Two badge types. Their prices, 1.99 + 0.99, must show as a total of $2.98.
        ArrayList<String> badges = new ArrayList<>();
        badges.add(Badge.BADGE_TYPE_3_GUID);
        badges.add(Badge.BADGE_TYPE_1_GUID);
        ActivityController<ShoppingCartActivity> cart = Robolectric.buildActivity(ShoppingCartActivity.class,
                ShoppingCartActivity.newIntent(RuntimeEnvironment.getApplication(), badges, listing.getListingId(),
                        1.99 + 0.99)).setup();
        // The masked number of the card saved in setUp appears once the cart has loaded the
        // payment method.
        Wait.until(() -> activityShows(cart.get(), "************1111"));
        assertEquals("$2.98", text(cart.get(), R.id.shopping_cart_tv_total));

        cart.get().findViewById(R.id.shopping_cart_btn_confirm_purchase).performClick();
        // The purchase asks for the password before charging.
        Views.confirmPassword(cart);
        Wait.until(() -> Views.shows(cart.get(), "declined"));
        // The declined try records exactly one charge attempt, and the listing gains no badge.
        assertEquals(1, TestServer.start().getCharges().getAttempts().size());
        assertFalse(fresh().hasBadgeType3());

        // With approval on, the same button now completes the purchase and the cart starts the
        // hero screen.
        TestServer.start().getCharges().setApproving(true);
        cart.get().findViewById(R.id.shopping_cart_btn_confirm_purchase).performClick();
        Wait.until(() -> shadowOf(cart.get()).peekNextStartedActivity() != null);
        Intent hero = shadowOf(cart.get()).getNextStartedActivity();
        assertEquals(HeroActivity.class.getName(), hero.getComponent().getClassName());
        // Both bought badge types now show on the listing as reread from the server.
        assertTrue(fresh().hasBadgeType3());
        assertTrue(fresh().hasBadgeType1());

        HeroActivity shown = Robolectric.buildActivity(HeroActivity.class, hero).setup().get();
        Wait.until(() -> text(shown, R.id.tv_listing_title).contains(listing.getTitle()));
        // Two badges were bought, so the e+ product container holds two views.
        assertEquals(2, ((ViewGroup) shown.findViewById(R.id.product_container_eplus)).getChildCount());
        shown.findViewById(R.id.btn_overlay_close).performClick();
        // The close button hides the overlay.
        assertEquals(View.GONE, shown.findViewById(R.id.hero_overlay).getVisibility());
    }

    private static boolean activityShows(Activity activity, String text) {
        return Views.shows(activity, text);
    }

    private Listing fresh() {
        // Rereads the listing on each call, so the badge checks see the server's state after the
        // purchase rather than the copy from setUp.
        return (Listing) HttpUtil.sendRequest(new ListingByIdRequest(listing.getListingId()));
    }
}
