/*
 * Hosts a CenteringViewPager that shows certificates through a LoopingPagerAdapter wrapped around
 * a CertificatePagerAdapter. onCreateView must run first, because it finds the pager and creates
 * the item adapter. setCertificates then fills that adapter and builds a fresh looping adapter.
 * getDefaultPosition is usable only after setCertificates; getCertificate and getItemCount read
 * the item adapter directly.
 */
package com.valrilor.eddiapp.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Certificate;
import com.valrilor.eddiapp.views.pager.CenteringViewPager;
import com.valrilor.eddiapp.views.pager.PagerWrapper;
import com.valrilor.eddiapp.views.pager.adapter.ItemSelectedListener;
import com.valrilor.eddiapp.views.pager.adapter.LoopingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Certificate pager
 */
public class CertificatesPagerFragment extends AbstractBaseFragment {

	LoopingPagerAdapter<Certificate> pagerAdapter;

    CertificatePagerAdapter adapter;
    CenteringViewPager CenteringViewPager;
	private static final int LAYOUT_ID = R.layout.inflatable_certificate;

	/**
	 * Returns num empty Certificate objects, or an empty list when num is zero or negative.
	 */
	public static List<Certificate> createPlaceholders(int num) {
		List<Certificate> temp = new ArrayList<Certificate>();
        for (int i = 0; i < num; i++)
        	temp.add(new Certificate());
		return temp;
	}
	
	/**
	 * Replaces every item before building the looping adapter, so the new pager adapter starts
	 * from the complete list. A new LoopingPagerAdapter is created on each call and then reset to
	 * its starting position.
	 */
	public void setCertificates(List<Certificate> certificates, ItemSelectedListener itemSelectedLister) {
		adapter.clear();
		adapter.addAll(certificates);
		pagerAdapter = new LoopingPagerAdapter<Certificate>(PagerWrapper.of(CenteringViewPager), 
				adapter, itemSelectedLister, 0.2f, 5);
		CenteringViewPager.setAdapter(pagerAdapter);
		pagerAdapter.resetPosition();
	}

    @Override
    public boolean isContentReady() {
        return false;
    }

    public Certificate getCertificate(int position) {
		return (Certificate) adapter.getItem(position);
	}

	public int getItemCount() {
		return adapter.getCount();
	}

    /**
     * Throws if setCertificates has not yet created pagerAdapter.
     */
    public int getDefaultPosition() {
        return pagerAdapter.getInitialPosition();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Inflated with a null root, so the layout root gets no parent layout params at this
    	// point.
    	View view = inflater.inflate(R.layout.fragment_certificates_pager, null);

        CenteringViewPager = (com.valrilor.eddiapp.views.pager.CenteringViewPager) view.findViewById(R.id.review_pager);
        adapter = new CertificatePagerAdapter(this, getActivity());

        return view;
    }
}
