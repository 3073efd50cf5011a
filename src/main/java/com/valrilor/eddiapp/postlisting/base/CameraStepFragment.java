/*
 * Wizard step for listing images: it keeps the listing's image id array on load and writes the
 * same array back on save. The step counts as complete, which allows advancing or finishing, once
 * that array is non-null.
 */
package com.valrilor.eddiapp.postlisting.base;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.postlisting.ListItemFragment;
import com.valrilor.eddiapp.postlisting.ListingDataProvider;

public class CameraStepFragment extends ListItemFragment implements ListingDataProvider {
	private String[] imageIds;

	@Override
	public void loadListingData(Listing listing) {
		imageIds = listing.getImageIds();
	}

	@Override
	public boolean isContentReady() {
		return false;
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_wizard_camera;
	}

	@Override
	protected int getRepresentationDrawable() {
		return R.drawable.icon_listings_00007;
	}

	@Override
	public boolean canAdvance() {
		return isStepComplete();
	}

	@Override
	public boolean canFinish() {
		return isStepComplete();
	}

	@Override
	public boolean isStepComplete() {
		// An empty array still counts as complete; only null does not.
		return imageIds != null;
	}

	@Override
	public void setListingData(Listing listing) {
		listing.setImageIds(imageIds);
	}
}
