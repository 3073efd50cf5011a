/*
 * Hosts the purchase screen for one listing. createIntent packs the listing into the extras, and
 * onCreate unpacks it and adds a BuyFragment with the same listing to the shared container layout.
 * The header shows text derived from the listing in a tall panel, and the header's back action
 * behaves like the system back button.
 */
package com.valrilor.eddiapp.buy;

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

public class BuyActivity extends AbstractHeaderActivity {
    private Listing listing;
    private BuyFragment buyFragment;

    public static Intent createIntent(Context context, Listing listing) {
        Intent intent = new Intent(context, BuyActivity.class);
        Bundle b = new Bundle();
        // The key must match the one read in onCreate and in BuyFragment, or the listing arrives
        // as null.
        b.putParcelable("com.valrilor.eddiapp.listing".toString(), listing);
        intent.putExtras(b);
        return intent;
    }

    @Override
    public boolean shouldFinishOnFailure() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_common_container;
    }

    @Override
    protected View getDesiredCenterView() {
        return createHeaderTextView(this, Listing.getHeaderTitle(listing));
    }

    @Override
    protected View getDesiredRightView() {
        return null;
    }

    @Override
    protected PanelSize getHeaderType() {
        return PanelSize.TALL;
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because getDesiredCenterView uses listing, so it has to be
        // set before the base class can ask for header views.
        listing = getIntent().getExtras().getParcelable("com.valrilor.eddiapp.listing".toString());
        super.onCreate(savedInstanceState);

        // check to see if fragment was already added
        FragmentManager fragmentManager = getFragmentManager();
        // After a configuration change the fragment manager restores the fragment under its tag,
        // so looking it up first keeps a second copy from being added.
        buyFragment = (BuyFragment)fragmentManager.findFragmentByTag("BuyFragment");

        // not added yet so create
        if (buyFragment == null) {
            buyFragment = new BuyFragment();
            buyFragment.setArguments(BuyFragment.createArguments(listing));
            FragmentTransaction t = fragmentManager.beginTransaction();
            t.add(R.id.container, buyFragment, "BuyFragment");
            t.commit();
            // Runs the add at once, so buyFragment is attached by the time onCreate returns.
            fragmentManager.executePendingTransactions();
        }
    }
}
