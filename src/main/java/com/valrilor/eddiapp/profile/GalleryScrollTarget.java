/*
 * Property target for a "scrollY" ObjectAnimator: reads and writes the product image's vertical
 * scroll.
 */
package com.valrilor.eddiapp.profile;

class GalleryScrollTarget {
    
    final TransactionCompleteFragment fragment;
    
    private final int initialScrollX;
    
    GalleryScrollTarget(TransactionCompleteFragment fragment, int initialScrollX) {
        this.fragment = fragment;
        this.initialScrollX = initialScrollX;
    }
    
    
    public int getScrollY(){
        return fragment.productImageView.getScrollY();
    }
    
    public void setScrollY(int scrollY) {
        // scrollTo sets both axes, so passing the stored X keeps the horizontal position fixed
        // while Y animates.
        fragment.productImageView.scrollTo(initialScrollX, scrollY);
    }

}
