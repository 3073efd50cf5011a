/*
 * Hosts CongratulationsFragment in the shared container layout under a fixed "Congratulations!"
 * header. createIntent writes the listing, transaction, accepted-offer buyer id and navigation
 * flag into the extras. onCreate hands that whole bundle to the fragment as its arguments, so the
 * fragment reads exactly these keys.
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
import com.valrilor.eddiapp.net.dto.Transaction;

public class CongratulationsActivity extends AbstractHeaderActivity {
    /**
     * These extra keys are shared with CongratulationsFragment, which reads its arguments under
     * the same names.
     */
    public static final String TRANSACTION_EXTRA = "Transaction";
    public static final String NAVIGATION_FROM_OBJECT_EXTRA = "NavigationFromObject";
    public static final String ACCEPTED_OFFER_BUYER_ID_EXTRA = "AcceptedOfferBuyerId";

    private CongratulationsFragment congratulationsFragment;

    /**
     * navigationFromObject true gives the seller's view, which messages acceptedOfferBuyerId;
     * false gives the buyer's view, where acceptedOfferBuyerId may be null, as
     * BuyTransactionCallback passes it.
     */
    public static Intent createIntent(Context context, Listing listing, Transaction trans, String acceptedOfferBuyerId, boolean navigationFromObject) {
        Intent intent = new Intent(context, CongratulationsActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("com.valrilor.eddiapp.listing".toString(), listing);
        b.putParcelable(TRANSACTION_EXTRA, trans);
        b.putString(ACCEPTED_OFFER_BUYER_ID_EXTRA, acceptedOfferBuyerId);
        b.putBoolean(NAVIGATION_FROM_OBJECT_EXTRA, navigationFromObject);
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
        return createHeaderTextView(this, "Congratulations!");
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
        // Unlike BuyActivity, super.onCreate can run first here because the header text is
        // constant and needs no extras.
        super.onCreate(savedInstanceState);
        Bundle args = getIntent().getExtras();

        // check to see if fragment was already added
        FragmentManager fragmentManager = getFragmentManager();
        // Looking the fragment up by tag keeps a restored copy from being added a second time
        // after the activity is recreated.
        congratulationsFragment = (CongratulationsFragment)fragmentManager.findFragmentByTag("CongratulationsFragment");

        // not added yet so create
        if (congratulationsFragment == null) {
            congratulationsFragment = new CongratulationsFragment();
            // The same extras bundle becomes the fragment's arguments, so the keys written in
            // createIntent are the ones the fragment reads.
            congratulationsFragment.setArguments(args);
            FragmentTransaction t = fragmentManager.beginTransaction();
            t.add(R.id.container, congratulationsFragment, "CongratulationsFragment");
            t.commit();
            fragmentManager.executePendingTransactions();
        }
    }
}
