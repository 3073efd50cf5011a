/*
 * Checks a buyer's purchase history screen and the transaction screen it opens. Sal posts a
 * kettle, Bea buys it through a created transaction, and the test reads Bea's purchase count from
 * the server. The history must show that count and one row. Tapping the row opens the transaction
 * fragment with the seller's name. Its review, message and ProBook buttons must start the review
 * screen, a message thread with the seller about the listing, and a ProBook page whose web view
 * loads a URL carrying the listing and transaction ids.
 */
package com.valrilor.eddiapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AbsListView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.dto.CreateTransactionRequest;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.Transaction;
import com.valrilor.eddiapp.net.dto.TransactionCountsRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuySellHistoryActivityTest {

    @After
    public void logOut() {
        TestUsers.logOut();
    }

    /** Purchases: the count and the row; the row opens the transaction with the seller, and its review button. */
    @Test
    public void purchaseOpensTransactionAndReview() {
        User sal = TestUsers.signUpAndLogIn("Sal");
        Listing kettle = Data.publish("Kettle", 15);
        User bea = TestUsers.signUpAndLogIn("Bea");
        Transaction sale = Data.send(new CreateTransactionRequest(kettle.getListingId(), bea.getEddiUserId()));
        int purchases = Data.send(new TransactionCountsRequest(bea.getEddiUserId())).getPurchasesCount();

        BuySellHistoryActivity activity = Robolectric.buildActivity(BuySellHistoryActivity.class).setup().get();
        AbsListView list = (AbsListView) activity.findViewById(R.id.ulv_listview);
        // The header is compared with the server's count, so the wait ends only once the screen's
        // own count has loaded; the next line then pins that count to one.
        Wait.until(() -> list.getCount() == 1 && Data.text(activity, R.id.ulv_tv_1).equals(purchases + " Purchases"));
        assertEquals("1 Purchases", Data.text(activity, R.id.ulv_tv_1));

        Data.clickRow(list, 0);
        Fragment content = activity.getFragmentManager().findFragmentByTag("content_fragment");
        assertTrue(content instanceof TransactionCompleteFragment);
        // Waits until the seller's name has loaded and the review button is enabled, which the
        // review tap below depends on.
        Wait.until(() -> Data.shows(activity, "Sal Tester") && activity.findViewById(R.id.product_btn_review).isEnabled());
        assertEquals("Kettle", Data.text(activity, R.id.product_tv_title));
        assertEquals("Seller Sal Tester", Data.text(activity, R.id.product_textview_seller));

        activity.findViewById(R.id.product_btn_review).performClick();
        Intent review = Data.nextStarted(activity);
        assertEquals(CreateReviewActivity.class.getName(), review.getComponent().getClassName());

        // Each button is checked by the intent it starts; the message intent must address the
        // seller and name the listing.
        activity.findViewById(R.id.product_btn_message).performClick();
        Intent messages = Data.nextStarted(activity);
        assertEquals(MessagesActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals(sal.getEddiUserId(), messages.getStringExtra("com.valrilor.eddiapp.receiveruserid"));
        assertEquals(kettle.getListingId(), messages.getStringExtra("com.valrilor.eddiapp.listingid"));

        activity.findViewById(R.id.TransactionCompleteFragment_probook_button_ID).performClick();
        Intent probook = Data.nextStarted(activity);
        // The ProBook page is built from the started intent. Its first WebView must load a URL
        // starting with the host's ProBook path plus this sale's listing id and transaction id,
        // compared by prefix.
        ProBookActivity page = Robolectric.buildActivity(ProBookActivity.class, probook).setup().get();
        WebView web = Data.first(page.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(ApiEndpoints.host() + "/app-dev/App/ProBook?e=1&listingId="
                + kettle.getListingId() + "&transactionId=" + sale.getTransactionId()));
    }
}
