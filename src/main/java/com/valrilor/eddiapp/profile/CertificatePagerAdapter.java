/*
 * Binds each certificate into an inflatable_certificate view for the certificate pager, and gives
 * the image view an Activity through ActivityProvider. It depends on its CertificatesPagerFragment
 * in two ways: that fragment's looping pager adapter decides which certificate counts as selected,
 * and its Activity is used to build image URLs.
 */
package com.valrilor.eddiapp.profile;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Certificate;
import com.valrilor.eddiapp.net.dto.ImageSize;
import com.valrilor.eddiapp.views.pager.adapter.BindingArrayAdapter;

class CertificatePagerAdapter extends BindingArrayAdapter implements ActivityProvider {
	
	final CertificatesPagerFragment fragment;

	public CertificatePagerAdapter(CertificatesPagerFragment fragment, Context context) {
		super(context, R.layout.inflatable_certificate);
		this.fragment = fragment;
	}

	@Override
	public void bindView(Object item, View view) {
        Certificate certificate = (Certificate) item;
        // Requires fragment.pagerAdapter, which only setCertificates creates. A certificate is
        // selected when it equals the pager's current item. The two URLs passed next differ only
        // in the last getImageUrl flag, and the view receives both along with its selected state.
        boolean selected = fragment.pagerAdapter.getCurrentItem().equals(certificate);
        ((CenteringPagerImageView) view.findViewById(R.id.certificate_iv))
                .setStateImages(this,
                        certificate
                                .getImageUrl(getActivity(), ImageSize.Medium, false),
                        certificate
                                .getImageUrl(getActivity(), ImageSize.Medium, true));
        ((CenteringPagerImageView) view.findViewById(R.id.certificate_iv))
                .setSelected(selected);
    }

	@Override
	public Activity getActivity() {
		return fragment.getActivity();
	}
}
