/*
 * Tests the settings screens, each opened by putting an option's string id into the intent. The
 * matching form is found as the fragment under the content_fragment tag. The test edits that form,
 * saves it and confirms the result through server requests. Refused input is recognised by its
 * upper-cased message on screen. Because a new message shows only after the previous one rolls up,
 * some tests wait for a message to disappear before the next step. Each test signs up its own user
 * and logs out afterwards.
 */
package com.valrilor.eddiapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.camera.CameraActivity;
import com.valrilor.eddiapp.home.HomeActivity;
import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.AuthenticateUserRequest;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.CreditCard;
import com.valrilor.eddiapp.net.dto.PaymentMethodRequest;
import com.valrilor.eddiapp.net.dto.PushNotificationSettingsRequest;
import com.valrilor.eddiapp.net.dto.Status;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UserProfileByIdRequest;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsMainActivityTest {

    @After
    public void logOut() {
        TestUsers.logOut();
    }

    /**
     * setup runs the activity through resume, so the option's fragment is attached when this
     * returns.
     */
    private static SettingsMainActivity open(int option) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsMainActivity.class);
        AbstractSettingsActivity.putOptionKey(intent, option);
        return Robolectric.buildActivity(SettingsMainActivity.class, intent).setup().get();
    }

    /** Edit profile: a changed city is saved on the server; empty names are refused with their message. */
    @Test
    public void editProfileSavesAndRefusesEmptyNames() {
        User eve = TestUsers.signUpAndLogIn("Eve");
        SettingsMainActivity activity = open(R.string.settings_your_profile);
        EditText first = (EditText) activity.findViewById(R.id.settings_tv_first_name);
        // Edits start only once the loaded first name is shown in the form.
        Wait.until(() -> first.getText().toString().equals("Eve"));

        ((EditText) activity.findViewById(R.id.settings_tv_city)).setText("Austin");
        activity.findViewById(R.id.settings_btn_savechanges).performClick();
        EditProfileFragment form = (EditProfileFragment) activity.getFragmentManager().findFragmentByTag("content_fragment");
        // The save counts as done once the fragment holds an updated user and has stopped saving.
        // Only then is the server read.
        Wait.until(() -> form.updatedUser != null && !form.isSaving());
        assertEquals("Austin", Data.send(new UserProfileByIdRequest(eve.getEddiUserId())).getCity());

        // A message shows only once the previous one has rolled up again.
        String saved = activity.getString(R.string.settings_profile_changes_saved).toUpperCase();
        Wait.until(() -> !Data.shows(activity, saved));

        // With the first name emptied, the save is refused and the server still holds "Eve".
        first.setText("");
        activity.findViewById(R.id.settings_btn_savechanges).performClick();
        Wait.until(() -> Data.shows(activity, "PLEASE ENTER THE FIRST AND LAST NAME"));
        assertEquals("Eve", Data.send(new UserProfileByIdRequest(eve.getEddiUserId())).getFirstName());
    }

    /** Edit profile: a gender picked by a user who had none is saved on the server. */
    @Test
    public void aFirstGenderPickIsSaved() {
        User kim = TestUsers.signUpAndLogIn("Kim");
        String saved = RuntimeEnvironment.getApplication().getString(R.string.settings_profile_changes_saved).toUpperCase();
        // A first save stores the blank fields a new user lacks, so the gender is the only change left.
        SettingsMainActivity blank = open(R.string.settings_your_profile);
        Wait.until(() -> ((EditText) blank.findViewById(R.id.settings_tv_first_name)).getText().toString().equals("Kim"));
        blank.findViewById(R.id.settings_btn_savechanges).performClick();
        Wait.until(() -> Data.shows(blank, saved));
        // After the first save the gender is still null on the server, so the next save changes
        // only the gender.
        assertEquals(null, Data.send(new UserProfileByIdRequest(kim.getEddiUserId())).getGender());

        SettingsMainActivity activity = open(R.string.settings_your_profile);
        Wait.until(() -> ((EditText) activity.findViewById(R.id.settings_tv_first_name)).getText().toString().equals("Kim"));
        activity.findViewById(R.id.settings_btn_gender_female).performClick();
        activity.findViewById(R.id.settings_btn_savechanges).performClick();
        Wait.until(() -> Data.shows(activity, saved));
        // The female button is stored on the server as Boolean.TRUE.
        assertEquals(Boolean.TRUE, Data.send(new UserProfileByIdRequest(kim.getEddiUserId())).getGender());
    }

    /** Notification settings: a toggled row is saved on the server by Apply. */
    @Test
    public void notificationSettingIsSaved() {
        TestUsers.signUpAndLogIn("Nia");
        SettingsMainActivity activity = open(R.string.settings_notifications);
        ListView rows = (ListView) activity.findViewById(R.id.lv_notification_settings);
        // Six notification rows are expected once the settings have loaded.
        Wait.until(() -> rows.getCount() == 6);

        shadowOf(rows).populateItems();
        // Clicking the first row toggles it. The server's isCreateTransaction turning false shows
        // that Apply saved that row.
        rows.getChildAt(0).performClick();
        activity.findViewById(R.id.btn_apply).performClick();
        Wait.until(() -> !Data.send(new PushNotificationSettingsRequest()).isCreateTransaction());
    }

    /** Log out: confirmed in the dialog, the user is forgotten and the home screen opens. */
    @Test
    public void logOutForgetsUser() {
        TestUsers.signUpAndLogIn("Leo");
        SettingsMainActivity activity = open(R.string.settings_logout);
        // Opening the logout option shows a confirmation at once, and this takes the newest
        // dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> !AuthManager.isLoggedIn());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The home intent must carry FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** Change password: a mismatch and a short password are refused with their messages; a valid one is saved. */
    @Test
    public void changePasswordChecksThenSaves() {
        User pat = TestUsers.signUpAndLogIn("Pat");
        SettingsMainActivity activity = open(R.string.settings_change_password);
        View save = activity.findViewById(R.id.settings_btn_savechanges);
        EditText current = (EditText) activity.findViewById(R.id.settings_tv_password_current);
        EditText fresh = (EditText) activity.findViewById(R.id.settings_tv_password_new);
        EditText confirm = (EditText) activity.findViewById(R.id.settings_tv_password_confirm);
        // The current password is the shared test password and stays the same for all three
        // attempts.
        current.setText(TestUsers.PASSWORD);

        fresh.setText("tulips77");
        confirm.setText("tulips78");
        save.performClick();
        String mismatch = activity.getString(R.string.settings_profile_passwords_do_not_match).toUpperCase();
        Wait.until(() -> Data.shows(activity, mismatch));
        // This wait lets the mismatch message roll up so that the next message can appear.
        Wait.until(() -> !Data.shows(activity, mismatch));

        // Four characters is below the six the message asks for.
        fresh.setText("tul7");
        confirm.setText("tul7");
        save.performClick();
        Wait.until(() -> Data.shows(activity, "AT LEAST 6 CHARACTERS"));

        fresh.setText("tulips77");
        confirm.setText("tulips77");
        save.performClick();
        // An emptied confirm field marks the successful save.
        Wait.until(() -> confirm.getText().length() == 0);
        // Logging in with the new password checks that the server saved it.
        Status login = Data.send(new AuthenticateUserRequest(activity, pat.getUserName(), "tulips77")).getStatus();
        // A status code of 0 is the success expected from that login.
        assertEquals(0, login.getCode());
    }

    /** About and terms pages load from the configured server, About once the version is known. */
    @Test
    public void aboutAndTermsPagesComeFromTheServer() {
        TestUsers.signUpAndLogIn("Abe");
        SettingsMainActivity about = open(R.string.settings_about_eddi);
        WebView aboutPage = (WebView) about.getFragmentManager().findFragmentByTag("content_fragment").getView();
        // The About URL is loaded only after the version is known, so the test waits for it.
        Wait.until(() -> shadowOf(aboutPage).getLastLoadedUrl() != null);
        // The build date value and the target parameter are stripped, so the comparison does not
        // depend on them.
        assertEquals(ApiEndpoints.host() + "/app-dev/app/About?e=1&version=1.0.0&builddate=",
                shadowOf(aboutPage).getLastLoadedUrl().replaceAll("builddate=[^&]*", "builddate=").replace("&target=/RestServices/api/", ""));

        SettingsMainActivity terms = open(R.string.settings_tos_and_privacy);
        WebView termsPage = (WebView) terms.getFragmentManager().findFragmentByTag("content_fragment").getView();
        // The terms page URL is already set when setup returns, so it is compared without waiting.
        assertEquals(ApiEndpoints.host() + "/app-dev/App/TermsOfService?e=1", shadowOf(termsPage).getLastLoadedUrl());
    }

    /** Credit card: an incomplete card is refused; a complete one is saved and shows masked when reopened. */
    @Test
    public void creditCardIsSaved() {
        TestUsers.signUpAndLogIn("Cal");
        SettingsMainActivity activity = open(R.string.settings_credit_card);
        Wait.until(() -> activity.findViewById(R.id.profile_edit_creditCard_relative_layout_ID).isShown());
        EditCreditCardFragment card = (EditCreditCardFragment) activity.getFragmentManager().findFragmentByTag("content_fragment");
        card.nameField.setText("Cal Tester");
        // Expiry, CVV and zip are still unset, so this save is refused.
        card.cardTypeField.selectItem(0);
        card.cardNumberField.setText("4111-1111-1111-1111");
        activity.findViewById(R.id.btn_save_creditcard_info_ID).performClick();
        Wait.until(() -> Data.shows(activity, "INVALID OR MISSING CREDIT CARD INFORMATION."));

        // Filling in the remaining fields lets the next save through.
        card.expiryField.selectItem(5);
        card.cvvField.selectItem(2);
        card.zipField.setText("123");
        activity.findViewById(R.id.btn_save_creditcard_info_ID).performClick();
        // This uses HttpUtil directly because Data.send would throw on a non-success reply and end
        // the wait instead of polling.
        Wait.until(() -> BaseResponse.isSuccess((CreditCard) HttpUtil.sendRequest(new PaymentMethodRequest())));
        // The masked number must end with the card's last four digits, 1111.
        assertTrue(Data.send(new PaymentMethodRequest()).getMaskedCreditCardNumber().endsWith("1111"));

        EditCreditCardFragment reopened = (EditCreditCardFragment) open(R.string.settings_credit_card)
                .getFragmentManager().findFragmentByTag("content_fragment");
        // A set masked number on the reopened form shows that the saved card has loaded.
        Wait.until(() -> reopened.maskedCardNumber != null);
        assertEquals("Cal Tester", reopened.nameField.getText());
    }

    /** A new picture not yet saved: Back asks first, and its Save saves the picture. */
    @Test
    public void unsavedPictureIsSavedFromTheBackPrompt() {
        User ivy = TestUsers.signUpAndLogIn("Ivy");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsMainActivity.class);
        AbstractSettingsActivity.putOptionKey(intent, R.string.settings_your_profile);
        ActivityController<SettingsMainActivity> controller = Robolectric.buildActivity(SettingsMainActivity.class, intent).setup();
        SettingsMainActivity activity = controller.get();
        EditProfileFragment form = (EditProfileFragment) activity.getFragmentManager().findFragmentByTag("content_fragment");
        Wait.until(() -> form.user != null && "Ivy".equals(form.firstName.getText().toString()));

        // Back from the camera with a new picture.
        Intent picture = new Intent().putExtra(CameraActivity.getGuidKey(0), "3f0c8b7e-1d2a-4c5b-9e6f-7a8b9c0d1e2f")
                .putExtra("bucketName", "eddi-images");
        // Gives the fragment the camera result directly, with the picture id under the key for
        // index 0 and a bucket name.
        form.onActivityResult(1, Activity.RESULT_OK, picture);
        // Pauses and resumes the activity, as happens on returning from the camera.
        controller.pause().resume();
        Wait.until(form::isPictureLoaded);

        // The new picture is not yet saved, so Back shows a prompt instead of leaving.
        activity.onBackPressed();
        Wait.until(() -> activity.findViewById(R.id.base_btn_positive_options_rollup) != null);
        activity.findViewById(R.id.base_btn_positive_options_rollup).performClick();
        // The picture counts as saved once the server profile's image id equals its id.
        Wait.until(() -> "3f0c8b7e-1d2a-4c5b-9e6f-7a8b9c0d1e2f".equals(
                Data.send(new UserProfileByIdRequest(ivy.getEddiUserId())).getImageId()));
    }
}
