/*
 * Serves a group's options to a list view, reading them from the owning AccordionGroupItem on
 * every call, so a list replaced through setData is seen on the next refresh. The add methods
 * append to the owner's list and then notify. The selection is also read from the owner, so the
 * adapter keeps no row state of its own.
 */
package com.valrilor.eddiapp.postlisting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Collection;

/**
 * The option list shown when an accordion group opens; its rows are the group's data.
 */
public class AccordionListAdapter extends BaseAdapter {
    private final AccordionGroupItem owner;
    private final LayoutInflater inflater;
    private final int layoutRes;
    /**
     * Package-private so AccordionGroupItem.collapse can reach the accordion through it; null
     * until setOnItemClickListener runs.
     */
    AdapterView.OnItemClickListener onItemClickListener;

    public AccordionListAdapter(AccordionGroupItem owner, Context context, int layoutRes) {
        this.owner = owner;
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public int getSelectedPosition() {
        return owner.getSelectedItemPosition();
    }

    /**
     * Called when the group has finished opening.
     */
    public void onOpened() {
    }

    /**
     * The keyboard's done action closes the group.
     */
    public void onDoneAction() {
        owner.collapse();
    }

    public void add(Object object) {
        // The item must be a String; anything else fails the cast before the list changes.
        owner.getData().add((String) object);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends String> collection) {
        owner.getData().addAll(collection);
        notifyDataSetChanged();
    }

    public void addAll(Object... items) {
        for (Object item : items) {
            owner.getData().add((String) item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return owner.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return owner.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its text is replaced.
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText((String) getItem(position));
        return convertView;
    }
}
