/*
 * Handles a tap on a property type row's text by switching the fragment's selection to that row,
 * moving the check mark to that row's image and updating the category icon.
 */
package com.valrilor.eddiapp.postlisting.rental;

import android.view.View;
import android.widget.ImageView;

import com.valrilor.eddiapp.R;

class PropertyTypeClickListener implements View.OnClickListener {

    final PropertyTypeAdapter adapter;
    private final String itemName;
    private final ImageView checkView;

    PropertyTypeClickListener(PropertyTypeAdapter adapter, String itemName, ImageView checkView)
    {
        this.adapter = adapter;
        this.itemName = itemName;
        this.checkView = checkView;
    }

    @Override
    public void onClick(View v) {
        // Tapping the type that is already selected does nothing, so a selection can't be cleared
        // this way.
        if (!adapter.owner.selectedPropertyType.equals(itemName))
        {
            if (adapter.checkMarkView != null)
            {
                adapter.checkMarkView.setVisibility(View.GONE);
            }
            adapter.owner.listView.setItemChecked(adapter.selectedPosition, false);
            adapter.owner.selectedPropertyType = itemName;
            adapter.owner.setCategoryImage(adapter.owner.selectedPropertyType, adapter.owner.rentalType);
            adapter.owner.propertyTypeChanged = true;
            checkView.setImageResource(R.drawable.btn_camera_checkmark_highlighted);
            // Remembered so the next tap can hide it, and so getView keeps only this view visible.
            adapter.checkMarkView = checkView;
            checkView.setVisibility(View.VISIBLE);
            adapter.owner.notifyObservers();
        }
    }

}
