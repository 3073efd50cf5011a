/*
 * An ImageView that shows one drawable when unselected and another when selected, once
 * setStateImages has supplied the two resources and a non-null ActivityProvider.
 */
package com.valrilor.eddiapp.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CenteringPagerImageView extends ImageView{

	private ActivityProvider pagerItem;
	private int selectedResId;
	private int normalResId;
	private int currentState = 0;
	
	public CenteringPagerImageView(Context context) {
		super(context);
	}

	public CenteringPagerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CenteringPagerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setStateImages(ActivityProvider pagerItem, int normalResId, int selectedResId){
		this.pagerItem = pagerItem;
		this.normalResId = normalResId;
		this.selectedResId = selectedResId;
	}

	// Swaps the image between the normal and selected resources
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// Until setStateImages supplies a non-null pagerItem, a selection change only updates the
		// view's selected state and leaves the image alone.
		if (pagerItem != null){
			// While currentState is 0 this condition holds, so each call sets the drawable for the
			// new state.
			if (!selected && (currentState == 0 || currentState != normalResId)){
				this.setImageDrawable(getResources().getDrawable(normalResId));
			}
			else if (selected && (currentState == 0 || currentState != selectedResId)){
				this.setImageDrawable(getResources().getDrawable(selectedResId));
			}
		}
	}
}
