package com.valrilor.eddiapp.postlisting.rental;

import com.valrilor.eddiapp.wizard.FieldValidator;

/** 
 * 
 * Validates the zip field for the step wizard.
 * 
 */
class RentalThirdStepAdapter implements FieldValidator {

    /** 
     * The page this adapter was obtained on.
     */
    final RentalLocationStep delegate;

    RentalThirdStepAdapter(RentalLocationStep delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void showError() {
        delegate.showZipError();
    }

    @Override
    public boolean isValid() {
        return delegate.isZipFilled();
    }
}
