/*
 * Checks the single-form listing screen from photo to server. One photo is uploaded first, and its
 * id is passed in the numberOfGUIDs and GUID0 extras that the form shows. The form is then filled
 * in and submitted, and the test waits for the screen to finish. It checks the ListingCreated
 * result flag, then asks the server for the user's listings with statuses 0 and 6 and checks the
 * saved title and price.
 */
package com.valrilor.eddiapp.postlisting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingsByUserAndStatusRequest;
import com.valrilor.eddiapp.net.dto.ListingsResponse;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateListingActivityTest {

    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    @Test
    public void theOneFormListingIsSentAndReported() {
        User user = TestUsers.signUpAndLogIn("Flo");
        // Only the first of the uploaded photo ids is used, and it matches the count of 1 put in
        // the extras.
        String guid = Wizards.uploadPhotos(1)[0];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateListingActivity.class)
                .putExtra("numberOfGUIDs", 1).putExtra("GUID0", guid);
        CreateListingActivity activity = Robolectric.buildActivity(CreateListingActivity.class, intent).setup().get();
        // Shows that the form reads the photo id from the intent extras into its image field.
        assertTrue(((EditText) activity.findViewById(R.id.createlisting_image_GUIDs)).getText().toString().contains(guid));
        ((EditText) activity.findViewById(R.id.createlisting_title)).setText("Garden chair");
        ((EditText) activity.findViewById(R.id.createlisting_description)).setText("Teak, folding.");
        ((EditText) activity.findViewById(R.id.createlisting_price)).setText("15");
        ((CheckBox) activity.findViewById(R.id.cash)).setChecked(true);
        Views.withText(activity, "Create listing").performClick();

        // Submitting sends the listing in the background, and the activity finishes only after the
        // send.
        Wait.until(activity::isFinishing);
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("ListingCreated", false));
        List<Listing> mine = ((ListingsResponse) HttpUtil.sendRequest(
                new ListingsByUserAndStatusRequest(user.getEddiUserId(), new int[] { 0, 6 }))).getResult();
        // The user was just created and has posted only this listing, so index 0 is the one sent.
        assertEquals("Garden chair", mine.get(0).getTitle());
        // The price typed as "15" comes back as a number; the delta absorbs floating-point
        // rounding.
        assertEquals(15.0, mine.get(0).getListingPrice(), 0.001);
    }
}
