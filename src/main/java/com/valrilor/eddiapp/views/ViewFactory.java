/*
 * Builds one view on demand from stored settings. It makes an image view when imageResId is
 * positive, otherwise a header text view when text is set, and otherwise returns null. The
 * optional customizer adjusts the view after it is created.
 */
package com.valrilor.eddiapp.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseActivity;

// View factory that creates an image view from a resource id or a header text view from a string.
public class ViewFactory {
    public int imageResId = 0;
    public String text = null;
    /**
     * The class must have a public constructor that takes a Context, because it is created by
     * reflection.
     */
    public Class<? extends ImageView> imageClass = ImageView.class;
    public ViewCustomizer customizer;
    
    public ViewFactory(int imageResId) {
        this.imageResId = imageResId;
    }
    
    public ViewFactory(String text) {
        this.text = text;
    }
    
    public ViewFactory(int imageResId, ViewCustomizer customizer) {
        this.imageResId = imageResId;
        this.customizer = customizer;
    }
    
    public ViewFactory(String text, ViewCustomizer customizer) {
        this.text = text;
        this.customizer = customizer;
    }
    
    public View create(Context context) {
        View result = null;
        // The image takes precedence: a positive imageResId wins even when text is also set, and 0
        // or a negative value falls through to text.
        if (imageResId > 0) {
            ImageView v = null;
            try {
                v = imageClass.getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                v = new ImageView(context); 
            }
            v.setImageResource(imageResId);
            
            if (customizer != null) {
                customizer.customizeImage(v);
            }
            result = v;
        } else if (text != null) {
            TextView v = AbstractBaseActivity.createHeaderTextView(context, text);
            
            if (customizer != null) {
                customizer.customizeText(v);
            }
            result = v;
        }
        // Null when neither an image nor text was given.
        return result;
    }

    
}
