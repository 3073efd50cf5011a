/*
 * Shows its message upper-cased, dismisses on any touch, and dismisses itself three seconds after
 * opening. A subclass may supply another layout through getLayout; that layout must contain the
 * base_tv_rollup text view.
 */
package com.valrilor.eddiapp.rollup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilor.eddiapp.R;

public class SimpleMessageRollup extends Rollup {
    final String message;
    private TextView titleView;

    public SimpleMessageRollup(String message) {
        super(new RollupOptions());
        this.message = message;
    }

    public SimpleMessageRollup(String message, RollupOptions options) {
        super(options);
        this.message = message;
    }

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(this.getLayout(), parent, false);
        this.titleView = (TextView) view.findViewById(R.id.base_tv_rollup);
        this.titleView.setText(this.message.toUpperCase());
        // Touching the popup dismisses it early and cancels the pending timer.
        view.setOnTouchListener(new SimpleMessageTouchListener(this));
        return view;
    }

    @Override
    public void onOpen() {
        super.onOpen();
        // open runs when the show animation ends, so the three seconds count from then. Only a
        // touch cancels the timer.
        this.scheduleAutoDismiss();
    }

    protected int getLayout() {
        return R.layout.rollup_simple_message;
    }
}
