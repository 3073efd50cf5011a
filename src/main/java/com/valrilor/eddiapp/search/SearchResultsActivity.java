/*
 * Shows search results, lets the user cycle among list, grid, big grid and map layouts, and reruns
 * the search from the header box or from a chosen filter. runSearch restarts loader 30,
 * onCreateLoader builds an ApiLoader from the current searchInfo, and onLoadFinished passes the
 * list to onResultsLoaded, which refills listings and pushes them to the fragment of
 * currentViewMode. viewModes and viewIcons are parallel arrays chosen by device in onCreate, and
 * viewModeIndex points into both. Map mode is skipped unless isSpecialProductType holds. The
 * scroll position survives a switch because it is read from the old mode's fragment and applied to
 * all of them.
 */
package com.valrilor.eddiapp.search;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.PanelSize;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.ScrollMode;
import com.valrilor.eddiapp.UpdatableListAndContentActivity;
import com.valrilor.eddiapp.browse.ProductDetailActivity;
import com.valrilor.eddiapp.browse.ProductDetailFragment;
import com.valrilor.eddiapp.browse.ProductDetailFragment2;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingsSearchRequest;
import com.valrilor.eddiapp.net.dto.SearchInfo;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.profile.UpdatableListViewFragment;
import com.valrilor.eddiapp.search.filters.FiltersActivity;
import com.valrilor.eddiapp.util.AppManager;
import com.google.android.gms.maps.MapFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsActivity extends UpdatableListAndContentActivity<Listing> implements LoaderManager.LoaderCallbacks, RequestCallback {

    private static final String TAG = SearchResultsActivity.class.getSimpleName();
    /**
     * Phone modes in cycling order; tablets use GRID_VIEW_MODES instead.
     */
    private static final ViewMode[] LIST_VIEW_MODES = new ViewMode[]{ViewMode.LIST_CONTENT, ViewMode.GRID, ViewMode.MAP};
    private static final ViewMode[] GRID_VIEW_MODES = new ViewMode[]{ViewMode.GRID, ViewMode.BIG_GRID, ViewMode.MAP};
    /**
     * Matches LIST_VIEW_MODES index for index: entry i is the footer icon shown when mode i is the
     * one a tap would switch to next.
     */
    private static final int[] VIEW_ICONS = new int[]{
            R.drawable.btn_footer_switch_view_single,
            R.drawable.btn_footer_switch_view_normal,
            R.drawable.btn_footer_switch_view_map
    };
    /**
     * Matches GRID_VIEW_MODES index for index and is used on tablets in place of VIEW_ICONS.
     */
    private static final int[] MAP_VIEW_ICONS = new int[]{
            R.drawable.btn_footer_switch_view_3x3,
            R.drawable.btn_footer_switch_view_5x5,
            R.drawable.btn_footer_switch_view_map
    };
    /** By ViewMode ordinal: the word beside the footer button names the mode its icon shows. */
    private static final int[] VIEW_WORDS = new int[]{
            R.string.search_view_list, R.string.search_view_grid, R.string.search_view_big_grid, R.string.search_view_map
    };
    /**
     * Passed to AuthManager.checkAuth in onFilters and checked again in onAuthorized before
     * FiltersActivity opens.
     */
    private static final int FILTERS_REQUEST_CODE = 1293;
    public static final String EXTRA_VIEW_MODE = "com.valrilor.eddiapp.viewmode";

    public static final String EXTRA_LISTINGS = "com.valrilor.eddiapp.listings";

    public static final String EXTRA_SEARCH_INFO = "com.valrilor.eddiapp.searchinfo";
    private int[] viewIcons;
    private ViewMode[] viewModes;
    private ViewMode currentViewMode;
    /**
     * Index into viewModes and viewIcons for the current mode. It is saved and restored with the
     * instance state under EXTRA_VIEW_MODE.
     */
    private int viewModeIndex = 0;
    private Fragment contentFragment;
    private SearchListFragment listFragment;
    private GridFragment gridFragment;
    private BigGridFragment bigGridFragment;
    private MapFragment mapFragment;
    EditText searchEditText;
    private MapResultsController mapController;
    private ArrayList<Listing> listings;
    private SearchInfo searchInfo;
    /**
     * Keywords of the last load. runSearch compares against them to decide whether a saved search
     * still applies.
     */
    private String lastKeywords;
    /**
     * Set by applyResults from the last results. It keeps map mode available even when the search
     * is not limited to one type.
     */
    private boolean primaryTypeResults = false;

    /* ------------------------ Public Static Methods ------------------------- */
    public static Intent createIntent(Context context, ArrayList<Listing> listings, SearchInfo searchInfo) {
        // The listings travel as a parcelable list and the search info as a parcelable. onCreate
        // reads both back when there is no saved state.
        Intent intent = new Intent(context, SearchResultsActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_LISTINGS.toString(), listings);
        intent.putExtra(EXTRA_SEARCH_INFO, searchInfo);
        return intent;
    }

    /* ------------------------ Private Methods ------------------------- */
    private void applyResults(List<Listing> listings) {
        // Both steps accept null: labelling returns early and the majority check returns false, so
        // an empty load turns primaryTypeResults off.
        setSearchResultDistanceLabels(listings);
        primaryTypeResults = isPrimaryTypeMajority(listings);
    }

    private void showOnMap(List<Listing> listings) {
        mapController.showListings(listings);
    }

    /**
     * Fills in the user id from the logged-in user when searchInfo has none. It then searches only
     * when the keywords are non-empty, so a null or empty keyword string leaves the shown results
     * untouched.
     */
    private void ensureSearchUser() {
        if (searchInfo.getUserId() == null && AuthManager.isLoggedIn()) {
            searchInfo.setUserId(AuthManager.getCurrentUser().getEddiUserId());
        }
        if (searchInfo.getKeywords() != null && searchInfo.getKeywords().length() > 0) {
            runSearch();
        }
    }

    /**
     * Builds the header search box from searchInfo's keywords. It must run after searchInfo is
     * loaded in onCreate, and before onResume, which reads searchEditText.
     */
    private void initSearchBar() {
        ViewGroup container = getCustomHeaderContainer();
        ViewGroup searchBar = (ViewGroup) getLayoutInflater().inflate(R.layout.header_search_bar, null);
        searchEditText = (EditText) searchBar.findViewById(R.id.search_results_et);
        searchEditText.setText(searchInfo.getKeywords());
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener2(this));
        searchBar.findViewById(R.id.btn_delete).setOnClickListener(new ClearSearchListener(this));
        container.addView(searchBar);
    }

    /**
     * Creates each missing fragment and registers this activity as listener on the three
     * list-style fragments. mapController must already exist, since a new map fragment is handed
     * to it.
     */
    private void initFragments() {
        if (listFragment == null) {
            listFragment = new SearchListFragment();
        }
        if (gridFragment == null) {
            gridFragment = new GridFragment();
        }
        if (bigGridFragment == null) {
            bigGridFragment = new BigGridFragment();
        }

        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance();
            mapController.setFragment(mapFragment);
        }
        setAsListenerForFragment(listFragment);
        setAsListenerForFragment(gridFragment);
        setAsListenerForFragment(bigGridFragment);
    }

    /**
     * Pushes listings into the fragment for currentViewMode, setting grid columns as (portrait,
     * landscape): 2/3 for GRID and 4/5 for BIG_GRID. The map is cleared before markers are added
     * so earlier results do not remain.
     */
    private void updateCurrentFragment() {
        switch (currentViewMode) {
            case LIST_CONTENT:
                listFragment.setListings(listings);
                break;
            case GRID:
                gridFragment.setColumns(2, 3);
                gridFragment.setListings(listings);
                break;
            case BIG_GRID:
                bigGridFragment.setColumns(4, 5);
                bigGridFragment.setListings(listings);
                break;
            case MAP:
                mapController.clearMap();
                showOnMap(listings);
                break;
            default:
                break;
        }
    }

    private void switchViewMode() {
        // Read before currentViewMode changes, since getCurrentPosition asks the fragment of the
        // current mode; MAP yields 0.
        int currentPos = getCurrentPosition();

        currentViewMode = getNextAvailableViewMode();
        updateFooterIcon();
        Log.i(TAG, "CurrentViewMode: " + currentViewMode);
        if (currentViewMode.equals(ViewMode.LIST_CONTENT)) {
            setListFragmentVisible(true);
        } else {
            setListFragmentVisible(false);
        }
        showCurrentContentFragment();

        // Applied to every grid and list fragment. For example, position 7 in the grid becomes the
        // activated position in whichever fragment now shows.
        setCurrentPosition(currentPos);
        updateCurrentFragment();
    }

    private void updateFooterIcon() {
        ButtonImageView ibtn = getFooterViewButton();
        if (ibtn != null) {
            // The icon is for the mode a further tap would reach, not the one now shown.
            int icon = getNextAvailableViewModeIcon();
            ibtn.setImageResource(icon);
            // The icons are distinct, so the icon's position gives the mode the word names.
            for (int i = 0; i < viewIcons.length; i++) {
                if (viewIcons[i] == icon) {
                    ((TextView) findViewById(R.id.btn_view_word)).setText(VIEW_WORDS[viewModes[i].ordinal()]);
                }
            }
        }
    }

    private void runSearch() {
        // A change of keywords since the last load means the saved filter no longer applies. On
        // the first search lastKeywords is null, so the flag is left alone.
        if (lastKeywords != null && !lastKeywords.equals(searchInfo.getKeywords())) {
            searchInfo.setUseSavedSearch(false);
        }
        SearchActivity.setSearchInfoLocation(searchInfo);
        lastKeywords = searchInfo.getKeywords();
        hideSoftKeyboard();
        inflateBaseLayout();
        // restartLoader drops the previous loader with id 30, so onCreateLoader builds a new
        // request from the updated searchInfo.
        getLoaderManager().restartLoader(30, null, this);
    }

    /**
     * True when the last results were mostly of the type counted as special in
     * isPrimaryTypeMajority, or when the search is limited to exactly one product type id equal to
     * that same constant. It decides whether MAP can be chosen.
     */
    private boolean isSpecialProductType() {
        if (primaryTypeResults)
            return true;
        ArrayList<String> list = searchInfo.getProductTypeIdList();
        if (list != null && list.size() == 1) {
            return list.get(0).equals("00000000-0000-0000-0000-000000000002");
        }
        return false;
    }

    /**
     * Writes the current mode's position back into all fragments, so they agree before the
     * activity pauses.
     */
    private void saveCurrentPosition() {
        setCurrentPosition(getCurrentPosition());
    }

    public void onResultsLoaded(Loader<List<Listing>> loader, List<Listing> data) {
        showRollup();
        // The list is cleared and refilled in place rather than replaced.
        listings.clear();
        if (data != null && data.size() > 0) {
            Log.i(TAG, data.toArray().toString());
            listings.addAll(data);
            // Static, so the placeholder choice is shared by every SearchResultsBaseFragment: no
            // placeholder after results, and the no-listings drawable after an empty or null load.
            SearchResultsBaseFragment.emptyPlaceholderResId = 0;
        } else {
            showTextMessage("No results were returned.");
            SearchResultsBaseFragment.emptyPlaceholderResId = R.drawable.no_listings_found_placeholder;
        }
        applyResults(data);
        // New results start at the top.
        setCurrentPosition(0);
        updateCurrentFragment();
    }

