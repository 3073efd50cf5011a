/*
 * Updates the owner's radius after every edit to the typed distance, with no separate submit step.
 */
package com.valrilor.eddiapp.search.filters.radius;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Parses the typed distance into the owner's radius; empty or non-numeric text gives 0.
 */
class RadiusTextWatcher implements TextWatcher {
    final RadiusFilter owner;

    RadiusTextWatcher(RadiusFilter owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Trimming lets text with surrounding spaces still parse. A number beyond int range
            // also throws NumberFormatException, so it becomes 0 as well.
            owner.radius = Integer.parseInt(s.toString().trim());
        } catch (NumberFormatException e) {
            owner.radius = 0;
        }
    }
}
