/*
 * Shows the user's watch list through the list-and-content base activity, which handles layout and
 * fragment restore. It keeps a list fragment and an optional product detail fragment in fields and
 * exposes them through getListFragment and getContentFragment. A tapped row opens its listing in
 * the detail pane on tablets and in a separate product detail activity on phones.
 */
package com.valrilor.eddiapp.profile;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.UpdatableListAndContentActivity;
import com.valrilor.eddiapp.browse.ProductDetailActivity;
import com.valrilor.eddiapp.browse.ProductDetailFragment2;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.WatchListing;
import com.valrilor.eddiapp.util.AppManager;

public class WatchListActivity extends
        UpdatableListAndContentActivity<WatchListing> {
    private static final String TAG = WatchListActivity.class.getSimpleName();

    private UpdatableListViewFragment<WatchListing> listFragment;

    private ProductDetailFragment2 detailFragment;

    /**
     * The base activity hands back the fragments it restored; both casts are unchecked.
     */
    @Override
    protected void onFragmentsRestored(Fragment listFragmentRestored,
            Fragment contentFragmentRestored) {
        this.listFragment = ((UpdatableListViewFragment<WatchListing>) listFragmentRestored);
        this.detailFragment = ((ProductDetailFragment2) contentFragmentRestored);
    }

    @Override
    public boolean shouldFinishOnFailure() {
        return true;
    }

    @Override
    protected Fragment getContentFragment() {
        return this.detailFragment;
    }

    @Override
    protected View getDesiredCenterView() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.icon_header_watching);
        return imageView;
    }

    @Override
    protected View getDesiredRightView() {
        return null;
    }

    @Override
    protected UpdatableListViewFragment<WatchListing> getListFragment() {
        return this.listFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A new list fragment and no detail fragment on a fresh start.
        if (savedInstanceState == null) {
            Log.i(TAG, "WatchListActivity: create new Fragments");
            this.listFragment = new WatchlistFragment();
            this.detailFragment = null;
        }
        // After recreation the fragments are found again by tag.
        if (this.listFragment == null) {
            this.listFragment = (UpdatableListViewFragment<WatchListing>) getFragmentManager()
                    .findFragmentByTag("list_fragment");
        }
        if (this.detailFragment == null) {
            this.detailFragment = (ProductDetailFragment2) getFragmentManager()
                    .findFragmentByTag("content_fragment");
        }
        // The fields are set before super.onCreate runs, so getListFragment and getContentFragment
        // already return them during it.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // On tablets the row is marked activated and a new detail fragment for its listing id
        // replaces the old one in the content pane.
        if (AppManager.isTablet()) {
            this.listFragment.setActivatedPosition(position);
            this.detailFragment = ProductDetailFragment2
                    .newInstanceFromId(
                            ((WatchListing) this.listFragment.getAdapter()
                                    .getItem(position)).getListingId(), false);
            showCurrentContentFragment();
        } else {
            // On phones only the listing id of the tapped item is passed on to the new activity.
            startActivity(ProductDetailActivity
                    .createIntentForListingId(
                            this,
                            ((Listing) listFragment.getAdapter().getItem(
                                    position)).getListingId(), false, false));
        }
    }
}
