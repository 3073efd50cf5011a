/*
 * Customizes the messages header: the image view is stored in MessagesActivity's static headerIcon
 * and scaled centre-inside, while text views are left unchanged.
 */
package com.valrilor.eddiapp.profile;

import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.views.ViewCustomizer;

class HeaderImageCallback implements ViewCustomizer {

    @Override
    public void customizeText(TextView view) {
    }

    @Override
    public void customizeImage(ImageView view) {
        MessagesActivity.headerIcon = view;
        MessagesActivity.headerIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }
}
