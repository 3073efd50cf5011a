/*
 * Drives the vehicle and rental listing wizards end to end under Robolectric with a freshly
 * signed-up user, then checks what the server stored for each posted listing. Each test feeds the
 * wizard's camera request with photo ids through Wizards.withPhotos. It walks the steps by index
 * with Wizards.goTo, fills each step and taps confirm. publish and published wait for the
 * post-listing screen to start, then fetch the listing it carries back from the server by id. Two
 * other tests check the rental header icon after a pause and resume, and that list rows the
 * adapter reuses show and pick their own type.
 */
package com.valrilor.eddiapp.postlisting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingByIdRequest;
import com.valrilor.eddiapp.postlisting.filter.VehicleTypeFragment;
import com.valrilor.eddiapp.postlisting.rental.RentalPropertyTypeFragment;
import com.valrilor.eddiapp.postlisting.rental.RentalTypeFragment;
import com.valrilor.eddiapp.shoppingcart.creditcard.EditCreditCardActivity;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;
import com.valrilor.eddiapp.wizard.WizardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ListVehicleAndRentalWizardTest {

    @Before
    public void setUp() {
        // Each test starts signed up and logged in as a new user, and tearDown logs that user out
        // so no session carries into the next test.
        TestUsers.signUpAndLogIn("Vic");
    }

    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    /** Presses the confirm step's button and returns the listing the post-listing screen shows. */
    private static Listing publish(WizardActivity wizard, View confirm) {
        confirm.findViewById(R.id.list_item_btn_confirm).performClick();
        return published(wizard);
    }

    /**
     * Posting finishes asynchronously, so this waits for the next started activity and asserts it
     * is the post-listing screen. It then refetches the listing from the server by the id in the
     * intent extra, so callers assert on stored values rather than on the parcel.
     */
    private static Listing published(WizardActivity wizard) {
        Wait.until(() -> shadowOf(wizard).peekNextStartedActivity() != null);
        Intent listed = shadowOf(wizard).getNextStartedActivity();
        assertEquals(PostListListingActivity.class.getName(), listed.getComponent().getClassName());
        Listing shown = listed.getParcelableExtra("com.valrilor.eddiapp.postlist.listing");
        return (Listing) HttpUtil.sendRequest(new ListingByIdRequest(shown.getListingId()));
    }

    private static void priced(View price, String amount) {
        Wizards.type(price, R.id.list_item_et_price, amount);
        ((CheckBox) price.findViewById(R.id.list_cb_accept_cash)).setChecked(true);
    }

    @Test
    public void aVehicleIsPostedWithItsTypeAtTheCurrentLocation() {
        ListVehicleWizardActivity wizard = Wizards.withPhotos(
                Robolectric.buildActivity(ListVehicleWizardActivity.class).setup(), Wizards.uploadPhotos(1));
        // Vehicle steps by index: 0 vehicle type, 1 title, 2 description, 3 price and 4 confirm.
        Wizards.pick(Wizards.goTo(wizard, 0), R.id.list_view, "MOTORCYCLE");
        Wizards.type(Wizards.goTo(wizard, 1), R.id.list_item_et_title, "Red scooter");
        Wizards.type(Wizards.goTo(wizard, 2), R.id.list_item_et_description, "125 cc, 4000 miles.");
        priced(Wizards.goTo(wizard, 3), "900");
        View confirm = Wizards.goTo(wizard, 4);
        // Current location must already be the selected option, since the test never picks a
        // location itself.
        assertTrue(((RadioButton) confirm.findViewById(R.id.cb_current_location)).isChecked());
        LocationManager locations = (LocationManager) wizard.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled on the shadow location manager before the tap, so a location request made
        // on confirm has a provider.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        confirm.findViewById(R.id.list_item_btn_confirm).performClick();
        // The fix is simulated only after the confirm tap, so it arrives while the posting waits
        // for a location; its latitude of 40.75 is what the last assertion reads back.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.75);
        here.setLongitude(-73.99);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);

        // published is used rather than publish because the confirm button was already tapped
        // above.
        Listing posted = published(wizard);
        assertEquals(1, posted.getListingStatus());
        assertEquals("MOTORCYCLE", posted.getAutomobileType());
        assertEquals("00000000-0000-0000-0000-000000000001", posted.getProductTypeId());
        // Latitude is a double, so it is compared with a tolerance of 0.0001.
        assertEquals(40.75, posted.getLatitude(), 0.0001);
    }

    @Test
    public void aRentalIsPostedWithItsTypeDetailsAndAddressButNoLocationStep() {
        ListRentalWizardActivity wizard = Wizards.withPhotos(
                Robolectric.buildActivity(ListRentalWizardActivity.class).setup(), Wizards.uploadPhotos(1));
        // Rental steps by index: 0 rental type, 1 property type, 2 details accordion, 3 address, 4
        // title, 5 description, 6 price and 7 confirm; unlike the vehicle wizard there is no
        // location choice.
        Wizards.pick(Wizards.goTo(wizard, 0), R.id.list_view, "RESIDENTIAL");
        Wizards.pick(Wizards.goTo(wizard, 1), R.id.list_view, "CONDO");
        // The bedrooms option is chosen as the text "3", and the server is expected to store it as
        // the integer 3.
        Wizards.choose(Wizards.goTo(wizard, 2), R.id.accordion_elv, "BEDROOMS", "3");
        View address = Wizards.goTo(wizard, 3);
        Wizards.type(address, R.id.list_rental_tv_location, "12 Elm Street");
        Wizards.type(address, R.id.list_rental_tv_city, "Springfield");
        Wizards.type(address, R.id.list_rental_tv_zip, "62701");
        Wizards.choose(address, R.id.accordion, "STATE", "IL");
        Wizards.type(Wizards.goTo(wizard, 4), R.id.list_item_et_title, "Condo by the park");
        Wizards.type(Wizards.goTo(wizard, 5), R.id.list_item_et_description, "Two floors, sunny.");
        priced(Wizards.goTo(wizard, 6), "1200");
        View confirm = Wizards.goTo(wizard, 7);
        // For a rental the confirm step hides its zip line (View.GONE), because the address was
        // entered on step 3.
        assertEquals(View.GONE, confirm.findViewById(R.id.dtv_zip).getVisibility());

        Listing posted = publish(wizard, confirm);
        assertEquals(1, posted.getListingStatus());
        assertEquals("RESIDENTIAL", posted.getRentalType());
        assertEquals("CONDO", posted.getRentalPropertyType());
        assertEquals(3, posted.getRentalBedrooms());
        assertEquals("IL", posted.getRentalState());
        assertEquals("12 Elm Street", posted.getRentalStreet());
    }

    @Test
    public void aPropertyTypePickedAfterAnotherWizardClosesShowsInTheRentalHeader() {
        // The controller is kept, not just the activity, so the test can pause and resume the
        // wizard around another activity's lifecycle.
        ActivityController<ListRentalWizardActivity> rental = Robolectric.buildActivity(ListRentalWizardActivity.class).setup();
        ListRentalWizardActivity wizard = Wizards.withPhotos(rental, Wizards.uploadPhotos(1));
        Wizards.pick(Wizards.goTo(wizard, 0), R.id.list_view, "RESIDENTIAL");
        // Another wizard opens on top and closes.
        rental.pause();
        // A second activity is taken through setup, pause, stop and destroy while the wizard is
        // paused; it stands for another wizard opened on top and closed.
        Robolectric.buildActivity(EditCreditCardActivity.class).setup().pause().stop().destroy();
        rental.resume();

        // A property type is picked by tapping its text.
        ListView types = (ListView) Wizards.goTo(wizard, 1).findViewById(R.id.list_view);
        // populateItems makes the shadow ListView create its row views so a row can be found by
        // text; anyWithText is used because those rows need not be shown.
        shadowOf(types).populateItems();
        Views.anyWithText(types, "CONDO").performClick();
        ImageView icon = (ImageView) wizard.findViewById(R.id.wizard_header_icon);
        // The header icon is checked by the drawable resource it was created from, which must be
        // the residential condo icon.
        assertEquals(R.drawable.ico_category_residential_condo, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** On scrolling, the list hands the first row's view back for the second row, which is then tapped. */
    private static Object tapSecondRowInRecycledView(View step) {
        ListView list = (ListView) step.findViewById(R.id.list_view);
        // Row 0's view is passed as convertView for row 1, as a scrolling list does, so the
        // adapter must rebind that view to item 1 rather than create a new one.
        View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        TextView label = (TextView) row.findViewById(android.R.id.text1);
        // Fails if the reused view still shows row 0's text.
        assertEquals(list.getAdapter().getItem(1).toString(), label.getText().toString());
        // The label is clicked directly rather than through performItemClick, so the listener
        // bound on the reused view decides which type is picked; item 1 is returned for the caller
        // to compare.
        label.performClick();
        return list.getAdapter().getItem(1);
    }

    @Test
    public void aRecycledTypeRowShowsAndPicksItsOwnType() {
        ListRentalWizardActivity rental = Wizards.withPhotos(
                Robolectric.buildActivity(ListRentalWizardActivity.class).setup(), Wizards.uploadPhotos(1));
        // Each assertion compares item 1 of the list with the type the step fragment recorded
        // after the tap on the reused row.
        assertEquals(tapSecondRowInRecycledView(Wizards.goTo(rental, 0)),
                ((RentalTypeFragment) rental.getAdapter().getOrCreateStep(0)).getRentalType());
        assertEquals(tapSecondRowInRecycledView(Wizards.goTo(rental, 1)),
                ((RentalPropertyTypeFragment) rental.getAdapter().getOrCreateStep(1)).getRentalPropertyType());
        // The vehicle wizard is used straight after setup without being fed photos; only its first
        // step's list is tapped.
        ListVehicleWizardActivity vehicle = Robolectric.buildActivity(ListVehicleWizardActivity.class).setup().get();
        assertEquals(tapSecondRowInRecycledView(Wizards.goTo(vehicle, 0)),
                ((VehicleTypeFragment) vehicle.getAdapter().getOrCreateStep(0)).getVehicleType());
    }
}
