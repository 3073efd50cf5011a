/*
 * Fragment that inflates a single layout resource given to its constructor. The resource id is
 * saved in the instance state and read back when the fragment is recreated.
 */
package com.valrilor.eddiapp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lint objects to fragments with non-default constructors, because the framework recreates them
 * with the no-argument one.
 */
@SuppressLint("ValidFragment")
public class SimpleLayoutFragment extends AbstractBaseFragment {

    private int layoutResId;

    /**
     * Used when the framework recreates the fragment; layoutResId stays 0 until it is restored
     * from the saved state.
     */
    public SimpleLayoutFragment() {
    }

    public SimpleLayoutFragment(int layoutId) {
        layoutResId = layoutId;
    }

    @Override
    public boolean isContentReady() {
        // Always false, whatever has been inflated.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A saved id replaces the constructor's id. A bundle without the key yields 0, which leads
        // to the exception below.
        if (savedInstanceState != null) {
            layoutResId = savedInstanceState.getInt("layoutResourceId");
        }
        if (layoutResId == 0) {
            throw new IllegalArgumentException("SimpleFragment: intended to be used with a layout resource id");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Saves the id under the same key that onCreateView reads, so a recreated fragment
        // inflates the same layout.
        outState.putInt("layoutResourceId", layoutResId);
    }

}
