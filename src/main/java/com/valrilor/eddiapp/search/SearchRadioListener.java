/*
 * Makes the items, vehicles and rentals buttons act as one toggle group in which at most one is
 * checked. Tapping the checked button unchecks it and leaves none checked.
 */
package com.valrilor.eddiapp.search;

import com.valrilor.eddiapp.RadioImageSelectListener;
import com.valrilor.eddiapp.RadioImageView;

class SearchRadioListener implements RadioImageSelectListener {
	
	final SearchActivity searchActivity;

	SearchRadioListener(SearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}
	@Override
	public void onRadioImageSelected(RadioImageView radioImageView) {
		// The state is read before any change, so wasChecked tells whether this tap unchecks or
		// checks the button.
		boolean wasChecked = radioImageView.isChecked();
		if(radioImageView.equals(searchActivity.itemsButton)){
			searchActivity.itemsButton.setChecked(!wasChecked);
			searchActivity.vehiclesButton.setChecked(false);
			searchActivity.rentalsButton.setChecked(false);
			// Side effects run only when a button becomes checked: items hides the rollup,
			// vehicles shows it and rentals resubmits the search. Unchecking does nothing more.
			if(!wasChecked) searchActivity.hideRollup();
		}
		
		else if(radioImageView.equals(searchActivity.vehiclesButton)){
			searchActivity.vehiclesButton.setChecked(!wasChecked);
			searchActivity.itemsButton.setChecked(false);
			searchActivity.rentalsButton.setChecked(false);
			if(!wasChecked) searchActivity.showRollup();
		}
		
		else if(radioImageView.equals(searchActivity.rentalsButton)){
			searchActivity.rentalsButton.setChecked(!wasChecked);
			searchActivity.vehiclesButton.setChecked(false);
			searchActivity.itemsButton.setChecked(false);
			if(!wasChecked) searchActivity.resubmitSearch();
		}
	}
}
