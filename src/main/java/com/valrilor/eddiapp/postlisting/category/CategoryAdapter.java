/*
 * Array adapter that draws each category as a row in one of two layouts, inflated through the
 * owning fragment's activity. A recycled row keeps the category it shows in its tag, so the name
 * is rebound only when the category changes.
 */
package com.valrilor.eddiapp.postlisting.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.EddiCategory;

public class CategoryAdapter extends ArrayAdapter<EddiCategory> {

    final CategoryFragment fragment;

    public CategoryAdapter(CategoryFragment fragment, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        EddiCategory e = getItem(position);
        // The comparison is case-insensitive; these two IDs get view type 0 and the inverse
        // layout, and every other ID gets type 1.
        if(e.getCategoryId().equalsIgnoreCase("9307e20c-576f-4a87-b3c0-23078aedfbc0") ||
                e.getCategoryId().equalsIgnoreCase("0d56228c-3dd4-4684-b8db-8b1d5cae1cc2")) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EddiCategory category = getItem(position);

        if (convertView == null) {
            if(getItemViewType(position) == 0) {
                convertView = fragment.getActivity().getLayoutInflater()
                        .inflate(CategoryFragment.CATEGORY_LAYOUT_INVERSE, null);
            }else{
                convertView = fragment.getActivity().getLayoutInflater()
                        .inflate(CategoryFragment.CATEGORY_LAYOUT, null);
            }
        }
        // A new row has no tag, so it is always bound; a recycled row already showing an equal
        // category is left as it is.
        if(!category.equals(convertView.getTag())) {
            convertView.setTag(category);
            TextView tvName = (TextView)convertView.findViewById(R.id.category_tv_name);
            tvName.setText(category.getName());
        }
        return convertView;
    }
}
