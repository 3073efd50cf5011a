/*
 * Loader callbacks that fetch the root categories through an ApiLoader and fill the fragment's
 * adapter. On a result the overlay is removed even when the list is null; a non-null list then
 * replaces the adapter contents, and refreshSelection re-checks wanted categories against the new
 * rows. A loader reset empties the adapter.
 */
package com.valrilor.eddiapp.postlisting.category;

import android.content.Loader;
import android.os.Bundle;
import android.util.Log;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.EddiCategory;
import com.valrilor.eddiapp.net.dto.GetRootCategoriesRequest;

import java.util.List;

class CategoryLoaderCallbacks extends LoaderCallbacks<List<EddiCategory>> {

    final CategoryFragment fragment;

    CategoryLoaderCallbacks(CategoryFragment fragment, AbstractBaseFragment callbackFragment) {
        super(callbackFragment);
        this.fragment = fragment;
    }

    @Override
    public Loader<List<EddiCategory>> onCreateLoader(int i, Bundle bundle) {
        return new ApiLoader<>(fragment.getActivity(),
                new GetRootCategoriesRequest());
    }

    @Override
    public void onResult(List<EddiCategory> eddiCategories) {
        Log.i(CategoryFragment.TAG, "Hide Spinner:"+fragment);
        fragment.removeOverlay();
        if(eddiCategories != null) {
            // Logs the first category, or null for an empty list, so get(0) is never called on an
            // empty list.
            Log.i(CategoryFragment.TAG, "Finish loading: "+String.valueOf(eddiCategories.isEmpty() ? null : eddiCategories.get(0)));
            fragment.adapter.clear();
            fragment.adapter.addAll(eddiCategories);
            fragment.refreshSelection();
        }
    }

    @Override
    public void onLoaderReset(Loader<List<EddiCategory>> eddiCategories) {
        fragment.adapter.clear();
    }
}
