/*
 * Handler for a choice popup's positive button: it dismisses the popup first, then reports onShown
 * to its state listener.
 */
package com.valrilor.eddiapp.rollup;

import android.view.View;

class ChoicePositiveListener implements View.OnClickListener {
    final ChoiceRollup choiceRollup;

    ChoicePositiveListener(ChoiceRollup choiceRollup) {
        this.choiceRollup = choiceRollup;
    }

    @Override
    public void onClick(View v) {
        this.choiceRollup.dismiss();
        this.choiceRollup.listener.onShown();
    }
}
