/*
 * Adapts a text-input section to the accordion list as a single row holding the section's edit
 * field. getView inflates that row and binds it to the owning section. It wires a watcher that
 * copies every edit into owner.text, a title click that focuses the field, and an editor action
 * that collapses the section. Opening the section focuses the field. The add methods all reject
 * items, because the row count is fixed at one.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.AccordionListAdapter;

import java.util.Collection;

@SuppressWarnings("unchecked")
public class TextInputAdapter extends AccordionListAdapter {
	
	final TextInputSection owner;
		
	public TextInputAdapter(TextInputSection owner, Context context) {
		super(owner, context, R.layout.inflatable_accordion_group_text_input);
		this.owner = owner;
	}
	
	/**
	 * Helper for add; it throws unconditionally.
	 */
	public void unsupportedAdd(String object) {
		throw new IllegalStateException("TextInputAdapter does not support this method");
	}
	
	public void unsupportedAddVarargs(String... elements){
		 throw new IllegalStateException("TextInputAdapter does not support this method");
	}

	@Override
	public void onOpened() {
		super.onOpened();
		// Needs getView to have bound owner.textField first.
		owner.textField.editText.requestFocus();
	}

	@Override
	public int getCount() {
		// Exactly one row: the section's text field.
		return 1;
	}
	
	@Override
	public void add(Object object) {
		unsupportedAdd((String) object);		
	}

	@Override
	public void addAll(Collection<? extends String> collection) {
		throw new IllegalStateException("TextInputAdapter does not support this method");
	}

	@Override
	public void addAll(Object... items) {
		// Like add, this never completes normally.
		unsupportedAddVarargs((String[]) items);		
	}
	
	//CLASS LISTENERS
	class TextInputWatcher implements TextWatcher{
		@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {}
		
		@Override
		public void afterTextChanged(Editable s) {
			owner.text = owner.textField.editText.getText().toString();
		}		
	}
	
	class TitleEditorActionListener implements OnEditorActionListener{
	
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Any editor action, such as pressing done on the keyboard, collapses the section.
			// Returning true marks the action as handled.
			owner.collapse();
			return true;
		}	
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = owner.inflater.inflate(R.layout.inflatable_accordion_group_text_input, null);
		}
		
		// Rebinds when nothing is bound yet or the row holds a different field, for example a
		// newly inflated row. Reusing the same row skips this block, so listeners are not added
		// twice.
		if (owner.textField == null || owner.textField != 
					convertView.findViewById(R.id.accordion_group_tv)) {
			owner.setDtv((DeletableEditTextField)convertView.findViewById(R.id.accordion_group_tv));
			owner.titleView = (TextView) convertView.findViewById(R.id.accordion_group_title);
			owner.titleView.setClickable(true);
			owner.titleView.setOnClickListener(new TitleClickListener(this));					
			owner.titleView.setText(owner.getTitle());
			// The watcher is added before setText, so restoring owner.text passes through it and
			// writes the same value back.
			owner.textField.editText.addTextChangedListener(new TextInputWatcher());
			owner.textField.editText.setText(owner.text);
			owner.textField.editText.setOnEditorActionListener(new TitleEditorActionListener());
		}
		
		return convertView;
	}
}
