/*
 * On click, saves the card form only when isFormValid passes, and otherwise shows an error message
 * on the current activity. Note that isFormValid also strips dashes from the card number field.
 */
package com.valrilor.eddiapp.profile;

import android.view.View;

import com.valrilor.eddiapp.AbstractBaseActivity;

class SaveCardClickListener implements View.OnClickListener {

    final EditCreditCardFragment fragment;

    SaveCardClickListener(EditCreditCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.isFormValid()) {
            this.fragment.saveCreditCard();
        }
        else
        {
            AbstractBaseActivity.getCurrentActivity().showTextMessage("Invalid or missing credit card information.");
        }
    }
}
