package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.OverscrollListView;
import com.valrilor.eddiapp.OverscrollUpdateListener;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.RadioImageSelectListener;
import com.valrilor.eddiapp.RadioImageView;
import com.valrilor.eddiapp.browse.ProductDetailFragment;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.util.AppManager;
import com.valrilor.eddiapp.util.TextFormats;
import com.valrilor.eddiapp.views.NoResultsView;
import com.valrilor.eddiapp.views.SpinnerManager;

import java.util.List;

/**
 * Controller for a generic list view showing T items.
 * Uses a Loader during a callback method to load the list of T items.
 * Manages the tab buttons to configure the list of items, loads the correct type of item from the system.
 *
 * Fragment also optionally manages an item at the detail level.
 * @param <T> type of the listed items
 */
public abstract class UpdatableListViewFragment<T> extends AbstractBaseFragment implements RadioImageSelectListener, RequestCallback {
	/**
	 * Tag for this class's log messages.
	 */
	private static final String 	TAG = UpdatableListViewFragment.class.getSimpleName();
	/**
	 * Bundle keys for the state saved in onSaveInstanceState and read back in onCreate.
	 */
	private static final String 	MODE_KEY = "com.valrilor.ulv.mode";
	private static final String 	ACTIVATED_POSITION_KEY = "com.valrilor.ulv.activated_pos";
	public static final int 			NO_LISTINGS_PLACEHOLDER = R.drawable.no_listings_found_placeholder;
	protected static final int 			NO_IMAGES_PLACEHOLDER = R.drawable.no_images_found_placeholder;
	protected static final int 			NO_REVIEWS_PLACEHOLDER = R.drawable.no_reviews_found_placeholder;
	protected static final int 			NO_HISTORY_PLACEHOLDER = R.drawable.no_history_found_placeholder;
	protected static final int 			NO_ALERTS_PLACEHOLDER = R.drawable.no_alerts_found_placeholder;
	protected static final int 			NO_LISTINGS_PLACEHOLDER_1 = R.drawable.no_listings_found_placeholder;
	protected static final int			NO_LISTINGS_PLACEHOLDER_2 = R.drawable.no_listings_found_placeholder;
	protected static final int 			NO_MESSAGES_PLACEHOLDER_1 = R.drawable.no_messages_found_placeholder;
	protected static final int			NO_MESSAGES_PLACEHOLDER_2 = R.drawable.no_messages_found_placeholder;

	/**
	 * Returns the activated position when it is on screen, otherwise the middle visible row. With
	 * rows 10 to 15 visible and nothing activated, this returns 10 + 5/2 = 12.
	 */
	public int getCurrentPosition() {
		int first = listView.getFirstVisiblePosition();
		int last = listView.getLastVisiblePosition();
		// -1 is ListView.INVALID_POSITION, the value for no activated row.
		if(activatedPosition != -1 && activatedPosition >= first && activatedPosition <= last)
			return activatedPosition;
		else
			return first + (last-first)/2;
	}
	/**
	 * Whether the list view always allows overscrolling.
	 * @return	true to always allow overscrolling, false to never allow it
	 */
	protected abstract boolean allowsOverscroll();
	protected abstract int getTabCount();

	/**
	 * Adapter to give to our ListView.
	 *
	 * @return the adapter for the list view items
	 */
	protected abstract ArrayAdapter<T> getAdapter();
	protected int getContentView() {
		return R.layout.updatable_list_view;
	}
	protected abstract int getMeasurableChildViewResource();
	/**
	 * The id for the main loader that this fragment manages.
	 * @return	id of its main loader
	 */
	protected abstract int getLoaderMainId();
	/**
	 * The request type used by the main loader.
	 * @return the appropriate request type.
	 */
	protected abstract RequestType getLoaderMainMethod();

	protected abstract boolean getLoaderMainNeedsLoggedInUser();
	protected abstract boolean getHasRemovableItems();