/* ------------------------ Public Methods ------------------------- */

    public void onViewSwitch(View view) {
        switchViewMode();
    }

    public void onFilters(View view) {
        // On success, onAuthorized opens FiltersActivity with request code 61, and its result
        // arrives in onActivityResult.
        AuthManager.checkAuth(FILTERS_REQUEST_CODE, RequestType.GET_USER_CONFIGS, true, this, this);
    }

    public void onSearch(String keywords) {
        searchInfo.setKeywords(keywords);
        ensureSearchUser();
    }

	/* ------------------------ Lifecycle Methods ------------------------- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestRollup();
        mapController = new MapResultsController(this);
        // viewModes and viewIcons are chosen by the same test so their indexes stay aligned.
        viewModes = AppManager.isTablet() ? GRID_VIEW_MODES : LIST_VIEW_MODES;
        viewIcons = AppManager.isTablet() ? MAP_VIEW_ICONS : VIEW_ICONS;
        // Set early because getContentFragment and onFragmentsRestored switch on currentViewMode,
        // and a switch on a null enum throws NullPointerException.
        currentViewMode = viewModes[0];

        if (savedInstanceState == null) {
            Log.i(TAG, "ProductDetailActivity: create new Fragments");
            // mapController is created above, so initFragments can hand it a new map fragment.
            initFragments();
            contentFragment = null;
            listings = getIntent().getExtras().getParcelableArrayList(EXTRA_LISTINGS);
            searchInfo = (SearchInfo) getIntent().getExtras().getParcelable(EXTRA_SEARCH_INFO);
            int index = getIntent().getExtras().getInt(EXTRA_VIEW_MODE, -1);
            // The extra is an index into viewModes; -1, the default when the extra is absent,
            // selects the first mode.
            currentViewMode = index >= 0 ? viewModes[index] : viewModes[0];
        } else {
            listings = savedInstanceState.getParcelableArrayList(EXTRA_LISTINGS);
            searchInfo = (SearchInfo) savedInstanceState.getParcelable(EXTRA_SEARCH_INFO);
            // The saved value is viewModeIndex from onSaveInstanceState, so the restored mode
            // matches the saved one.
            viewModeIndex = savedInstanceState.getInt(EXTRA_VIEW_MODE);
            currentViewMode = viewModes[viewModeIndex];
        }
        applyResults(listings);
        if (listFragment == null) {
            listFragment = (SearchListFragment) getFragmentManager().findFragmentByTag("list_fragment");
        }
        if (contentFragment == null) {
            contentFragment = getFragmentManager().findFragmentByTag("content_fragment");
        }
        super.onCreate(savedInstanceState);
        initSearchBar();
        updateFooterIcon();
        setListFragmentVisible(currentViewMode.equals(ViewMode.LIST_CONTENT));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Listing listing = listings.get(position);
        // On tablets in list mode the detail opens in the activity's own content fragment. The
        // user's own listings open ProductDetailFragment and all others open ProductDetailFragment2.
        if (currentViewMode.equals(ViewMode.LIST_CONTENT) && AppManager.isTablet()) {
            if (listFragment != null) {
                listFragment.setActivatedPosition(position);
            }
            if (listing.getUserId().equals(AuthManager.getCurrentUser().getEddiUserId())) {
                contentFragment = ProductDetailFragment.newInstanceForListingId(listing.getListingId());
            } else {
                contentFragment = ProductDetailFragment2.newInstanceFromId(listing.getListingId(), false);
            }
            showContentFragment(contentFragment, true);
        } else {
            // Recorded so the grids and the list are activated at this item when the user comes
            // back.
            setCurrentPosition(position);
            startActivity(ProductDetailActivity.createIntentForListing(this, listing));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(EXTRA_LISTINGS, listings);
        outState.putParcelable(EXTRA_SEARCH_INFO, searchInfo);
        // Saved as an index into viewModes, which onCreate resolves back through the same
        // device-dependent array.
        outState.putInt(EXTRA_VIEW_MODE, viewModeIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 61 is the request code used when opening FiltersActivity in onAuthorized. The
        // filter name becomes the keywords, and the type list is replaced by the single chosen
        // type.
        if (requestCode == 61 && resultCode == RESULT_OK) {
            String filterName = FiltersActivity.getFilterName(data);
            searchEditText.setText(filterName);
            searchInfo.setUseSavedSearch(true);
            searchInfo.setKeywords(filterName);
            ArrayList<String> productList = new ArrayList<String>();
            String productTypeId = FiltersActivity.getProductType(data);
            productList.add(productTypeId);
            searchInfo.setProductTypeIdList(productList);
            // A newly chosen type may make map mode unavailable, so the view moves on to the next
            // allowed mode.
            if (currentViewMode.equals(ViewMode.MAP) && !isSpecialProductType()) {
                switchViewMode();
            }
            if (searchInfo.getUserId() == null && AuthManager.isLoggedIn()) {
                searchInfo.setUserId(AuthManager.getCurrentUser().getEddiUserId());
            }
            // The load goes straight to the loader rather than through runSearch, so lastKeywords
            // is set here.
            lastKeywords = filterName;
            // With lastKeywords equal to the filter name, the onSearch call in onResume reruns
            // this search while keeping useSavedSearch true.
            inflateBaseLayout();
            getLoaderManager().restartLoader(30, null, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause keeps the fragments at the position the user left.
        saveCurrentPosition();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fragments are rebuilt if missing and refreshed with the current listings, and the search
        // box text is searched again, so every resume with non-empty keywords starts a new load.
        initFragments();
        updateCurrentFragment();
        onSearch(searchEditText.getText().toString());
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadFinished(Loader loader, Object data) {
        // Only loader 30 is started here, so data is taken as the listing list from the loader
        // built in onCreateLoader.
        onResultsLoaded((Loader<List<Listing>>) loader, (List<Listing>) data);
    }

    @Override
    protected PanelSize getHeaderType() {
        return PanelSize.SHORT_CUSTOM;
    }

    @Override
    protected ScrollMode getFooterType() {
        return ScrollMode.SWITCH_VIEW;
    }

    @Override
    public Loader<List<Listing>> onCreateLoader(int id, Bundle args) {
        // Built from searchInfo as it stands when restartLoader is called from runSearch or
        // onActivityResult.
        return new ApiLoader<List<Listing>>(this, new ListingsSearchRequest(searchInfo));
    }

    @Override
    protected View getDesiredCenterView() {
        return null;
    }

    @Override
    protected UpdatableListViewFragment<Listing> getListFragment() {
        return null;
    }

    /**
     * Counts listings by product type id and returns true when the special count is at least each
     * of the other two. For example, special 2, services 2, commerce 1 gives true, while special
     * 1, commerce 2 gives false. Null or empty input returns false.
     */
    private boolean isPrimaryTypeMajority(List<Listing> listings) {
        if (listings != null && listings.size() > 0) {
            int commerceCount = 0;
            int servicesCount = 0;
            int specialCount = 0;
            for (Listing listing : listings) {
                if (listing.getProductTypeId().equalsIgnoreCase("00000000-0000-0000-0000-000000000002"))
                    specialCount++;
                else if (listing.getProductTypeId().equalsIgnoreCase("00000000-0000-0000-0000-000000000000"))
                    commerceCount++;
                if (listing.getProductTypeId().equalsIgnoreCase("00000000-0000-0000-0000-000000000001"))
                    servicesCount++;
            }
            return !(specialCount < servicesCount || specialCount < commerceCount);
        }
        return false;
    }

    private boolean containsSpecialType(List<Listing> listings) {
        for (Listing listing : listings)
            if (listing.getProductTypeId().equalsIgnoreCase("00000000-0000-0000-0000-000000000002"))
                return true;
        return false;
    }

    /**
     * Only phones report a list position; in tablet list mode and in map mode the result is 0.
     */
    private int getCurrentPosition() {
        int pos = 0;
        switch (currentViewMode) {
            case LIST_CONTENT:
                if (!AppManager.isTablet())
                    if (listFragment != null) pos = listFragment.getCurrentPosition();
                break;
            case GRID:
                if (gridFragment != null) pos = gridFragment.getCurrentPosition();
                break;
            case BIG_GRID:
                if (bigGridFragment != null) pos = bigGridFragment.getCurrentPosition();
                break;
            default:
                break;
        }
        return pos;
    }

    /**
     * Advances viewModeIndex with wrap-around and steps once more when MAP is unavailable. For
     * example, on a phone at GRID (1) it reaches MAP (2), skips it and lands on LIST_CONTENT (0).
     * Each mode array holds non-map entries, so the recursion ends.
     */
    private ViewMode getNextAvailableViewMode() {
        viewModeIndex++;
        if (viewModeIndex >= viewModes.length)
            viewModeIndex = 0;
        ViewMode viewMode = viewModes[viewModeIndex];
        return viewMode.equals(ViewMode.MAP) && !isSpecialProductType() ? getNextAvailableViewMode() : viewMode;
    }

    /**
     * Uses the same stepping as getNextAvailableViewMode but on a local copy, so viewModeIndex is
     * unchanged. For example, on a phone at GRID (1) with MAP unavailable, index 2 is skipped and
     * viewIcons[0] is returned.
     */
    private int getNextAvailableViewModeIcon() {
        int nextIndex = viewModeIndex + 1;
        if (nextIndex >= viewModes.length)
            nextIndex = 0;
        ViewMode viewMode = viewModes[nextIndex];
        int icon = 0;
        if (viewMode.equals(ViewMode.MAP) && !isSpecialProductType()) {
            nextIndex++;
            if (nextIndex >= viewModes.length)
                nextIndex = 0;
            viewMode = viewModes[nextIndex];
        }
        icon = viewIcons[nextIndex];
        return icon;
    }

    /**
     * Also sets positions on fragments that are not visible, so the one shown after a switch
     * starts at the same item.
     */
    private void setCurrentPosition(int position) {
        if (bigGridFragment != null) bigGridFragment.setActivatedPosition(position);
        if (gridFragment != null) gridFragment.setActivatedPosition(position);
        if (listFragment != null) listFragment.setActivatedPosition(position);
    }

    /**
     * Labels a listing only when its distance passes the current threshold, which then moves to
     * that label plus 5. With distances 3, 7, 9, 12, 18: 7 gets 5 Miles Away (threshold 10), 12
     * gets 10 (threshold 15) and 18 gets 20 (threshold 25), while 3 and 9 get no label. Null
     * distances are never labelled.
     */
    private void setSearchResultDistanceLabels(List<Listing> listings) {
        if (listings == null)
            return;
        long distanceInterval = 5L;
        for (Listing listing : listings) {
            boolean distanceAboveSearchRadius = false;
            Double dist = listing.getDistance();
            if (dist != null)
                distanceAboveSearchRadius = dist > distanceInterval;

            if (distanceAboveSearchRadius) {
                // round to the nearest multiple of 5 miles, at least 5
                long actualRadius = Math.max(1L, Math.round(dist / 5.0)) * 5L;
                listing.setDistanceSearchLabel(actualRadius + " Miles Away");
                distanceInterval = actualRadius + 5L;
            }
        }
    }

    @Override
    public boolean shouldFinishOnFailure() {
        return false;
    }

    @Override
    public void onAuthorized(int requestCode) {
        // Only the filters request is handled, and FiltersActivity opens only when the current
        // user and their id are both present.
        if (requestCode == FILTERS_REQUEST_CODE) {
            User me = AuthManager.getCurrentUser();
            if (me != null && me.getEddiUserId() != null) {
                startActivityForResult(FiltersActivity.createIntent(this, me.getEddiUserId(), searchEditText.getText().toString()), 61);
            }
        }
    }

    @Override
    public void onAuthFailed(int requestCode) {
    }

    @Override
    protected void onFragmentsRestored(Fragment listFragment, Fragment contentFragment) {
        // isDualPane comes from the base activity; in dual pane the restored list fragment is
        // taken as the list.
        if (isDualPane)
            this.listFragment = (SearchListFragment) listFragment;
        // Each cast requires currentViewMode to match the type of the restored content fragment,
        // or ClassCastException is thrown.
        switch (currentViewMode) {
            case LIST_CONTENT:
                if (AppManager.isTablet())
                    this.contentFragment = contentFragment;
                else
                    this.listFragment = (SearchListFragment) contentFragment;
                break;
            case GRID:
                gridFragment = (GridFragment) contentFragment;
                break;
            case BIG_GRID:
                bigGridFragment = (BigGridFragment) contentFragment;
                break;
            case MAP:
                mapFragment = (MapFragment) contentFragment;
                mapController.setFragment(mapFragment);
                break;
            default:
                break;
        }
    }

    @Override
    protected Fragment getContentFragment() {
        // Mirrors onFragmentsRestored: in list mode phones use listFragment as the content, while
        // tablets use the detail held in contentFragment.
        Fragment fragment = null;
        switch (currentViewMode) {
            case LIST_CONTENT:
                fragment = AppManager.isTablet() ? contentFragment : listFragment;
                break;
            case GRID:
                fragment = gridFragment;
                break;
            case BIG_GRID:
                fragment = bigGridFragment;
                break;
            case MAP:
                fragment = mapFragment;
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listener that was created with this activity in initSearchBar.
        searchEditText.setOnEditorActionListener(null);
    }
}
