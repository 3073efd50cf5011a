package com.valrilor.eddiapp.profile;

/**
 * Property target for ObjectAnimator. It finds getTopMargin and setTopMargin by the name
 * "topMargin", so renaming them breaks the snap animation.
 */
class TopMarginAccessor {

	final DrawerTouchListener touchListener;

	TopMarginAccessor(DrawerTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	//This is called by the Animator, it's our property of that animation
	public int getTopMargin() {
		// Only valid after a touch, which sets drawerLayoutParams.
		return touchListener.drawerLayoutParams.topMargin;
	}

	//This is called multiple times by the Animator
	public void setTopMargin(int newInsetTop) {
		// step 1: update our instance
		touchListener.drawerLayoutParams.topMargin = newInsetTop;
		// step 2: update the ui
		touchListener.fragment.bottomBar.setLayoutParams(touchListener.drawerLayoutParams);
	}

}
