/*
 * Item-click handler for the category list: it applies the adapter item at the clicked position
 * through the fragment, after the list view has already updated its checked row.
 */
package com.valrilor.eddiapp.postlisting.category;

import android.view.View;
import android.widget.AdapterView;

import com.valrilor.eddiapp.net.dto.EddiCategory;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final CategoryFragment fragment;

    CategoryItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        EddiCategory category = fragment.adapter.getItem(i);
        fragment.applyCategory(category);
    }
}
