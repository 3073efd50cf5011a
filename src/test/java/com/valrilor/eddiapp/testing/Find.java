package com.valrilor.eddiapp.testing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Predicate;

/**
 * Finds a TextView (or Button) under a view, depth first, by a rule on it: each test keeps its own
 * rule (shown or not, whole text or part, case).
 */
public final class Find {
    private Find() {
    }

    /** The first TextView under root (root included) that the rule accepts, or null. */
    public static TextView text(View root, Predicate<TextView> rule) {
        if (root instanceof TextView && rule.test((TextView) root)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), rule);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
