/*
 * Shows search results in a GridView and picks the adapter by device: ListingGridAdapter on
 * tablets and GridAdapter otherwise, created once and kept in adapter7. onCreateView takes the
 * base fragment's list view as gridView. setColumns then reads the activity's orientation to
 * choose between the portrait and landscape column counts.
 */
package com.valrilor.eddiapp.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.util.AppManager;

public class GridFragment extends SearchResultsBaseFragment {
	/**
	 * Set by LikeClickListener just before a like request. Because it is static, one button is
	 * shared by every GridFragment instance.
	 */
	public static ButtonImageView lastLikeButton;
	private static final int gridItemLayout = R.layout.inflatable_search_grid_listing;
	ArrayAdapter<Listing> adapter7;
	GridView gridView;

	/**
	 * gridView is only assigned in onCreateView, so this must run after the view exists. For
	 * example, (2, 3) gives two columns in portrait and three in landscape.
	 */
	public void setColumns(int portrait, int landscape) {
		if (((AbstractBaseActivity) getActivity()).isLandscape()) {
			gridView.setNumColumns(landscape);
		} else {
			gridView.setNumColumns(portrait);
		}
	}

	@Override
	public boolean isContentReady() {
		return false;
	}

	@Override
	protected ArrayAdapter<Listing> getAdapter() {
		if (adapter7 == null) {
			if (AppManager.isTablet()) {
				adapter7 = new ListingGridAdapter(this, getActivity(), gridItemLayout);
			} else {
				adapter7 = new GridAdapter(this, getActivity(), gridItemLayout);
			}
		}
		return adapter7;
	}

	@Override
	protected int getContentView() {
		return R.layout.updatable_grid_view;
	}

	@Override
	protected boolean getHasRemovableItems() {
		return false;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// The layout from getContentView must supply a GridView as the list view, or this cast
		// throws ClassCastException.
		gridView = (GridView) getListView();
		gridView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
		return rootView;
	}
}
