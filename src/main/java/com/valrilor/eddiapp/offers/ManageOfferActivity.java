package com.valrilor.eddiapp.offers;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valrilor.eddiapp.AbstractHeaderActivity;
import com.valrilor.eddiapp.PanelSize;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;

public class ManageOfferActivity extends AbstractHeaderActivity {
	private OffersFragment manageOffersFragment;
	private String listingId;
	private Listing listing;

    public static Intent createIntent(Context context, Listing listing) {
        Intent i = new Intent(context, ManageOfferActivity.class);
        
        Bundle b = new Bundle();
        // This key must match the getParcelable lookup in onCreate.
        b.putParcelable("com.valrilor.eddiapp.listing".toString(), listing);
        
        i.putExtras(b);
        return i;
    }

    @Override
    public boolean shouldFinishOnFailure() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an intent carrying extras; getExtras() returns null otherwise.
        listingId = getIntent().getExtras().getString("com.valrilor.eddiapp.listingID");
        listing = (Listing) getIntent().getExtras().getParcelable("com.valrilor.eddiapp.listing".toString());
	
        FragmentManager frgManager = getFragmentManager();
        // After recreation the existing tagged fragment is reused instead of adding a duplicate.
        manageOffersFragment = (OffersFragment) frgManager.findFragmentByTag("ManageOffersFragment"); 
        if (manageOffersFragment == null) {
        	manageOffersFragment = new OffersFragment();
        	// Unlike MakeOfferActivity, the fragment gets arguments built from the listing, not
        	// the raw extras.
        	manageOffersFragment.setArguments(OffersFragment.createArguments(listing));
        	FragmentTransaction fragmentTransaction = frgManager.beginTransaction();
            fragmentTransaction.add(R.id.container, manageOffersFragment, "ManageOffersFragment");
            fragmentTransaction.commit();
            // Executes the add immediately so the fragment is attached when onCreate returns.
            frgManager.executePendingTransactions();
        }
    }
    
    @Override
    public void onBack(View view) {
        onBackPressed();
    }
    
    @Override
    protected int getContentView() {
        return R.layout.fragment_common_container;
    }

    @Override
    protected View getDesiredCenterView() {
        ImageView centerView = new ImageView(this);
        centerView.setImageResource(R.drawable.icon_header_listings);
        return centerView;
    }
    
    @Override
    protected PanelSize getHeaderType() {
        return PanelSize.TALL;
    }

    @Override
    protected View getDesiredRightView() {
        return null;
    }
}
