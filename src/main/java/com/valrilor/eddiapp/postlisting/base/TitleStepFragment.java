/*
 * Wizard step for the listing title: it restores a title from the listing into the text field and
 * writes the field's text back on save. Advancing, finishing and completion all require a length
 * of 3 to 45 characters, and each failed check shows an error through the wizard activity.
 * Subclasses supply the header text and the too-short error message.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.WizardTextField;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.postlisting.ListItemFragment;
import com.valrilor.eddiapp.postlisting.ListingDataProvider;

public abstract class TitleStepFragment extends ListItemFragment implements ListingDataProvider {
	private static final int MIN_TITLE_LENGTH = 3;
	private static final int MAX_TITLE_LENGTH = 45;
	String title;
	WizardTextField titleField;
	/**
	 * Static and shared by all instances, so setTitleText and updateTitleHeader act on the header
	 * of the most recently created view.
	 */
	static TextView titleHeader;
	TextView charsLeftView;
	String charsLeftFormat;

	/**
	 * Returns null before onCreateView has bound the field.
	 */
	private String getTitle() {
		return titleField != null ? titleField.editText.getText().toString() : null;
	}

	/**
	 * Called from both loadListingData and onCreateView, so the title is applied whichever happens
	 * first, and again once the view exists.
	 */
	private void restoreTitle() {
		if (title != null && titleField != null) {
			titleField.editText.setText(title);
		}
	}

	public static void setTitleText(boolean isBoxOf){

		if (isBoxOf){
			titleHeader.setText("BOX OF...");
		}else{
			titleHeader.setText(R.string.list_item_item_title);
		}
	}

	@Override
	public void loadListingData(Listing listing) {
		title = listing.getTitle();
		restoreTitle();
	}
	
	public void updateTitleHeader(){
		titleHeader.setText(getTitleTitle());
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_list_item_title;
	}

	@Override
	protected int getRepresentationDrawable() {
		return R.drawable.icon_listings_00001;
	}

	protected abstract int getTitleMissingError();
	protected abstract int getTitleTitle();

	public boolean validateMinLength(){
		boolean valid = false;
		if(titleField != null){
			String title = titleField.editText.getText().toString();
			// For example, "ab" has length 2 and fails, while "abc" passes.
			valid = title.length() >= MIN_TITLE_LENGTH;
			if(!valid){
				getWizardActivity().showMessageById(getTitleMissingError());
			}
		}
		return valid;
	}

	@Override
	public boolean canAdvance() {
		// Short-circuits: a too-short title shows only the short error and skips the max check,
		// and with no field bound the result is false with no message.
		return validateMinLength() && validateMaxLength();
	}

	@Override
	public boolean canFinish() {
		return validateMinLength() && validateMaxLength();
	}

	@Override
	public boolean isStepComplete() {
		return validateMinLength() && validateMaxLength();
	}
	
	public boolean validateMaxLength(){
		boolean valid = false;
		if(titleField != null){
			String title = titleField.editText.getText().toString();
			// A 45-character title passes; a 46-character title fails.
			valid = title.length() <= MAX_TITLE_LENGTH;
			if(!valid){
				getWizardActivity().showMessageById(R.string.list_item_error_item_title_long);
			}
		}
		return valid;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		charsLeftFormat = getResources().getString(R.string.list_item_characters_left);
		titleField = (WizardTextField) v.findViewById(R.id.list_item_et_title);
		titleHeader = (TextView) v.findViewById(R.id.list_item_title_title);
		// Needs titleHeader assigned on the line above.
		updateTitleHeader();
		titleField.setGravity(Gravity.TOP | Gravity.LEFT);
	    charsLeftView = (TextView) v.findViewById(R.id.list_item_tv_chars);
		titleField.getBtnDelete().setVisibility(View.GONE);
		titleField.editText.addTextChangedListener(new TitleTextWatcher(this));
		// Reapplies a title that was loaded before the view existed.
		restoreTitle();
		return v;
	}

	@Override
	public void setListingData(Listing listing) {
		listing.setTitle(getTitle());
	}
}
