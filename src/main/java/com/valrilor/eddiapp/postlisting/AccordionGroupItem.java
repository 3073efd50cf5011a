/*
 * Holds one accordion group's options, its selected position and a modified flag, and keeps its
 * header view in step with them. setActivity must run before the option list is used: it takes the
 * inflater, builds the AccordionListAdapter, and only then calls attachActivity, so subclasses can
 * fill options through that adapter. The adapter reads from and appends to the same list that
 * getData returns, so options and the selection index always refer to one list. Each change of
 * options or selection calls resetTitle, which rewrites the header text and its valid state
 * whenever a header is bound.
 */
package com.valrilor.eddiapp.postlisting;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.AdapterView;

import com.valrilor.eddiapp.IndicatedTextView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.views.AccordionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of an accordion: a header showing getDisplayText and, when open, a list of options of
 * which at most one is selected.
 */
public abstract class AccordionGroupItem {
    /**
     * Row layout for the options; AccordionListAdapter looks for an android.R.id.text1 TextView in
     * it.
     */
    private static final int ITEM_LAYOUT = R.layout.inflatable_simple_selectable;

    public LayoutInflater inflater;
    private AccordionListAdapter listAdapter;
    private IndicatedTextView groupView;
    private List<String> data = new ArrayList<String>();
    /**
     * INVALID_POSITION (-1) means nothing is selected; hasSelection also treats any index past the
     * end of data as no selection.
     */
    private int selectedPosition = AdapterView.INVALID_POSITION;
    private boolean modified = false;

    public abstract String getDisplayText();

    public abstract void bindObject(Object data);

    public abstract void setObjectInfo(Object data);

    /**
     * Runs from setActivity once the list adapter exists; groups fill their options here.
     */
    public void attachActivity(Activity activity) {
    }

    protected AccordionListAdapter createAdapter(Activity activity) {
        return new AccordionListAdapter(this, activity, ITEM_LAYOUT);
    }

    public void setActivity(Activity activity) {
        inflater = activity.getLayoutInflater();
        listAdapter = createAdapter(activity);
        attachActivity(activity);
    }

    public AccordionListAdapter getListAdapter() {
        return listAdapter;
    }

    /**
     * Binding a header refreshes it at once, so it shows the current text and state straight away.
     */
    public void bindGroupView(IndicatedTextView view) {
        groupView = view;
        resetTitle();
    }

    public void resetTitle() {
        if (groupView != null) {
            groupView.textView.setText(getDisplayText());
            groupView.setState(isValid());
        }
    }

    /**
     * Sets the header state directly; the next resetTitle replaces it with the result of isValid.
     */
    public void setSatisfied(boolean satisfied) {
        if (groupView != null) {
            groupView.setState(satisfied);
        }
    }

    public boolean isValid() {
        return hasSelection();
    }

    public List<String> getData() {
        return data;
    }

    /**
     * New options drop the selection.
     */
    public void setData(List<String> data) {
        this.data = data;
        selectedPosition = AdapterView.INVALID_POSITION;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        resetTitle();
    }

    /**
     * A selection made by the user; it marks the group modified.
     */
    public void selectItem(int position) {
        modified = true;
        onItemSelected(position);
    }

    /**
     * Unlike selectItem, this leaves modified unchanged, so a selection made by code does not
     * count as a user edit.
     */
    public void onItemSelected(int position) {
        selectedPosition = position;
        resetTitle();
    }

    public boolean isModified() {
        return modified;
    }

    /**
     * Example: with 3 options, positions 0 to 2 count as a selection, while -1 and 3 do not.
     */
    public boolean hasSelection() {
        return selectedPosition >= 0 && selectedPosition < data.size();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public String getSelectedItem() {
        return hasSelection() ? data.get(selectedPosition) : null;
    }

    /**
     * Closes the open group of the accordion showing this group.
     */
    public void collapse() {
        // Nothing happens until an AccordionAdapter has been set as the list adapter's click
        // listener.
        if (listAdapter != null && listAdapter.onItemClickListener instanceof AccordionAdapter) {
            ((AccordionAdapter) listAdapter.onItemClickListener).collapseExpandedGroup();
        }
    }
}
