package com.valrilor.eddiapp.shoppingcart.creditcard.input;

import android.app.Activity;

import com.valrilor.eddiapp.net.dto.CreditCard;

import java.util.ArrayList;
import java.util.List;

public class CardTypeInput extends PaymentMethodInput {
    public static String VISA_TYPE = "VISA";
    public static String MASTERCARD_TYPE = "MASTERCARD";
    public static String AMEX_TYPE = "AMERICAN EXPRESS";
    /**
     * Holds the bound type name until the options exist to select it.
     */
    String cardType = null;
    private List<String> types = new ArrayList<String>();

    /**
     * bind and attachActivity may run in either order, and whichever runs second applies the
     * pending type. An existing selection is never overwritten, and a name not in the list selects
     * nothing.
     */
    private void restoreSelection() {
        if (cardType != null && !hasSelection()) {
            int index = getData().indexOf(cardType);
            if (index >= 0) {
                onItemSelected(index);
            }
        }
    }

    @Override
    public void bind(CreditCard creditCard) {
        cardType = creditCard.getCreditCardTypeString();
        restoreSelection();
    }

    @Override
    public void attachActivity(Activity activity) {
        types.add(VISA_TYPE);
        types.add(MASTERCARD_TYPE);
        types.add(AMEX_TYPE);
        setData(types);
        restoreSelection();
    }

    @Override
    public String getDisplayText() {
        return hasSelection() ? getSelectedItem() : "CARD TYPE";
    }

    @Override
    public void setPaymentMethodInfo(CreditCard paymentMethod) {
        if (hasSelection()) {
            // Converts the shown name back to the card's type value. With no selection the card
            // keeps its type.
            paymentMethod.setCreditCardType(CreditCard.getCardTypeFromName(getSelectedItem()));
        }
    }
}
