/*
 * Drives the search results screen end to end against a live backend: one user publishes three
 * listings that share a unique keyword, a second user searches for it, and the test walks the
 * list, grid and map views in the order the view button cycles them. The helpers read the fragment
 * tagged content_fragment on every call, and `like` waits for a row to exist before tapping its
 * like button. Grid titles are recorded before switching to the map, so each marker's content
 * description, which holds a result index, can be mapped back to a title.
 */
package com.valrilor.eddiapp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.browse.ProductDetailActivity;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.SearchInfo;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchResultsActivityTest {
    /**
     * Unique per run through the nanoTime suffix, so the search matches only the three listings
     * published in this setUp.
     */
    private String word;
    private Listing house;
    private SearchResultsActivity activity;

    @Before
    public void setUp() {
        TestUsers.signUpAndLogIn("Sam");
        word = "zq" + System.nanoTime();
        // Only this rental is kept, because the map part finds its marker by title and later
        // checks the id carried to the detail screen.
        house = Screens.publish("Blue " + word + " house", Screens.RENTAL, 900, 34.1, -118.1);
        Screens.publish("Grey " + word + " flat", Screens.RENTAL, 700, 34.2, -118.3);
        // The item has no coordinates, so only the two rentals can get markers, which is why the
        // map waits for two children.
        Screens.publish("Red " + word + " bike", Screens.ITEM, 120, null, null);
        // The search and the likes run as a second signed-in user, not the one who published.
        TestUsers.signUpAndLogIn("Ann");
        SearchInfo info = new SearchInfo();
        info.setKeywords(word);
        // The intent carries an empty result list and only the keywords, so each view waits for a
        // count of 3 before acting.
        activity = Robolectric.buildActivity(SearchResultsActivity.class,
                SearchResultsActivity.createIntent(Robolectric.setupActivity(android.app.Activity.class),
                        new ArrayList<Listing>(), info)).setup().get();
    }

    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    private Fragment content() {
        // Looked up afresh on each call because onViewSwitch swaps the fragment under this tag,
        // and a kept reference would point at the old view.
        return activity.getFragmentManager().findFragmentByTag("content_fragment");
    }

    private AbsListView shownList() {
        return ((SearchResultsBaseFragment) content()).getListView();
    }

    private void like(int position) {
        AbsListView list = shownList();
        // Children exist only for laid-out rows, so this waits until row `position` is there
        // before reaching into it.
        Wait.until(() -> list.getChildCount() > position);
        list.getChildAt(position).findViewById(R.id.btn_like).performClick();
        // The confirmation text shows that the like went through before the test moves on.
        Wait.until(() -> Screens.shows(activity, "You just liked this item!"));
    }

    @Test
    public void listGridAndMapShowTheResultsAndLeadToTheDetails() {
        Wait.until(() -> shownList().getCount() == 3);
        like(0);
        // With three results, positions run from 0 to 2, so this clicks the last row.
        shownList().performItemClick(shownList().getChildAt(2), 2, 2);
        Intent detail = Screens.nextStarted(activity);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The first switch from the list lands on the grid, as the assertion below checks.
        activity.onViewSwitch(activity.findViewById(R.id.btn_view));
        assertEquals(GridFragment.class, content().getClass());
        Wait.until(() -> shownList().getCount() == 3);
        like(1);

        List<String> order = new ArrayList<String>();
        // Titles in adapter order: the index i here is the index that a map marker carries in its
        // content description.
        for (int i = 0; i < 3; i++) {
            order.add(((Listing) shownList().getAdapter().getItem(i)).getTitle());
        }

        // Rentals lead, so the map comes next: a marker, titled with its result's index, per
        // rental with coordinates.
        activity.onViewSwitch(activity.findViewById(R.id.btn_view));
        ViewGroup map = (ViewGroup) content().getView();
        // Waits for both rental markers and for the map to be laid out with a width.
        Wait.until(() -> map.getChildCount() == 2 && map.getWidth() > 0);
        View marker = null;
        for (int i = 0; i < map.getChildCount(); i++) {
            // For example, a description of "1" gives order.get(1), the title of the second grid
            // result.
            int index = Integer.parseInt(String.valueOf(map.getChildAt(i).getContentDescription()));
            if (house.getTitle().equals(order.get(index))) {
                marker = map.getChildAt(i);
            }
        }
        assertNotNull(marker);
        marker.performClick();
        // Clicking the marker adds an info window inside the map group, and the price line shows
        // that it is up.
        Wait.until(() -> Screens.withText(map, "For Rent: $900") != null);
        for (String line : new String[]{"1 Elm St, Pasadena", "2 Bedrooms", "1.5 Bath", "Dogs Only"}) {
            assertNotNull(line, Screens.withText(map, line));
        }
        // Clicking the info window child is what opens the detail screen for the house.
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i) instanceof MapInfoWindow) {
                map.getChildAt(i).performClick();
            }
        }
        detail = Screens.nextStarted(activity);
        // The detail intent carries the listing as a parcelable, and its id must be the clicked
        // house's.
        assertEquals(house.getListingId(), ((Listing) detail.getParcelableExtra("com.valrilor.eddiapp.listing")).getListingId());

        // Searching again from the header bar redraws the map with the new results.
        activity.searchEditText.setText("grey " + word);
        // Fires the search the way the keyboard's search key would.
        activity.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the grey flat matches the new words, so one marker remains and, as the sole result,
        // it carries index 0.
        Wait.until(() -> map.getChildCount() == 1);
        int index = Integer.parseInt(String.valueOf(map.getChildAt(0).getContentDescription()));
        assertEquals(0, index);
    }
}
