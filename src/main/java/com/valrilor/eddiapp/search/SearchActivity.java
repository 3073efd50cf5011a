/*
 * Lets the user enter keywords and toggle three category buttons, then runs a listing search
 * through a loader and opens the results screen. onSearch, showRollup, hideRollup and
 * resubmitSearch each go through submitSearch, which fills the shared searchInfo with category ids
 * and the user id and calls executeSearch only for non-empty keywords. executeSearch adds
 * location, hides the keyboard, shows a spinner and restarts the loader, whose request is built
 * from searchInfo in onCreateLoader. onLoadFinished passes the result to onListingsLoaded, which
 * opens results or shows a message.
 */
package com.valrilor.eddiapp.search;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.RadioImageSelectListener;
import com.valrilor.eddiapp.RadioImageView;
import com.valrilor.eddiapp.location.LocationTracker;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingsSearchRequest;
import com.valrilor.eddiapp.net.dto.SearchInfo;
import com.valrilor.eddiapp.util.AppManager;
import com.valrilor.eddiapp.views.SpinnerParams;
import com.valrilor.eddiapp.views.ViewFactory;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AbstractBaseActivity implements LoaderManager.LoaderCallbacks {

    private static final String TAG12 = SearchActivity.class.getSimpleName();

    SearchInfo searchInfo;

    private ArrayList<String> productTypeIds = new ArrayList<>();
    private String lastKeywords;
    /**
     * Static, so it is shared by every instance and outlives the activity until clearLastLocation
     * resets it.
     */
    private static Location lastLocation;

    RadioImageSelectListener radioGroupListener = new SearchRadioListener(this);

    // UI references go here:
    RadioImageView vehiclesButton;
    RadioImageView itemsButton;
    RadioImageView rentalsButton;
    DeletableEditTextField searchField;

    public static Location getSearchedLocation() {
        return lastLocation;
    }

    /**
     * The first call with no stored location takes the tracker's best-known one and keeps it for
     * later searches; if the tracker has none, the info's coordinates are left unchanged.
     */
    public static void setSearchInfoLocation(SearchInfo info) {
        if (lastLocation == null) {
            lastLocation = LocationTracker.INSTANCE.getBestKnownLocation();
        }
        if (lastLocation != null) {
            info.setClientLatitude(lastLocation.getLatitude());
            info.setClientLongitude(lastLocation.getLongitude());
        }

    }

    public static void clearLastLocation(){lastLocation = null;}

    private void executeSearch() {
        // Only clear the 'useSavedSearch' flag when the keywords changed.
        if (lastKeywords != null && !lastKeywords.equals(searchInfo.getKeywords())) {
            searchInfo.setUseSavedSearch(false);
        }

        setSearchInfoLocation(searchInfo);
        // Recorded after the comparison, so the next search is checked against these keywords; on
        // the first search lastKeywords is null and the saved-search flag is kept.
        lastKeywords = searchInfo.getKeywords();

        hideSoftKeyboard();

        showCustomRollup((SpinnerParams) null);
        // Restarting with the same id drops any earlier load and calls onCreateLoader again, so
        // each submit queries with the current searchInfo.
        getLoaderManager().restartLoader(30, null, this);
    }

    private void collectProductTypeIds() {
        // Cleared first so a button that was unchecked since the last submit no longer contributes
        // its id; each checked button adds its own fixed id.
        productTypeIds.clear();
        if (itemsButton.isChecked()) {
            productTypeIds.add("00000000-0000-0000-0000-000000000000");
        }
        if (vehiclesButton.isChecked()) {
            productTypeIds.add("00000000-0000-0000-0000-000000000001");
        }
        if (rentalsButton.isChecked()) {
            productTypeIds.add("00000000-0000-0000-0000-000000000002");
        }
    }

    private void submitSearch() {
        collectProductTypeIds();
        searchInfo.setProductTypeIdList(productTypeIds);

        // The user id is filled in only once, and only while someone is logged in.
        if (searchInfo.getUserId() == null && AuthManager.isLoggedIn()) {
            String userId = AuthManager.getCurrentUser().getEddiUserId();
            searchInfo.setUserId(userId);
        }
        // With null or empty keywords nothing is sent and no spinner appears, even though the
        // category ids were already stored.
        if (searchInfo.getKeywords() != null && searchInfo.getKeywords().length() > 0) {
            executeSearch();
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        final View view = inflater.inflate(R.layout.activity_search, null);

        searchField = (DeletableEditTextField) view.findViewById(R.id.search_et);

        vehiclesButton = (RadioImageView) view.findViewById(R.id.btn_vehicles);
        itemsButton = (RadioImageView) view.findViewById(R.id.btn_items);
        rentalsButton = (RadioImageView) view.findViewById(R.id.btn_rentals);

        vehiclesButton.setGroup(radioGroupListener);
        itemsButton.setGroup(radioGroupListener);
        rentalsButton.setGroup(radioGroupListener);

        // A new SearchInfo is made each time the content view is built, so earlier criteria do not
        // carry over.
        searchInfo = new SearchInfo();

        view.findViewById(R.id.search_iv).setOnClickListener(new SearchButtonClickListener(this));

        searchField.editText.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchField.editText.addTextChangedListener(new SearchTextWatcher(this));

        return view;
    }

    public void onListingsLoaded(Loader<List<Listing>> loader, List<Listing> listings) {

        // The spinner is cleared before the branch, so it goes away whether or not results came
        // back.
        showContent();

        // A null list and an empty one are both reported as no results.
        if (listings != null && listings.size() > 0) {

            Log.i(TAG12, listings.toString());

            ArrayList<Listing> responseList = new ArrayList<>();
            responseList.addAll(listings);

            startActivity(SearchResultsActivity.createIntent(this, responseList, searchInfo));
        } else {
            showTextMessage("No results were returned.");
        }
    }


    @Override
    public boolean shouldFinishOnFailure() {
        return false;
    }

    @Override
    public void onBack(View view) {
        finish();
    }

    @Override
    public Loader<List<Listing>> onCreateLoader(int id, Bundle args) {
        return new ApiLoader<>(this, new ListingsSearchRequest(searchInfo));
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The casts hold because onCreateLoader is the only source of loaders here and it builds
        // one for a list of listings.
        onListingsLoaded((Loader<List<Listing>>)loader, (List<Listing>)data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    protected void onPause() {
        super.onPause();

        // The location is captured before the tracker is stopped, and only when none is stored, so
        // an earlier location is kept.
        if (LocationTracker.INSTANCE.isListening()) {
            if (lastLocation == null) {
                lastLocation = LocationTracker.INSTANCE.getBestKnownLocation();
            }

            LocationTracker.INSTANCE.stopListening();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        searchField.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first so the forced soft keyboard opens on the search field.
        imm.showSoftInput(searchField.editText, InputMethodManager.SHOW_FORCED);

        if (!LocationTracker.INSTANCE.isListening()) {
            LocationTracker.INSTANCE.startListeningFor(10000L);
        }
    }


    public void onSavedSearch(View view) {
        // Tablets show the saved searches as a fragment inside this screen; other devices open
        // SavedSearchActivity.
        if (AppManager.isTablet()) {
            presentFragment(new SavedSearchesFragment(), new ViewFactory("Saved Searches"));
        } else {
            startActivity(new Intent(SearchActivity.this, SavedSearchActivity.class));
        }
    }

    public void onSearch(String keywords) {
        searchInfo.setKeywords(keywords);
        submitSearch();
    }

    /**
     * showRollup, hideRollup and resubmitSearch all just rerun submitSearch with the current
     * keywords and buttons.
     */
    public void showRollup() {
        submitSearch();
    }

    public void hideRollup() {
        submitSearch();
    }

    public void resubmitSearch() {
        submitSearch();
    }
}
