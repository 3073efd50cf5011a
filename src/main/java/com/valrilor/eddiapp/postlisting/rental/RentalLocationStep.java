/*
 * Wizard step for a rental's street, city and zip, plus an accordion holding an address group.
 * Listing values are copied into saved fields and pushed into the text fields whenever both exist,
 * so loading may come before or after the view is inflated. The advance, finish and completion
 * checks all run the field validators and every group's check. Saving writes the groups' data and
 * the three texts back into the listing.
 */
package com.valrilor.eddiapp.postlisting.rental;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.IndicatedTextView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.postlisting.AccordionGroupItem;
import com.valrilor.eddiapp.postlisting.ListItemFragment;
import com.valrilor.eddiapp.postlisting.ListingDataProvider;
import com.valrilor.eddiapp.views.AbstractListingGroup;
import com.valrilor.eddiapp.views.AccordionAdapter;
import com.valrilor.eddiapp.wizard.FieldValidationGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RentalLocationStep extends ListItemFragment implements ListingDataProvider {
	/**
	 * Values from the last loaded listing, held until the matching text fields exist.
	 */
	String savedStreet;
	String savedCity;
	String savedState;
	String savedZip;
	/**
	 * Built in the constructor, so groups can bind a listing before any view is created.
	 */
	List<AccordionGroupItem> stepGroups = new ArrayList<AccordionGroupItem>();
	RentalStateAccordion accordion;
	AccordionAdapter accordionAdapter;
	IndicatedTextView cityTitle;
	IndicatedTextView zipTitle;
	IndicatedTextView locationTitle;
	DeletableEditTextField cityField;
	DeletableEditTextField zipField;
	DeletableEditTextField locationField;
	Listing listing;

	boolean isLoaded = false;

	public RentalLocationStep() {
		stepGroups = createGroups();
	}

	final boolean isAddressFilled() {
		// More than one character counts as filled, e.g. "A" fails and "Al" passes; the view must
		// be inflated.
		return locationField.editText.getText().toString().length() > 1;
	}

	final void showAddressError() {
		getWizardActivity().showMessageById(R.string.list_item_rental_error_address);
	}

	final boolean isCityFilled() {
		return cityField.editText.getText().toString().length() > 1;
	}

	final void showCityError() {
		getWizardActivity().showMessageById(R.string.list_item_rental_error_city);
	}

	private void showStateError() {
		getWizardActivity().showMessageById(R.string.list_item_rental_error_state);
	}

	final boolean isZipFilled() {
		// At least three characters are needed, e.g. "12" fails and "123" passes.
		return zipField.editText.getText().toString().length() >= 3;
	}

	final void showZipError() {
		getWizardActivity().showMessageById(R.string.list_item_rental_error_zip);
	}

	/**
	 * Called from both loading and view creation; the null checks let whichever runs first skip
	 * fields that do not exist yet.
	 */
	private void restoreFields() {
		if (savedStreet != null && locationField != null) {
			locationField.editText.setText(savedStreet);
		}
		if (savedCity != null && cityField != null) {
			cityField.editText.setText(savedCity);
		}

		if (savedZip != null && zipField != null) {
			zipField.editText.setText(savedZip);
		}

	}

	private boolean validateGroups() {
		boolean valid = true;
		// The &= operator always evaluates its right side, so every validator and every group runs
		// even after one fails.
		valid &= getInputHandler().validateAll();
		for (AccordionGroupItem group : stepGroups) {
			// Each group must be an AbstractListingGroup, or the cast throws.
			valid &= ((AbstractListingGroup) group).isRefreshing();
		}
		return valid;
	}

	private void setupAccordion() {
		Activity activity = getActivity();
		accordionAdapter.setGroups(stepGroups);
		for (AccordionGroupItem group : stepGroups) {
			// Each group gets the activity before the adapter is attached.
			group.setActivity(activity);
		}
		accordion.setAdapter(accordionAdapter);
	}

	private List<AccordionGroupItem> createGroups() {
		List<AccordionGroupItem> groups = new LinkedList<AccordionGroupItem>();
		groups.add(new RentalAddressGroup());
		return groups;
	}

	@Override
	public void loadListingData(Listing deal) {
		// Refills the group list only if it was emptied after construction.
		if (stepGroups.size() == 0) {
			stepGroups = createGroups();
		}
		for (AccordionGroupItem group : stepGroups) {
			((AbstractListingGroup) group).bind(deal);
		}
		this.listing = deal;
		// Stored before restoreFields, so fields that are already inflated show the listing at
		// once.
		savedStreet = deal.getRentalStreet();
		savedCity = deal.getRentalCity();
		savedState = deal.getRentalState();
		savedZip = deal.getZipCode();
		restoreFields();
	}

	@Override
	protected void onInputHandlerCreated(FieldValidationGroup validatorGroup) {
		super.onInputHandlerCreated(validatorGroup);
		// Registers the street, city and zip fields with their titles and validator adapters, each
		// adapter given this step.
		validatorGroup.addField(locationField, locationTitle, new RentalFirstStepAdapter(this));
		validatorGroup.addField(cityField, cityTitle, new RentalSecondStepAdapter(this));
		validatorGroup.addField(zipField, zipTitle, new RentalThirdStepAdapter(this));
	}

	@Override
	public boolean isContentReady() {
		return false;
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_list_rental_location;
	}

	@Override
	protected int getRepresentationDrawable() {
		return 0;
	}

	@Override
	public boolean canAdvance() {
		// canAdvance, canFinish and isStepComplete all share this same check.
		return validateGroups();
	}

	@Override
	public boolean canFinish() {
		return validateGroups();
	}

	@Override
	public boolean isStepComplete() {
		return validateGroups();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		locationTitle = (IndicatedTextView) v.findViewById(R.id.list_rental_title_location);
		locationField = (DeletableEditTextField) v.findViewById(R.id.list_rental_tv_location);

		cityTitle = (IndicatedTextView) v.findViewById(R.id.list_rental_title_city);
		cityField = (DeletableEditTextField) v.findViewById(R.id.list_rental_tv_city);

		accordion = (RentalStateAccordion) v.findViewById(R.id.accordion);
		accordionAdapter = new AccordionAdapter(getActivity(), accordion);
		// The accordion is set up before the zip views are looked up; fields are restored only
		// after all three are found.
		setupAccordion();

		zipTitle = (IndicatedTextView) v.findViewById(R.id.list_rental_title_zip);
		zipField = (DeletableEditTextField) v.findViewById(R.id.list_rental_tv_zip);
		restoreFields();
		return v;
	}

	@Override
	public void setListingData(Listing deal) {
		for (AccordionGroupItem group : stepGroups) {
			((AbstractListingGroup) group).setListingData(deal);
		}
		// Requires the inflated view; street, city and zip are read straight from the text fields,
		// and state is not written here directly.
		deal.setRentalStreet(locationField.editText.getText().toString());
		deal.setRentalCity(cityField.editText.getText().toString());
		deal.setZipCode(zipField.editText.getText().toString());
	}
}
