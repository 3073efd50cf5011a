/*
 * Pages a listing's images: instantiateItem creates one image view per URL and starts an
 * asynchronous load, whose ProductImageLoadCallback returns the bitmap through showImage.
 * showImage posts a ShowImageRunnable to the fragment's UI thread. Each page's width fraction is
 * computed once the pager has been measured and is then cached.
 */
package com.valrilor.eddiapp.browse;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.util.ImageLoader;
import com.valrilor.eddiapp.util.ImageOperation;
import com.valrilor.eddiapp.wizard.EddiViewPager;

/**
 *	Adapter to load the given array of URLs into ProductDetailImageViews
 *
 */
public class ProductImageAdapter extends PagerAdapter 
{
	/**
	 * -1 means not computed yet; getPageWidth fills it in once the pager has a width.
	 */
	private float cachedPageWidth = -1.0F;
	AbstractBaseFragment fragment;
    private String[] imageUrls;
    private EddiViewPager viewPager;
    private int count = 0;
    
    /*
     * Constructor for the ProductImageAdapter
     */
    ProductImageAdapter(AbstractBaseFragment fragment, String[] imageUrls, EddiViewPager viewPager) 
    {
    	this.fragment = fragment;
        this.imageUrls = imageUrls;
        this.viewPager = viewPager;
        if(imageUrls != null)
        	count = imageUrls.length;
        // Keeping count - 1 pages offscreen leaves every page alive: with 4 images the limit is 3,
        // so all pages stay created from any position.
        viewPager.setOffscreenPageLimit(count -1);
        
    }
    
    /*
     * Fraction of the pager width taken up by one page
     */
    private float computePageWidth(){
    	// For example a 600 px dimension in a 1200 px pager gives 0.5, so two pages show side by
    	// side.
    	return fragment.getResources().getDimension(R.dimen.product_image_height_watch)/viewPager.getWidth();
    }
    
    /*
     * Shows the bitmap in the given ProductDetailImageView on the UI thread
     */
    final void showImage(ProductDetalImageView imageView, Bitmap bitmap){
    	// When the fragment has no activity, the bitmap is dropped instead of being posted.
    	if(fragment != null && fragment.getAbstractBaseActivity() != null){
    		fragment.runOnUi( new ShowImageRunnable(this, imageView, bitmap));
    	}
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public float getPageWidth(int position) {
        // While the pager width is still 0, the default full-page width is returned and nothing is
        // cached, so a later call computes the value again.
        if(cachedPageWidth <= 0){
        	if(viewPager.getWidth() <= 0){
        		return super.getPageWidth(position);
        	}
        	cachedPageWidth = computePageWidth();
        }
        return cachedPageWidth;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ProductDetalImageView imageView = new ProductDetalImageView(fragment.getAbstractBaseActivity());
        // A null URL still gets a blank page added, so the page count stays equal to the array
        // length.
        if (imageUrls[position] != null ){
            ImageLoader.load(
            		new ImageOperation(
            				imageUrls[position],
            				new ProductImageLoadCallback(this, imageView),
            				imageView.getWidth(),
            				imageView.getHeight(),
            				20
            		));
        }
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Each page's key object is its own view, so the check is an identity comparison.
        return view == object;
    }
}
