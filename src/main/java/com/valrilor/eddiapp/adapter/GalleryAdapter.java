package com.valrilor.eddiapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.camera.CameraActivity;
import com.valrilor.eddiapp.camera.ImageInfo;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.views.GalleryGridItem;

/**
 * Gallery drawer of the camera: one cell per device image, showing its MediaStore thumbnail.
 */
public class GalleryAdapter extends ArrayAdapter<ImageInfo> {
    private final CameraActivity activity;

    public GalleryAdapter(CameraActivity activity) {
        super(activity, 0);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryGridItem item = (GalleryGridItem) convertView;
        if (item == null) {
            item = (GalleryGridItem) activity.getLayoutInflater().inflate(R.layout.view_gallery_grid_item, parent, false);
        }
        // A reused cell must not show the previous image while the thumbnail loads.
        item.imageView.setImageDrawable(null);
        ImageDisplayHelper.setThumbnailAsync(item.imageView, getItem(position).imageId, true);
        return item;
    }
}
