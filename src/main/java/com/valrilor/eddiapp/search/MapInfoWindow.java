/*
 * Shows a listing's summary on a map as a RelativeLayout that inflates its own layout into itself
 * and exposes a thumbnail ImageView plus text setters for address, four lines and price. All three
 * constructors call initViews, so every view reference is in place before any setter runs. Each
 * text setter applies the same rule: null or empty text hides its TextView with GONE so the row
 * takes no space, and any other text shows it.
 */
package com.valrilor.eddiapp.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilor.eddiapp.R;

/**
 * Map info window that has its own ImageView for the listing's thumbnail.
 */
public class MapInfoWindow extends RelativeLayout {

    public static final float WIDTH_RATIO = 0.694F;
    public static final float HEIGHT_RATIO = 0.96927375F;

    private View contentView;
    private TextView addressView;
    private TextView line1View;
    private TextView line2View;
    private TextView line3View;
    private TextView line4View;
    private TextView priceView;
    private ImageView listingImageView;
    private ImageView mapWindowImage;

    public MapInfoWindow(Context context) {
        super(context);
        initViews();
    }

    public MapInfoWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MapInfoWindow(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * The layout is inflated with this view as root, so its children attach directly here; the
     * findViewById lookups only work after that inflate.
     */
    private void initViews(){
        View.inflate(getContext(), R.layout.inflatable_map_info_window, this);
        contentView = findViewById(R.id.map_info_window_content);
        mapWindowImage = (ImageView) findViewById(R.id.mapWindow);
        listingImageView = (ImageView) findViewById(R.id.map_info_window_listing_image);
        addressView = (TextView) findViewById(R.id.map_info_window_tv_address);
        priceView = (TextView) findViewById(R.id.map_info_window_tv_price);
        line1View = (TextView) findViewById(R.id.map_info_window_tv_1);
        line2View = (TextView) findViewById(R.id.map_info_window_tv_2);
        line3View = (TextView) findViewById(R.id.map_info_window_tv_3);
        line4View = (TextView) findViewById(R.id.map_info_window_tv_4);
    }

    /**
     * There is no image setter, so callers load the thumbnail straight into this view.
     */
    public ImageView getListingImageView(){
        return listingImageView;
    }

    /**
     * The text is set even when the view is hidden, so a hidden row never keeps old text; for
     * example setAddress("") after setAddress("Main St") both hides the row and clears it.
     */
    public void setAddress(String address){
        if(address == null || address.length() == 0){
            addressView.setVisibility(GONE);
        } else {
            addressView.setVisibility(VISIBLE);
        }
        addressView.setText(address);
    }

    /**
     * Same null-or-empty rule as setAddress; setLine2 to setLine4 and setPrice repeat it for their
     * own views.
     */
    public void setLine1(String line){
        if(line == null || line.length() == 0){
            line1View.setVisibility(GONE);
        } else {
            line1View.setVisibility(VISIBLE);
        }
        line1View.setText(line);
    }

    public void setLine2(String line){
        if(line == null || line.length() == 0){
            line2View.setVisibility(GONE);
        } else {
            line2View.setVisibility(VISIBLE);
        }
        line2View.setText(line);
    }

    public void setLine3(String line){
        if(line == null || line.length() == 0){
            line3View.setVisibility(GONE);
        } else {
            line3View.setVisibility(VISIBLE);
        }
        line3View.setText(line);
    }

    public void setLine4(String line){
        if(line == null || line.length() == 0){
            line4View.setVisibility(GONE);
        } else {
            line4View.setVisibility(VISIBLE);
        }
        line4View.setText(line);
    }

    public void setPrice(String price){
        if(price == null || price.length() == 0){
            priceView.setVisibility(GONE);
        }  else {
            priceView.setVisibility(VISIBLE);
        }
        priceView.setText(price);
    }

}
