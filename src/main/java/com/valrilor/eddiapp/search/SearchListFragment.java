/*
 * The list form of the search results, which reports its content as never ready and its items as
 * not removable.
 */
package com.valrilor.eddiapp.search;

public class SearchListFragment extends SearchResultsBaseFragment {
	@Override
	public boolean isContentReady() {
		return false;
	}
	@Override
	protected boolean getHasRemovableItems() {
		return false;
	}
}
