/*
 * Runs the offer screens end to end against the server. setUp signs up a seller and publishes a
 * listing at 100. Each test then switches between buyer and seller with TestUsers.logIn, opens
 * MakeOfferActivity or ManageOfferActivity for that listing, and drives the fragment's views. The
 * helpers poll for shown views, visible text and started activities. Actions that ask for the
 * password again are completed by logging in again and calling
 * AuthManager.onExplicitAuthDone(true), after which the screen goes on to CongratulationsActivity.
 */
package com.valrilor.eddiapp.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.buy.CongratulationsActivity;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.CreateCounterOfferRequest;
import com.valrilor.eddiapp.net.dto.CreateOfferRequest;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingByIdRequest;
import com.valrilor.eddiapp.net.dto.Offer;
import com.valrilor.eddiapp.net.dto.SaveListingRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;
import com.valrilor.eddiapp.wizard.SigninWizardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {
    /**
     * The signed-up seller, used to log back in on the selling side.
     */
    private User seller;
    /**
     * The listing as the server returned it after publishing. Both screens are opened from it.
     */
    private Listing listing;

    @Before
    public void setUp() {
        seller = TestUsers.signUpAndLogIn("Sella");
        Listing form = new Listing();
        form.setTitle("Lamp " + System.nanoTime());
        form.setDescription("A brass lamp");
        form.setProductTypeId("00000000-0000-0000-0000-000000000000");
        form.setListingPrice(100);
        // Passing true publishes the listing, so buyers can make offers on it.
        listing = (Listing) HttpUtil.sendRequest(new SaveListingRequest(form, true));
    }

    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    private MakeOfferFragment makeOffer() {
        // A throwaway Activity serves as the context for createIntent.
        Activity activity = Robolectric.buildActivity(MakeOfferActivity.class,
                MakeOfferActivity.createIntent(Robolectric.setupActivity(Activity.class), listing)).setup().get();
        MakeOfferFragment fragment = (MakeOfferFragment) activity.getFragmentManager().findFragmentByTag("MakeOfferFragment");
        // Ready means the listing's status has loaded and either the submit button or the
        // accept-counter container is showing, whichever applies to the current offer state.
        Wait.until(() -> fragment.listing.getStatus() != null && fragment.recentOffersList.getCount() >= 0
                && (fragment.getView().findViewById(R.id.submit_offer_button).isShown()
                        || fragment.getView().findViewById(R.id.container_accept_counter).isShown()));
        return fragment;
    }

    private OffersFragment manageOffers() {
        Activity activity = Robolectric.buildActivity(ManageOfferActivity.class,
                ManageOfferActivity.createIntent(Robolectric.setupActivity(Activity.class), listing)).setup().get();
        OffersFragment fragment = (OffersFragment) activity.getFragmentManager().findFragmentByTag("ManageOffersFragment");
        // Polls until the seller's offers have loaded.
        Wait.until(() -> fragment.offersAdapter.getCount() > 0);
        return fragment;
    }

    private static TextView withText(View root, String text) {
        // A depth-first search for a shown TextView whose text contains the given text, ignoring
        // case. Hidden views never match, so text left over in a closed dialog is not found.
        if (root instanceof TextView && root.isShown()
                && ((TextView) root).getText().toString().toLowerCase().contains(text.toLowerCase())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitForText(Activity activity, String text) {
        Wait.until(() -> withText(activity.getWindow().getDecorView(), text) != null);
    }

    private static View shown(Activity activity, int id) {
        // The view can be added or revealed later, so the test polls for both until it is showing.
        Wait.until(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        return activity.findViewById(id);
    }

    /** Waits for the activity to start the given screen (skipping the others it starts). */
    static Intent started(Activity activity, Class<?> screen) {
        Intent[] found = new Intent[1];
        Wait.until(() -> {
            // Each poll drains the started activities, discarding any that do not match and
            // stopping at the first that does. A discarded intent cannot be found by a later call.
            for (Intent next; found[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Types the whole-dollar amount key by key (the currency watcher formats as it goes) and submits. */
    private static void offer(MakeOfferFragment fragment, String dollars) {
        type(fragment, dollars);
        fragment.getView().findViewById(R.id.submit_offer_button).performClick();
    }

    private static void type(MakeOfferFragment fragment, String dollars) {
        // The field is cleared first and then filled one character at a time. For "80", the
        // watcher sees "8" and then "0", the same as key presses.
        fragment.offerAmountEdit.setText("");
        for (char digit : dollars.toCharArray()) {
            fragment.offerAmountEdit.append(String.valueOf(digit));
        }
    }

    private int listingStatus() {
        // Reads the listing status fresh from the server rather than from the cached listing.
        return ((Listing) HttpUtil.sendRequest(new ListingByIdRequest(listing.getListingId()))).getListingStatus();
    }

    @Test
    public void buyerOffersSellerCountersBuyerAcceptsAndTheListingIsSold() {
        User buyer = TestUsers.signUpAndLogIn("Bea");
        MakeOfferFragment buying = makeOffer();
        offer(buying, "80");
        waitForText(buying.getActivity(), "Your offer has been submitted!");
        Wait.until(() -> buying.recentOffersList.getCount() == 1);

        TestUsers.logIn(seller.getUserName());
        OffersFragment selling = manageOffers();
        assertTrue(((TextView) selling.getView().findViewById(R.id.offers_tv_offer1)).getText().toString().contains("Bea"));
        assertEquals("$80.00", ((TextView) selling.getView().findViewById(R.id.offers_tv_offer2)).getText().toString());
        selling.getView().findViewById(R.id.offers_btn_counter).performClick();
        Activity sellerScreen = selling.getActivity();
        ((DeletableEditTextField) shown(sellerScreen, R.id.base_editText_rollup)).editText.setText("$90.00");
        sellerScreen.findViewById(R.id.base_btn_positive_options_rollup).performClick();
        waitForText(sellerScreen, "COUNTER OFFER SENT");
        Wait.until(() -> selling.offersAdapter.getCount() == 1 && selling.offersAdapter.getItem(0).getOfferStatus() == 2);

        TestUsers.logIn(buyer.getUserName());
        MakeOfferFragment answering = makeOffer();
        Activity buyerScreen = answering.getActivity();
        assertTrue(buyerScreen.findViewById(R.id.container_accept_counter).isShown());
        assertEquals("$90.00", ((TextView) buyerScreen.findViewById(R.id.makeOffer_product_price_text_ID)).getText().toString());
        buyerScreen.findViewById(R.id.makeOffer_accept_counter_offer_button_ID).performClick();
        shown(buyerScreen, R.id.base_btn_positive_options_rollup).performClick();
        // ACCEPT_COUNTEROFFER is EXPLICIT: the password is asked again; the sign-in screen reports success.
        started(buyerScreen, SigninWizardActivity.class);
        TestUsers.logIn(buyer.getUserName());
        // Reports the explicit sign-in as done, which lets the accept go on to the Congratulations
        // screen.
        AuthManager.onExplicitAuthDone(true);
        Intent started = started(buyerScreen, CongratulationsActivity.class);
        assertTrue(started.getExtras().getParcelable(CongratulationsActivity.TRANSACTION_EXTRA) != null);
        assertEquals(3, listingStatus());
    }

    @Test
    public void badOfferAmountsShowTheirMessagesAndNothingIsSent() {
        TestUsers.signUpAndLogIn("Ben");
        MakeOfferFragment buying = makeOffer();
        Activity screen = buying.getActivity();
        // An empty amount and an amount above the asking price of 100 each show their own message.
        // Confirming the second message starts BuyActivity, and no offer is recorded.
        offer(buying, "");
        waitForText(screen, "Please enter an offer amount to submit.");
        offer(buying, "150");
        waitForText(screen, "Your offer is higher than the asking price of $100.00");
        shown(screen, R.id.base_btn_positive_options_rollup).performClick();
        started(screen, com.valrilor.eddiapp.buy.BuyActivity.class);
        assertEquals(0, buying.recentOffersList.getCount());
    }

    @Test
    public void sellerDeclinesOneOfferAndAcceptsAnother() {
        User first = TestUsers.signUpAndLogIn("Cal");
        offer(makeOffer(), "60");
        TestUsers.signUpAndLogIn("Dee");
        MakeOfferFragment second = makeOffer();
        offer(second, "70");
        Wait.until(() -> second.recentOffersList.getCount() >= 1);

        TestUsers.logIn(seller.getUserName());
        OffersFragment selling = manageOffers();
        Activity screen = selling.getActivity();
        Wait.until(() -> selling.offersAdapter.getCount() == 2);
        // The order of the two offers is not fixed, so Cal's index is found by user id. The other
        // offer is always at 1 - cal.
        int cal = selling.offersAdapter.getItem(0).getUserId().equals(first.getEddiUserId()) ? 0 : 1;
        selling.offersList.performItemClick(null, cal, cal);
        assertEquals("$60.00", ((TextView) screen.findViewById(R.id.offers_tv_offer2)).getText().toString());
        selling.getView().findViewById(R.id.offers_btn_counter).performClick();
        ((DeletableEditTextField) shown(screen, R.id.base_editText_rollup)).editText.setText("$50.00");
        screen.findViewById(R.id.base_btn_positive_options_rollup).performClick();
        waitForText(screen, "more than the buyer's offer");
        selling.getView().findViewById(R.id.offers_btn_decline).performClick();
        waitForText(screen, "OFFER DECLINED");
        Wait.until(() -> selling.offersAdapter.getItem(cal).getOfferStatus() == 3);

        selling.offersList.performItemClick(null, 1 - cal, 1 - cal);
        selling.acceptButton.performClick();
        started(screen, SigninWizardActivity.class);
        TestUsers.logIn(seller.getUserName());
        AuthManager.onExplicitAuthDone(true);
        Intent congrats = started(screen, CongratulationsActivity.class);
        // When the seller accepts, the Congratulations intent carries NAVIGATION_FROM_OBJECT_EXTRA
        // set to true.
        assertTrue(congrats.getBooleanExtra(CongratulationsActivity.NAVIGATION_FROM_OBJECT_EXTRA, false));
        assertEquals(3, listingStatus());
    }

    @Test
    public void buyerAnswersACounterOfferWithANewAmount() {
        User buyer = TestUsers.signUpAndLogIn("Eve");
        // The offer of 60 and the counter of 90 are made through requests rather than the screens,
        // so the test starts at the buyer's answer.
        Offer offer = (Offer) HttpUtil.sendRequest(new CreateOfferRequest(listing.getListingId(), buyer.getEddiUserId(), 60));
        TestUsers.logIn(seller.getUserName());
        HttpUtil.sendRequest(new CreateCounterOfferRequest(90, offer.getOfferId(), seller.getEddiUserId()));
        TestUsers.logIn(buyer.getUserName());

        MakeOfferFragment answering = makeOffer();
        Activity screen = answering.getActivity();
        View accept = screen.findViewById(R.id.makeOffer_accept_counter_offer_button_ID);
        View counter = screen.findViewById(R.id.makeOffer_counter_counter_offer_button_ID);
        // Before anything is typed only accept is enabled. Typing an amount enables counter and
        // disables accept.
        assertTrue(accept.isEnabled() && !counter.isEnabled());
        type(answering, "60");
        assertTrue(!accept.isEnabled() && counter.isEnabled());
        counter.performClick();
        // The same amount as the buyer's earlier offer is refused. 95 is above the counter of 90
        // and is refused, and its dialog is closed with the negative button. 85 is accepted.
        waitForText(screen, "You may not offer the same amount again.");
        type(answering, "95");
        counter.performClick();
        waitForText(screen, "higher than the counter offer of $90.00");
        screen.findViewById(R.id.base_btn_negative_options_rollup).performClick();
        type(answering, "85");
        counter.performClick();
        waitForText(screen, "Your offer has been submitted!");
        Wait.until(() -> answering.offersAdapter.getCount() == 1 && answering.offersAdapter.getItem(0).getOfferStatus() == 1);
        // The delta of 0 requires the stored amount to be exactly 85.
        assertEquals(85, answering.offersAdapter.getItem(0).getOfferAmount(), 0);
    }
}
