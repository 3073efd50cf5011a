/*
 * Click handler placed on the category list's parent when the list is locked; while listLocked is
 * true it shows the animal-rescue no-edit message, and otherwise does nothing.
 */
package com.valrilor.eddiapp.postlisting.category;

import android.view.View;

import com.valrilor.eddiapp.R;

class AnimalRescueEditClickListener implements View.OnClickListener {

    final CategoryFragment fragment;

    AnimalRescueEditClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(fragment.listLocked) {
            fragment.getAbstractBaseActivity().showMessageById(R.string.list_error_animal_rescue_no_edit);
        }
    }
}
