/*
 * Keeps at most one EddiSpinner per ViewGroup in a static map, and adds spinners to groups and
 * fades them out. showSpinner creates the spinner and records it. It sizes the spinner either from
 * a child of the same group or from the SpinnerParams size and margins. hideSpinner and
 * hideSpinnerImmediately hand a fade callback to the spinner's runTask. The animator listeners
 * started by those callbacks remove the map entry only when the fade ends, so a group counts as
 * having a spinner until then.
 */
package com.valrilor.eddiapp.views;

import android.util.Log;
import android.view.ViewGroup;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.util.AppManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class to manage showing and hiding eddi spinners within view groups.
 */
public class SpinnerManager {
    /**
     * Keyed by group. Entries are removed by the hide listeners or by hideAll.
     */
    static HashMap<ViewGroup,EddiSpinner> spinners = new HashMap<ViewGroup,EddiSpinner>();
    
    public static void hideAll() {
        // The map is cleared right after the hides start, so showSpinner can add a new spinner to
        // these groups before their fades end. The listeners' equality check then leaves any such
        // new entry in place.
        for (Map.Entry<ViewGroup,EddiSpinner> entry : spinners.entrySet()) {
            hideSpinner(entry.getKey());
        }
        spinners.clear();
    }
    
    public static void showSpinner(SpinnerParams spinnerParams) {
        Log.i("Spinner", "showSpinner");
        
        // A group that already has a spinner keeps it, even if these params differ.
        if (hasSpinner(spinnerParams.group)) {
            // Assume we're already matching...and bail early
            return;
        }
        if (spinnerParams != null && spinnerParams.group != null) {
            EddiSpinner spinner = new EddiSpinner(spinnerParams.group.getContext());
            Log.i("Spinner", "showSpinner: " + spinner + " group: " + spinnerParams.group);
    
            spinners.put(spinnerParams.group, spinner);
            
            spinner.setBackgroundVisible(spinnerParams.backgroundVisible);
            
            spinnerParams.group.addView(spinner);
            // Matching is used only when matchChild is a direct child of the target group. The
            // spinner is then given that child's LayoutParams instance.
            if (spinnerParams.matchChild != null && (spinnerParams.group).equals(spinnerParams.matchChild.getParent())) {
                ViewGroup.LayoutParams p = spinnerParams.matchChild.getLayoutParams();
                if (p != null) {
                    spinner.setLayoutParams(p);
                }
            } else {
                
                int width = spinnerParams.getWidth();
                int height = spinnerParams.getHeight();
                
                // addView normally gives the spinner default params already;
                // generateLayoutParams(null) is only a fallback.
                ViewGroup.LayoutParams p = spinner.getLayoutParams();
                if (p == null) {
                    // Let the group create its default layout params
                    p = spinnerParams.group.generateLayoutParams(null);
                }
                p.width = width;
                p.height = height;
                // Margins are applied only when the group's params support them; otherwise only
                // width and height are set.
                if (ViewGroup.MarginLayoutParams.class.isInstance(p)) {
                    ((ViewGroup.MarginLayoutParams)p).bottomMargin = spinnerParams.marginBottom;
                    ((ViewGroup.MarginLayoutParams)p).topMargin = spinnerParams.marginTop;
                    ((ViewGroup.MarginLayoutParams)p).rightMargin = spinnerParams.marginRight;
                    ((ViewGroup.MarginLayoutParams)p).leftMargin = spinnerParams.marginLeft;
                }
                spinner.setLayoutParams(p);
            }
        }
    }
    
    /**
     * Sets the top margin to the tall or short header height, truncating the dimension's pixel
     * float to an int. Null params are ignored.
     */
    public static void setTopMargin(SpinnerParams sp, boolean tall) {
        if (sp != null) {
            sp.setMarginTop((int) AppManager.getContext().getResources().getDimension(tall ? R.dimen.header_height_tall : R.dimen.header_height_short));
        }
    }
    
    public static boolean hasSpinner(ViewGroup group) {
        return spinners.containsKey(group);
    }
    
    public static void hideSpinner(ViewGroup group) {
        Log.i("Spinner", "hideSpinner: group: " + group);
        EddiSpinner spinner = spinners.get(group);
        if (spinner != null) {
            Log.i("Spinner", "hideSpinner: " + spinner + " group: " + group);
            // The fade starts through the spinner's runTask. The map entry stays until the fade
            // ends, so showSpinner on this group returns early in the meantime.
            spinner.runTask(new HideSpinnerCallback(spinner, group));
        }
    }
    
    /**
     * Works like setTopMargin, but for the bottom margin.
     */
    public static void setBottomMargin(SpinnerParams sp, boolean tall) {
        if (sp != null) {
            sp.setMarginBottom((int) AppManager.getContext().getResources().getDimension(tall ? R.dimen.header_height_tall : R.dimen.header_height_short));
        }
    }
    
    // Hides the spinner without a visible fade-out.
    public static void hideSpinnerImmediately(ViewGroup group) {
        // Uses a zero-duration fade, so the spinner is hidden and unmapped as soon as the animator
        // ends.
        Log.i("Spinner", "hideSpinner: group: " + group);
        EddiSpinner spinner = spinners.get(group);
        if (spinner != null) {
            Log.i("Spinner", "hideSpinner: " + spinner + " group: " + group);
            spinner.runTask(new HideSpinnerImmediateCallback(spinner, group));
        }
    }
}
