package com.valrilor.eddiapp.profile;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrilor.eddiapp.OverscrollListView;
import com.valrilor.eddiapp.OverscrollListener;
import com.valrilor.eddiapp.R;

import java.util.List;

/**
 * Adds support to this UpdatableListViewFragment for Overscroll functionality and updating a refresh header.
 * Uses a Measurable child to the ListView to satisfy the size requirement for the overscroll listener.
 *
 */
public abstract class OverscrollListFragment<T> extends UpdatableListViewFragment<T> implements OverscrollListener {
	/**
	 * The same list view as the base class's listView, cast once in onCreateView.
	 */
	OverscrollListView overscrollListView;
	private Drawable defaultHeader;
	private Drawable refreshHeader;
	private Drawable loadingHeader;

	/**
	 * Nothing to do on release; the reload starts in onUpdating.
	 */
	@Override
	public void onReleased() {	//optional callback
	}

	@Override
	public void onMaxed() {
		overscrollListView.setOverscrollHeader(refreshHeader);
	}

	@Override
	public void onReturned() {
		overscrollListView.setOverscrollHeader(defaultHeader);
	}

	@Override
	public void onUpdating() {
		overscrollListView.setOverscrollHeader(loadingHeader);
		// Pull to refresh restarts the main loader, and the spinner shows only if it really
		// restarted.
		if(restartLoader2(getLoaderMainId(), null, loaderCallbacks))
			clearOverlay();
	}

	@Override
	public OverscrollListView getListView() {
		// Null until onCreateView has run.
		return overscrollListView;	//add overscroll wrapping
	}

	@Override
	public void setListings(final List<T> items) {
		// Release before the null check in super, so the pulled header closes even when the load
		// returns nothing.
		overscrollListView.release();

		super.setListings(items);	//update whatever list this belongs to
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    BitmapDrawable image = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.icon_pull_down));
	    image.setGravity(Gravity.CENTER);	//show desired graphic for refresh
	    defaultHeader = image;
	    // All three headers share one drawable, so the image is the same in every overscroll
	    // state.
	    refreshHeader = image;
	    loadingHeader = image;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Super creates the list view, which must exist before it is configured here.
		final View view = super.onCreateView(inflater, container, savedInstanceState);
		overscrollListView = (OverscrollListView)super.getListView();
		// An inflated row gives the overscroll list a size to measure its maximum pull.
		overscrollListView.updateMaxOverscroll(getActivity().getLayoutInflater().inflate(getMeasurableChildViewResource(), null));
		overscrollListView.setOverscrollListener(this);
		overscrollListView.setOverscrollHeader(defaultHeader);	//show "pull down" header
		return view;
	}

}
