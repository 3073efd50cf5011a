package com.valrilor.eddiapp.shoppingcart.creditcard.input;

import android.app.Activity;

import com.valrilor.eddiapp.net.dto.CreditCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Expiry month of the card, a choice of 01 to 12.
 */
public class ExpiryField extends PaymentMethodInput {
    /**
     * Holds the bound month until the options exist to select it.
     */
    int month;

    /**
     * Position is month minus 1. A month outside 1 to 12 selects nothing, and an existing
     * selection is kept.
     */
    private void restoreSelection() {
        if (month >= 1 && month <= 12 && !hasSelection() && getData().size() == 12) {
            onItemSelected(month - 1);
        }
    }

    @Override
    public void bind(CreditCard paymentMethod) {
        month = paymentMethod.getExpirationMonth();
        restoreSelection();
    }

    @Override
    public void attachActivity(Activity activity) {
        List<String> months = new ArrayList<String>();
        for (int i = 1; i <= 12; i++) {
            months.add(String.format("%02d", i));
        }
        setData(months);
        restoreSelection();
    }

    @Override
    public String getDisplayText() {
        return hasSelection() ? getSelectedItem() : "EXPIRATION MONTH";
    }

    @Override
    public void setPaymentMethodInfo(CreditCard paymentMethod) {
        // With no selection the card keeps its expiry month.
        if (hasSelection()) {
            paymentMethod.setExpirationMonth(getSelectedItemPosition() + 1);
        }
    }
}
