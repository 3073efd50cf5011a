/*
 * Wraps one ImageView in a LinearLayout: every constructor inflates inflatable_product_imageview
 * into this view and keeps its imageView1, and setImageBitmap passes bitmaps straight to it.
 */
package com.valrilor.eddiapp.browse;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrilor.eddiapp.R;

public class ProductDetalImageView extends LinearLayout {
    private ImageView imageView;

    public ProductDetalImageView(Context context) {
        super(context);
        initView();
    }

    public ProductDetalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProductDetalImageView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Attaching to this layout makes the inflated views its children, which findViewById then
        // searches.
        inflate(getContext(), R.layout.inflatable_product_imageview, this);

        imageView = (ImageView) findViewById(R.id.imageView1);
    }

    public void setImageBitmap(Bitmap picture){
        imageView.setImageBitmap(picture);
    }

}
