/*
 * Builds the tablet certificate list rows. Each row shows a certificate icon, and clicking it
 * fills the activity's certificate detail panel through CertificateClickListener. Rows are
 * recycled, and each view's tag records the certificate it was last bound to.
 */
package com.valrilor.eddiapp.profile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Certificate;
import com.valrilor.eddiapp.net.dto.ImageSize;
import com.valrilor.eddiapp.util.ImageDisplayHelper;

// Adapter for the certificate list
class CertificateListAdapter extends ArrayAdapter<Certificate> {
	final MyOrOthersCertificatesTabletActivity activity;

	public CertificateListAdapter(final MyOrOthersCertificatesTabletActivity activity, final Context context, final int layout) {
		super(context, layout);
		this.activity = activity;
	}

	@Override
	public View getView(final int position, final View convView,
			final ViewGroup parent) {
		View ret = convView;
		Certificate certificate = this.getItem(position);
		if (convView == null) {
			// Inflate only if there's nothing
			ret = activity.getLayoutInflater().inflate(R.layout.activity_myorothers_certificates_tablet_listview_certificate_view, null);
		}
		// The tag holds the certificate last bound to this view. When it equals the current item,
		// the image and click listener are already correct and rebinding is skipped. A freshly
		// inflated view has no tag, so it is always bound.
		if (!certificate.equals(ret.getTag())) {
			// Different item: rebind the view
			ret.setTag(certificate);
			ImageView imgView = (ImageView) ret.findViewById(R.id.myOrOthersCertificatesTabletActivity_certificate_listview_item_imageview_ID);
			// The icon is a drawable resource id from getIconResource, passed to the helper as its
			// decimal string.
			ImageDisplayHelper.loadPlainImage(certificate.getIconResource(activity, ImageSize.Small, false) + "", imgView, activity);
			
			imgView.setOnClickListener(new CertificateClickListener(this, certificate));
				
		}
		return ret;
	}
}
