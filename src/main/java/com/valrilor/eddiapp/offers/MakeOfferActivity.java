package com.valrilor.eddiapp.offers;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrilor.eddiapp.AbstractHeaderActivity;
import com.valrilor.eddiapp.PanelSize;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;

public class MakeOfferActivity extends AbstractHeaderActivity {
	private MakeOfferFragment makeOfferFragment;
	
	public static Intent createIntent(Context context, Listing listing) {
		Intent i = new Intent(context, MakeOfferActivity.class);
		Bundle b = new Bundle();
		// This is the same key ManageOfferActivity uses to read the listing back.
		b.putParcelable("com.valrilor.eddiapp.listing".toString(), listing);
		i.putExtras(b);
		return i;
	}

    @Override
    public boolean shouldFinishOnFailure() {
        return true;
    }

	@Override
    public void onBack(View view) {
    	onBackPressed();
    }

	@Override
	protected PanelSize getHeaderType() {
        return PanelSize.TALL;
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_common_container;
	}

	@Override
	protected View getDesiredCenterView() {
		return createHeaderTextView(this, "make offer");
	}

	@Override
	protected View getDesiredRightView() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		
		FragmentManager frgManager = getFragmentManager();
        // On recreation the manager restores the tagged fragment, so adding it again would stack a
        // second copy in the container.
        makeOfferFragment = (MakeOfferFragment) frgManager.findFragmentByTag("MakeOfferFragment"); 
        if (makeOfferFragment == null) {
        	makeOfferFragment = new MakeOfferFragment();
        	// The fragment receives the activity's extras unchanged, listing included.
        	makeOfferFragment.setArguments(extras);
        	FragmentTransaction fragmentTransaction = frgManager.beginTransaction();
            fragmentTransaction.add(R.id.container, makeOfferFragment, "MakeOfferFragment");
            fragmentTransaction.commit();
            // Runs the add now so the fragment is attached before onCreate returns.
            frgManager.executePendingTransactions();
        }
	}
}
