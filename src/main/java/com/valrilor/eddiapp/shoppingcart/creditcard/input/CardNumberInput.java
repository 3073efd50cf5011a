package com.valrilor.eddiapp.shoppingcart.creditcard.input;

import android.app.Activity;

import com.valrilor.eddiapp.net.dto.CreditCard;

public class CardNumberInput extends TextInput {
    /**
     * The masked number shown after a bind; it is never sent back as the number.
     */
    String maskedNumber;
    
    public CardNumberInput() {
    }

    @Override
    public void bind(CreditCard paymentMethod) {
        // Shows the masked number from the server, not the full number.
        maskedNumber = paymentMethod.getMaskedCreditCardNumber();
        setText(maskedNumber);
    }

    @Override
    public String getDisplayText() {
        return stripFormatting(getText()).length() > 0 ? getText() : "CARD NUMBER";
    }

    @Override
    protected String getTitle() {
        return "CARD NUMBER";
    }

    @Override
    protected boolean isValidText(String value) {
        return true;
    }

    @Override
    public void attachActivity(Activity activityContext) {        
    }

    @Override
    public void setPaymentMethodInfo(CreditCard paymentMethod) {
        // A number of only spaces and dots is treated as empty, and the masked number as not
        // retyped. Otherwise the text is sent as typed.
        if (stripFormatting(getText()).length() > 0 && !getText().equals(maskedNumber)) {
            paymentMethod.setCreditCardNumber(getText());        
        }
    }
    
    public String stripFormatting(String s) {
        // Example: "4111 1111" becomes "41111111".
        return s.replace(" ", "").replace(".", "");
    }
}
