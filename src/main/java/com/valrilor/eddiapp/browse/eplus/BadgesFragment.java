/*
 * Phone-only fragment that holds the swipeable badge pager. onCreateView must run before
 * setBadges, getBadge or getItemCount, because it creates the pager and the BadgePagerAdapter they
 * use. setBadges refills that adapter and wraps it in a new ListPagerAdapter, which reports page
 * changes to the listener it is given.
 */
package com.valrilor.eddiapp.browse.eplus;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Badge;
import com.valrilor.eddiapp.views.pager.CenteringEddiViewPager;
import com.valrilor.eddiapp.views.pager.PagerWrapper;
import com.valrilor.eddiapp.views.pager.adapter.ItemSelectedListener;
import com.valrilor.eddiapp.views.pager.adapter.ListPagerAdapter;

import java.util.List;

public class BadgesFragment extends AbstractBaseFragment {

    private static final int layoutRes = R.layout.inflatable_eplus_badge;

    CenteringEddiViewPager pager;
    PagerAdapter pagerAdapter;
    BadgePagerAdapter badgeAdapter;

    public Badge getBadge(int position) {
        return (Badge)badgeAdapter.getItem(position);
    }

    /**
     * Every call replaces both the adapter contents and the pager adapter, so repeated calls don't
     * append badges or stack pager adapters.
     */
    public void setBadges(List<Badge> data, ItemSelectedListener listener) {
        this.badgeAdapter.clear();
        this.badgeAdapter.addAll(data);
        this.pagerAdapter = new ListPagerAdapter<>(
                PagerWrapper.of(pager), badgeAdapter, listener,
                0.25f
        );
        this.pager.setAdapter(pagerAdapter);
        // Opens on the page at index 2 rather than the first one. EPlusActivity reads
        // getCurrentItem right after this to choose the badge it shows first.
        this.pager.setCurrentItem(2);
    }

    @Override
    public boolean isContentReady() {
        return false;
    }

    /**
     * Counts the badge adapter, not the pager adapter, so the result is zero until setBadges has
     * added data.
     */
    public int getItemCount() {
        return badgeAdapter.getCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_review_pager, null);

        pager = (CenteringEddiViewPager)root.findViewById(R.id.review_pager);
        badgeAdapter = new BadgePagerAdapter(this, getActivity());

        return root;
    }
}
