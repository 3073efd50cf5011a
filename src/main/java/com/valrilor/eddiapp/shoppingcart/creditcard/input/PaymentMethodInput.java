/*
 * Adapts the accordion item's untyped bind and copy hooks to CreditCard, so each input only
 * implements bind and setPaymentMethodInfo. Passing any other object type throws
 * ClassCastException.
 */
package com.valrilor.eddiapp.shoppingcart.creditcard.input;

import com.valrilor.eddiapp.net.dto.CreditCard;
import com.valrilor.eddiapp.postlisting.AccordionGroupItem;

public abstract class PaymentMethodInput extends AccordionGroupItem {
    
    public abstract void bind(CreditCard creditCard);
    
    public abstract void setPaymentMethodInfo(CreditCard creditCard);

    @Override
    public void bindObject(Object payment) {
        bind((CreditCard)payment);
    }

    @Override
    public void setObjectInfo(Object payment) {
        setPaymentMethodInfo((CreditCard)payment);
    }
}
