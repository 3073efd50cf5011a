/*
 * Master-detail screen for one user's listings, built on UpdatableListAndContentActivity.
 * createIntent stores ListingsFragment arguments made from the user id under a private key.
 * onCreate either builds a new ListingsFragment from those arguments or, on recreation, finds the
 * fragments tagged "list_fragment" and "content_fragment". It does this before super.onCreate, so
 * getListFragment and getContentFragment already return them if the base class asks. A row click
 * opens a new ProductDetailFragment2 for that listing.
 */
package com.valrilor.eddiapp.profile;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.UpdatableListAndContentActivity;
import com.valrilor.eddiapp.browse.ProductDetailFragment2;
import com.valrilor.eddiapp.net.dto.Listing;

public class OthersListingsActivity extends UpdatableListAndContentActivity<Listing> {
    
    /**
     * Key for the nested Bundle that createIntent writes and onCreate reads back.
     */
    private static final String EXTRA_LISTINGS_BUNDLE = "otherslistings.bundle";
    
    private static final String TAG = OthersListingsActivity.class.getSimpleName();
    
    private UpdatableListViewFragment<Listing> listingsFragment;
    private ProductDetailFragment2 detailFragment;

    
    public static Intent createIntent( Activity sourceActivity, String userId ) {
    
        Intent intent = new Intent(sourceActivity, OthersListingsActivity.class);
        
        Bundle listingsFragmentBundle = ListingsFragment.newArguments(userId);
        
        intent.putExtra(EXTRA_LISTINGS_BUNDLE, listingsFragmentBundle);
        
        return intent;
    }
    
    
    @Override
    protected void onFragmentsRestored(Fragment listFragment, Fragment contentFragment ) {
        
        // Unchecked casts: the restored fragments must really be an UpdatableListViewFragment and
        // a ProductDetailFragment2, or a ClassCastException follows.
        listingsFragment = (UpdatableListViewFragment<Listing>)listFragment;
        detailFragment = (ProductDetailFragment2)contentFragment;
    }
    
    
    @Override
    public boolean shouldFinishOnFailure() {
        return true;
    }
    
    
    @Override
    protected Fragment getContentFragment() {
        return detailFragment;
    }
    
    @Override
    protected View getDesiredCenterView() {
        ImageView view = new ImageView(this);
        view.setImageResource(R.drawable.icon_header_listings);
        return view;
    }
    
    @Override
    protected UpdatableListViewFragment<Listing> getListFragment() {
        return listingsFragment;
    }
    
    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        
        /*
         * First creation: build new fragments.
         */
        if (savedInstanceState == null) {
            Log.i(TAG, "MyListingsActivity: create new Fragments");

            // getExtras() must be non-null, which holds for intents built by createIntent.
            final Bundle bundle = getIntent().getExtras().getBundle(EXTRA_LISTINGS_BUNDLE);
            
            listingsFragment = new ListingsFragment();
            listingsFragment.setArguments(bundle);
            // A new screen starts with no detail fragment until a row is clicked.
            detailFragment = null;
        }
        
        /*
         * This is hit during activity recreation due to configuration change.
         */
        if (listingsFragment == null) {
            // On first creation the fragment is already set and this lookup is skipped; otherwise
            // it is taken from the FragmentManager by tag.
            listingsFragment = (UpdatableListViewFragment<Listing>) getFragmentManager().findFragmentByTag("list_fragment");
        }
        
        if (detailFragment == null) {
            // On first creation no fragment has that tag, so detailFragment remains null.
            detailFragment = (ProductDetailFragment2) getFragmentManager().findFragmentByTag("content_fragment");
        }
        
        super.onCreate(savedInstanceState);
        
     }


    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {

        // Marks the clicked row as activated before building its detail.
        listingsFragment.setActivatedPosition(position);
        
        // The listing id comes from the adapter item at the clicked position, for example position
        // 2 gives the third listing. A new detail fragment is made on every click.
        detailFragment = ProductDetailFragment2.newInstanceFromId(
                ((Listing)listingsFragment.getAdapter().getItem(position)).getListingId(), false);
        
        showCurrentContentFragment();
    }
}
