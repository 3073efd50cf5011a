/*
 * Runs the app's listing requests through ApiLoader, the way the screens use them, against the
 * test server. A listing is saved without publishing, then published, then unlisted, and at each
 * step it is looked up by id, by browsing near a point and by keyword search. A second test logs
 * out and checks that a request needing a token fails and that the loader for a user's listings
 * delivers null.
 */
package com.valrilor.eddiapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Loader;

import com.valrilor.eddiapp.browse.BrowseCategory;
import com.valrilor.eddiapp.net.dto.ApiRequest;
import com.valrilor.eddiapp.net.dto.BrowseListingsRequest;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingByIdRequest;
import com.valrilor.eddiapp.net.dto.ListingsByUserAndStatusRequest;
import com.valrilor.eddiapp.net.dto.ListingsSearchRequest;
import com.valrilor.eddiapp.net.dto.SaveListingRequest;
import com.valrilor.eddiapp.net.dto.SearchInfo;
import com.valrilor.eddiapp.net.dto.UnlistItemRequest;
import com.valrilor.eddiapp.testing.TestServer;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A listing saved, published and unlisted through the app's requests, looked up by id, browse and search. */
@RunWith(RobolectricTestRunner.class)
public class ListingRequestsTest {
    /**
     * Product type id set on every listing created in this class.
     */
    private static final String ITEMS = "00000000-0000-0000-0000-000000000000";

    @Before
    public void setUp() {
        TestServer.start();
        TestUsers.signUpAndLogIn("Fay");
    }

    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    /** Runs the request in an ApiLoader, as the screens do, and returns what it delivers. */
    private static <T> T load(ApiRequest<T> request) {
        // delivered[1] tells a null result apart from no result yet. The array exists because the
        // anonymous listener can only write to an effectively final variable.
        final Object[] delivered = {null, false};
        ApiLoader<T> loader = new ApiLoader<T>(RuntimeEnvironment.getApplication(), request);
        loader.registerListener(0, new Loader.OnLoadCompleteListener<T>() {
            @Override
            public void onLoadComplete(Loader<T> l, T data) {
                delivered[0] = data;
                delivered[1] = true;
            }
        });
        loader.startLoading();
        // Polls until onLoadComplete has run, whatever data it delivered.
        Wait.until(() -> (Boolean) delivered[1]);
        @SuppressWarnings("unchecked")
        T result = (T) delivered[0];
        return result;
    }

    private static boolean contains(List<Listing> listings, String listingId) {
        for (Listing listing : listings) {
            if (listingId.equals(listing.getListingId())) {
                return true;
            }
        }
        return false;
    }

    private static List<Listing> browseNear() {
        // The browse point 45.52, -122.68 lies close to the listing's 45.5, -122.7, so a published
        // listing is expected in the results.
        return load(BrowseListingsRequest.forBrowseCategory(BrowseCategory.ITEMS, -1)
                .withClientLocation(45.52, -122.68));
    }

    private static List<Listing> search(String keywords) {
        SearchInfo info = new SearchInfo();
        info.setKeywords(keywords);
        return load(new ListingsSearchRequest(info));
    }

    @Test
    public void publishedListingIsFoundByIdBrowseAndSearch() {
        // The nanoTime suffix makes the keyword unique, so searches match only the listing made in
        // this run.
        String word = "zither" + System.nanoTime();
        Listing listing = new Listing();
        listing.setTitle("Old " + word);
        listing.setDescription("Plays fine");
        listing.setListingPrice(40);
        listing.setProductTypeId(ITEMS);
        listing.setLatitude(45.5);
        listing.setLongitude(-122.7);
        listing.setAcceptCash(true);

        // With false the listing is saved but not published: a lookup by id answers with status
        // code 9, and search does not find it.
        Listing saved = load(new SaveListingRequest(listing, false));
        assertEquals(0, saved.getStatus().getCode());
        String id = saved.getListingId();
        assertEquals(9, load(new ListingByIdRequest(id)).getStatus().getCode());
        assertFalse(contains(search(word), id));

        Listing published = load(new SaveListingRequest(saved, true));
        assertEquals(1, published.getListingStatus());
        // Passing a client location with the lookup is what makes the server fill in a distance.
        Listing found = load(new ListingByIdRequest(id, 45.52, -122.68));
        assertEquals(0, found.getStatus().getCode());
        assertEquals("Old " + word, found.getTitle());
        assertNotNull(found.getDistance());
        assertTrue(contains(browseNear(), id));
        // The upper-cased keyword, with the words in a different order, still matches. Adding
        // "piano" drops the listing, so every keyword has to match.
        assertTrue(contains(search(word.toUpperCase() + " old"), id));
        assertFalse(contains(search(word + " piano"), id));

        // After unlisting, every lookup behaves as it did for the unpublished draft.
        assertEquals(0, load(new UnlistItemRequest(id)).getStatus().getCode());
        assertEquals(9, load(new ListingByIdRequest(id)).getStatus().getCode());
        assertFalse(contains(browseNear(), id));
        assertFalse(contains(search(word), id));
    }

    @Test
    public void shortTermRequestWithoutTokenFailsAndLoaderDeliversNoList() {
        TestUsers.logOut();
        Listing listing = new Listing();
        listing.setTitle("Nobody's");
        listing.setProductTypeId(ITEMS);

        // Saving while logged out comes back with status code 2 rather than throwing.
        assertEquals(2, load(new SaveListingRequest(listing, true)).getStatus().getCode());
        // For this request the loader delivers null rather than an empty list.
        assertNull(load(new ListingsByUserAndStatusRequest("someone", new int[] {1})));
    }
}
