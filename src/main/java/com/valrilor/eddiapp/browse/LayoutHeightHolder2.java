/*
 * Exposes the pager's layout height as a getHeight/setHeight property for ObjectAnimator. Each set
 * writes the params back to the pager so the new height takes effect.
 */
package com.valrilor.eddiapp.browse;

import android.widget.RelativeLayout;

class LayoutHeightHolder2 {
    private final RelativeLayout.LayoutParams params;
    final ImageLoadedRunnable owner;

    LayoutHeightHolder2(ImageLoadedRunnable owner, RelativeLayout.LayoutParams params){
        this.owner = owner;
        this.params = params;
    }

    public int getHeight() {
        return params.height;
    }

    public void setHeight(int height) {
        params.height = height;
        owner.callback.pager.viewPager.setLayoutParams(params);
    }
}
