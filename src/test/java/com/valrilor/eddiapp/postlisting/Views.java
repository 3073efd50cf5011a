package com.valrilor.eddiapp.postlisting;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valrilor.eddiapp.testing.Find;

/**
 * Finds views of a screen by their text (as the user sees them).
 */
final class Views {
    private Views() {
    }

    /** The first shown TextView (or Button) whose text contains the given text, ignoring case. */
    static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    static TextView withText(View root, String text) {
        return find(root, text, true);
    }

    /** Also looks in views not on screen, such as list rows not yet attached. */
    static TextView anyWithText(View root, String text) {
        return find(root, text, false);
    }

    private static TextView find(View root, String text, boolean shownOnly) {
        return Find.text(root, view -> (!shownOnly || view.isShown())
                && view.getText().toString().toLowerCase().contains(text.toLowerCase()));
    }

    static boolean shows(Activity activity, String text) {
        return withText(activity, text) != null;
    }
}
