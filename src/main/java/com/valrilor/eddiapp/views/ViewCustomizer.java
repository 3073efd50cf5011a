package com.valrilor.eddiapp.views;

import android.widget.ImageView;
import android.widget.TextView;

// Customization handler for the ViewFactory
public interface ViewCustomizer {
    /**
     * Called after the view is created and its image or text set; only the method matching the
     * view kind runs.
     */
    public void customizeImage(ImageView v);
    public void customizeText(TextView v);
}
