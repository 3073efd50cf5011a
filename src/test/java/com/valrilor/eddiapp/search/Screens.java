package com.valrilor.eddiapp.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.SaveListingRequest;
import com.valrilor.eddiapp.testing.Wait;
import com.valrilor.eddiapp.testing.Find;

import org.robolectric.shadows.ShadowActivity;

/**
 * What the search tests look for on screen, and the listings they search.
 */
final class Screens {
    static final String ITEM = "00000000-0000-0000-0000-000000000000";
    static final String RENTAL = "00000000-0000-0000-0000-000000000002";

    private Screens() {
    }

    /** A listed item or rental of the logged-in user, through the app's publish request. */
    static Listing publish(String title, String productTypeId, double price, Double latitude, Double longitude) {
        Listing listing = new Listing();
        listing.setTitle(title);
        listing.setDescription("A fine " + title.toLowerCase());
        listing.setProductTypeId(productTypeId);
        listing.setListingPrice(price);
        listing.setLatitude(latitude);
        listing.setLongitude(longitude);
        if (RENTAL.equals(productTypeId)) {
            listing.setRentalType("RESIDENTIAL");
            listing.setRentalStreet("1 Elm St");
            listing.setRentalCity("Pasadena");
            listing.setRentalBedrooms(2);
            listing.setRentalBathrooms(1.5);
            listing.setRentalPetsAllowed("Dogs Only");
        }
        Listing saved = (Listing) HttpUtil.sendRequest(new SaveListingRequest(listing, true));
        if (saved == null || saved.getListingId() == null) {
            throw new AssertionError("publishing " + title + " failed");
        }
        return saved;
    }

    /** The first shown TextView whose text contains the given text, ignoring case, or null. */
    static TextView withText(View root, String text) {
        return Find.text(root, view -> view.isShown()
                && view.getText().toString().toLowerCase().contains(text.toLowerCase()));
    }

    static boolean shows(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text) != null;
    }

    /** The next activity started by this one, waiting for the loaders behind it. */
    static Intent nextStarted(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        Wait.until(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }
}
