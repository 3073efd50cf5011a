/*
 * Passes only when the owner's email field is non-empty and its text fully matches the fragment's
 * EMAIL_PATTERN. showError does nothing.
 */
package com.valrilor.eddiapp.wizard;

class EmailValidator implements FieldValidator
{
    final SignInWizardFragment owner;

    EmailValidator(final SignInWizardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void showError() {
    }

    @Override
    public boolean isValid() {
        return owner.emailField.length() > 0 && SignInWizardFragment.EMAIL_PATTERN.matcher(owner.emailField.getText()).matches();
    }
}
