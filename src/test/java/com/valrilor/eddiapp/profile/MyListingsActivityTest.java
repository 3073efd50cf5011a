/*
 * Covers the two listings screens, each filled from listings published through Data. On the user's
 * own screen, the row count and the Active tab label must agree with the server's count. Clicking
 * the chair's row places a ProductDetailFragment under the content_fragment tag. On another user's
 * screen, the single listing is shown and its row opens a ProductDetailFragment2. In both cases
 * the listing's title must then appear once the detail has loaded.
 */
package com.valrilor.eddiapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.widget.AbsListView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.browse.ProductDetailFragment;
import com.valrilor.eddiapp.browse.ProductDetailFragment2;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingCountsByUserRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyListingsActivityTest {

    @After
    public void logOut() {
        TestUsers.logOut();
    }

    /** My listings: tab counts from the server, the active listings, and a row opens the seller's view. */
    @Test
    public void listsActiveListingsAndOpensOne() {
        User sue = TestUsers.signUpAndLogIn("Sue");
        Data.publish("Lamp", 20);
        Listing chair = Data.publish("Chair", 35);
        // Index 1 of the server's listing counts is the number of active listings, which is used
        // to build the expected label text.
        int active = Data.send(new ListingCountsByUserRequest(sue.getEddiUserId()))[1];

        MyListingsActivity activity = Robolectric.buildActivity(MyListingsActivity.class).setup().get();
        AbsListView list = (AbsListView) activity.findViewById(R.id.ulv_listview);
        // The wait only requires the screen to match the server. The next assertion then pins that
        // server count to exactly 2.
        Wait.until(() -> list.getCount() == 2 && Data.text(activity, R.id.ulv_tv_1).equals(active + " Active"));
        assertEquals("2 Active", Data.text(activity, R.id.ulv_tv_1));

        // The test does not fix the row order, so the chair's position is found from the adapter
        // item.
        int row = ((Listing) list.getItemAtPosition(0)).getListingId().equals(chair.getListingId()) ? 0 : 1;
        Data.clickRow(list, row);
        // The fragment is in place right after the click, but its details load later, hence the
        // wait for "Chair".
        Fragment content = activity.getFragmentManager().findFragmentByTag("content_fragment");
        assertTrue(content instanceof ProductDetailFragment);
        Wait.until(() -> Data.shows(activity, "Chair"));
    }

    /** Another user's listings: their active listings, and a row opens the buyer's view of it. */
    @Test
    public void listsOthersListingsAndOpensOne() {
        User zed = TestUsers.signUpAndLogIn("Zed");
        Listing drum = Data.publish("Drum", 70);
        // Amy is logged in, so Zed's listings are viewed by a different user.
        TestUsers.signUpAndLogIn("Amy");

        // This activity is never set up; it serves only as the context for building the intent.
        Activity profile = Robolectric.buildActivity(Activity.class).get();
        OthersListingsActivity activity = Robolectric.buildActivity(OthersListingsActivity.class,
                OthersListingsActivity.createIntent(profile, zed.getEddiUserId())).setup().get();
        AbsListView list = (AbsListView) activity.findViewById(R.id.ulv_listview);
        Wait.until(() -> list.getCount() == 1);
        assertEquals(drum.getListingId(), ((Listing) list.getItemAtPosition(0)).getListingId());

        Data.clickRow(list, 0);
        // Another user's listing opens ProductDetailFragment2, whereas the owner's own listing
        // opens ProductDetailFragment.
        assertTrue(activity.getFragmentManager().findFragmentByTag("content_fragment") instanceof ProductDetailFragment2);
        Wait.until(() -> Data.shows(activity, "Drum"));
    }
}