	/**
	 * Provide the Loader of type T, based on the current state of the fragment, for loading T items.
	 * This method is given the arguments for the creation of the Loader, and expected to return that Loader to be used.
	 * @param loaderId	id of the Loader being created
	 * @param args		extra arguments supplied by the client, or null
	 * @return			Loader for type T, such as an ApiLoader
	 */
	public abstract Loader<List<T>> createLoader(int loaderId, Bundle args);

	/**
	 * To be implemented by clients, this fills the adapter with the items of the given mode.
	 * @param id the mode
	 */
	protected abstract void populateForMode(int id);

    Resources resources;
    private int selectedTabColor;
    private int darkGrayColor;
	private RadioImageView tabButton1;
	private RadioImageView tabButton2;
	private RadioImageView tabButton3;
    private TextView tabLabel1;
    private TextView tabLabel2;
    private TextView tabLabel3;
	private View thumbView;
	private ViewGroup spinnerContainer;

    /**
     * Item to find and select once a list arrives; only read when nothing is activated.
     */
    T 						detailItemId;
	ViewGroup 				bottomBar;

	private NoResultsView 		noResultsView;
	/**
	 * Loader results go to onItemsLoaded, resets clear the adapter, and loaders come from
	 * createLoader.
	 */
	protected LoaderCallbacks<List<T>> 		loaderCallbacks = new FragmentLoaderCallbacks(this, this);

	// top margin of the bottom bar drawer when it is pushed away
	int 					bottomBarHeight;
	AbsListView 			listView;
	private boolean 		loadPending;

	ArrayAdapter<T> 		adapter;
	AdapterView.OnItemClickListener	onItemClickListener;

	/**
	 * Restored from the saved state, and reapplied by showItems after every load.
	 */
	private int 			activatedPosition = ListView.INVALID_POSITION;
	/**
	 * 0, 1 or 2, one per tab button, and the argument passed to populateForMode.
	 */
	protected int			mode = 0;

	public UpdatableListViewFragment() {
		Log.i(TAG, "UpdatableListViewFragment: constructor");
	}

	/** Custom method for showing the no results image.
	 *
	 * 	@param resource - resource for the image, or 0 to hide
	 */
	private void showEmptyImage(final int resource) {
		// The view is made once, added next to the list and set as its empty view, so it only
		// shows while the adapter is empty.
		if(noResultsView == null) {	//will stay visible until an item overwrites it
			noResultsView = new NoResultsView(getActivity());
			noResultsView.setLayoutParams(listView.getLayoutParams());
			((ViewGroup)listView.getParent()).addView(noResultsView);
			listView.setEmptyView(noResultsView);
		}
		// 0 hides the image but keeps the view.
		if(resource == 0) {
			noResultsView.iconView.setImageDrawable(null);
		}
		else {
			noResultsView.iconView.setImageResource(resource);
		}
	}

	private void clearEmptyImage() {
		showEmptyImage(0);
	}


	/**
	 * Return the resource to show for no results.
	 * @return	drawable resource of the no results image
	 */
	public abstract int getNoResultsResource();

	/**
	 * index is 0 to 2 for the three tab labels; any other index changes nothing.
	 */
	public void setTabLabel(int index, int count, int pluralId) {
		final String countWithUnit = TextFormats.formatCountWithUnit(count, pluralId);
		switch(index) {
			case 0: tabLabel1.setText(countWithUnit);
				break;
			case 1: tabLabel2.setText(countWithUnit);
				break;
			case 2: tabLabel3.setText(countWithUnit);
				break;
		}
	}

	/**
	 * The spinner only shows if the main loader really restarted. The adapter is then refilled
	 * from whatever populateForMode holds for the mode, which stays on screen until the load
	 * returns.
	 */
	protected void refresh() {
		if(restartLoader2(getLoaderMainId(), null, loaderCallbacks)) {
			clearOverlay();
		}
		getAdapter().clear();
		populateForMode(mode);
	}

	public void clearAdapter(Loader<List<T>> loader) {
		adapter.clear();
	}

