/*
 * Text step for the card security code. Binding always clears the field, so a loaded card never
 * shows a code, and an entry that is empty or holds only spaces and dots is not copied into the
 * card.
 */
package com.valrilor.eddiapp.shoppingcart.creditcard.input;

import android.app.Activity;

import com.valrilor.eddiapp.net.dto.CreditCard;

public class CvcInput extends TextInput {
    
    public CvcInput() {
    }

    @Override
    public void bind(CreditCard paymentMethod) {
        setText("");
    }

    @Override
    public String getDisplayText() {
        return stripFormatting(getText()).length() > 0 ? getText() : "CVC";
    }

    @Override
    protected String getTitle() {
        return "CVC";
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
            paymentMethod.setSecurityCode(getText());        
        }
    }
    
    public String stripFormatting(String s) {
        // Spaces and dots are removed only to test for emptiness; a field holding " . " strips to
        // empty and is not sent, while other text is sent as typed.
        return s.replace(" ", "").replace(".", "");
    }
}
