/*
 * Robolectric tests for the search screen, run against the test server. Setup publishes three
 * listings, an item and a rental sharing one unique word and an item with a second word, then
 * builds SearchActivity. Tests type text and fire the keyboard's search action through submit(),
 * then read the listings passed to the started results screen. They also check that blank and
 * unmatched searches start nothing, and that tearing the screen down with the field focused leaves
 * no failing posted work.
 */
package com.valrilor.eddiapp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Two tokens unique per run, so each search matches only the listings published here.
     */
    private String word;
    private String other;
    private SearchActivity activity;

    @Before
    public void setUp() {
        TestUsers.signUpAndLogIn("Sam");
        word = "zq" + System.nanoTime();
        other = "zr" + System.nanoTime();
        // Two listings share the first word, one item and one rental; the item with the second
        // word must never match the first.
        Screens.publish("Red " + word + " bike", Screens.ITEM, 120, null, null);
        Screens.publish("Blue " + word + " loft", Screens.RENTAL, 900, 34.1, -118.1);
        Screens.publish("Green " + other + " lamp", Screens.ITEM, 15, null, null);
        // The activity is built after publishing, so the searches below can find all three
        // listings.
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    private void submit(String text) {
        // Sets the text and fires the keyboard's search action, the path the screen uses to
        // submit.
        activity.searchField.editText.setText(text);
        activity.searchField.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> titles(Intent results) {
        List<String> titles = new ArrayList<String>();
        // The results screen receives the found listings as an intent extra, read here in order.
        ArrayList<Listing> listings = results.getParcelableArrayListExtra(SearchResultsActivity.EXTRA_LISTINGS);
        for (Listing listing : listings) {
            titles.add(listing.getTitle());
        }
        return titles;
    }

    @Test
    public void keywordsFindTheMatchingListingsAndATypeNarrowsThem() {
        // The padded word still finds both of its listings, so surrounding spaces do not affect
        // the search.
        submit("  " + word + "  ");
        Intent results = Screens.nextStarted(activity);
        assertEquals(SearchResultsActivity.class.getName(), results.getComponent().getClassName());
        List<String> found = titles(results);
        assertEquals(2, found.size());
        assertEquals(true, found.contains("Red " + word + " bike") && found.contains("Blue " + word + " loft"));

        // Checking a type resubmits what is typed, with that type only.
        activity.findViewById(com.valrilor.eddiapp.R.id.btn_rentals).performClick();
        // The rental button keeps only the rental with the word.
        assertEquals(List.of("Blue " + word + " loft"), titles(Screens.nextStarted(activity)));
        // After the text changes, the items button searches the new text, so only the lamp comes
        // back.
        activity.searchField.editText.setText(other);
        activity.findViewById(com.valrilor.eddiapp.R.id.btn_items).performClick();
        assertEquals(List.of("Green " + other + " lamp"), titles(Screens.nextStarted(activity)));
    }

    @Test
    public void blankTextIsNotSentAndNoResultsSaysSo() {
        submit("   ");
        // Runs pending main-thread work, so a search posted by the blank submit would already have
        // started something.
        shadowOf(activity.getMainLooper()).idle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // A blank search must neither start the results screen nor show the no-results message.
        assertEquals(false, Screens.shows(activity, "No results were returned."));

        submit(word + "nothing");
        // A word no listing contains shows the no-results message instead of opening the results
        // screen.
        Wait.until(() -> Screens.shows(activity, "No results were returned."));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void leavingWhileTheSearchFieldHasFocusDoesNotCrash() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        // The field must actually take focus, so the teardown below runs while it is focused.
        assertEquals(true, controller.get().searchField.editText.requestFocus());
        controller.pause().stop().destroy();
        // recycleView empties the field, the lost focus posts hideRunnable, and it runs here.
        shadowOf(controller.get().getMainLooper()).idle();
    }
}
