/*
 * Robolectric tests that drive the shared screen frame through real activities: the header and
 * overlay menu, the sign-in gate, floating fragment cards, the location-error rollup and the
 * loading spinner. Each test builds an activity with setup(), clicks or calls into it, then checks
 * the intents the activity shadow recorded, or uses Wait.until where the change is animated or
 * delayed. setUp starts the test server and logs out before each test, and tearDown logs out after
 * it. A test therefore starts signed out unless it signs in itself.
 */
package com.valrilor.eddiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.valrilor.eddiapp.home.HomeActivity;
import com.valrilor.eddiapp.profile.ProfileActivity;
import com.valrilor.eddiapp.search.SavedSearchActivity;
import com.valrilor.eddiapp.search.SearchActivity;
import com.valrilor.eddiapp.testing.TestServer;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;
import com.valrilor.eddiapp.views.EddiSpinner;
import com.valrilor.eddiapp.wizard.SigninWizardActivity;
import com.valrilor.eddiapp.views.ViewFactory;
import com.valrilor.eddiapp.testing.Find;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AbstractBaseActivityTest {

    @Before
    public void setUp() {
        // The server must be running before any screen or sign-in sends a request. Logging out
        // here lets the gate test see a screen with no user.
        TestServer.start();
        TestUsers.logOut();
    }

    @After
    public void tearDown() {
        // Logging out again keeps one test's sign-in from reaching the next test.
        TestUsers.logOut();
    }

    @Test
    public void headerAndOverlayMenuNavigate() {
        TestUsers.signUpAndLogIn("Ida");
        SavedSearchActivity screen = Robolectric.buildActivity(SavedSearchActivity.class).setup().get();
        screen.findViewById(R.id.btn_main_menu).performClick();
        View menu = screen.findViewById(R.id.base_overlay_menu);
        // The menu opens with an animation, so the clicks below wait until it is visible and the
        // white overlay is more than half faded in.
        Wait.until(() -> menu.getVisibility() == View.VISIBLE && screen.findViewById(R.id.base_overlay_white).getAlpha() > 0.5f);

        findByText(menu, screen.getString(R.string.menu_search)).performClick();
        // getNextStartedActivity removes the intent it returns. The Home check below therefore
        // sees only the start caused by the second click.
        assertEquals(SearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        findByText(menu, screen.getString(R.string.menu_home)).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Masking with the flag bit checks that Home is started with FLAG_ACTIVITY_CLEAR_TOP,
        // whatever other flags are set.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // A touch on the dimmed screen closes the menu; then Back leaves the screen.
        screen.findViewById(R.id.base_overlay_white).dispatchTouchEvent(
                android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The overlay fades out, so the test waits for alpha 0 and only then presses the header
        // back button with the menu fully closed.
        Wait.until(() -> screen.findViewById(R.id.base_overlay_white).getAlpha() == 0f);
        screen.findViewById(R.id.header_btn_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginGateStartsTheScreenOnceSignedIn() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Signed out, the profile button does not open the profile; it starts the sign-in wizard
        // for a result with request code 51.
        home.findViewById(R.id.btn_home_profile).performClick();
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(51, login.requestCode);
        // The wizard start also appears in the plain start queue. Once it is taken, the queue is
        // empty, which shows the profile was not opened before sign-in.
        assertEquals(SigninWizardActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());

        TestUsers.signUpAndLogIn("Lou");
        // The result is delivered between pause and resume, as a returning activity would receive
        // it.
        controller.pause();
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, null);
        controller.resume();
        // With a user now signed in and RESULT_OK delivered, the gated action goes ahead and
        // ProfileActivity is started.
        assertEquals(ProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void floatingCardShowsFragmentUntilBack() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The About layout is shown as a floating card whose title comes from the ViewFactory.
        home.presentFragment(new SimpleLayoutFragment(R.layout.activity_about), new ViewFactory("Card title"));
        ViewGroup cards = home.findViewById(R.id.base_floating_fragments_container);
        // The card is added with a delay, so the test waits for both its title and a view from the
        // About layout inside it.
        Wait.until(() -> findByText(cards, "Card title") != null && home.findViewById(R.id.version_number_text) != null);

        // The first back press removes the card instead of finishing the activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        Wait.until(() -> findByText(cards, "Card title") == null);
        assertNull(home.findViewById(R.id.version_number_text));
        // With no card left, back finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void locationErrorChoiceOpensSettingsThenRunsTheAction() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A one-element array lets the lambda set a flag, because a captured local variable must
        // be effectively final.
        final boolean[] ran = new boolean[1];
        home.showLocationError(() -> ran[0] = true);
        ViewGroup rollups = home.findViewById(R.id.base_container_rollup);
        Wait.until(() -> findByText(rollups, "Settings") != null);
        findByText(rollups, "Settings").performClick();

        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        // Settings are opened for a result with request code 82, and the action is held until that
        // result arrives.
        assertEquals(82, settings.requestCode);
        assertFalse(ran[0]);
        // Even a cancelled result runs the action, so it runs whether or not the user changed the
        // setting.
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(ran[0]);
    }

    @Test
    public void spinnerCoversTheContentUntilTheContentIsShown() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup content = home.findViewById(R.id.base_container_content);
        // A null rollup still puts a spinner over the content container.
        home.showCustomRollup(null);
        assertNotNull(spinnerIn(content));
        home.showContent();
        // The spinner may be removed after an animation, so the test waits instead of checking at
        // once.
        Wait.until(() -> spinnerIn(content) == null);
    }

    /**
     * Only direct children are checked, and the first EddiSpinner found is returned; null means
     * there is none.
     */
    private static View spinnerIn(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EddiSpinner) {
                return group.getChildAt(i);
            }
        }
        return null;
    }

    private static View findByText(View view, String text) {
        // The match is exact. contentEquals compares a String with any CharSequence, such as a
        // Spanned that getText may return.
        return Find.text(view, textView -> text.contentEquals(textView.getText()));
    }
}
