/*
 * Fills the credit card accordion form the way a user would, saves it, and checks what the server
 * then holds through `onFile`. `open` builds the activity and caches its accordion groups, whose
 * order the index constants follow. `type` sets a group's edit field and `pick` selects one of its
 * options. A second `open` rebuilds the form to check that it loads the saved card.
 */
package com.valrilor.eddiapp.shoppingcart.creditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;

import com.valrilor.eddiapp.AccordionView;
import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.browse.Views;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.CreditCard;
import com.valrilor.eddiapp.net.dto.PaymentMethodRequest;
import com.valrilor.eddiapp.postlisting.AccordionGroupItem;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;
import com.valrilor.eddiapp.views.AccordionAdapter;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The credit card form: a bad entry shows the server's message and saves nothing; a good one is
 * saved and comes back masked; saving it again keeps the number without resending the masked one.
 */
@RunWith(RobolectricTestRunner.class)
public class EditCreditCardActivityTest {
    /**
     * Positions of the groups in the accordion, in the order the form lists them.
     */
    private static final int NAME = 0, TYPE = 1, NUMBER = 2, MONTH = 3, YEAR = 4, CVC = 5;

    private EditCreditCardActivity activity;
    private List<AccordionGroupItem> groups;

    @Before
    public void setUp() {
        TestUsers.signUpAndLogIn("Cora");
        open();
    }

    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    private void open() {
        activity = Robolectric.buildActivity(EditCreditCardActivity.class).setup().get();
        // The accordion may appear only after setup, so its groups are read once it exists.
        Wait.until(() -> activity.findViewById(R.id.accordion_elv) != null);
        AccordionView accordion = (AccordionView) activity.findViewById(R.id.accordion_elv);
        groups = ((AccordionAdapter) accordion.getExpandableListAdapter()).getGroups();
    }

    /** Types into the group's field, as in its open row. */
    private void type(int group, String text) {
        // getView needs a parent to inflate into, and the FrameLayout serves only that purpose.
        FrameLayout parent = new FrameLayout(activity);
        DeletableEditTextField field = (DeletableEditTextField) groups.get(group).getListAdapter()
                .getView(0, null, parent).findViewById(R.id.accordion_group_tv);
        field.editText.setText(text);
    }

    /** Taps the option of the group's open list. */
    private void pick(int group, String option) {
        // selectItem takes the option's position in the group's data. An option not in the list
        // would give -1.
        groups.get(group).selectItem(groups.get(group).getData().indexOf(option));
    }

    private CreditCard onFile() {
        return (CreditCard) HttpUtil.sendRequest(new PaymentMethodRequest());
    }

    @Test
    public void aBadNumberIsRefusedAndAGoodCardIsSavedAndShownMasked() {
        // Next year keeps the expiry in the future.
        String nextYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
        type(NAME, "Cora Tester");
        pick(TYPE, "VISA");
        type(NUMBER, "1234");
        pick(MONTH, "04");
        pick(YEAR, nextYear);
        type(CVC, "123");

        activity.findViewById(R.id.btn_save).performClick();
        Wait.until(() -> Views.shows(activity, "Please enter a valid card number"));
        // The lookup after the refusal returns status code 11 rather than a saved card.
        assertEquals(11, onFile().getStatus().getCode());

        // The number is accepted with spaces, and the masked form keeps only its last four digits.
        type(NUMBER, "4111 1111 1111 1111");
        activity.findViewById(R.id.btn_save).performClick();
        Wait.until(() -> BaseResponse.isSuccess(onFile()));
        assertEquals("************1111", onFile().getMaskedCreditCardNumber());
        // The month was picked as "04" and comes back from the server as 4.
        assertEquals(4, onFile().getExpirationMonth());

        open();
        // The reopened form shows the masked number, the type and the two-digit month, all loaded
        // from the saved card.
        Wait.until(() -> "************1111".equals(groups.get(NUMBER).getDisplayText()));
        assertEquals("VISA", groups.get(TYPE).getDisplayText());
        assertEquals("04", groups.get(MONTH).getDisplayText());

        // Saving again without retyping the number does not send the masked one as the number.
        CreditCard request = new CreditCard();
        ((CreditCardFragment) activity.getAdapter().getFragment(CreditCardFragment.class)).setCreditCardInfo(request);
        // While the field holds only the masked value, the fragment leaves the number unset.
        assertNull(request.getCreditCardNumber());
        activity.findViewById(R.id.btn_save).performClick();
        Wait.until(() -> Views.shows(activity, "Saved Credit Card Info"));
        // After the resave, the masked number on file is unchanged.
        assertEquals("************1111", onFile().getMaskedCreditCardNumber());
    }
}
