/*
 * Passes only when the owner's password field holds at least one character. showError is a no-op,
 * so a failure shows no message from here.
 */
package com.valrilor.eddiapp.wizard;

class NonEmptyValidator implements FieldValidator
{
    final SignInWizardFragment owner;

    NonEmptyValidator(final SignInWizardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void showError() {
    }

    @Override
    public boolean isValid() {
        return owner.passwordField.length() > 0;
    }
}
