/*
 * Handles a list item click by storing the clicked option as the fragment's property type and
 * telling its observers, without touching check mark images or the category icon.
 */
package com.valrilor.eddiapp.postlisting.rental;

import android.view.View;
import android.widget.AdapterView;

class PropertyTypeItemClickListener implements AdapterView.OnItemClickListener {

    final RentalPropertyTypeFragment owner;

    PropertyTypeItemClickListener(RentalPropertyTypeFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position,
            long id) {
        String itemValue = (String) this.owner.optionAdapter.getItem(position);
        // Repeat clicks on the current type are ignored.
        if (!this.owner.selectedPropertyType.equals(itemValue))
        {
            this.owner.selectedPropertyType = itemValue;
            this.owner.propertyTypeChanged = true;
            this.owner.notifyObservers();
        }
    }

}
