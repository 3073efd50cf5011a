package com.valrilor.eddiapp.wizard;

import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.IndicatedTextView;

/**
 * One monitored field: its edit text, validity indicator, validator and a cached validity flag.
 */
class FieldEntry {
    private boolean valid;
    final DeletableEditTextField editText;
    final IndicatedTextView indicator;
    final FieldValidator validator;
    final FieldValidationGroup group;

    public FieldEntry(FieldValidationGroup group, DeletableEditTextField editText, IndicatedTextView indicator, FieldValidator validator) {
        super();
        this.group = group;
        this.valid = false;
        this.editText = editText;
        this.indicator = indicator;
        this.validator = validator;

        // The listeners are attached before the first validation. The early check sets the
        // indicator from the field's initial text without showing an error message.
        this.editText.editText.addTextChangedListener(
                new FieldTextWatcher(this));
        this.indicator.setOnClickListener(
                new FocusOnClickListener(this));

        // Perform an early validation
        updateValid();
        validate(false);
    }

    final void updateValid() {
        boolean oldValid = valid;
        // The cached flag changes only here. validate() reads it and does not call isValid again.
        valid = this.validator.isValid();
    }

    /**
     * Validates the field and optionally updates the field representation.
     *
     * @param updateState
     *            if true, marks an invalid field and displays its error message.
     * @return true if the field is valid (determined by the {@link FieldValidator}.
     */
    final boolean validate(boolean updateState) {
        boolean envValid = valid;
        if (!envValid) {
            // Only an explicit check (true) shows the bad-state marker and error message.
            // Otherwise an invalid field just shows the invalid state quietly.
            if (updateState) {
                this.indicator.showBadState();

                this.validator.showError();
            } else {
                this.indicator.setState(false);
            }
        } else {
            this.indicator.setState(true);
        }
        return envValid;
    }
}
