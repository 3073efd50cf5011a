/*
 * Text step for the cardholder name. bind shows the card's name, and setPaymentMethodInfo copies
 * the text back only when something besides spaces and dots remains, so a blank field keeps the
 * card's stored name.
 */
package com.valrilor.eddiapp.shoppingcart.creditcard.input;

import android.app.Activity;

import com.valrilor.eddiapp.net.dto.CreditCard;

public class NameOnCardInput extends TextInput {
    
    public NameOnCardInput() {
    }

    @Override
    public void bind(CreditCard paymentMethod) {
        // setText ignores null, so a card without a name leaves the previous text in place.
        setText(paymentMethod.getNameOnCard());
    }

    @Override
    public String getDisplayText() {
        return stripFormatting(getText()).length() > 0 ? getText() : "NAME ON CARD";
    }

    @Override
    protected String getTitle() {
        return "NAME ON CARD";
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
        if (stripFormatting(getText()).length() > 0) {
            paymentMethod.setNameOnCard(getText());        
        }
    }
    
    public String stripFormatting(String s) {
        return s.replace(" ", "").replace(".", "");
    }
}
