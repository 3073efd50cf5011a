package com.valrilor.eddiapp.wizard;

import android.os.Bundle;

import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.IndicatedTextView;

import java.util.ArrayList;

/**
 * This class manages the validation for a group of {@link DeletableEditTextField}s and their associated {@link IndicatedTextView}s.
 */
public class FieldValidationGroup {
    private static final String TAG = FieldValidationGroup.class.getSimpleName();
    /**
     * Each field is stored under this prefix plus its list index, so the first field's key ends in
     * 0.
     */
    private static final String CONTENT_KEY_PREFIX = "editext_contents_id";

    ArrayList<FieldEntry> fields = new ArrayList<>();

    /**
     * Saves the contents of each field.
     * 
     * @param outState
     *            bundle the field contents are stored in.
     */
    public void saveState(Bundle outState) {
        // Keys depend on list position. Fields must be added in the same order before restoreState
        // runs, or contents land in the wrong field.
        for (int i = 0; i < fields.size(); i++) {
            FieldEntry field = fields.get(i);
            outState.putString(CONTENT_KEY_PREFIX + i, field.editText.editText.getText().toString());
        }
    }

    /**
     * Restores the contents of each field.
     * 
     * @param savedInstanceState
     *            bundle used for storing the saved state.
     */
    public void restoreState(Bundle savedInstanceState) {
        for (int i = 0; i < fields.size(); i++) {
            // A missing key restores an empty string rather than leaving the old text.
            fields.get(i).editText.editText.setText(savedInstanceState.getString(CONTENT_KEY_PREFIX + i, ""));
        }
    }

    public void setEnabled(boolean enabled) {
        for (FieldEntry fieldEntry : fields) {
            // Only the DeletableEditTextField wrapper is toggled. The indicator is left unchanged.
            fieldEntry.editText.setEnabled(enabled);
        }
    }

    /**
     * Adds a {@link DeletableEditTextField} / {@link IndicatedTextView} pair to this group.
     *
     * @param editText the edittext which is being monitored.
     * @param iconButton the view indicating whether the field contains valid/invalid content.
     * @param validator The validator to check if contents are valid.
     */
    public void addField(DeletableEditTextField editText, IndicatedTextView iconButton, FieldValidator validator) {
        fields.add(new FieldEntry(this, editText, iconButton, validator));
    }

    /**
     * Perform validation for all fields and update the representation for each field.
     *
     * @return true if all fields are validated, false otherwise.
     */
    public boolean validateAll() {
        boolean allValid = true;
        for (int i = 0; i < fields.size(); i++) {
            // Uses &= instead of && so every field is checked and marks its own error, even after
            // one has already failed.
            allValid &= fields.get(i).validate(true);
        }
        return allValid;
    }

    public boolean isValid() {
        return validateAll();
    }
}
