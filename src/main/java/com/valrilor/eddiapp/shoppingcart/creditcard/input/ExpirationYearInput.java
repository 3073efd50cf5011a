/*
 * Year picker step offering the current year and the five after it. bind stores the card's year as
 * text and attachActivity builds the list, and both then call restoreSelection, so the saved year
 * is selected whichever of them runs second. setPaymentMethodInfo copies the picked year back.
 */
package com.valrilor.eddiapp.shoppingcart.creditcard.input;

import android.app.Activity;

import com.valrilor.eddiapp.net.dto.CreditCard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ExpirationYearInput extends PaymentMethodInput {
    /**
     * Read once when the class loads, so the range does not move if the app keeps running into a
     * new year.
     */
    private static final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * The range is inclusive and has six entries: for a current year Y they run from Y to Y+5.
     */
    private static final int maxYear = currentYear + 5;
    String yearText;

    /**
     * Position is year minus current year, matching the order built in attachActivity. Text that
     * can't be parsed becomes 0, and 0 or any year outside the range selects nothing. An existing
     * selection is kept.
     */
    private void restoreSelection() {
        if (yearText != null && !hasSelection()) {

            int year;
            try {
                year = Integer.parseInt(yearText);
            }
            catch (NumberFormatException ex) {
                year = 0;
            }
            if (year >= currentYear && year <= maxYear) {
                onItemSelected(year - currentYear);
            }
        }
    }

    @Override
    public void bind(CreditCard paymentMethod) {
        yearText = ""+paymentMethod.getExpirationYear();
        restoreSelection();
    }

    @Override
    public void attachActivity(Activity activity) {
        List<String> years = new ArrayList<String>();
        for (int i = currentYear; i <= maxYear; i++) {
            years.add(""+i);
        }
        setData(years);
        restoreSelection();
    }

    @Override
    public String getDisplayText() {
        return hasSelection() ? getSelectedItem() : "EXPIRATION YEAR";
    }

    @Override
    public void setPaymentMethodInfo(CreditCard paymentMethod) {
        // Without a selected item, the card's year is left as it was.
        String selectedItem = getSelectedItem();
        if (selectedItem != null) {
            paymentMethod.setExpirationYear(Integer.parseInt(selectedItem));
        }
    }

}
