/*
 * Handler for a choice popup's negative button: it dismisses the popup first, then reports
 * onHidden to the popup's state listener.
 */
package com.valrilor.eddiapp.rollup;

import android.view.View;

class ChoiceNegativeListener implements View.OnClickListener {
    final ChoiceRollup choiceRollup;

    ChoiceNegativeListener(ChoiceRollup choiceRollup) {
        this.choiceRollup = choiceRollup;
    }

    @Override
    public void onClick(View v) {
        this.choiceRollup.dismiss();
        this.choiceRollup.listener.onHidden();
    }
}
