/*
 * Builds screens with a header. createContentView picks one of three header layouts from
 * getHeaderType. After the base setup has inflated that layout, onCreate looks up the header
 * containers, fills the center and right slots with views from the subclass, and inflates the
 * subclass content layout into the header's parent. A static one-shot flag set by
 * enableCreatingHeaderForEdit makes the next created screen show a visible back button with a
 * close image, and the flag is cleared once used.
 */
package com.valrilor.eddiapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrilor.eddiapp.views.SpinnerManager;
import com.valrilor.eddiapp.views.SpinnerParams;

public abstract class AbstractHeaderActivity extends AbstractBaseActivity {

	private final static int SHORT_HEADER_LAYOUT = R.layout.activity_short_header;
	private final static int TALL_HEADER_LAYOUT = R.layout.activity_tall_header;
	private final static int SHORT_CUSTOM_HEADER_LAYOUT = R.layout.activity_short_header_custom;
	ButtonImageView backButton;
	private ViewGroup rightContainer;
	private ViewGroup centerContainer;
	private RelativeLayout headerParent;
	private LinearLayout customHeaderContainer;

	@Override
	public abstract void onBack(View view);

	/**
	 * Sets the static flag; it applies to whichever subclass instance runs onCreate next.
	 */
	public static void enableCreatingHeaderForEdit() {
		creatingHeaderForEdit = true;
	}
	
	public static boolean getCreatingHeaderforEdit() {
		return creatingHeaderForEdit;
	}
	
	private static boolean creatingHeaderForEdit = false;


	protected abstract PanelSize getHeaderType();

	protected abstract int getContentView();

	protected abstract View getDesiredCenterView();

	protected abstract View getDesiredRightView();

	@Override
	protected View createContentView(LayoutInflater inflater) {
		PanelSize headerType = getHeaderType();
		View root = null;
		switch (headerType) {
		case TALL:
			root = inflater.inflate(TALL_HEADER_LAYOUT, null);
			break;
		case SHORT:
			root = inflater.inflate(SHORT_HEADER_LAYOUT, null);
			break;
		case SHORT_CUSTOM:
			root = inflater.inflate(SHORT_CUSTOM_HEADER_LAYOUT, null);
			break;
		}
		return root;
	}

	protected LinearLayout getCustomHeaderContainer(){
		return this.customHeaderContainer;
	}

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		centerContainer = (ViewGroup) this.findViewById(R.id.header_view_center);
		rightContainer = (ViewGroup) this.findViewById(R.id.header_view_right);
		headerParent = (RelativeLayout) this.findViewById(R.id.container_parent);
		customHeaderContainer = (LinearLayout)this.findViewById(R.id.container_header);
		backButton = (ButtonImageView)this.findViewById(R.id.header_btn_back);
		if(AbstractHeaderActivity.getCreatingHeaderforEdit() == true){
			backButton.setVisibility(View.VISIBLE);
			backButton.setImageResource(R.drawable.btn_header_close);
			// Reset after use so only one screen gets the close image.
			creatingHeaderForEdit = false;
		}
		int contentViewId = getContentView();

		// The slot views are added only when both containers exist in the chosen layout, and each
		// added view fills its slot.
		if (centerContainer != null && rightContainer != null) {
			View centerView = getDesiredCenterView();
			View rightView = getDesiredRightView();

			if (centerView != null)
				centerContainer.addView(centerView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			if (rightView != null)
				rightContainer.addView(rightView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

		}

		LayoutInflater inflater = getLayoutInflater();
		// Passing true for attachToRoot adds the inflated content directly into headerParent.
		inflater.inflate(contentViewId, headerParent, true);

	}
	public void inflateBaseLayout() {
		// Shows a spinner over headerParent; showRollup below hides it.
		SpinnerManager.showSpinner(new SpinnerParams(headerParent));
	}
	public void showRollup() {
		SpinnerManager.hideSpinner(headerParent);
	}

	
}
