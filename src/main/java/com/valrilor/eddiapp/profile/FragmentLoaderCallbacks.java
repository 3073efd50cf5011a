package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.LoaderCallbacks;

import java.util.List;

/**
 * Untyped bridge from the loader framework to an UpdatableListViewFragment. Results must be Lists, or the cast
 * in onResult fails.
 */
class FragmentLoaderCallbacks extends LoaderCallbacks {

	final UpdatableListViewFragment fragment;

	FragmentLoaderCallbacks(UpdatableListViewFragment fragment, AbstractBaseFragment owner) {
		super(owner);
		this.fragment = fragment;
	}

	@Override
	public void onResult(Object resp) {
		deliverItems((List)resp);
	}

	public void deliverItems(List items) {
		fragment.onItemsLoaded(items);
	}

	@Override
	public Loader onCreateLoader(int id, Bundle bundle) {
		return fragment.createLoader(id, bundle);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		// Reset drops the items, so the adapter holds nothing from a discarded loader.
		fragment.clearAdapter(loader);
	}

}
