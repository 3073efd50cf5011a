/*
 * Inflates the animal-rescue rollup layout into this layout and wires its controls. Checking the
 * box enables continue, and cancel and continue report onHidden and onShown to the
 * RollupStateListener. All three constructors run the same wiring.
 */
package com.valrilor.eddiapp.postlisting.animalrescue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.rollup.RollupStateListener;

public class AnimalRescueRollup extends LinearLayout {

    public AnimalRescueRollup(Context context) {
        super(context);
        initViews();
    }

    public AnimalRescueRollup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AnimalRescueRollup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        View v = inflate(getContext(), R.layout.rollup_animal_rescue, this);
        v.findViewById(R.id.rollup_animal_rescue_options_cancel).setOnClickListener(new CancelClickListener(this));
        v.findViewById(R.id.rollup_animal_rescue_options_continue).setOnClickListener(new ContinueClickListener(this));

        CheckBox checkBox = (CheckBox)v.findViewById(R.id.rollup_animal_rescue_cb);
        checkBox.setOnCheckedChangeListener(new RollupCheckListener(this, v));
    }

    /**
     * Package-visible so the click listeners read it at click time; while it is null, cancel and
     * continue clicks do nothing.
     */
    RollupStateListener listener;
    public void setRollupActionListener(RollupStateListener listener) {
        this.listener = listener;
    }
}
