/*
 * Drives the browse screen against a test server. setUp publishes two listings as one user, logs
 * in as another, builds the activity and waits until its adapter holds both, then feeds the
 * renderer a surface and 60 frames. Each test acts through the real view with clicks or synthetic
 * MotionEvents and checks the renderer's state, the activities started and the server's stored
 * record. tap maps the renderer's stage coordinates to pixels, and frames advances the main looper
 * so posted work runs between draws. Tests that build a new activity repeat the wait, surface and
 * frame steps themselves.
 */
package com.valrilor.eddiapp.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.RadioImageView;
import com.valrilor.eddiapp.graphics.CarouselView;
import com.valrilor.eddiapp.graphics.Sprite;
import com.valrilor.eddiapp.location.LocationTracker;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingByIdRequest;
import com.valrilor.eddiapp.net.dto.SaveListingRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.testing.TestServer;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Browse: the listings load into the carousel, a category narrows them, tapping the centred card
 * opens its details and the card's heart likes it. Robolectric draws no GL frames, so the test plays
 * the GL thread: it hands the renderer a surface and a few frames, then touches the view.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseActivityTest {
    /**
     * The pixel size handed to onSurfaceChanged; tap and the drag test convert stage points with
     * these same numbers, so changing one without the other misplaces every touch.
     */
    private static final int WIDTH = 1080;
    private static final int HEIGHT = 1700;
    /**
     * Product type ids for the published listings; the category test relies on Lamp and Bike
     * having different ones.
     */
    private static final String ITEMS = "00000000-0000-0000-0000-000000000000";
    private static final String VEHICLES = "00000000-0000-0000-0000-000000000001";

    private User seller;
    private User buyer;
    private BrowseActivity activity;
    private ListingsRenderer renderer;

    @Before
    public void setUp() {
        // The server is cleared first, so the adapter counts below (2, later 25 and 27) include
        // only what this class publishes.
        TestServer.start().reset();
        seller = TestUsers.signUpAndLogIn("Sella");
        // Lamp sits at 40, -105 and Bike at 34, -118; the local test depends on only Lamp being
        // near its fix.
        publish("Lamp", ITEMS, 40.0, -105.0);
        publish("Bike", VEHICLES, 34.0, -118.0);
        // The activity runs as a different user from the one who published the listings.
        buyer = TestUsers.signUpAndLogIn("Bo");
        // Home's browse button starts at the first listing.
        CarouselView.resetSavedPosition();
        activity = Robolectric.buildActivity(BrowseActivity.class).setup().get();
        renderer = activity.getmGLView().getRenderer();
        // The adapter fills from a background load; the surface is handed over only once both
        // listings are in, so the carousel lays out two cards.
        Wait.until(() -> renderer.adapter.getCount() == 2);
        // Called by hand in the order a GL thread would: created, then sized, then drawn.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, WIDTH, HEIGHT);
        // 60 frames at 16 ms each advance about 960 ms of looper time, letting the carousel settle
        // before a test reads its centred card.
        frames(60);
    }

    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    private static Listing publish(String title, String productType, double latitude, double longitude) {
        Listing listing = new Listing();
        listing.setLatitude(latitude);
        listing.setLongitude(longitude);
        listing.setTitle(title);
        listing.setDescription(title + " for sale");
        listing.setListingPrice(20);
        listing.setProductTypeId(productType);
        listing.setCategoryId(Listings.HOME_AND_GARDEN);
        // Each listing gets a really uploaded photo for the card's image loader to fetch; the
        // colour is an ARGB int.
        listing.setImageIds(new String[] { Listings.uploadPhoto(0xff1e88c8) });
        // Both callers here ignore the returned listing.
        return (Listing) HttpUtil.sendRequest(new SaveListingRequest(listing, true));
    }

    /** Plays the GL thread for a while: a frame every 16 ms of the main looper's clock. */
    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Draw first, then idle, so work the frame posts to the main thread runs before the
            // next frame.
            renderer.onDrawFrame(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** A tap at a stage point (y up, 0 in the middle), through the view's touch handling. */
    private void tap(float stageX, float stageY) {
        // The stage is one unit tall and width/height units wide (1080/1700, about 0.635), with
        // its origin at the centre.
        float stageWidth = (float) WIDTH / HEIGHT;
        // Example: stageX 0 gives (0 + 0.5) * 1080 = 540, the horizontal centre; stageX 0.3175
        // gives (0.5 + 0.5) * 1080 = 1080, the right edge.
        float x = (stageX / stageWidth + 0.5f) * WIDTH;
        // Screen y grows downward, so stage y 0 maps to 850 and stage y 0.1 to (0.5 - 0.1) * 1700
        // = 680.
        float y = (0.5f - stageY) * HEIGHT;
        long now = SystemClock.uptimeMillis();
        BrowseGLSurfaceView view = activity.getmGLView();
        // Down and up at the same point 50 ms apart, so the view sees a short tap rather than a
        // drag.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private Listing centredListing() {
        BrowseSliderView cards = renderer.carouselView;
        // The listing held by the sprite in the slot the carousel reports as centred.
        return cards.getItemHolder(cards.getCurrentCenteredIndex()).getListing();
    }

    @Test
    public void tappingTheCentredCardOpensItsDetails() {
        Listing centred = centredListing();
        assertNotNull(centred);
        // The card's photo arrives from the image loader and is uploaded on a later frame.
        Sprite card = renderer.carouselView.getItemHolder(renderer.carouselView.getCurrentCenteredIndex());
        // Each poll draws one frame, because the texture upload happens on a frame and would never
        // finish without them.
        Wait.until(() -> {
            frames(1);
            return card.isTextureReady();
        });
        // Taps the horizontal centre at the centred card's current stage height.
        tap(0, renderer.carouselView.getItemHolder(renderer.carouselView.getCurrentCenteredIndex()).getY());

        // The tap starts the details screen; its intent carries the listing as a parcelable extra
        // whose id must match the centred one.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), started.getComponent().getClassName());
        Listing shown = started.getParcelableExtra("com.valrilor.eddiapp.listing");
        assertEquals(centred.getListingId(), shown.getListingId());
    }

    @Test
    public void aCategoryShowsOnlyItsListings() {
        // Opens the category chooser, then picks the vehicle choice; only Bike was published with
        // the VEHICLES type.
        activity.findViewById(R.id.browse_btn_category).performClick();
        activity.findViewById(R.id.browse_btn_overlay_vehicle).performClick();

        Wait.until(() -> renderer.adapter.getCount() == 1);
        assertEquals("Bike", renderer.adapter.getItem(0).getTitle());
        // More frames let the carousel rebuild from the narrowed adapter before the centred card
        // is read.
        frames(60);
        assertEquals("Bike", centredListing().getTitle());
    }

    @Test
    public void theHeartLikesTheCardAndAgainKeepsItLiked() {
        BrowseSliderView cards = renderer.carouselView;
        int slot = cards.getCurrentCenteredIndex();
        Listing centred = centredListing();
        // Located once; both taps below use this same stage point.
        PointF heart = heartOf(cards, slot);

        tap(heart.x, heart.y);
        // The like request answers asynchronously and sets the flag on this listing object.
        Wait.until(() -> centred.getListingLikedStatus());
        frames(60);
        // liked re-reads the listing from the server, so this checks the stored state and not just
        // the local flag.
        assertTrue(liked(centred));
        assertEquals(1, centred.getLikes());

        // The server answers 27 (already liked) to a second like; the card stays liked and the
        // count is not raised again.
        centred.setListingLikedStatus(false);
        tap(heart.x, heart.y);
        Wait.until(() -> centred.getListingLikedStatus());
        assertEquals(1, centred.getLikes());
        assertTrue(liked(centred));
    }

    @Test
    public void draggingTheCardsTowardTheEndLoadsTheNextPage() {
        // Back as the publishing user to add 25 more listings, 27 in all with setUp's two.
        TestUsers.logIn(seller.getUserName());
        for (int i = 0; i < 25; i++) {
            publish("Vase " + i, ITEMS, 40.0, -105.0);
        }
        TestUsers.logIn(buyer.getUserName());
        activity = Robolectric.buildActivity(BrowseActivity.class).setup().get();
        renderer = activity.getmGLView().getRenderer();
        // Only 25 of the 27 arrive in the first load; the remaining 2 need the drag below to
        // request the next page.
        Wait.until(() -> renderer.adapter.getCount() == 25);
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, WIDTH, HEIGHT);
        frames(10);

        BrowseGLSurfaceView view = activity.getmGLView();
        // Screen y of the first card's centre, using the same stage-to-pixel mapping as tap.
        float y = (0.5f - renderer.carouselView.getItemHolder(0).getY()) * HEIGHT;
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, WIDTH - 10, y, 0));
        // A long drag to the left; the events do not stop at the screen edge.
        for (int i = 1; i <= 40; i++) {
            // Forty moves, 500 px and 10 ms apart, end at 1070 - 40 * 500 = -18930 px, far past
            // the left edge; no ACTION_UP is sent.
            view.onTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, WIDTH - 10 - i * 500, y, 0));
        }
        // 27 is the first load's 25 plus the 2 left over.
        Wait.until(() -> renderer.adapter.getCount() == 27);
        // The drag must have carried the centre to position 21 or later.
        assertTrue(renderer.carouselView.getCurrentCenteredPosition() >= 21);
    }

    @Test
    public void localNeedsALocationAndThenShowsOnlyNearbyListings() {
        // With no location provider on, Local shows the location rollup and stays on Social.
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Both providers off, so no fix can be had.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        LocationTracker.stopListening();
        // Built after the providers change, so this activity starts under the new provider state.
        activity = Robolectric.buildActivity(BrowseActivity.class).setup().get();
        renderer = activity.getmGLView().getRenderer();
        Wait.until(() -> renderer.adapter.getCount() == 2);
        activity.findViewById(R.id.browse_btn_local).performClick();
        Wait.until(() -> Views.shows(activity, "unable to retrieve your location"));
        // Local is refused: Social stays checked and the unfiltered two listings remain.
        assertTrue(((RadioImageView) activity.findViewById(R.id.browse_btn_social)).isChecked());
        assertEquals(2, renderer.adapter.getCount());

        // With the GPS on, Local waits for the next fix and then asks for listings near it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity = Robolectric.buildActivity(BrowseActivity.class).setup().get();
        // Kept in a local variable because the lambdas need an effectively final reference to this
        // activity's renderer.
        ListingsRenderer local = activity.getmGLView().getRenderer();
        Wait.until(() -> local.adapter.getCount() == 2);
        activity.findViewById(R.id.browse_btn_local).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The fix lies about 0.01 degrees from Lamp (40, -105) and about 6 degrees of latitude
        // from Bike (34, -118), so only Lamp is expected nearby.
        fix.setLatitude(40.01);
        fix.setLongitude(-105.01);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);

        Wait.until(() -> local.adapter.getCount() == 1);
        assertEquals("Lamp", local.adapter.getItem(0).getTitle());
        assertTrue(((RadioImageView) activity.findViewById(R.id.browse_btn_local)).isChecked());
    }

    /** A stage point on the like button of the card in the slot. */
    private static PointF heartOf(BrowseSliderView cards, int slot) {
        float cx = cards.getItemHolder(slot).getX();
        float cy = cards.getItemHolder(slot).getY();
        float half = cards.getItemHolder(slot).getCalculatedWidth() / 2;
        // Scans a square of the card's width centred on the sprite, row by row from the top and
        // left to right, in steps of 0.005 stage units, returning the first point the slider
        // reports as on the like button; a width of 0.4 gives 80 rows of 80 probes.
        for (float dy = half; dy > -half; dy -= 0.005f) {
            for (float dx = -half; dx < half; dx += 0.005f) {
                if (cards.isLikeHit(slot, cx + dx, cy + dy)) {
                    return new PointF(cx + dx, cy + dy);
                }
            }
        }
        // No point in the square hit the button, so the test fails here instead of tapping blind.
        throw new AssertionError("no like button on the card");
    }

    private static boolean liked(Listing listing) {
        // Fetched from the server as the logged-in user, so the liked status is the stored one.
        Listing fresh = (Listing) HttpUtil.sendRequest(new ListingByIdRequest(listing.getListingId()));
        return fresh.getListingLikedStatus();
    }
}
