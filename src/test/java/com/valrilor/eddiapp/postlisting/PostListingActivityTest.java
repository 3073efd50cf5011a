package com.valrilor.eddiapp.postlisting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.SaveListingRequest;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PostListingActivityTest {
    private PostListingActivity activity;

    @Before
    public void setUp() {
        TestUsers.signUpAndLogIn("Sam");
        activity = Robolectric.buildActivity(PostListingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    private String nextWizard() {
        ShadowActivity shadow = shadowOf(activity);
        Wait.until(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachChoiceOpensItsWizardAfterTheLimitCheck() {
        Views.withText(activity, "VEHICLES").performClick();
        assertEquals(ListVehicleWizardActivity.class.getName(), nextWizard());
        Views.withText(activity, "RENTALS").performClick();
        assertEquals(ListRentalWizardActivity.class.getName(), nextWizard());
        Views.withText(activity, "ITEMS").performClick();
        assertEquals(ListItemWizardActivity.class.getName(), nextWizard());
    }

    @Test
    public void overTheLimitTheMessageShowsAndContinueStillOpensTheWizard() {
        for (int i = 0; i < 10; i++) {
            Listing listing = new Listing();
            listing.setTitle("Lamp " + i);
            listing.setProductTypeId("00000000-0000-0000-0000-000000000000");
            HttpUtil.sendRequest(new SaveListingRequest(listing, true));
        }
        Views.withText(activity, "ITEMS").performClick();
        Wait.until(() -> Views.shows(activity, "Continue"));
        Views.withText(activity, "Continue").performClick();
        assertEquals(ListItemWizardActivity.class.getName(), nextWizard());
    }
}
