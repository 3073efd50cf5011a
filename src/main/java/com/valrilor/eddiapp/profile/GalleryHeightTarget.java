/*
 * Exposes the product image's layout height as a getHeight/setHeight pair, so an ObjectAnimator on
 * the "height" property can grow the image frame by frame.
 */
package com.valrilor.eddiapp.profile;

import android.widget.RelativeLayout;

class GalleryHeightTarget {
    
    final TransactionCompleteFragment fragment;
    
    private final RelativeLayout.LayoutParams layoutParams;

    GalleryHeightTarget(TransactionCompleteFragment fragment, RelativeLayout.LayoutParams layoutParams) {
        this.fragment = fragment;
        this.layoutParams = layoutParams;
    }
    
    public int getHeight(){
        return layoutParams.height;
    }
    
    public void setHeight(int height){
        // The params object is shared with the view, but the new height only takes effect once it
        // is reapplied here.
        layoutParams.height = height;
        fragment.productImageView.setLayoutParams(layoutParams);
    }

}
