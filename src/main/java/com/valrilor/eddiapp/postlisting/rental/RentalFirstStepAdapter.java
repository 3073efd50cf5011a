package com.valrilor.eddiapp.postlisting.rental;

import com.valrilor.eddiapp.wizard.FieldValidator;

/** 
 * 
 * Validates the address field for the step wizard.
 * 
 */
class RentalFirstStepAdapter implements FieldValidator {

    /** 
     * The page this adapter was obtained on.
     */
    final RentalLocationStep delegate;

    /**
     * Binds the address check of the location step to the wizard's FieldValidator contract.
     */
    RentalFirstStepAdapter(RentalLocationStep delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void showError() {
        delegate.showAddressError();
    }

    @Override
    public boolean isValid() {
        return delegate.isAddressFilled();
    }


}
