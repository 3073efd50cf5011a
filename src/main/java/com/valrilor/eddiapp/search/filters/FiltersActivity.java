/*
 * Runs a wizard for editing one user's named search filter, with pages that depend on a mode
 * picked from three radio buttons. onCreate restores or defaults the mode, wires the buttons and
 * reads the user id and filter name from the intent built by createIntent. loadConfigs then
 * fetches saved configs through loader 34, unless they are already loaded. Loaded configs choose
 * the mode by product type, and configs that a page handles are then removed. Each mode change
 * rebuilds the pager from getContentClassNames, and onApply merges the leftover configs with every
 * page's configs and saves them through loader 35.
 */
package com.valrilor.eddiapp.search.filters;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrilor.eddiapp.PanelSize;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.RadioImageSelectListener;
import com.valrilor.eddiapp.RadioImageView;
import com.valrilor.eddiapp.net.dto.Status;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.postlisting.RentalType;
import com.valrilor.eddiapp.postlisting.category.CategoryFragment;
import com.valrilor.eddiapp.postlisting.rental.RentalTypeFragment;
import com.valrilor.eddiapp.postlisting.rental.RentalTypeHost;
import com.valrilor.eddiapp.postlisting.rental.RentalTypeListener;
import com.valrilor.eddiapp.postlisting.rental.RentalTypeStep;
import com.valrilor.eddiapp.search.filters.diyitems.DiyItemsFilter;
import com.valrilor.eddiapp.search.filters.radius.RadiusFilter;
import com.valrilor.eddiapp.search.filters.sortorderitems.SortOrderItemsFilter;
import com.valrilor.eddiapp.wizard.WizardActivity;
import com.valrilor.eddiapp.wizard.WizardPagerAdapter;
import com.valrilor.eddiapp.wizard.WizardStepFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FiltersActivity extends WizardActivity implements RentalTypeHost {
	private static final String KEY_CONFIGS_LOADED = "com.valrilor.eddiapp.configs.loaded";
	private static final String KEY_CONFIGS = "com.valrilor.eddiapp.configs";
	private static final String KEY_PRODUCT_TYPE = "com.valrilor.eddiapp.producttype";
	private static final String KEY_USER_ID = "com.valrilor.eddiapp.userid";
	private static final String KEY_FILTER_NAME = "com.valrilor.eddiapp.filtername";
	private static final String KEY_MODE = "com.valrilor.eddiapp.mode";
	
	/**
	 * Page class names for each mode, returned by getContentClassNames. collectConfigs and
	 * removeHandledConfigs cast every step built from these to FilterContent.
	 */
	private static final String[] vehicleContentClassNames = new String[]{
		SortOrderItemsFilter.class.getName()
		};
	
	private static final String[] itemContentClassNames = new String[]{
		DiyItemsFilter.class.getName(),
		CategoryFragment.class.getName(),
		};

	private static final String[] rentalContentClassNames = new String[]{
		RadiusFilter.class.getName(),
		RentalTypeFragment.class.getName(),
		RentalTypeStep.class.getName()
		};

	private FilterMode mode;
	RadioImageView vehiclesButton;
	RadioImageView itemsButton;
	RadioImageView rentalsButton;
	/**
	 * Set only by refreshRentalFragment in RENTALS mode; other modes leave the last value in
	 * place.
	 */
	RentalTypeFragment rentalFragment;
	String filterName;
	String userId;

	/**
	 * Holds the loaded configs, and after collectConfigs the configs to save. ApplyFilterCallbacks
	 * sends whatever list this field holds.
	 */
	List<UserConfig> configs = new ArrayList<UserConfig>();
	/**
	 * The loaded configs that no page handles, kept by the first collectConfigs.
	 */
	private List<UserConfig> unhandledConfigs;
	/**
	 * True once configs were loaded from the server or restored from saved state, which stops
	 * loadConfigs from fetching again.
	 */
	boolean configsLoaded = false;

	RadioImageSelectListener modeListener = new ModeSelectionListener(this);

	private LoaderManager.LoaderCallbacks<Status> applyCallbacks = new ApplyFilterCallbacks(this);
	private LoaderManager.LoaderCallbacks<List<UserConfig>> configsCallbacks = new ConfigsLoaderCallbacks(this);
	
	private void applyFilter(){
		// Without both values from the intent, nothing is collected or saved.
		if (filterName == null || userId == null) {
			return;
		} else {
			collectConfigs();
		}
		// restartLoader drops any earlier save with id 35 and starts a new one, so each tap on
		// apply sends the current configs.
		getLoaderManager().restartLoader(35, null, applyCallbacks);
	}

	private void refreshRentalFragment(){
		if (mode.equals(FilterMode.RENTALS)){
			// Looks up the page in the current pager. If the page is absent, rentalFragment is
			// left as it was.
			WizardStepFragment rentalStep = getAdapter().findStepByClass(RentalTypeFragment.class);
			if (rentalStep != null && RentalTypeFragment.class.isInstance(rentalStep)){
				rentalFragment = (RentalTypeFragment) rentalStep;
			}
		}
	}

	private void updateModeButtons() {
		// Does nothing until onCreate has found the buttons. Each mode checks only its own button
		// and writes its product-type id into the activity's intent, which ApplyFilterCallbacks
		// returns as the result and getProductType reads.
		if (vehiclesButton != null) {
			if (mode.equals(FilterMode.ITEMS)) {
				vehiclesButton.setChecked(false);
				itemsButton.setChecked(true);
				rentalsButton.setChecked(false);
				getIntent().putExtra(KEY_PRODUCT_TYPE, "00000000-0000-0000-0000-000000000000");
			} else if (mode.equals(FilterMode.VEHICLES)) {
				vehiclesButton.setChecked(true);
				itemsButton.setChecked(false);
				rentalsButton.setChecked(false);
				getIntent().putExtra(KEY_PRODUCT_TYPE, "00000000-0000-0000-0000-000000000001");
			} else if (mode.equals(FilterMode.RENTALS)) {
				vehiclesButton.setChecked(false);
				itemsButton.setChecked(false);
				rentalsButton.setChecked(true);
				getIntent().putExtra(KEY_PRODUCT_TYPE, "00000000-0000-0000-0000-000000000002");
			}
		}
	}

	/**
	 * Adds every page's configs to the saved configs no page handles, and stamps each one with the
	 * current filter name and user id. Every step must implement FilterContent, or the cast fails.
	 */
	private void collectConfigs(){
		WizardPagerAdapter adapter = getAdapter();
		// Trace: with loaded configs [A, B], removeHandledConfigs drops A because a page matches
		// it, so the first call stores [B] here. configs then becomes [B] plus the page configs,
		// and a second call starts again from [B], so page configs are never added twice. Because
		// unhandledConfigs shares the old list object, configs must be reassigned to a new copy
		// before anything is added.
		if (unhandledConfigs == null) unhandledConfigs = configs;
		configs = new ArrayList<UserConfig>(unhandledConfigs);
		for (int i = 0; i < adapter.getCount(); i++){
			// Every page index below getCount is asked, not only pages the user opened.
			FilterContent content = (FilterContent) adapter.getOrCreateStep(i);
			for (UserConfig config : content.getConfigs()){
				config.setFilterName(filterName);
				config.setUserId(userId);
				configs.add(config);
			}
		}
	}

	/**
	 * Drops each config that any page's matches accepts. The break stops the page loop after the
	 * first match, so iterator.remove runs at most once per config, and removing through the
	 * iterator lets the loop keep walking configs.
	 */
	void removeHandledConfigs(){
		WizardPagerAdapter adapter = getAdapter();
		Iterator<UserConfig> iterator = configs.iterator();
		while (iterator.hasNext()){
			UserConfig config = iterator.next();
			for (int i = 0; i < adapter.getCount(); i++){
				FilterContent content = (FilterContent) adapter.getOrCreateStep(i);
				if (content.matches(config)){
					iterator.remove();
					break;
				}
			}
		}
	}

	public static Intent createIntent(Context context, String userId,
			String filterName) {
		Intent intent = new Intent(context, FiltersActivity.class);
		intent.putExtra(KEY_USER_ID, userId);
		intent.putExtra(KEY_FILTER_NAME, filterName);
		return intent;
	}

	public static String getFilterName(Intent intent) {
		return intent.getStringExtra(KEY_FILTER_NAME);
	}

	/**
	 * The order matters. First the buttons and the intent extra are updated, then setUpPager
	 * builds pages for the new mode, and only after that can refreshRentalFragment find the rental
	 * page.
	 */
	void setMode(FilterMode mode) {
		this.mode = mode;
		updateModeButtons();
		setUpPager();
		refreshRentalFragment();
	}

	public static String getProductType(Intent intent) {
		return intent.getStringExtra(KEY_PRODUCT_TYPE);
	}

	

	@Override
	public void registerListener(RentalTypeListener commercialListener) {
		// Refreshing first ties the listener to the rental page of the current pager. If there is
		// no such page, the listener is not registered.
		refreshRentalFragment();
		if (rentalFragment != null){
			rentalFragment.addListener(commercialListener);
		}
	}

	@Override
	public boolean shouldFinishOnFailure(){
		return false;
	}
	@Override public boolean canMoveTo(int currentPage, int destinationPage) {
		return true;
	}

	@Override public void onStepChanged(int page){
		View layout = findViewById(R.id.container_buttons);
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		float padding = getResources().getDimension(R.dimen.wizard_fragment_padding);
		params.width = (int)(page-4*padding);
		layout.setLayoutParams(params);
	}

	@Override
	public String[] getContentClassNames() {
		// Returns null while mode is unset.
		String[] classNames = null;
		if (mode != null){
			switch (mode){
			case VEHICLES:
				classNames = vehicleContentClassNames;
				break;
			case ITEMS:
				classNames = itemContentClassNames;
				break;
			case RENTALS:
				classNames = rentalContentClassNames;
				break;
			}
		}
		return classNames;
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_filters;
	}

	@Override
	public RentalType getCurrentRentalType(){
		// Falls back to RESIDENTIAL when no rental page has been found.
		return rentalFragment != null ?
				rentalFragment.getRentalType() : RentalType.RESIDENTIAL;
	}

	@Override
	protected View getDesiredCenterView() {
		ImageView iv = new ImageView(this);
		iv.setImageResource(R.drawable.btn_filters);
		int padding = (int) getResources().getDimension(R.dimen.header_image_padding);
		iv.setPadding(padding,padding,padding,padding);
		return iv;
	}

	@Override
	protected PanelSize getHeaderType() {
		return PanelSize.TALL;
	}

	public void onApply(View view){
		applyFilter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// mode is set before super.onCreate, and getContentClassNames returns null while mode is
		// null. The restored configs may be null if the bundle lacks them; loadConfigs checks for
		// that.
		if (savedInstanceState != null){
			mode = (FilterMode) savedInstanceState.getSerializable(KEY_MODE);
			configsLoaded = savedInstanceState.getBoolean(KEY_CONFIGS_LOADED);
			configs = savedInstanceState.getParcelableArrayList(KEY_CONFIGS);
		} else {
			mode = FilterMode.VEHICLES; // Default
		}
		super.onCreate(savedInstanceState);
		refreshRentalFragment();
		vehiclesButton = (RadioImageView) findViewById(R.id.btn_vehicles);
		itemsButton = (RadioImageView) findViewById(R.id.btn_items);
		rentalsButton = (RadioImageView) findViewById(R.id.btn_rentals);
		vehiclesButton.setGroup(modeListener);
		itemsButton.setGroup(modeListener);
		rentalsButton.setGroup(modeListener);

		updateModeButtons();
		// userId and filterName are read before loadConfigs, which needs both.
		userId = getIntent().getStringExtra(KEY_USER_ID);
		filterName = getIntent().getStringExtra(KEY_FILTER_NAME);
		
		loadConfigs();
	}

	private void loadConfigs(){
		// Fetching is skipped when configs are already loaded, or when the user id or filter name
		// is missing. Configs that are already loaded still drive the mode.
		if (configsLoaded || (filterName == null || userId == null)){
			if (configsLoaded && configs != null){
				selectModeFromConfigs();
			}
		} else {
			getLoaderManager().restartLoader(34, null, configsCallbacks);
		}
	}

	final void selectModeFromConfigs(){
		// The first config whose product-type id equals one of the three constants written by
		// updateModeButtons sets the mode, and later configs are not checked. With no match, the
		// mode stays as it is and nothing is posted.
		boolean isHandled = false;
		for (UserConfig config : configs){
			String productTypeId = config.getProductTypeId();
			if ("00000000-0000-0000-0000-000000000001".equals(productTypeId)){
				setMode(FilterMode.VEHICLES);
				isHandled = true;
				break;
			} else if ("00000000-0000-0000-0000-000000000000".equals(productTypeId)){
				setMode(FilterMode.ITEMS);
				isHandled = true;
				break;
			} else if ("00000000-0000-0000-0000-000000000002".equals(productTypeId)){
				setMode(FilterMode.RENTALS);
				isHandled = true;
				break;
			}
		}
		if (isHandled){
			// Posting runs RemoveHandledConfigsRunnable on a later turn of the main thread's
			// queue, after setMode has rebuilt the pager.
			findViewById(R.id.wizard_viewpager).post(new RemoveHandledConfigsRunnable(this));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putSerializable(KEY_MODE, mode);
		savedInstanceState.putSerializable(KEY_CONFIGS_LOADED, configsLoaded);
		// collectConfigs merges the page configs into configs before saving, so edits on the pages
		// survive recreation. The copy is an ArrayList because putParcelableArrayList takes one
		// and configs is declared as a List.
		collectConfigs();
		ArrayList<UserConfig> copy = new ArrayList<UserConfig>();
		copy.addAll(configs);
		savedInstanceState.putParcelableArrayList(KEY_CONFIGS, copy);
	}


}
