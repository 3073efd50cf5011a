/*
 * Base for accordion sections that hold one piece of free text under a title supplied by a
 * subclass. Its adapter fills textField and titleView when the row is first drawn and keeps text
 * in sync with every edit. text starts empty, so isValid is false until the user types something.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.app.Activity;
import android.widget.TextView;

import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.postlisting.AccordionListAdapter;
import com.valrilor.eddiapp.views.AbstractListingGroup;

public abstract class TextInputSection extends AbstractListingGroup {
	
	DeletableEditTextField textField;
	TextView titleView;
	String text = "";
	
	protected abstract String getTitle();
	
	@Override
	public void resetTitle() {
		super.resetTitle();
		if (titleView != null){
			titleView.setText(getTitle());
		}
	}
	
	@Override
	protected AccordionListAdapter createAdapter(Activity activity) {
		return new TextInputAdapter(this, activity);
	}

	@Override
	public boolean isValid() {
		return text != null && text.length() > 0;
	}
	
	protected String getText(){
		return text;
	}
	
	protected void setDtv(DeletableEditTextField dtv) {
		this.textField = dtv;
	}
	
	/**
	 * Requires the adapter to have bound textField already. The field's watcher then stores the
	 * same text again.
	 */
	protected void setText(String text){
		this.text = text;
		textField.editText.setText(this.text);
	}
}
