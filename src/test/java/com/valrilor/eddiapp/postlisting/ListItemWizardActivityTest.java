/*
 * Drives the multi-step listing wizard against the test server through three scenarios. The first
 * steps through each validation and shows that every failure shows a message and keeps or returns
 * the wizard to the step at fault. The second turns on listing charges for one test and checks how
 * the wizard's steps change around the Animal Rescue category, and that the saved card shows. The
 * third posts a complete listing with two photos and follows it into browse results, the user's
 * own listings and the image URLs.
 */
package com.valrilor.eddiapp.postlisting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.browse.BrowseCategory;
import com.valrilor.eddiapp.home.HomeActivity;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.BrowseListingsRequest;
import com.valrilor.eddiapp.net.dto.CreditCard;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingsByUserAndStatusRequest;
import com.valrilor.eddiapp.net.dto.ListingsResponse;
import com.valrilor.eddiapp.net.dto.SavePaymentMethodRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.postlisting.category.CategoryBaseStep;
import com.valrilor.eddiapp.profile.ProfileActivity;
import com.valrilor.eddiapp.testing.TestServer;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.time.Duration;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListItemWizardActivityTest {

    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    /**
     * Linear search that returns the first listing whose title matches exactly, or null when none
     * does, including on an empty list.
     */
    private static Listing withTitle(List<Listing> listings, String title) {
        for (Listing listing : listings) {
            if (title.equals(listing.getTitle())) {
                return listing;
            }
        }
        return null;
    }

    /**
     * Opens the URL and reads one byte; read() returns -1 on an empty body, which fails the check,
     * and an HTTP error code makes getInputStream throw, which fails the test.
     */
    private static void assertServed(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertTrue(url, in.read() >= 0);
        }
    }

    /** The message shows (and goes away again, so the next one can show). */
    private static void assertMessage(ListItemWizardActivity wizard, String message) {
        Wait.until(() -> Views.shows(wizard, message));
        // Idling the main looper 4 seconds lets the message's display time run out, so the
        // assertion shows it went away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(Views.shows(wizard, message));
    }

    @Test
    public void eachCheckShowsItsMessageAndKeepsTheUserOnTheStep() {
        TestUsers.signUpAndLogIn("Max");
        ListItemWizardActivity wizard = Wizards.withPhotos(
                Robolectric.buildActivity(ListItemWizardActivity.class).setup(), Wizards.uploadPhotos(1));

        Wizards.goTo(wizard, 0);
        // Asking for step 1 with no category chosen must be refused, and the wizard stays on step
        // 0.
        wizard.setCurrentStep(1);
        assertMessage(wizard, "Please select a category.");
        assertEquals(0, wizard.getCurrentStep());
        Wizards.pick(Wizards.goTo(wizard, 0), R.id.list_categories_lv, "Books");

        View title = Wizards.goTo(wizard, 1);
        Wizards.type(title, R.id.list_item_et_title, "ab");
        // The counter is 45 minus the typed length: "ab" has 2 characters, so 45 - 2 = 43 are
        // left.
        assertEquals("43 characters left", ((TextView) title.findViewById(R.id.list_item_tv_chars)).getText().toString());
        wizard.setCurrentStep(2);
        // Two characters is below the minimum of 3, so the move to step 2 is refused.
        assertMessage(wizard, "at least 3 characters");
        Wizards.type(title, R.id.list_item_et_title, "A title that is much longer than forty-five characters");
        wizard.setCurrentStep(2);
        // The long title exceeds 45 characters, and the wizard still reports step 1 afterwards.
        assertMessage(wizard, "at most 45 characters");
        assertEquals(1, wizard.getCurrentStep());
        Wizards.type(title, R.id.list_item_et_title, "Desk lamp");

        View description = Wizards.goTo(wizard, 2);
        View price = Wizards.goTo(wizard, 3);
        wizard.setCurrentStep(4);
        // The price step checks the price first, and only then whether a payment method is chosen.
        assertMessage(wizard, "Please enter an asking price.");
        Wizards.type(price, R.id.list_item_et_price, "12");
        wizard.setCurrentStep(4);
        assertMessage(wizard, "accept at least one payment method");
        assertEquals(3, wizard.getCurrentStep());
        ((CheckBox) price.findViewById(R.id.list_cb_accept_check)).setChecked(true);

        View confirm = Wizards.goTo(wizard, 4);
        ((RadioButton) confirm.findViewById(R.id.cb_zip)).setChecked(true);
        // Step 2 was passed without a description, so confirming sends the wizard back to step 2.
        confirm.findViewById(R.id.list_item_btn_confirm).performClick();
        assertMessage(wizard, "Please describe your item.");
        assertEquals(2, wizard.getCurrentStep());
        Wizards.type(description, R.id.list_item_et_description, "Brass, with a shade.");

        Wizards.goTo(wizard, 4);
        confirm.findViewById(R.id.list_item_btn_confirm).performClick();
        // The zip option is still chosen from before but its field is empty, so confirming stops
        // here.
        assertMessage(wizard, "Please provide a zip code");

        ((RadioButton) confirm.findViewById(R.id.cb_current_location)).setChecked(true);
        confirm.findViewById(R.id.list_item_btn_confirm).performClick();
        // No fix comes within the step's 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // After the wait the location error is shown and no next screen is started.
        assertTrue(Views.shows(wizard, "unable to retrieve your location"));
        assertNull(shadowOf(wizard).peekNextStartedActivity());
    }

    @Test
    public void aChargedUserKeepsThePaymentStepWhenAnimalRescueIsCancelledAndSeesTheirCard() {
        // A card saved for this user is what the payment step should list later.
        User user = TestUsers.signUpAndLogIn("Ned");
        CreditCard card = new CreditCard();
        card.setUserId(user.getEddiUserId());
        card.setNameOnCard("Ned Tester");
        card.setCreditCardNumber("4111111111111111");
        card.setCreditCardType(0);
        card.setExpirationMonth(12);
        card.setExpirationYear(2030);
        card.setSecurityCode("123");
        HttpUtil.sendRequest(new SavePaymentMethodRequest(card));
        // The app reads the server's setting once per process.
        TestServer.start().setUserProperty("ChargeForListing", "true");
        // The static flag is set directly because the app caches the server setting per process;
        // changing only the server would not reach a running process.
        ReflectionHelpers.setStaticField(AbstractBaseActivity.class, "chargeForListing", true);
        try {
            ListItemWizardActivity wizard = Wizards.withPhotos(
                    Robolectric.buildActivity(ListItemWizardActivity.class).setup(), Wizards.uploadPhotos(1));
            // With charging on the wizard has six steps; picking Animal Rescue cuts it to four,
            // and cancelling that category's options returns it to six.
            assertEquals(6, wizard.getAdapter().getCount());
            Wizards.pick(Wizards.goTo(wizard, 0), R.id.list_categories_lv, "Animal Rescue");
            assertEquals(4, wizard.getAdapter().getCount());
            wizard.findViewById(R.id.rollup_animal_rescue_options_cancel).performClick();
            assertEquals(6, wizard.getAdapter().getCount());
            // After the cancel, step 4 must be a CategoryBaseStep again.
            assertEquals(CategoryBaseStep.class, wizard.getAdapter().getOrCreateStep(4).getClass());
            Wizards.pick(Wizards.goTo(wizard, 0), R.id.list_categories_lv, "Books");
            View payment = Wizards.goTo(wizard, 4);
            // Step 4 is the payment step here, and it loads the saved cards asynchronously; the
            // wait ends once the card's last four digits show.
            Wait.until(() -> Views.anyWithText(payment, "1111") != null);
        } finally {
            // The finally block resets both the server property and the cached flag, so later
            // tests run without charging even if this one fails.
            TestServer.start().setUserProperty("ChargeForListing", "false");
            ReflectionHelpers.setStaticField(AbstractBaseActivity.class, "chargeForListing", false);
        }
    }

    @Test
    public void aNewUserPostsAnItemWithTwoPhotosAndItShowsInBrowseAndInTheirListings() throws Exception {
        User user = TestUsers.signUpAndLogIn("Ivy");
        // The nanoTime suffix keeps the title unique, since browse returns listings from every
        // user on the server.
        String title = "Oak bookshelf " + System.nanoTime();
        ListItemWizardActivity wizard = Wizards.withPhotos(
                Robolectric.buildActivity(ListItemWizardActivity.class).setup(), Wizards.uploadPhotos(2));

        Wizards.pick(Wizards.goTo(wizard, 0), R.id.list_categories_lv, "Books");
        Wizards.type(Wizards.goTo(wizard, 1), R.id.list_item_et_title, title);
        Wizards.type(Wizards.goTo(wizard, 2), R.id.list_item_et_description, "Five shelves, solid oak.");
        View price = Wizards.goTo(wizard, 3);
        Wizards.type(price, R.id.list_item_et_price, "25");
        ((CheckBox) price.findViewById(R.id.list_cb_accept_cash)).setChecked(true);
        View confirm = Wizards.goTo(wizard, 4);
        ((RadioButton) confirm.findViewById(R.id.cb_zip)).setChecked(true);
        Wizards.type(confirm, R.id.dtv_zip, "90210");
        confirm.findViewById(R.id.list_item_btn_confirm).performClick();

        // Publishing runs in the background; the next screen starting marks its end, and that
        // intent must be for PostListListingActivity.
        Wait.until(() -> shadowOf(wizard).peekNextStartedActivity() != null);
        Intent listed = shadowOf(wizard).getNextStartedActivity();
        assertEquals(PostListListingActivity.class.getName(), listed.getComponent().getClassName());
        // The confirmation screen is built from the intent the wizard started, so it gets the same
        // extras.
        PostListListingActivity screen = Robolectric.buildActivity(PostListListingActivity.class, listed).setup().get();
        assertTrue(Views.shows(screen, "Your item is listed"));
        Views.withText(screen, "PROFILE").performClick();
        // Home first, the profile on top of it (the most recent start comes out first).
        assertEquals(ProfileActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        List<Listing> browse = ((ListingsResponse) HttpUtil.sendRequest(
                BrowseListingsRequest.forBrowseCategory(BrowseCategory.ALL, -1))).getResult();
        Listing posted = withTitle(browse, title);
        assertNotNull(posted);
        // Both uploaded photos must be attached, and each URL must actually serve data.
        assertEquals(2, posted.getImageURLs().length);
        for (String url : posted.getImageURLs()) {
            assertServed(url);
        }
        // Status 1 is the status EditListingTest expects after publishing, and the new listing
        // must appear among the user's listings with that status.
        List<Listing> mine = ((ListingsResponse) HttpUtil.sendRequest(
                new ListingsByUserAndStatusRequest(user.getEddiUserId(), new int[] { 1 }))).getResult();
        assertNotNull(withTitle(mine, title));
    }
}
