/*
 * Lets callers drive either a support ViewPager or an EddiViewPager through one object. Each
 * factory stores the view along with a PagerType tag. Every method switches on that tag, casts the
 * stored view to the matching class and forwards the call. Most calls keep their names, but page
 * changes go to setCurrentItem on a ViewPager and to scrollToItem on an EddiViewPager.
 * ListPagerAdapter and its looping subclass use it to add, remove and select pages without knowing
 * which pager class they hold.
 */
package com.valrilor.eddiapp.views.pager;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;

import com.valrilor.eddiapp.browse.ImagePagerAdapter;
import com.valrilor.eddiapp.wizard.EddiViewPager;

public class PagerWrapper {

	/**
	 * Typed as View because each pager class is reached only through the cast that type selects.
	 */
	private View pager;
	private PagerType type;

	public static PagerWrapper of(ViewPager pager) {
		PagerWrapper w = new PagerWrapper();
		w.pager = pager;
		w.type = PagerType.ViewPager;
		return w;
	}

	/**
	 * Works like the ViewPager factory, but the tag makes later calls cast to EddiViewPager.
	 */
	public static PagerWrapper of(EddiViewPager pager) {
		PagerWrapper w = new PagerWrapper();
		w.pager = pager;
		w.type = PagerType.EddiViewPager;
		return w;
	}

	/**
	 * smooth is passed through unchanged; on an EddiViewPager the move goes through scrollToItem
	 * rather than setCurrentItem.
	 */
	public void setCurrentItem2(int position, boolean smooth) {
		switch (type) {
		case ViewPager:
			((ViewPager) pager).setCurrentItem(position, smooth);
			break;
		case EddiViewPager:
			((EddiViewPager) pager).scrollToItem(position, smooth);
			break;
		}
	}

	public void removeView2(View view) {
		switch (type) {
		case ViewPager:
			((ViewPager) pager).removeView(view);
			break;
		case EddiViewPager:
			((EddiViewPager) pager).removeView(view);
			break;
		}
	}

	/**
	 * index is the child position in the pager; ListPagerAdapter inserts each new page at 0.
	 */
	public void addView2(View view, int index) {
		switch (type) {
		case ViewPager:
			((ViewPager) pager).addView(view, index);
			break;
		case EddiViewPager:
			((EddiViewPager) pager).addView(view, index);
			break;
		}
	}

	public int getCurrentItem() {
		switch (type) {
		case ViewPager:
			return ((ViewPager) pager).getCurrentItem();
		case EddiViewPager:
			return ((EddiViewPager) pager).getCurrentItem();
		}
		// Both enum constants return above; this return only satisfies the compiler, which does
		// not treat an enum switch as exhaustive.
		return 0;
	}

	public ViewGroup.LayoutParams getLayoutParams() {
		switch (type) {
		case ViewPager:
			return ((ViewPager) pager).getLayoutParams();
		case EddiViewPager:
			return ((EddiViewPager) pager).getLayoutParams();
		}
		return null;
	}

	public int getWidth() {
		switch (type) {
		case ViewPager:
			return ((ViewPager) pager).getWidth();
		case EddiViewPager:
			return ((EddiViewPager) pager).getWidth();
		}
		return 0;
	}

	public void setAdapter(ImagePagerAdapter arrayAdapter) {
		switch (type) {
		case ViewPager:
			((ViewPager) pager).setAdapter(arrayAdapter);
			break;
		case EddiViewPager:
			((EddiViewPager) pager).setAdapter(arrayAdapter);
			break;
		}
	}

	public void setLayoutParams(ViewGroup.LayoutParams params) {
		switch (type) {
		case ViewPager:
			((ViewPager) pager).setLayoutParams(params);
			break;
		case EddiViewPager:
			((EddiViewPager) pager).setLayoutParams(params);
			break;
		}
	}

	public void setOffscreenPageLimit(int limit) {
		switch (type) {
		case ViewPager:
			((ViewPager) pager).setOffscreenPageLimit(limit);
			break;
		case EddiViewPager:
			((EddiViewPager) pager).setOffscreenPageLimit(limit);
			break;
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
		switch (type) {
		case ViewPager:
			((ViewPager) pager).setOnPageChangeListener(onPageChangeListener);
			break;
		case EddiViewPager:
			((EddiViewPager) pager).setOnPageChangeListener(onPageChangeListener);
			break;
		}
	}

	/**
	 * Marks every child whose tag equals the given tag as selected and clears the rest, so
	 * children tagged A, B, C with tag B leave only B selected. LoopPageChangeListener passes the
	 * adapter's current item here after each page selection.
	 */
	public void setSelectedItem(Object tag) {
	    switch (type) {
            case ViewPager:
                for (int index = 0; index < ((ViewPager) pager).getChildCount(); index++)
                {
                    View view = ((ViewPager) pager).getChildAt(index);
                    if (view != null && view.getTag() != null && view.getTag().equals(tag)) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }
                break;
            case EddiViewPager:
                for (int index = 0; index < ((EddiViewPager) pager).getChildCount(); index++)
                {
                    View view = ((EddiViewPager) pager).getChildAt(index);
                    if (view != null && view.getTag() != null && view.getTag().equals(tag)) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }
                break;
            }
	}
}
