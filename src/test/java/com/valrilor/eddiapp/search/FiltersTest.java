/*
 * Robolectric tests for the search filter screens, run against the test server. Setup publishes
 * two rentals two degrees of latitude apart, all sharing a unique word, and places the searching
 * user at the nearer one through a shadowed GPS fix. Tests open SearchResultsActivity for that
 * word, start FiltersActivity with the intent its Filters button would use, apply settings, and
 * hand the filter screen's result back to the results screen. Saved settings are read from the
 * server as UserConfig rows under a filter named by the word, and saved() renders them as
 * "name=value" strings.
 */
package com.valrilor.eddiapp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.valrilor.eddiapp.AccordionView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingSortOrder;
import com.valrilor.eddiapp.net.dto.SaveUserConfigsRequest;
import com.valrilor.eddiapp.net.dto.SearchInfo;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.net.dto.UserConfigsRequest;
import com.valrilor.eddiapp.postlisting.AccordionGroupItem;
import com.valrilor.eddiapp.search.filters.FiltersActivity;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
    /**
     * A token unique per run, used both as the search keyword and as the saved filter's name, so
     * results and settings from other tests never match.
     */
    private String word;
    /**
     * The user who searches and owns the saved filter settings.
     */
    private User me;

    @Before
    public void setUp() {
        // The first user publishes the listings; the second user, logged in last, does the
        // searching.
        TestUsers.signUpAndLogIn("Sam");
        word = "zq" + System.nanoTime();
        // The two rentals differ only by two degrees of latitude, about 138 miles, so a 10-mile
        // radius keeps only the near one and a 200-mile radius keeps both.
        Screens.publish("Near " + word + " loft", Screens.RENTAL, 900, 34.10, -118.10);
        Screens.publish("Far " + word + " loft", Screens.RENTAL, 800, 36.10, -118.10);
        me = TestUsers.signUpAndLogIn("Ann");
        // The user is at the near loft: the newest fix, as accurate as any.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(34.10);
        here.setLongitude(-118.10);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Clears a location the search activity kept from an earlier test, so the fix set above is
        // the one used.
        SearchActivity.clearLastLocation();
    }

    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    /**
     * Titles of the adapter's items in list order.
     */
    private static List<String> titles(AbsListView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(((Listing) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    /** A setting of this test's filter, for the signed-in user. */
    private UserConfig config(String productTypeId, String name, String value) {
        // Each setting carries this test's word as its filter name and the searching user's id.
        UserConfig config = new UserConfig();
        config.setFilterName(word);
        config.setUserId(me.getEddiUserId());
        config.setProductTypeId(productTypeId);
        config.setPropertyName(name);
        config.setPropertyValue(value);
        return config;
    }

    /** The server replaces a filter's settings on each save, so a filter's settings go together. */
    private static void save(UserConfig... configs) {
        // All the given settings go to the server in one request.
        HttpUtil.sendRequest(new SaveUserConfigsRequest(Arrays.asList(configs)));
    }

    private SearchResultsActivity searchResults() {
        // The results screen starts with no listings and the word as keywords, so the listings it
        // shows are the ones it fetches itself.
        SearchInfo info = new SearchInfo();
        info.setKeywords(word);
        return Robolectric.buildActivity(SearchResultsActivity.class,
                SearchResultsActivity.createIntent(RuntimeEnvironment.getApplication(), new ArrayList<Listing>(), info))
                .setup().get();
    }

    /** The intent the results screen's Filters button starts the filter screen with. */
    private static Intent filtersIntent(SearchResultsActivity results) {
        // Clicks the Filters button in code; the filter screen is started for a result, possibly
        // after a delay, so the test polls for it.
        results.onFilters(null);
        ShadowActivity shadow = shadowOf(results);
        Wait.until(() -> shadow.peekNextStartedActivityForResult() != null);
        // Taking the intent removes it from the shadow's queue of started activities.
        return shadow.getNextStartedActivityForResult().intent;
    }

    private FiltersActivity openFilters(SearchResultsActivity results) {
        FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class, filtersIntent(results)).setup().get();
        // The filter screen builds its steps asynchronously, so it is usable once the adapter has
        // a step and the sort-order toggle exists.
        Wait.until(() -> filters.getAdapter().getCount() > 0 && filters.findViewById(R.id.filters_btn_sortorder) != null);
        return filters;
    }

    @Test
    public void anAppliedFilterIsSavedAndNarrowsTheNextSearch() {
        // A setting of this filter that no page handles, stored without a product type.
        save(config(null, UserConfig.LEASE_TYPE, "Monthly"));

        // Before any filter both rentals are found, and the far one shows its distance.
        SearchResultsActivity results = searchResults();
        AbsListView list = ((SearchResultsBaseFragment) results.getFragmentManager().findFragmentByTag("content_fragment")).getListView();
        Wait.until(() -> list.getCount() == 2);
        Wait.until(() -> Screens.shows(results, "140 Miles Away"));

        FiltersActivity filters = openFilters(results);
        // Picking rentals shows the rental pages, whose search radius field appears after a wait.
        filters.findViewById(R.id.btn_rentals).performClick();
        Wait.until(() -> filters.findViewById(R.id.filters_tv_search_radius) != null);
        ((EditText) filters.findViewById(R.id.filters_tv_search_radius)).setText("10");
        ((ToggleButton) filters.findViewById(R.id.filters_btn_sortorder)).setChecked(true);
        Screens.withText(filters.getWindow().getDecorView(), "Apply").performClick();
        Wait.until(() -> Screens.shows(filters, "Filter applied!"));
        // Applying must end the filter screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(filters).getResultCode());

        List<String> saved = saved();
        // The checked toggle must be saved as the ordinal of PriceAsc, and the lease setting saved
        // before must survive though no page shows it.
        assertTrue(saved.toString(), saved.contains("Distance=10"));
        assertTrue(saved.toString(), saved.contains("SortOrder=" + ListingSortOrder.PriceAsc.ordinal()));
        assertTrue(saved.toString(), saved.contains("LeaseType=Monthly"));

        // The filter screen's result is delivered to the results screen as if it had returned.
        shadowOf(results).receiveResult(new Intent(results, FiltersActivity.class), Activity.RESULT_OK,
                shadowOf(filters).getResultIntent());
        // With a 10-mile radius only the near loft is left.
        Wait.until(() -> titles(list).equals(Collections.singletonList("Near " + word + " loft")));

        // Opened again, the filter shows what was saved.
        FiltersActivity again = openFilters(results);
        // The reopened screen must load the saved radius and sort order.
        Wait.until(() -> "10".equals(((EditText) again.findViewById(R.id.filters_tv_search_radius)).getText().toString()));
        assertTrue(((ToggleButton) again.findViewById(R.id.filters_btn_sortorder)).isChecked());

        // Changed and applied twice, the filter holds the last distance only.
        for (String miles : new String[]{"300", "200"}) {
            ((EditText) again.findViewById(R.id.filters_tv_search_radius)).setText(miles);
            // Each apply is called directly and waits for its distance to be stored before the
            // next.
            again.onApply(null);
            Wait.until(() -> saved().contains("Distance=" + miles));
        }
        saved = saved();
        // After two more saves the lease setting must appear once and only the last distance, 200,
        // remain.
        assertEquals(saved.toString(), 1, Collections.frequency(saved, "LeaseType=Monthly"));
        assertEquals(saved.toString(), Collections.singletonList("Distance=200"), distances(saved));
        Wait.until(() -> shadowOf(again).getResultIntent() != null);
        shadowOf(results).receiveResult(new Intent(results, FiltersActivity.class), Activity.RESULT_OK,
                shadowOf(again).getResultIntent());
        // A 200-mile radius covers both lofts, about 138 miles apart, so both are found again.
        Wait.until(() -> list.getCount() == 2);
    }

    @Test
    public void theOpenEndedTopPriceHasNoMaximum() {
        // Two more rentals at the near point bring the results to four: prices of 2500, 1200, 900
        // and 800.
        Screens.publish("Dear " + word + " house", Screens.RENTAL, 2500, 34.10, -118.10);
        Screens.publish("Cheap " + word + " house", Screens.RENTAL, 1200, 34.10, -118.10);
        SearchResultsActivity results = searchResults();
        AbsListView list = ((SearchResultsBaseFragment) results.getFragmentManager().findFragmentByTag("content_fragment")).getListView();
        Wait.until(() -> list.getCount() == 4);

        FiltersActivity filters = openFilters(results);
        filters.findViewById(R.id.btn_rentals).performClick();
        // Step 2 is the third page; its view appears after the adapter creates it.
        filters.setCurrentStep(2);
        Wait.until(() -> filters.getAdapter().getOrCreateStep(2).getView() != null);
        AccordionView accordion = (AccordionView) filters.getAdapter().getOrCreateStep(2).getView().findViewById(R.id.accordion_elv);
        int g = 0;
        // Scans the accordion's groups until the monthly price group is found.
        while (!"PRICE PER MONTH".equals(((AccordionGroupItem) accordion.getExpandableListAdapter().getGroup(g)).getDisplayText())) {
            g++;
        }
        accordion.expandGroup(g);
        accordion.setSelectedGroup(g);
        Wait.until(() -> accordion.findViewById(R.id.accordion_child_lv) != null);
        ListView options = (ListView) accordion.findViewById(R.id.accordion_child_lv);
        // The option's position is looked up by its label within the group's data.
        int top = ((AccordionGroupItem) accordion.getExpandableListAdapter().getGroup(g)).getData().indexOf("$2,000.00+");
        // The click is made with a row view built from the adapter, since the child list may not
        // have laid out that row.
        options.performItemClick(options.getAdapter().getView(top, null, options), top, top);
        Screens.withText(filters.getWindow().getDecorView(), "Apply").performClick();
        Wait.until(() -> Screens.shows(filters, "Filter applied!"));

        shadowOf(results).receiveResult(new Intent(results, FiltersActivity.class), Activity.RESULT_OK,
                shadowOf(filters).getResultIntent());
        // A minimum of 2000 with no maximum keeps only the 2500 house.
        Wait.until(() -> titles(list).equals(Collections.singletonList("Dear " + word + " house")));
    }

    @Test
    public void aSavedRentalPriceRangeShowsWhenTheFilterOpensAndAfterARecreate() {
        // Minimum and maximum are saved in one call, since each save replaces the filter's
        // settings.
        save(config(Screens.RENTAL, UserConfig.PRICE_MIN, "500"), config(Screens.RENTAL, UserConfig.PRICE_MAX, "1000"));
        ActivityController<FiltersActivity> controller = Robolectric.buildActivity(FiltersActivity.class,
                filtersIntent(searchResults())).setup();
        // The saved range must show as the price group's label once the filter screen has loaded.
        Wait.until(() -> showsOnPage2(controller.get(), "$500.00 - $1,000.00"));
        // After a recreate the same label must show again.
        controller.recreate();
        Wait.until(() -> showsOnPage2(controller.get(), "$500.00 - $1,000.00"));
    }

    private static boolean showsOnPage2(FiltersActivity filters, String text) {
        // Returns false until a third step exists and has a view, so the check can be polled while
        // the pages build.
        if (filters.getAdapter().getCount() < 3 || filters.getAdapter().getOrCreateStep(2).getView() == null) {
            return false;
        }
        AccordionView accordion = (AccordionView) filters.getAdapter().getOrCreateStep(2).getView().findViewById(R.id.accordion_elv);
        for (int g = 0; g < accordion.getExpandableListAdapter().getGroupCount(); g++) {
            if (text.equals(((AccordionGroupItem) accordion.getExpandableListAdapter().getGroup(g)).getDisplayText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads back this user's settings under the filter named by the word, as "name=value" strings.
     */
    private List<String> saved() {
        List<String> saved = new ArrayList<String>();
        for (UserConfig config : HttpUtil.sendRequest(new UserConfigsRequest(me.getEddiUserId(), word)).getResult()) {
            saved.add(config.getPropertyName() + "=" + config.getPropertyValue());
        }
        return saved;
    }

    /**
     * Keeps only the distance entries, in the order the server returned them.
     */
    private static List<String> distances(List<String> saved) {
        List<String> distances = new ArrayList<String>();
        for (String config : saved) {
            if (config.startsWith("Distance=")) {
                distances.add(config);
            }
        }
        return distances;
    }

    @Test
    public void aSavedSearchRunsFromItsList() {
        // A saved 10-mile rental filter under this test's word.
        save(config(Screens.RENTAL, UserConfig.DISTANCE, "10"));

        SavedSearchActivity saved = Robolectric.buildActivity(SavedSearchActivity.class).setup().get();
        // The saved search list shows filter names in upper case.
        Wait.until(() -> Screens.shows(saved, word.toUpperCase()));
        AbsListView list = (AbsListView) saved.findViewById(R.id.search_lv_saved);
        // Finds the row of this test's filter; with several matches the last wins, and the row
        // stays -1 when none matches.
        int row = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (word.equals(((UserConfig) list.getAdapter().getItem(i)).getFilterName())) {
                row = i;
            }
        }
        // Tapping the row runs the saved search and starts the results screen with what it found.
        list.performItemClick(list.getChildAt(row), row, row);
        Intent results = Screens.nextStarted(saved);
        List<Listing> found = results.getParcelableArrayListExtra(SearchResultsActivity.EXTRA_LISTINGS);
        // The 10-mile filter must leave exactly the near loft.
        assertEquals(1, found.size());
        assertEquals("Near " + word + " loft", found.get(0).getTitle());
    }
}
