/*
 * Accordion adapter that shows one editable text row for a TextInput. getView inflates the row,
 * hands its field and title views to the owner and attaches the focus, text-change and done
 * listeners, and onOpened then focuses the field. Every add method throws IllegalStateException,
 * because the count is fixed at one and the row's content is the owner's text.
 */
package com.valrilor.eddiapp.shoppingcart.creditcard.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.AccordionListAdapter;

import java.util.Collection;

public class TextInputAdapter extends AccordionListAdapter {
    final TextInput owner;

    public TextInputAdapter(TextInput owner, Context context) {
        super(owner, context, R.layout.inflatable_accordion_group_text_input);
        this.owner = owner;
    }

    public void addTextItem(String object) {
        throw new IllegalStateException(
                "TextInputAdapter does not support this method");
    }

    public void addTextItems(String... items) {
        throw new IllegalStateException(
                "TextInputAdapter does not support this method");
    }

    @Override
    public void add(Object object) {
        addTextItem((String) object);
    }

    @Override
    public void addAll(Collection<? extends String> collection) {
        throw new IllegalStateException(
                "TextInputAdapter does not support this method");
    }

    @Override
    public void addAll(Object... items) {
        // A String array passed as varargs reaches addTextItems and throws; an array of any other
        // type fails the cast first.
        addTextItems((String[]) items);
    }

    @Override
    public void onOpened() {
        super.onOpened();
        // textField is set by getView, so the row must have been drawn before the group opens.
        owner.textField.editText.requestFocus();
    }

    @Override
    public int getCount() {
        // Exactly one row, whatever the owner's text is.
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = owner.inflater.inflate(
                    R.layout.inflatable_accordion_group_text_input, null);
        }
        // Views and listeners are rebound only when the owner has no field yet or the row holds a
        // different field, so redrawing the same row does not add a second text-changed listener.
        if (owner.textField == null || owner.textField != convertView
                .findViewById(R.id.accordion_group_tv)) {
            owner.setDtv((DeletableEditTextField) convertView
                    .findViewById(R.id.accordion_group_tv));
            owner.titleView = (TextView) convertView
                    .findViewById(R.id.accordion_group_title);
            owner.titleView.setClickable(true);
            owner.titleView.setOnClickListener(new FocusOnClickListener(this));
            owner.titleView.setText(owner.getTitle());
            owner.textField.editText
                    .addTextChangedListener(new TextChangedListener(this));

            owner.textField.editText
                    .setOnEditorActionListener(new DoneActionListener(this));
        }
        return convertView;
    }

}
