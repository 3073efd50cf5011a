package com.valrilor.eddiapp.postlisting.rental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.R;

/**
 * 
 * Adapter for the property type options list.
 * 
 * 
 */
class PropertyTypeAdapter extends ArrayAdapter<String> {


    /** 
     * The owner to update when an item is selected
     */
    final RentalPropertyTypeFragment owner;

    /**
     * Check mark of the row picked last; PropertyTypeClickListener hides it when another row is
     * chosen.
     */
    ImageView checkMarkView;

    /**
     * The layout inflater.
     */
    LayoutInflater inflater;

    /**
     * Position of the current selection, recorded while rows are inflated and unchecked on the
     * next pick.
     */
    int selectedPosition;

    public PropertyTypeAdapter(RentalPropertyTypeFragment owner,
            Context con,
            String [] propertyTypes)
    {
        super(con, 0, propertyTypes);
        this.owner = owner;
        inflater = owner.getActivity().getLayoutInflater();
    }


    @Override
    public View getView(int position, View convertView, 
            ViewGroup parent)
    {
        View view = convertView;

        // Only fresh rows are inflated. A recycled convertView is set up again for this position.
        if (view == null) {
            view = inflater.inflate(R.layout.inflatable_simple_selectable_checkmark, null);
        }

        String currentItem = (String) this.owner.optionAdapter.getItem(position);

        TextView level1 = (TextView) view.findViewById(android.R.id.text1);
        ImageView rightCheck = (ImageView) view.findViewById(R.id.rentalGroupSelection_checkMark_ImageView_ID);
        if (this.owner.selectedPropertyType.equals(currentItem) && (!this.owner.selectedPropertyType.equals("")) && (this.owner.selectedPropertyType != null)) 
        {
            selectedPosition = position;
        }
        // A check mark shown by a tap stays only on the row of the picked item.
        rightCheck.setVisibility(rightCheck == checkMarkView && this.owner.selectedPropertyType.equals(currentItem) ? View.VISIBLE : View.GONE);

        // Taps on the text go to PropertyTypeClickListener, which also moves the check mark.
        level1.setOnClickListener(new PropertyTypeClickListener(this, currentItem, rightCheck));

        level1.setText(getItem(position));

        return view;
    }


}
