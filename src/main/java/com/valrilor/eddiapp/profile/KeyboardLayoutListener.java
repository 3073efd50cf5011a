package com.valrilor.eddiapp.profile;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.valrilor.eddiapp.R;

/**
 * Treats the soft keyboard as open or closed by comparing the window root height with this
 * fragment's view height.
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ChangePasswordFragment fragment;
    private final View rootView;

    KeyboardLayoutListener(ChangePasswordFragment fragment, View view) {
        this.fragment = fragment;
        rootView = view;
    }

    @Override
    public void onGlobalLayout() {
        // Height taken outside this view. For example, a root of 1920 and a view of 1100 give 820;
        // more than 100 px counts as the keyboard being up.
        int diff = (rootView.getRootView().getHeight() - rootView.getHeight());
        // With the keyboard up the layout params stay as they are. Params are set only when the
        // weight changes: setting them lays the view out again, which would call this again.
        if (diff <= 100) {
            //the keyboard is down so i set the scrollview back to 1 as weight
            ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.settings_scrollview);
            // The scroll view must sit directly in a LinearLayout, or this cast fails.
            LinearLayout.LayoutParams scrollViewLayoutParmas = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            if (scrollViewLayoutParmas.weight != 1) {
                scrollViewLayoutParmas.weight = 1;
                scrollView.setLayoutParams(scrollViewLayoutParmas);
            }
        }
    }
}
