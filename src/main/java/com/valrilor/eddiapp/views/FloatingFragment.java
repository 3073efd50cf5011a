package com.valrilor.eddiapp.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valrilor.eddiapp.R;

/**
 * One card of the FloatingFragmentController: a header with a close button and the views the
 * ViewFactories make, over the container the fragment is added to.
 */
public class FloatingFragment extends FrameLayout {
    FloatingFragmentController controller;

    /**
     * containerId is the id the fragment's container gets; the fragment is added under it.
     */
    FloatingFragment(Context context, FloatingFragmentController controller, ViewFactory centerView,
            ViewFactory rightView, int containerId) {
        super(context);
        this.controller = controller;
        LayoutInflater.from(context).inflate(R.layout.fragment_floating_container, this, true);
        findViewById(R.id.floating_fragment_header_btn_back).setOnClickListener(new FloatingFragmentClickListener(this));
        addHeaderView(R.id.floating_fragment_header_view_center, centerView);
        addHeaderView(R.id.floating_fragment_header_view_right, rightView);
        findViewById(R.id.floating_fragment_container).setId(containerId);
    }

    private void addHeaderView(int groupId, ViewFactory factory) {
        View view = factory != null ? factory.create(getContext()) : null;
        if (view != null) {
            ((ViewGroup) findViewById(groupId)).addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
