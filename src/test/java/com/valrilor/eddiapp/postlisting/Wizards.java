/*
 * Helpers that take a listing wizard through its steps the way a user would. uploadPhotos stores
 * test photos through the server and S3 as the camera does and returns their ids, and withPhotos
 * answers the wizard's camera request with those ids. goTo moves to a step by index and returns
 * its view once it exists. type, choose and pick then fill a text field, an accordion option or a
 * list row on that view. goTo, choose, pick and withPhotos idle the main looper after acting, so
 * posted work runs before the next step.
 */
package com.valrilor.eddiapp.postlisting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrilor.eddiapp.AccordionView;
import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.WizardTextField;
import com.valrilor.eddiapp.camera.CameraActivity;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.AuthenticationResponse;
import com.valrilor.eddiapp.net.dto.GetAuthenticationRequest;
import com.valrilor.eddiapp.net.dto.ImageDetails;
import com.valrilor.eddiapp.net.dto.ImageGuidRequest;
import com.valrilor.eddiapp.s3.S3Storage;
import com.valrilor.eddiapp.testing.Wait;
import com.valrilor.eddiapp.wizard.WizardActivity;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the listing wizards as a user does: photos back from the camera, one step after the other.
 */
final class Wizards {
    private Wizards() {
    }

    /** Photos stored the way CameraActivity stores them (GET_AUTHENTICATION, GET_IMAGE_GUID, S3Storage). */
    static String[] uploadPhotos(int count) {
        // One authentication request supplies the S3 credentials for every upload; a count of 0
        // still makes this request but uploads nothing and returns an empty array.
        AuthenticationResponse auth = (AuthenticationResponse) HttpUtil.sendRequest(new GetAuthenticationRequest());
        S3Storage s3 = new S3Storage(auth.getPublicKey(), auth.getPrivateKey(), auth.getSessionToken());
        String[] guids = new String[count];
        for (int i = 0; i < count; i++) {
            ImageDetails image = (ImageDetails) HttpUtil.sendRequest(new ImageGuidRequest());
            // Each photo is a blank 640 by 640 ARGB bitmap, uploaded twice under the same GUID.png
            // key: once to the image bucket and once to the thumbnail bucket.
            Bitmap photo = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
            s3.upload(image.getImageBucket(), photo, image.getGUID() + ".png");
            s3.upload(image.getImageThumbnailBucket(), photo, image.getGUID() + ".png");
            guids[i] = image.getGUID();
        }
        return guids;
    }

    /** The wizard opens the camera first; the camera answers with the photos' ids. */
    static <T extends Activity> T withPhotos(ActivityController<T> controller, String... guids) {
        T activity = controller.get();
        // Takes the camera request the wizard made when it was created and checks that it targets
        // CameraActivity before answering it.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!CameraActivity.class.getName().equals(camera.getComponent().getClassName())) {
            throw new AssertionError("the camera was not opened");
        }
        Intent result = new Intent();
        // The result holds the count, then each id under CameraActivity's key for its index; for
        // example, two guids give a count of 2 and keys for index 0 and 1.
        result.putExtra(CameraActivity.EXTRA_NUMBER_OF_GUIDS, guids.length);
        for (int i = 0; i < guids.length; i++) {
            result.putExtra(CameraActivity.getGuidKey(i), guids[i]);
        }
        // The same start is also recorded as a plain started activity; consuming it here stops
        // later checks from taking it as the next started screen.
        shadowOf(activity).getNextStartedActivity();
        // As on a device, the result arrives while the wizard is paused and the wizard resumes
        // afterwards; the looper is idled after each so work posted by the result has run before
        // the activity is returned.
        controller.pause();
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
        controller.resume();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Pages to the step as a swipe does and returns its view. */
    static View goTo(WizardActivity activity, int step) {
        // The step's fragment view may be created later, so this waits for it, then idles the
        // looper so posted work is done before the view is returned.
        activity.setCurrentStep(step);
        Wait.until(() -> activity.getAdapter().getOrCreateStep(step).getView() != null);
        ShadowLooper.idleMainLooper();
        return activity.getAdapter().getOrCreateStep(step).getView();
    }

    static void type(View step, int fieldId, String text) {
        View field = step.findViewById(fieldId);
        // Only WizardTextField and DeletableEditTextField are handled; any other view at fieldId
        // makes the cast fail.
        TextView edit = field instanceof WizardTextField ? ((WizardTextField) field).editText
                : ((DeletableEditTextField) field).editText;
        edit.setText(text);
    }

    /** Opens the accordion group whose header shows groupText and picks the option. */
    static void choose(View step, int accordionId, String groupText, String option) {
        AccordionView accordion = (AccordionView) step.findViewById(accordionId);
        ExpandableListAdapter groups = accordion.getExpandableListAdapter();
        for (int g = 0; g < groups.getGroupCount(); g++) {
            AccordionGroupItem group = (AccordionGroupItem) groups.getGroup(g);
            // Headers match by containment ignoring case, so groupText BEDROOMS matches a header
            // such as Bedrooms; the first matching group wins.
            if (group.getDisplayText().toUpperCase().contains(groupText.toUpperCase())) {
                accordion.expandGroup(g);
                ShadowLooper.idleMainLooper();
                // The option list is looked up only after expanding and idling, because the
                // expansion is what shows the child list.
                ListView options = (ListView) accordion.findViewById(R.id.accordion_child_lv);
                // The option's index in the group's data picks the row and serves as both position
                // and id of the click.
                int position = group.getData().indexOf(option);
                options.performItemClick(options.getAdapter().getView(position, null, options), position, position);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached only when no group header contains groupText.
        throw new AssertionError("no group " + groupText);
    }

    /** Taps the row of a list step that shows the text. */
    static void pick(View step, int listId, String text) {
        ListView list = (ListView) step.findViewById(listId);
        // The adapter may be set or filled after the step is created, so this waits until it has
        // at least one row.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with no convertView and searched with anyWithText, because a
            // built row is not attached and so not shown; the first row containing the text is
            // clicked, with its index as position and id.
            View row = list.getAdapter().getView(i, null, list);
            if (Views.anyWithText(row, text) != null) {
                list.performItemClick(row, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
