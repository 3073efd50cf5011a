/*
 * Pages a fixed array of image URLs through a ViewPager, creating one center-cropped ImageView per
 * page and starting a load for it. Each load's callback refers back to this adapter for the
 * fragment, the pager and the optional listener, which decide how the loaded image is applied. A
 * null array gives zero pages.
 */
package com.valrilor.eddiapp.browse;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.util.ImageLoader;
import com.valrilor.eddiapp.util.ImageOperation;

public class ImagePagerAdapter extends PagerAdapter {

    AbstractBaseFragment activity;
    private String[] imageUrls;
    private int count = 0;
    ImageViewLoadedListener imageLoadedListener;
    ViewPager viewPager;

    ImagePagerAdapter(AbstractBaseFragment activity, String[] imageUrls, ViewPager pager) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.viewPager = pager;
        if (imageUrls != null){
            count = imageUrls.length;
        }
        // Asks the pager to keep every other page alive; for example, 5 URLs give a limit of 4.
        pager.setOffscreenPageLimit(count - 1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity.getAbstractBaseActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null URL leaves the page as an empty ImageView, and no load starts.
        if (imageUrls[position] != null) {
            ImageLoader.load(new ImageOperation(imageUrls[position], new ImageLoadCallback(this, imageView), imageView.getWidth(), imageView.getHeight(), 20));
        }
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its ImageView itself, so an identity comparison is enough.
        return view == (ImageView)object;
    }

    public void setImageViewLoadedListener(ImageViewLoadedListener listener) {
        this.imageLoadedListener = listener;
    }
}
