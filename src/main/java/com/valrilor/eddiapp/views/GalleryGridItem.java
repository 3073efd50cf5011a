/*
 * FrameLayout cell that, once inflated from XML, looks up its child image by id and exposes it in
 * a public field for whoever fills the cell.
 */
package com.valrilor.eddiapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valrilor.eddiapp.R;

/**
 * Cell of the camera's gallery grid; the grid marks picked cells activated.
 */
public class GalleryGridItem extends FrameLayout {
    public ImageView imageView;

    public GalleryGridItem(Context context) {
        super(context);
    }

    public GalleryGridItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryGridItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only after the children have been inflated, so the lookup can find them; a cell
        // built in code without inflation keeps imageView null.
        imageView = (ImageView) findViewById(R.id.gallery_grid_imageView);
    }
}
