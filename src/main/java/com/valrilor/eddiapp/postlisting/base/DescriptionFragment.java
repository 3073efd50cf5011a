/*
 * Backs a wizard step whose single text field holds a listing's description, with subclasses
 * supplying the title and the error shown when text is missing. Listing data comes in through
 * loadListingData and is cached in description. It is copied into the field whenever both exist,
 * so the listing can be loaded before or after onCreateView. setListingData reads the field back
 * into the listing. Only canFinish checks the content: an empty field blocks finishing and shows
 * the subclass's error, while advancing is never blocked.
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

public abstract class DescriptionFragment extends ListItemFragment 
	implements ListingDataProvider{
	
	/**
	 * Last description loaded from a listing. It is kept so that a load arriving before the view
	 * exists still reaches the field once onCreateView calls refreshDescriptionField.
	 */
	String description;
	
	private static final int MAX_DESCRIPTION_LENGTH = 10;	
	
	WizardTextField descriptionField;
	TextView descriptionTitleView;
		
	protected abstract int getDescriptionTitle();
	protected abstract int getDescriptionMissingError();
	
	
	/**
	 * Returns null until the view has been created, so a call to setListingData that early writes
	 * a null description.
	 */
	private String getDescription() {
		return descriptionField == null ? null : descriptionField.editText.getText().toString();
	}	
	
	private void refreshDescriptionField() {
		// Does nothing until both a loaded value and the field exist; whichever of loadListingData
		// or onCreateView comes second does the copy.
		if (description != null && descriptionField != null){
			descriptionField.editText.setText(description);			
		}
	}

	@Override
	public void loadListingData(Listing listing) {
		this.description = listing.getDescription();	
		refreshDescriptionField();
	}
	
	public void refreshTitle(){
		descriptionTitleView.setText(getDescriptionTitle());
	}

	@Override
	protected int getContentView(){
		return R.layout.fragment_list_item_description;
	}
	
	@Override
	protected int getRepresentationDrawable() {
		return R.drawable.icon_listings_00001;
	}
	
	// Validation:
	public boolean validateDescription() {
		// Without a field the result is false and no message is shown. With a field, any non-empty
		// text passes, even a single space.
		boolean valid = false;
		
		if (descriptionField != null){
			if (descriptionField.editText.getText().toString().length() > 0){
				valid = true;
			}
			
			if (!valid){
				getWizardActivity().showMessageById(getDescriptionMissingError());
			}		
		}
		
		return valid;	
	}
	
	@Override
	public boolean canAdvance() {
		return true;
	}

	@Override
	public boolean canFinish() {
		// Finishing is the only point where the description is enforced; canAdvance and
		// isStepComplete both return true regardless of the text.
		return validateDescription();
	}

	@Override
	public boolean isStepComplete() {
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);		
		
		descriptionTitleView = (TextView)view.findViewById(R.id.list_item_title_description);
		descriptionTitleView.setText(getDescriptionTitle());
		
		descriptionField = (WizardTextField)view.findViewById(R.id.list_item_et_description);
		descriptionField.setGravity(Gravity.TOP | Gravity.LEFT);
		descriptionField.getBtnDelete().setVisibility(View.GONE);
		// Applies a description that was loaded before the view was built.
		refreshDescriptionField();
		
		return view;
	}

	@Override
	public void setListingData(Listing listing) {
		listing.setDescription(getDescription());		
	}	
}
