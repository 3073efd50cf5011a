/*
 * Runs a settings screen made of a list and a content pane. onCreate creates or looks up the list
 * and content fragments, and then createFooterView fills the list with labels from
 * getSettingsItemResIds, each passed through formatOptionLabel. If the launching intent named an
 * option through putOptionKey, createFooterView also selects that option. Whether a row is clicked
 * or requested this way, setOptionSelected marks it, asks the subclass for a new fragment through
 * createContentFragment, and shows it. The two fragment fields are handed to the base class
 * through getListFragment and getContentFragment, and onFragmentsRestored overwrites them.
 */
package com.valrilor.eddiapp.profile;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.valrilor.eddiapp.AbstractListAndContentActivity;
import com.valrilor.eddiapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen: a list of labels built from string resources, where picking a row builds its
 * content through createContentFragment and shows it.
 */
public abstract class AbstractSettingsActivity extends AbstractListAndContentActivity implements AdapterView.OnItemClickListener {
	private static final String tag = AbstractSettingsActivity.class.getSimpleName();
	/**
	 * String resource id of the option to select once the list exists, or -1 for none; it is read
	 * from the intent in onCreate and reset after it has been applied.
	 */
	private int pendingOptionId = -1;
	private SettingsListFragment listFragment;

	private Fragment contentFragment;

	protected abstract String formatOptionLabel(String originalLabel, int position);

	protected abstract int[] getSettingsItemResIds();
	
	/**
	 * Resolves each resource id to its string and lets the subclass rewrite it; the index passed
	 * to formatOptionLabel is the row position, so ids {A, B} give the labels for rows 0 and 1.
	 */
	private List<String> buildOptionLabels(int[] labels) {
		Resources res = getResources();
		List<String> buffer = new ArrayList<String>();
		for (int i = 0; i < labels.length; i++) {
			buffer.add(formatOptionLabel(res.getString(labels[i]), i));
		}
		return buffer;
	}

	private static final String optionKeyExtra = "com.valrilor.eddiapp.optionkey";
	
	/**
	 * The key must be one of the ids from getSettingsItemResIds to have any effect; -1 means no
	 * option is requested.
	 */
	public static void putOptionKey(Intent intent, int key){
		intent.putExtra(optionKeyExtra, key);
	}
	
	protected void createFooterView() {
		// The adapter goes on the fragment found by tag, so nothing is attached if the fragment
		// manager has no "list_fragment" yet.
		SettingsListFragment frag = (SettingsListFragment) getFragmentManager().findFragmentByTag("list_fragment");

		if (frag != null){
			Log.i(tag, "AbstractListAndContentActivity: setOnItemClickListener");
			frag.configureList(this, new ArrayAdapter<String>(this, R.layout.inflatable_settings_item, R.id.settings_tv_name,
					buildOptionLabels(getSettingsItemResIds())));
		}

		// Select the option requested through the intent extra, then clear the request
		if (listFragment != null){
			if (pendingOptionId != -1){
				// Looks for the row whose resource id matches the request; if the id is not in the
				// array, position stays -1, nothing is selected and the request is kept.
				final int[] ids = getSettingsItemResIds().clone();
				int position = -1;
				for (int i = 0; i < ids.length;++i){
					if (ids[i] == pendingOptionId){
						position = i;
						break;
					}
				}
				if (position != -1){
					setOptionSelected(position);
					pendingOptionId = -1;
					// Writes -1 back into the intent so that a later onCreate with the same
					// intent, such as after a restore, does not select the option again.
					getIntent().putExtra(optionKeyExtra, -1);
				}
			}
		}
	}

	@Override
	protected void onFragmentsRestored(Fragment listFragment, Fragment contentFragment) {
		this.listFragment = (SettingsListFragment) listFragment;
		this.contentFragment = contentFragment;
	}
	
	protected abstract Fragment createContentFragment(int activeOption);
	

	@Override
	protected Fragment getContentFragment() {
		return contentFragment;
	}

	@Override
	protected View getDesiredCenterView() {
		ImageView logo = new ImageView(this);
		logo.setImageResource(R.drawable.ico_header_settings);
		return logo;
	}

	@Override
	protected SettingsListFragment getListFragment() {
		return listFragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			Log.i(tag, "AbstractSettingsActivity: create new Fragments");
			listFragment = new SettingsListFragment();
			contentFragment = null;
		}
		
		// Read on every create, restores included; after an earlier selection has cleared it, this
		// yields -1.
		pendingOptionId = getIntent().getIntExtra(optionKeyExtra, -1);

		// On a restore the fields may still be null here, so they are taken from the fragment
		// manager by tag before super.onCreate runs.
		if (listFragment == null) {
			listFragment = (SettingsListFragment) getFragmentManager().findFragmentByTag("list_fragment");
		}
		if (contentFragment == null) {
			contentFragment = getFragmentManager().findFragmentByTag("content_fragment");
		}
		super.onCreate(savedInstanceState);
		
		// Runs after super.onCreate, so the base class has set up the fragments before the list is
		// filled and a pending option is applied.
		createFooterView();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long duration) {
		setOptionSelected(position);
	}

	/**
	 * The content fragment must be replaced before showCurrentContentFragment, because getContentFragment
	 * returns this field.
	 */
	protected void setOptionSelected(int position){
		Log.i(tag, "Set option selected: " + position);
		// Needs listFragment to be non-null, which onCreate arranges before any click or pending
		// selection can reach this method.
		listFragment.setActivatedPosition(position);
		contentFragment = createContentFragment(position);
		showCurrentContentFragment();
	}
}
