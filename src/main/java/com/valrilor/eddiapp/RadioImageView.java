package com.valrilor.eddiapp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

/**
 * A checkable image button. In a group, a click is handed to the group's listener, which sets the
 * checked states; alone, a click toggles it. Checked draws with the checked (and selected) state.
 */
public class RadioImageView extends ButtonImageView implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean checked = false;
    private RadioImageSelectListener group;
    private RadioImageToggleListener toggleListener;

    public RadioImageView(Context context) {
        super(context);
        setClickable(true);
    }

    public RadioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public RadioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
    }

    public void setGroup(RadioImageSelectListener group) {
        this.group = group;
    }

    public void setOnCheckChangeListener(RadioImageToggleListener listener) {
        this.toggleListener = listener;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * A change is passed to the toggle listener.
     */
    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            setSelected(checked);
            refreshDrawableState();
            if (toggleListener != null) {
                toggleListener.onRadioImageToggled(this, checked);
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (group != null) {
            group.onRadioImageSelected(this);
        } else {
            toggle();
        }
        return handled;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
