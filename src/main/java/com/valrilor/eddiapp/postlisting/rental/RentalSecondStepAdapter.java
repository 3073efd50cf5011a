package com.valrilor.eddiapp.postlisting.rental;

import com.valrilor.eddiapp.wizard.FieldValidator;

/** 
 * 
 * Validates the city field for the step wizard.
 * 
 */
class RentalSecondStepAdapter implements FieldValidator {

    /** 
     * The page this adapter was obtained on.
     */
    final RentalLocationStep delegate;

    RentalSecondStepAdapter(RentalLocationStep delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void showError() {
        delegate.showCityError();
    }

    @Override
    public boolean isValid() {
        return delegate.isCityFilled();
    }

}