	/**
	 * selectedButton must be one of the three tab buttons, otherwise the labels and buttons to
	 * update stay null.
	 */
	@Override
	public void onRadioImageSelected(RadioImageView selectedButton) {
		RadioImageView firstToUncheck = null, secondToUncheck = null;
		TextView labelToHilite = null, firstLabelToUnhilite = null, secondLabelToUnhilite = null;
		if(selectedButton.equals(tabButton1)) {
			mode = 0;
			firstToUncheck = tabButton2;
			secondToUncheck = tabButton3;
			labelToHilite = tabLabel1;
			firstLabelToUnhilite = tabLabel2;
			secondLabelToUnhilite = tabLabel3;
		}
		else if(selectedButton.equals(tabButton2)) {
			mode = 1;
			firstToUncheck = tabButton1;
			secondToUncheck = tabButton3;
			labelToHilite = tabLabel2;
			firstLabelToUnhilite = tabLabel1;
			secondLabelToUnhilite = tabLabel3;
		}
		else if(selectedButton.equals(tabButton3)) {
			mode = 2;
			firstToUncheck = tabButton2;
			secondToUncheck = tabButton1;
			labelToHilite = tabLabel3;
			firstLabelToUnhilite = tabLabel2;
			secondLabelToUnhilite = tabLabel1;
		}

		selectedButton.setChecked(true);
		labelToHilite.setTextColor(selectedTabColor);
		// Only a real tab change reloads. Tapping the tab that is already checked, or selecting
		// the first tab when no other is checked, just sets the colors.
		if(firstToUncheck.isChecked() || secondToUncheck.isChecked()) {
			firstToUncheck.setChecked(false);
			secondToUncheck.setChecked(false);
			firstLabelToUnhilite.setTextColor(darkGrayColor);
			secondLabelToUnhilite.setTextColor(darkGrayColor);
			refresh();	//then reload the lists for the new mode.
		}
	}

	/**
	 * Callback method for onLoadFinished, where the loader returns successfully.
	 *
	 */
	public void onItemsLoaded(final List<T> items) {
		// Hide the spinner before filling the list; the no-results image then only shows if the
		// list stays empty.
		removeOverlay();
		setListings(items);
	}

	/**
	 * Compares two items to see whether they refer to the same entry.
	 * @return	true if both items are the same entry
	 */
	public abstract boolean areItemsTheSame(T item1, T item2);

	/**
	 * A null list leaves the current items in place.
	 */
	public void setListings(final List<T> items) {
		if(items != null)
		{
			adapter.clear();
			adapter.addAll(items);
			showItems(items);
		}
	}

	/**
	 * The spinner shows for any loader. It is hidden again only when the main loader could not
	 * restart.
	 */
	@Override
	public void onAuthorized(int loaderId) {
		clearOverlay();
		if(loaderId == getLoaderMainId()) {
			if(!restartLoader2(getLoaderMainId(), null, loaderCallbacks))
				removeOverlay();
		}
	}

	/**
	 * Show a set of items in the current view, replacing the list basically.
	 * @param items - typed list of items to replace the listing by the adapter's views.
	 */
	public void showItems(final List<T> items) {
		// Without choice mode there is nothing to check, so the list only scrolls to the stored
		// row.
		if(listView.getChoiceMode() == AbsListView.CHOICE_MODE_NONE) {
			if(activatedPosition != ListView.INVALID_POSITION)
				listView.smoothScrollToPosition(activatedPosition);
		}
		else {
			// A stored position wins over detailItemId. Both are checked here so the selection
			// survives a reload.
			if(activatedPosition != ListView.INVALID_POSITION) {
				listView.setSelection(activatedPosition);
				listView.setItemChecked(activatedPosition, true);
			}
			else if( detailItemId != null ) {
				(new Thread(new ListSelectionRunnable(this, items))).start();	//select the detail item in a new thread
				// On tablets an empty list has no row to select, so the detail pane's pending
				// animations are cancelled.
				if(AppManager.isTablet() && adapter.getCount() == 0) {
					ProductDetailFragment.cancelPendingAnimators();
				}
			}
			else if(adapter.getCount() > 0) {
				scrollToActivatedDelayed();
			}
			else if(AppManager.isTablet()) {
				ProductDetailFragment.cancelPendingAnimators();
			}
		}
	}

