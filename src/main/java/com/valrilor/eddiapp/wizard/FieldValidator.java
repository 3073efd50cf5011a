/*
 * Contract through which a field entry checks its content and reports a failure.
 */
package com.valrilor.eddiapp.wizard;

public interface FieldValidator {
    public void showError();

    public boolean isValid();
}
