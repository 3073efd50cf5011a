package com.valrilor.eddiapp.profile;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.valrilor.eddiapp.R;

/**
 * Drags the bottom bar drawer by changing its top margin, and on release animates it to fully open
 * (0) or fully pushed away (bottomBarHeight).
 */
class DrawerTouchListener implements View.OnTouchListener {

	final UpdatableListViewFragment fragment;
	ObjectAnimator marginAnimator;
	RelativeLayout.LayoutParams drawerLayoutParams;

	DrawerTouchListener(UpdatableListViewFragment fragment) {
		this.fragment = fragment;
	}
	int touchStartY;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consumed = false;
		// Re-read on each event, and shared with TopMarginAccessor, which animates the same
		// params.
		drawerLayoutParams = (RelativeLayout.LayoutParams)fragment.bottomBar.getLayoutParams();
		if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {	//press
			touchStartY = (int)event.getY();	//save to compare with ACTION_MOVE
			consumed = true;
			// Stop a running snap animation so the drag starts from the margin shown now.
			if(marginAnimator != null)
				marginAnimator.cancel();
		}
		else if(event.getActionMasked() == MotionEvent.ACTION_UP) {	//release
			//how high are we? *Snap* to one or the other
			final int startHeight = drawerLayoutParams.topMargin;
			// Snap to the nearer end. With bottomBarHeight 120, margin 70 goes to 120 and margin 50
			// goes to 0.
			final int endHeight = (startHeight > (fragment.bottomBarHeight/2)) ? fragment.bottomBarHeight:0;
			marginAnimator = ObjectAnimator.ofInt(new TopMarginAccessor(this), "topMargin", endHeight);
			final float millis = (float)fragment.resources.getInteger(R.integer.listings_drawer_anim_time);
			// Scaled by the distance left. Going from 90 to 120 with height 120 takes a quarter of
			// the full time.
			final float animTime = Math.abs(((float)endHeight - (float)drawerLayoutParams.topMargin) / (float)fragment.bottomBarHeight) * millis;	//pro rated time remaining of the full animation time
			marginAnimator.setDuration((long)animTime);
			marginAnimator.start();
		}
		else if(event.getActionMasked() == MotionEvent.ACTION_MOVE) {	//move up or down
			consumed = true;
			final int y = (int)event.getY();
			final int startHeight = drawerLayoutParams.topMargin;
			// Offset from the press point, added to the current margin.
			final int diff = (y - touchStartY);
			int newHeight = startHeight + diff;
			if(newHeight < 0)
				newHeight = 0;
			else if(newHeight > fragment.bottomBarHeight)
				newHeight = fragment.bottomBarHeight;
			drawerLayoutParams.setMargins(drawerLayoutParams.leftMargin, newHeight, drawerLayoutParams.rightMargin, drawerLayoutParams.bottomMargin);
			fragment.bottomBar.setLayoutParams(drawerLayoutParams);
		}
		return consumed;
	}

}
