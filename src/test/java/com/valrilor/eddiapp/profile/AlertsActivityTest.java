/*
 * Checks that a like on a listing shows up as an alert for the listing's owner, that tapping the
 * alert opens the listing and marks it read, and that swiping hides it. Lou posts the listing, Kim
 * likes it, and Lou logs back in. The test reads the server's first notification count before and
 * after the tap, and the remaining notifications after the swipe.
 */
package com.valrilor.eddiapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.AbsListView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.browse.ProductDetailFragment2;
import com.valrilor.eddiapp.net.dto.CreateLikeRequest;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.NotificationCountsRequest;
import com.valrilor.eddiapp.net.dto.NotificationsByReceiverRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertsActivityTest {

    @After
    public void logOut() {
        TestUsers.logOut();
    }

    /** Alerts: a like alert; a tap marks it read and opens the liked listing; a swipe hides it. */
    @Test
    public void tapReadsAndOpensSwipeHides() {
        User lou = TestUsers.signUpAndLogIn("Lou");
        Listing bike = Data.publish("Bike", 90);
        User kim = TestUsers.signUpAndLogIn("Kim");
        Data.send(new CreateLikeRequest(bike.getListingId(), kim.getEddiUserId()));
        TestUsers.logIn(lou.getUserName());
        // The first element of the counts response must be exactly one, from Kim's like; it falls
        // to zero once the alert is read.
        assertEquals(1, Data.send(new NotificationCountsRequest(lou.getEddiUserId()))[0]);

        AlertsActivity activity = Robolectric.buildActivity(AlertsActivity.class).setup().get();
        AbsListView list = (AbsListView) activity.findViewById(R.id.ulv_listview);
        // Rows load asynchronously, so the test waits for the single alert row.
        Wait.until(() -> list.getCount() == 1);

        Data.clickRow(list, 0);
        Fragment content = activity.getFragmentManager().findFragmentByTag("content_fragment");
        assertTrue(content instanceof ProductDetailFragment2);
        // Marking the alert read reaches the server asynchronously, so the count is polled until
        // it drops to zero.
        Wait.until(() -> Data.send(new NotificationCountsRequest(lou.getEddiUserId()))[0] == 0);

        // Back on a device: Activity.onBackPressed pops the content off the fragment back stack
        // (Robolectric's shadow only finishes the activity).
        activity.getFragmentManager().popBackStackImmediate();
        // The list view is looked up again after the pop, because the alerts content has been
        // restored from the back stack.
        AbsListView shown = (AbsListView) activity.findViewById(R.id.ulv_listview);
        Wait.until(() -> shown.getCount() == 1);
        Data.swipeRow(shown, 0);
        // The row leaves the list at once, before the server has recorded the hide.
        assertEquals(0, shown.getCount());
        // The hide reaches the server later, so the test polls until no notifications remain for
        // Lou.
        Wait.until(() -> Data.send(new NotificationsByReceiverRequest(lou.getEddiUserId())).isEmpty());
    }
}
