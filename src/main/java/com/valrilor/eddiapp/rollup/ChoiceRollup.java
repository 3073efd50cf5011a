/*
 * Shows a message with two labelled buttons. createView inflates the choice layout and sets the
 * message text unchanged, then sets both button labels and their click handlers. Each button
 * dismisses the popup, then calls the listener's onHidden (negative) or onShown (positive). onOpen
 * is overridden as empty, so the parent's three-second auto-dismiss never starts, and no
 * tap-to-dismiss touch handler is attached.
 */
package com.valrilor.eddiapp.rollup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valrilor.eddiapp.R;

public class ChoiceRollup extends SimpleMessageRollup {
    final String negativeText;
    final String positiveText;
    final RollupStateListener listener;

    public ChoiceRollup(String message, String negativeText, String positiveText, RollupStateListener listener) {
        super(message);
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.listener = listener;
        // Back-key dismissal is switched on in both constructors, after the parent has stored the
        // options.
        this.getOptions().dismissOnBack = true;
    }

    public ChoiceRollup(String message, String negativeText, String positiveText, RollupStateListener listener, RollupOptions options) {
        super(message, options);
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.listener = listener;
        this.getOptions().dismissOnBack = true;
    }

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.rollup_choice, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.base_tv_rollup);
        // Unlike SimpleMessageRollup, the message is shown without upper-casing.
        tv.setText(this.message);
        Button negative = (Button) view.findViewById(R.id.base_btn_negative_options_rollup);
        Button positive = (Button) view.findViewById(R.id.base_btn_positive_options_rollup);
        negative.setText(this.negativeText);
        positive.setText(this.positiveText);
        negative.setOnClickListener(new ChoiceNegativeListener(this));
        positive.setOnClickListener(new ChoicePositiveListener(this));
        return view;
    }

    @Override
    public void onOpen() {
    }
}
