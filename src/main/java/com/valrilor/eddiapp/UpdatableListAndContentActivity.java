package com.valrilor.eddiapp;

import android.widget.AdapterView;

import com.valrilor.eddiapp.profile.UpdatableListViewFragment;

/**
 * List and content activity whose list is an UpdatableListViewFragment of T items. Clicks on the
 * list rows come to this activity's onItemClick.
 */
public abstract class UpdatableListAndContentActivity<T> extends AbstractListAndContentActivity
		implements AdapterView.OnItemClickListener {

	@Override
	protected abstract UpdatableListViewFragment<T> getListFragment();

	/**
	 * The list fragment is known here both on a fresh start and after recreation, when
	 * onFragmentsRestored has handed it over.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (getListFragment() != null) {
			setAsListenerForFragment(getListFragment());
		}
	}

	protected void setAsListenerForFragment(UpdatableListViewFragment<T> fragment) {
		fragment.setOnItemClickListener(this);
	}
}
