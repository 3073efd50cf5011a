/*
 * Location step confirming a category listing; content is never reported ready, and the title is
 * the confirm-item string.
 */
package com.valrilor.eddiapp.postlisting.category;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.base.LocationStepFragment;

public class CategoryConfirmStep extends LocationStepFragment {

    @Override
    public boolean isContentReady() {
        return false;
    }

    @Override
    protected int getTitle() {
        return R.string.list_confirm_item;
    }

}
