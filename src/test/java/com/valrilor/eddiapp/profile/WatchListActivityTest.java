/*
 * Robolectric tests for the watch list screen, run against the test server with users signed up
 * through TestUsers. Each test watches listings as one user, opens WatchListActivity, waits for
 * the asynchronous load, then drives rows through Data helpers such as swipeRow and nextStarted.
 * Removals are checked both in the list and on the server, by polling WatchListingsByStatusRequest
 * until it comes back empty. The private loaded() helper tells when a load of an empty list has
 * finished, and the @After hook logs out between tests.
 */
package com.valrilor.eddiapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.AbsListView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.CreateOfferRequest;
import com.valrilor.eddiapp.net.dto.CreateWatchlistRequest;
import com.valrilor.eddiapp.net.dto.DeleteWatchlistRequest;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.SaveListingRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.WatchListingsByStatusRequest;
import com.valrilor.eddiapp.offers.MakeOfferActivity;
import com.valrilor.eddiapp.views.NoResultsView;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WatchListActivityTest {

    /**
     * Logs out after each test so the next one starts without a session.
     */
    @After
    public void logOut() {
        TestUsers.logOut();
    }

    /** Watch list: the watched listing with its count, the starburst opens make-offer, a swipe unwatches it. */
    @Test
    public void showsStarburstAndSwipeUnwatches() {
        // The first user builds the listing by hand so it can accept best offers.
        TestUsers.signUpAndLogIn("Vic");
        Listing vase = new Listing();
        vase.setTitle("Vase");
        vase.setDescription("Blue");
        vase.setProductTypeId(Data.ITEM);
        vase.setListingPrice(40);
        vase.setAcceptBestOffer(true);
        vase.setCategoryId(Data.HOME_AND_GARDEN);
        vase = Data.send(new SaveListingRequest(vase, true));
        // A second user makes an offer of 30, so the listing has an offer when it appears in the
        // watch list.
        User carl = TestUsers.signUpAndLogIn("Carl");
        Data.send(new CreateOfferRequest(vase.getListingId(), carl.getEddiUserId(), 30));
        // The third user watches the listing and stays logged in, so the activity below shows that
        // user's watch list.
        User wes = TestUsers.signUpAndLogIn("Wes");
        Data.send(new CreateWatchlistRequest(wes.getEddiUserId(), vase.getListingId()));

        WatchListActivity activity = Robolectric.buildActivity(WatchListActivity.class).setup().get();
        AbsListView list = (AbsListView) activity.findViewById(R.id.ulv_listview);
        // The list and the tab label load asynchronously, so both the single row and the "1
        // Active" label are polled.
        Wait.until(() -> list.getCount() == 1 && Data.text(activity, R.id.ulv_tv_1).equals("1 Active"));

        // Rows are not laid out in Robolectric until populated, and the starburst lookup needs row
        // 0.
        shadowOf(list).populateItems();
        View starburst = list.getChildAt(0).findViewById(R.id.listview_listing_offers_starburst);
        assertEquals(View.VISIBLE, starburst.getVisibility());
        starburst.performClick();
        // Clicking the starburst must start the make-offer screen, read here from the activity's
        // started intents.
        Intent offer = Data.nextStarted(activity);
        assertEquals(MakeOfferActivity.class.getName(), offer.getComponent().getClassName());

        // The row must leave the list at once, while the server removal is only polled for
        // afterwards.
        Data.swipeRow(list, 0);
        assertEquals(0, list.getCount());
        Wait.until(() -> Data.send(new WatchListingsByStatusRequest(wes.getEddiUserId(), new int[] {1})).isEmpty());
    }

    /** An item unwatched on another device is refused by the server and does not hold up the next swipe. */
    @Test
    public void anItemUnwatchedElsewhereDoesNotHoldUpTheNextSwipe() {
        TestUsers.signUpAndLogIn("Ida");
        // Two listings from another seller, both watched by the user who then opens the list.
        Listing lamp = Data.publish("Lamp", 20);
        Listing rug = Data.publish("Rug", 60);
        User wes = TestUsers.signUpAndLogIn("Wes");
        Data.send(new CreateWatchlistRequest(wes.getEddiUserId(), lamp.getListingId()));
        Data.send(new CreateWatchlistRequest(wes.getEddiUserId(), rug.getListingId()));
        WatchListActivity activity = Robolectric.buildActivity(WatchListActivity.class).setup().get();
        AbsListView list = (AbsListView) activity.findViewById(R.id.ulv_listview);
        // Both rows must be loaded before the server-side removal below, so the list still shows
        // the item removed elsewhere.
        Wait.until(() -> list.getCount() == 2);

        // One watch is removed straight on the server, so the swipe of its row is refused.
        Data.send(new DeleteWatchlistRequest(wes.getEddiUserId(), rug.getListingId()));
        // Row 0 is swiped twice; the refused swipe must not keep the other row from being removed.
        Data.swipeRow(list, 0);
        Data.swipeRow(list, 0);
        Wait.until(() -> Data.send(new WatchListingsByStatusRequest(wes.getEddiUserId(), new int[] {1})).isEmpty());
    }

    /** An empty list shows one no-results picture, however often it loads. */
    @Test
    public void emptyListKeepsOneNoResultsView() {
        TestUsers.signUpAndLogIn("Ola");
        // A new user has no watched listings, so the list opens empty.
        WatchListActivity activity = Robolectric.buildActivity(WatchListActivity.class).setup().get();
        AbsListView list = (AbsListView) activity.findViewById(R.id.ulv_listview);
        // Waits until the empty view exists and its load has finished, before any tab is switched.
        Wait.until(() -> list.getEmptyView() != null && loaded(list));
        // Switching to the second tab reloads the list; its label must read "0 Ended" once that
        // load is done.
        activity.findViewById(R.id.ulv_btn_2).performClick();
        Wait.until(() -> Data.text(activity, R.id.ulv_tv_2).equals("0 Ended") && loaded(list));
        // Switching back loads the first tab a third time.
        activity.findViewById(R.id.ulv_btn_1).performClick();
        Wait.until(() -> loaded(list));

        // The placeholder is a sibling of the list, so its count is taken among the parent's
        // children; three loads must still leave exactly 1.
        ViewGroup parent = (ViewGroup) list.getParent();
        int placeholders = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof NoResultsView) {
                placeholders++;
            }
        }
        assertEquals(1, placeholders);
        ImageView icon = ((NoResultsView) list.getEmptyView()).iconView;
        // The placeholder shows the no-listings drawable, checked by the resource it was created
        // from.
        assertEquals(R.drawable.no_listings_found_placeholder, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** The no-results picture is cleared while a load runs and set again when it ends. */
    private static boolean loaded(AbsListView list) {
        // True only when the empty view is on screen and its icon has a drawable, that is, when a
        // load has ended.
        return list.getEmptyView().isShown() && ((NoResultsView) list.getEmptyView()).iconView.getDrawable() != null;
    }
}
