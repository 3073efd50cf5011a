/*
 * Payment step of the category flow whose content is never reported ready.
 */
package com.valrilor.eddiapp.postlisting.category;

import com.valrilor.eddiapp.postlisting.base.PaymentStepFragment;

public class CategoryBaseStep extends PaymentStepFragment {

    @Override
    public boolean isContentReady() {
        return false;
    }
}
