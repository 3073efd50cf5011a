/*
 * Covers editing a listing through ListItemWizardActivity when it is started with an existing
 * listing. The first test saves a draft from a fresh wizard with only a category and a title. It
 * reopens that draft from the intent made by createIntent, fills the remaining steps and confirms,
 * then checks on the server that the same listing id is now status 1 and carries both old and new
 * fields. The second test checks that a title typed in the editor, and not yet saved, survives an
 * activity recreate instead of being overwritten by the listing in the intent.
 */
package com.valrilor.eddiapp.postlisting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.browse.Listings;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingByIdRequest;
import com.valrilor.eddiapp.net.dto.ListingsByUserAndStatusRequest;
import com.valrilor.eddiapp.net.dto.ListingsResponse;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditListingTest {

    @After
    public void tearDown() {
        // Each test signs up its own user, so logging out here stops its session from reaching the
        // next test.
        TestUsers.logOut();
    }

    @Test
    public void aSavedDraftIsLaterEditedAndPublished() {
        User user = TestUsers.signUpAndLogIn("Dee");
        // Wizards.withPhotos hands the uploaded photo id to the wizard, so the steps that follow
        // can be reached.
        ListItemWizardActivity wizard = Wizards.withPhotos(
                Robolectric.buildActivity(ListItemWizardActivity.class).setup(), Wizards.uploadPhotos(1));
        Wizards.pick(Wizards.goTo(wizard, 0), R.id.list_categories_lv, "Books");
        Wizards.type(Wizards.goTo(wizard, 1), R.id.list_item_et_title, "Atlas of the sea");
        // SAVE stores the partly filled listing without passing the later steps; the test then
        // waits for the confirmation text.
        Views.withText(wizard, "SAVE").performClick();
        Wait.until(() -> Views.shows(wizard, "Your listing has been saved."));

        List<Listing> drafts = ((ListingsResponse) HttpUtil.sendRequest(
                new ListingsByUserAndStatusRequest(user.getEddiUserId(), new int[] { 0, 6 }))).getResult();
        // The fresh user has made only this one save, so exactly one listing must come back for
        // statuses 0 and 6.
        assertEquals(1, drafts.size());
        // The editor is given the listing fetched by its id, not the row from the list query.
        Listing draft = (Listing) HttpUtil.sendRequest(new ListingByIdRequest(drafts.get(0).getListingId()));

        // The seller view's edit button.
        Activity seller = Robolectric.buildActivity(Activity.class).setup().get();
        // createIntent is the same intent the seller view uses to open an existing listing in the
        // wizard.
        Intent edit = AbstractBaseListItemWizardActivity.createIntent(seller, draft);
        ListItemWizardActivity editor = Robolectric.buildActivity(ListItemWizardActivity.class, edit).setup().get();
        Wizards.goTo(editor, 0);
        View title = Wizards.goTo(editor, 1);
        // The title step must be filled in from the draft passed in the intent.
        assertTrue(Views.anyWithText(title, "Atlas of the sea") != null);
        Wizards.type(Wizards.goTo(editor, 2), R.id.list_item_et_description, "Large folio edition.");
        View price = Wizards.goTo(editor, 3);
        Wizards.type(price, R.id.list_item_et_price, "40");
        ((CheckBox) price.findViewById(R.id.list_cb_accept_credit)).setChecked(true);
        // The confirm step is opened after the price step is filled, and the zip option is chosen
        // so the zip field is used.
        View confirm = Wizards.goTo(editor, 4);
        ((RadioButton) confirm.findViewById(R.id.cb_zip)).setChecked(true);
        Wizards.type(confirm, R.id.dtv_zip, "02139");
        confirm.findViewById(R.id.list_item_btn_confirm).performClick();
        // Confirming starts another screen once publishing completes; peek leaves that intent
        // queued, so its start serves only as the completion signal.
        Wait.until(() -> shadowOf(editor).peekNextStartedActivity() != null);

        // The original draft id is fetched again: the edit must update that listing, and the
        // status-1 count of 1 below shows no second copy was made.
        Listing published = (Listing) HttpUtil.sendRequest(new ListingByIdRequest(draft.getListingId()));
        assertEquals(1, published.getListingStatus());
        assertEquals("Atlas of the sea", published.getTitle());
        assertEquals("Large folio edition.", published.getDescription());
        assertEquals(1, ((ListingsResponse) HttpUtil.sendRequest(new ListingsByUserAndStatusRequest(
                user.getEddiUserId(), new int[] { 1 }))).getResult().size());
    }

    @Test
    public void anUnsavedTitleEditSurvivesARotation() {
        TestUsers.signUpAndLogIn("Rae");
        // The listing is published, then fetched by id, so the editor gets the server's full copy
        // of it.
        Listing listed = (Listing) HttpUtil.sendRequest(
                new ListingByIdRequest(Listings.publish("Brass lamp", 30).getListingId()));
        Activity seller = Robolectric.buildActivity(Activity.class).setup().get();
        // Delivered through a Parcel, as the system does, so the editor reads its own copy of the listing.
        Parcel parcel = Parcel.obtain();
        AbstractBaseListItemWizardActivity.createIntent(seller, listed).writeToParcel(parcel, 0);
        // The parcel's read position is reset to the start before the Intent is rebuilt from the
        // bytes just written.
        parcel.setDataPosition(0);
        ActivityController<ListItemWizardActivity> editor = Robolectric.buildActivity(ListItemWizardActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup();
        // The rebuilt Intent no longer needs the parcel, so it is returned to the pool.
        parcel.recycle();

        Wizards.type(Wizards.goTo(editor.get(), 1), R.id.list_item_et_title, "Brass desk lamp");
        // recreate() destroys the activity and builds a new one from its saved instance state, as
        // a rotation does.
        editor.recreate();
        // editor.get() now returns the new instance, so the title step is looked up again rather
        // than reusing the old view.
        View title = Wizards.goTo(editor.get(), 1);
        assertTrue(Views.anyWithText(title, "Brass desk lamp") != null);
        // The original title must not reappear, which shows that the listing in the intent did not
        // overwrite the restored edit.
        assertNull(Views.anyWithText(title, "Brass lamp"));
    }
}
