/*
 * Hosts the saved-searches list as a full-screen activity under a tall header titled "Saved
 * Searches" with no right-hand view. onCreate adds the SavedSearchesFragment to the shared
 * container only when no fragment with its tag exists yet, so a recreated activity reuses the
 * restored fragment instead of stacking a second copy.
 */
package com.valrilor.eddiapp.search;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.valrilor.eddiapp.AbstractHeaderActivity;
import com.valrilor.eddiapp.PanelSize;
import com.valrilor.eddiapp.R;

public class SavedSearchActivity extends AbstractHeaderActivity {

    @Override
    public boolean shouldFinishOnFailure() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_common_container;
    }

    @Override
    protected PanelSize getHeaderType() {
        return PanelSize.TALL;
    }

    @Override
    protected View getDesiredCenterView() {
        return createHeaderTextView(this, "Saved Searches");
    }

    @Override
    protected View getDesiredRightView() {
        return null;
    }

    /**
     * The header's back button behaves exactly like the system back key.
     */
    @Override
    public void onBack(View v) {
	    onBackPressed();
    }

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        FragmentManager fragmentMan = getFragmentManager();
        FragmentTransaction fragTransaction = null;
        SavedSearchesFragment fragment;
        fragment = (SavedSearchesFragment) fragmentMan
                .findFragmentByTag("SavedSearchFragment");
        if (fragment == null) {
            fragment = new SavedSearchesFragment();
            fragTransaction = fragmentMan.beginTransaction();
            fragTransaction.add(R.id.container, fragment, "SavedSearchFragment");
            fragTransaction.commit();
            // Runs the add at once so the fragment is attached before onCreate returns, not later
            // on the next pass of the main thread.
            fragmentMan.executePendingTransactions();
        }
    }
}
