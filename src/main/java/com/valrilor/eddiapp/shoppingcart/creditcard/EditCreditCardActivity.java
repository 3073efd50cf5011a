/*
 * Hosts CreditCardFragment as the only wizard step for editing a saved card. onCreate wires the
 * save button to a SaveClickListener, which looks the fragment up through the adapter and starts
 * its save, and onStepChanged resizes the same button.
 */
package com.valrilor.eddiapp.shoppingcart.creditcard;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.wizard.WizardActivity;

public class EditCreditCardActivity extends WizardActivity {
    /**
     * One class name, so the wizard holds a single step.
     */
    private String[] contentClasses2 = new String[] {
            CreditCardFragment.class.getName()
    };

    public EditCreditCardActivity() {
    }

    @Override
    public boolean shouldFinishOnFailure() {
        return true;
    }

    @Override
    public boolean canMoveTo(int source, int dest) {
        // Returning false for every pair keeps the wizard from moving between steps.
        return false;
    }

    @Override
    public void onStepChanged(int newStep) {
        super.onStepChanged(newStep);
        View saveBtn = findViewById(R.id.btn_save);
        ViewGroup.LayoutParams lp = saveBtn.getLayoutParams();
        // Width is the passed value minus the padding on both sides; for 800 with padding 16 it is
        // 800 - 32 = 768.
        lp.width = (int) (newStep - 2 * getResources().getDimension(
                R.dimen.wizard_fragment_padding));
        saveBtn.setLayoutParams(lp);
    }

    @Override
    public String[] getContentClassNames() {
        return contentClasses2;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_credit_card;
    }

    @Override
    protected View getDesiredCenterView() {
        return createHeaderTextView(this, "Edit Credit Card");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_save).setOnClickListener(new SaveClickListener(this));
        setHeaderIconVisible(false);
    }

}
