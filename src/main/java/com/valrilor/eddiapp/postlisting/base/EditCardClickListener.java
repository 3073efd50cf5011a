/*
 * Opens EditCreditCardActivity from the payment step; when the user comes back,
 * PaymentStepFragment.onResume starts a fresh card load.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.content.Intent;
import android.view.View;

import com.valrilor.eddiapp.shoppingcart.creditcard.EditCreditCardActivity;

class EditCardClickListener implements View.OnClickListener{
	final PaymentStepFragment fragment;

	EditCardClickListener(PaymentStepFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), EditCreditCardActivity.class));
	}
}
