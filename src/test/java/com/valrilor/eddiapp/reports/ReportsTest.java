/*
 * Robolectric tests for the report screens, checking what reaches the server after a report is
 * sent. A report is made through MakeReportActivity for a listing or MakeUserReportActivity for a
 * user, the submit button is clicked, and the test waits for the confirmation text. It then reads
 * the reports the test server holds and picks the one whose reporter is the current user. The
 * @After hook logs out so the next test starts without a session.
 */
package com.valrilor.eddiapp.reports;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.SaveListingRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.testing.TestServer;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    /**
     * Walks the view tree depth first and returns at the first shown TextView whose whole text
     * equals the given text, ignoring case; returns false when no view matches.
     */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown()
                && ((TextView) root).getText().toString().equalsIgnoreCase(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds the first stored report whose ReporterUserId is this user's id; returns null when none
     * matches, and the caller's next get then throws a NullPointerException.
     */
    private static JsonObject reportBy(User reporter) {
        for (JsonObject report : TestServer.start().getReports()) {
            if (reporter.getEddiUserId().equals(report.get("ReporterUserId").getAsString())) {
                return report;
            }
        }
        return null;
    }

    @Test
    public void aListingReportWithItsCommentReachesTheServer() {
        TestUsers.signUpAndLogIn("Lia");
        Listing form = new Listing();
        // The nanosecond suffix keeps the title unique on a server shared with other tests.
        form.setTitle("Odd " + System.nanoTime());
        form.setDescription("Fake watch");
        form.setProductTypeId("00000000-0000-0000-0000-000000000000");
        form.setListingPrice(15);
        // The listing belongs to the first user; the report below is made by a second user.
        Listing listing = (Listing) HttpUtil.sendRequest(new SaveListingRequest(form, true));
        User reporter = TestUsers.signUpAndLogIn("Rex");

        // The intent is built from a plain activity set up only to serve as its context.
        Activity activity = Robolectric.buildActivity(MakeReportActivity.class,
                MakeReportActivity.newIntent(Robolectric.setupActivity(Activity.class), listing)).setup().get();
        MakeReportFragment fragment = (MakeReportFragment) activity.getFragmentManager().findFragmentByTag("MakeReportFragment");
        // The product information label shows the listing's description.
        assertEquals("Fake watch", ((TextView) activity.findViewById(R.id.makereport_product_information_label_ID)).getText().toString());
        // The comment is typed into the fragment's field before submitting, so it must reach the
        // server unchanged.
        fragment.commentField.setText("Looks counterfeit");
        activity.findViewById(R.id.makereport_riskReport_button_ID).performClick();
        Wait.until(() -> shows(activity.getWindow().getDecorView(), "Your report has been submitted!"));
        JsonObject report = reportBy(reporter);
        assertEquals(listing.getListingId(), report.get("ListingId").getAsString());
        // The risk button sends ReportType 2, while the spam button on the user screen sends 1.
        assertEquals(2, report.get("ReportType").getAsInt());
        assertEquals("Looks counterfeit", report.get("Comments").getAsString());
    }

    @Test
    public void aUserReportReachesTheServer() {
        // The user being reported is signed up without logging in, so the reporter below holds the
        // session.
        User abuser = TestUsers.signUp("Moe");
        User reporter = TestUsers.signUpAndLogIn("Ida");

        Activity activity = Robolectric.buildActivity(MakeUserReportActivity.class,
                MakeUserReportActivity.newIntent(Robolectric.setupActivity(Activity.class), abuser)).setup().get();
        assertEquals("Moe", ((TextView) activity.findViewById(R.id.makeUserReport_user_name_text_ID)).getText().toString());
        activity.findViewById(R.id.makeUserReport_spamReport_button_ID).performClick();
        Wait.until(() -> shows(activity.getWindow().getDecorView(), "Your report has been submitted!"));
        JsonObject report = reportBy(reporter);
        assertEquals(abuser.getEddiUserId(), report.get("AbuserUserId").getAsString());
        assertEquals(1, report.get("ReportType").getAsInt());
    }
}