	/**
	 * Hide the no results image and show the loading spinner.
	 */
	@Override
	public void clearOverlay() {
		clearEmptyImage();
		showSpinner(spinnerContainer);
	}

	/**
	 * Show the no results image and hide the loading spinner.
	 */
	@Override
	public void removeOverlay() {
		// Both error and success end here, so the spinner never stays up after a load finishes.
		showEmptyImage(getNoResultsResource());
        SpinnerManager.hideSpinner(spinnerContainer);
	}

	@Override
	public void onAuthFailed(int loaderId) {
		removeOverlay();
	}

	public int getFinishedLoaderId() {
		return loaderCallbacks.getFinishedLoaderId();
	}

	public AbsListView getListView() {
		return listView;
	}

	/**
	 * Whether the main loader is started in onActivityCreated.
	 * @return true to load on start
	 */
	protected boolean getNeedsToLoadOnStart() {
		return true;
	}

	protected int getMode() {
		return mode;
	}

	/**
	 * Launch the main loader managed by this fragment, requiring log-in if necessary.
	 */
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
			// Load through AuthManager so it can require login first, as
			// getLoaderMainNeedsLoggedInUser asks.
			if(getNeedsToLoadOnStart()) {
				clearOverlay();
				AuthManager.checkAuth(getLoaderMainId(), getLoaderMainMethod(), getLoaderMainNeedsLoggedInUser(),
						this, getActivity());
			}
	}

	@Override
	public void onCreate(final Bundle bundle) {
		Log.i(TAG, "UpdatableListViewFragment: onCreate");
		super.onCreate(bundle);
		// The adapter exists before onCreateView, which hands it to the list view.
		adapter = getAdapter();

		if(bundle != null) {
			// onSaveInstanceState always writes this key, so a restored bundle holds the real
			// value.
			activatedPosition = bundle.getInt(ACTIVATED_POSITION_KEY);
			mode = bundle.getInt(MODE_KEY, 0);
		}
	}

	/**
	 * Create a containing view for the tabs and listview. Set up the tabs as needed.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i(TAG, "UpdatableListViewFragment: onCreateView");
		final View myView = inflater.inflate(getContentView(), container, false);
		listView = (AbsListView)myView.findViewById(R.id.ulv_listview);
		bottomBar = (ViewGroup) myView.findViewById(R.id.ulv_container_bottom_bar);
		thumbView = myView.findViewById(R.id.ulv_thumb);
        spinnerContainer = (ViewGroup) myView.findViewById(R.id.container_spinner);
		// The adapter comes from onCreate, so subclasses must create it in getAdapter, not lazily
		// after this point.
		listView.setAdapter(adapter);
		listView.setOverScrollMode(allowsOverscroll() ? ListView.OVER_SCROLL_ALWAYS:ListView.OVER_SCROLL_NEVER);

		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		if(OverscrollListView.class.isInstance(listView)) {
			final boolean removable = getHasRemovableItems();
			((OverscrollListView)listView).enableOverscroll(removable, removable ? (OverscrollUpdateListener)this:null);
		}
		Log.i(TAG, "UpdatableListViewFragment: clickListener: "+onItemClickListener);
		// A listener set before the view existed is applied here; setOnItemClickListener covers
		// the later case.
		if(onItemClickListener != null)
			listView.setOnItemClickListener(onItemClickListener);

		/* Set up the tabs, if any are requested.*/
		final int numTabs = getTabCount();
		tabButton1 = (RadioImageView)myView.findViewById(R.id.ulv_btn_1);
		tabButton2 = (RadioImageView)myView.findViewById(R.id.ulv_btn_2);
		tabButton3 = (RadioImageView)myView.findViewById(R.id.ulv_btn_3);
		tabLabel1 = (TextView)myView.findViewById(R.id.ulv_tv_1);
		tabLabel2 = (TextView)myView.findViewById(R.id.ulv_tv_2);
		tabLabel3 = (TextView)myView.findViewById(R.id.ulv_tv_3);

		// Layouts without tab buttons skip all tab setup, and the three buttons and labels are
		// then expected to be present together.
		if(tabButton1 != null) {	//if we are using tabs at all
			resources = getResources();
			selectedTabColor = resources.getColor(android.R.color.white);
	        darkGrayColor = resources.getColor(R.color.eddi_darker_gray);
			tabButton1.setGroup(this);
			tabButton2.setGroup(this);
			tabButton3.setGroup(this);

	        /* Hide the tabs and labels that are not used. */
			if(numTabs < 3) {
				tabButton3.setVisibility(View.GONE);
				tabLabel3.setVisibility(View.GONE);
			}
			if(numTabs < 2) {
				tabButton2.setVisibility(View.GONE);
				tabLabel2.setVisibility(View.GONE);
			}
			if(numTabs < 1) {
				tabButton1.setVisibility(View.GONE);
				tabLabel1.setVisibility(View.GONE);
			}

			// On tablets the bottom bar starts pushed away by a height that depends on the tab
			// count. Counts above 3 leave bottomBarHeight at 0.
			if(AppManager.isTablet()) {

				switch(numTabs) {
					case 0: bottomBar.setVisibility(View.GONE);
						break;
					case 1: bottomBarHeight = resources.getDimensionPixelSize(R.dimen.footer_tabs_height);
						break;
					case 2: bottomBarHeight = resources.getDimensionPixelSize(R.dimen.footer_tabs_2height);
						break;
					case 3: bottomBarHeight = resources.getDimensionPixelSize(R.dimen.footer_tabs_3height);
						break;
				}
				((RelativeLayout.LayoutParams)bottomBar.getLayoutParams()).topMargin = bottomBarHeight;
				// Setting the layout params again makes the new margin take effect.
				bottomBar.setLayoutParams(bottomBar.getLayoutParams());

			}
			if(thumbView != null) {
				thumbView.setOnTouchListener(new DrawerTouchListener(this));	//dragging the thumb moves the drawer
			}

	        /* Select the tab of the current mode so that it shows as checked. */
			switch(getMode()) {
				case 0: onRadioImageSelected(tabButton1);
					break;
				case 1: onRadioImageSelected(tabButton2);
					break;
				case 2: onRadioImageSelected(tabButton3);
					break;
			}
		}
		return myView;
	}

	@Override
	public void onResume() {
		Log.i(TAG, "UpdatableListViewFragment: onResume");
		super.onResume();
	}

	/**
	 * Save the activated position and the mode that we are in.
	 */
	@Override
	public void onSaveInstanceState(final Bundle inState) {
		 super.onSaveInstanceState(inState);
		 inState.putInt(ACTIVATED_POSITION_KEY, activatedPosition);
		 inState.putInt(MODE_KEY, mode);
	}

	public void scrollToActivatedDelayed() {
		// Phones and empty lists skip the scroll. The 10 ms delay lets the list lay out its new
		// rows first.
		if(AppManager.isTablet() && adapter.getCount() > 0)
			AppManager.handler.postDelayed(new ScrollRunnable(this), 10);
	}

	public void setActivatedPosition(final int position) {
		activatedPosition = position;
	}

	public void setIdForDetailItem(T id) {
		 detailItemId = id;
	}

	/**
	 * Set the callback to handle the selection of an item by this controller.
	 * @param listener	- application-specific listener to handle touches for this list.
	 */
	public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
		// Also applies the listener right away when the view already exists.
		onItemClickListener = listener;
		if(listView != null)
			listView.setOnItemClickListener(onItemClickListener);
	}
}
