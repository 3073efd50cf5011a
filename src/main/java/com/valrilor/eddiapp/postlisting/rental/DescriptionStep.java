/*
 * Rental description step that gives its string resources to the base description fragment and
 * always reports its content as not ready.
 */
package com.valrilor.eddiapp.postlisting.rental;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.base.DescriptionFragment;

public class DescriptionStep extends DescriptionFragment {

	@Override
	public boolean isContentReady() {
		return false;
	}

	@Override
	protected int getDescriptionMissingError() {
		return R.string.list_item_property_description;
	}

	@Override
	protected int getDescriptionTitle() {
		return R.string.list_item_property_description;
	}

}
