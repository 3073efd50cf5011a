/*
 * Checks the offer amount against the listing price and, when answering a counter, against the
 * counter and previous offer amounts. isValid decides and updates the indicator. showError marks
 * the field bad and explains the failure, offering through a confirmation rollup to accept the
 * counter or to buy at the listing price.
 */
package com.valrilor.eddiapp.offers;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.rollup.ChoiceRollup;
import com.valrilor.eddiapp.util.TextFormats;
import com.valrilor.eddiapp.wizard.FieldValidator;

class OfferFormValidationListener implements FieldValidator {
	final MakeOfferFragment fragment;

	OfferFormValidationListener(MakeOfferFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void showError() {
		fragment.offerIndicator.showBadState();
		double counterOffer = 0;

		// An empty field, or one holding only the currency watcher's "$", gets only a prompt.
		if (fragment.offerAmountEdit.getText().toString().length() <= 1) {
			((AbstractBaseActivity) fragment.getActivity()).showText("Please enter an offer amount to submit.", false, true);
		} else {
			double offerAmount = TextFormats.parseCurrency(fragment.offerAmountEdit.getText().toString());

			// Only a countered offer with a positive counter amount gets these checks; with
			// counter 80 and previous offer 70, entering 85 prompts to accept the counter and 70
			// is refused as a repeat.
			if (fragment.selectedOffer != null && fragment.selectedOffer.getOfferStatus() == 2
					&& (counterOffer = fragment.selectedOffer.getCounterOfferAmount()) > 0) {

				if (offerAmount >= counterOffer) {
					String alertMessage = String.format(fragment.getResources().getString(R.string.make_offer_over_counter_offer_offered),
							TextFormats.formatCurrency(counterOffer));

					ChoiceRollup rollup = new ChoiceRollup(alertMessage, "No", "Yes", new CounterOfferConfirmListener(this));

					fragment.getAbstractBaseActivity().showDialog(rollup, false, true);

					return;
				} else if (offerAmount == fragment.selectedOffer.getOfferAmount()) {
					fragment.getAbstractBaseActivity().showText("You may not offer the same amount again.", false, true);
					return;
				}
			}

			// Reached only when the counter checks above didn't return; an amount at or over the
			// listing price prompts to buy instead.
			double listingPrice = fragment.listing.getListingPrice();

			if (offerAmount >= listingPrice) {
				String alertMessage = String.format(fragment.getResources().getString(R.string.make_offer_over_listing_price_offered),
						TextFormats.formatCurrency(listingPrice));

				ChoiceRollup rollup = new ChoiceRollup(alertMessage, "No", "Yes", new BuyNowConfirmListener(this));

				fragment.getAbstractBaseActivity().showDialog(rollup, false, true);
			}
		}
	}

	@Override
	public boolean isValid() {
		boolean valid = false;
		try {
			// Text of one character or less stays invalid.
			if (fragment.offerAmountEdit.getText().toString().length() > 1) {
				double offerAmount = TextFormats.parseCurrency(fragment.offerAmountEdit.getText().toString());
				valid = true;

				// When answering a counter offer, the offer must be below the counter offer amount
				// and must differ from the previous offer amount.
				// Both cases are reported with a proper error in showError().
				if (fragment.selectedOffer != null && fragment.selectedOffer.getOfferStatus() == 2) {
					// With listing price 100, counter 80 and previous offer 70, only amounts below
					// 80 other than 70 pass: 75 passes, while 80, 70 and 100 fail.
					valid &= offerAmount >= fragment.selectedOffer.getCounterOfferAmount() ? false : true;
					valid &= offerAmount == fragment.selectedOffer.getOfferAmount() ? false : true;
				}
				
				// The offer amount must be below the current listing price
				valid &= offerAmount >= fragment.listing.getListingPrice() ? false : true;
			}
		} catch (NumberFormatException e) {}
		
		// A parse failure skips valid = true, so the indicator shows the bad state.
		fragment.offerIndicator.setState(valid);

		return valid;
	}
}
